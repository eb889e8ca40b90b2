/*
 * Starts OpenApp in a mock web environment, with Zipkin switched off, and sends a request that
 * carries no credentials or session.
 */
package cn.syvatec.gtc.starter.gcas;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import cn.syvatec.gtc.starter.gcas.app.OpenApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * A program started with @SyvaTecCloudApplication asks for no sign-in.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = OpenApp.class, properties = "spring.zipkin.enabled=false")
@AutoConfigureMockMvc
public class SyvaTecCloudApplicationTest {

    @Autowired
    private MockMvc mvc;

    @Test
    public void handlersAnswerWithoutSignIn() throws Exception {
        // The body pong can only come from the handler itself, so neither a redirect nor a 401
        // stood in the way.
        mvc.perform(get("/rest/ping")).andExpect(content().string("pong"));
    }
}
