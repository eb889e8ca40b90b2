/*
 * Boots the whole application on an in-memory H2 database in PostgreSQL mode, with discovery,
 * remote config and tracing switched off. It then drives two GET endpoints through MockMvc as a
 * mock signed-in user.
 */
package cn.syvatec.gtc.xzsp.subway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = XzspSubwayApplication.class, properties = {
        "eureka.client.enabled=false", "spring.cloud.config.enabled=false", "spring.zipkin.enabled=false",
        "spring.datasource.url=jdbc:h2:mem:xzsp;MODE=PostgreSQL", "spring.datasource.username=sa", "spring.datasource.password="})
@AutoConfigureMockMvc
@WithMockUser
public class XzspSubwayApplicationTest {
    @Autowired
    MockMvc mvc;

    @Test
    public void indexShowsThePage() throws Exception {
        // The request must render the views/index template, and the output must contain the given
        // text.
        mvc.perform(get("/index")).andExpect(status().isOk()).andExpect(view().name("views/index"))
                .andExpect(content().string(containsString("行政审批")));
    }

    @Test
    public void reloadAnswersTheOutcomeText() throws Exception {
        // Besides status 200, only the body text is checked, so the outcome of the reload is read
        // from its wording.
        mvc.perform(get("/reload")).andExpect(status().isOk()).andExpect(content().string(containsString("成功")));
    }
}
