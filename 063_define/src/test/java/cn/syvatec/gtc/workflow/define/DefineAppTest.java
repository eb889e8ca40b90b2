package cn.syvatec.gtc.workflow.define;

import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * bpm-define as App wires it (one context for all test classes), signed in with
 * spring-security-test, against the PostgreSQL database bpmdefine of stubs/services.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = {App.class, DefineAppTest.WebSecurity.class}, properties = {
        "spring.datasource.url=jdbc:postgresql://127.0.0.1:5432/bpmdefine", "spring.datasource.username=postgres",
        "spring.datasource.password=postgres", "eureka.client.enabled=false", "spring.cloud.config.enabled=false",
        "spring.zipkin.enabled=false", "security.oauth2.client.client-id=local-client",
        "security.oauth2.client.client-secret=local-secret",
        "security.oauth2.resource.token-info-uri=http://127.0.0.1:8056/oauth/check_token"})
@AutoConfigureMockMvc
@WithMockUser("admin")
public abstract class DefineAppTest {

    /**
     * App leaves out Spring Boot's web security set-up; the filter chain of the sign-in
     * configuration is switched on here.
     */
    @Configuration
    @EnableWebSecurity
    static class WebSecurity {
    }

    /** Test data of one run: keys and names carry this mark so that earlier data does not count. */
    protected static final String RUN = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected ObjectMapper objectMapper;
    /** bpm-manage, which is not running in the tests. */
    @MockBean
    protected ProcessTaskClient processTaskClient;

    protected String call(MockHttpServletRequestBuilder request) throws Exception {
        MvcResult result = mvc.perform(request).andExpect(status().isOk()).andReturn();
        return result.getResponse().getContentAsString();
    }

    protected JsonNode json(MockHttpServletRequestBuilder request) throws Exception {
        return objectMapper.readTree(call(request));
    }

    /**
     * The message of the exception that the handler ends with (Spring answers such a request
     * with 500).
     */
    protected String failure(MockHttpServletRequestBuilder request) throws Exception {
        try {
            mvc.perform(request);
        } catch (NestedServletException e) {
            return e.getCause().getMessage();
        }
        throw new AssertionError("the request did not fail");
    }

    protected MockHttpServletRequestBuilder body(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return request.contentType(MediaType.APPLICATION_JSON).content(objectMapper.writeValueAsString(body));
    }
}
