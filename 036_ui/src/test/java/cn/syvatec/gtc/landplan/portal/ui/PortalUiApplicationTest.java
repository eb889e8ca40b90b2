package cn.syvatec.gtc.landplan.portal.ui;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.index.common.client.AuthClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ModuleNavDTO;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The portal through its own wiring; index-manage's module client and the account client are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.cloud.discovery.client.simple.instances.index-ui[0].uri=http://127.0.0.1:8031")
@AutoConfigureMockMvc
@WithMockUser
public class PortalUiApplicationTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private AuthClient authClient;
    @MockBean
    private UserManagerClient userManagerClient;

    @Test
    public void pagesLinkTheSubsystemsFoundByDiscovery() throws Exception {
        // The rendered page must contain both the discovered instance URI as a link and a link to
        // the dictionary list for monitor-ui.
        mvc.perform(get("/portal/monitor-ui")).andExpect(status().isOk())
                .andExpect(content().string(containsString("href=\"http://127.0.0.1:8031\"")))
                .andExpect(content().string(containsString("href=\"/dict/list?dictKey=monitor-ui\"")));
        // month-ui is served as a page whose content includes 月度监测.
        mvc.perform(get("/month-ui")).andExpect(status().isOk()).andExpect(content().string(containsString("月度监测")));
    }

    @Test
    public void modulesAreTheChildrenOfTheFirstGrantedModule() throws Exception {
        ModuleNavDTO child = new ModuleNavDTO();
        child.setId("C");
        ModuleNavDTO root = new ModuleNavDTO();
        root.setChildren(Collections.singletonList(child));
        // The auth client returns one root module whose only child is C. The endpoint must answer
        // with that root's children, not the root itself, so $[0].id is C.
        when(authClient.getGrantModules("gh")).thenReturn(Collections.singletonList(root));
        mvc.perform(get("/dict/list").param("dictKey", "gh")).andExpect(jsonPath("$[0].id", is("C")));
    }
}
