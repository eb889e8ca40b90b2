/*
 * Runs the report UI with the test profile, replacing the Eureka client and the Apache HttpClient
 * with mocks. It checks that pages redirect a signed-out caller to the login page and that the
 * template pages link to each other. It also checks that an /api call is forwarded to the
 * registered service, with the page number shifted between the browser's count and the service's.
 * The forwarding test stubs the registry lookup and the HTTP answer, then captures the outgoing
 * request to check the URL that was built.
 */
package cn.syvatec.gtc.ui;

import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClient;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The report UI's pages and its pass-through to registered services; the registry and the HTTP
 * connection to the service are replaced by mocks.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public class ReportUiAppTest {
    @MockBean
    private EurekaClient eurekaClient;
    @MockBean
    private HttpClient httpClient;
    @Autowired
    private MockMvc mvc;

    @Test
    public void pagesAskForSignInFirst() throws Exception {
        // Signed out, / answers 302 to the login page on MockMvc's default host, localhost.
        mvc.perform(get("/")).andExpect(status().isFound()).andExpect(redirectedUrl("http://localhost/login"));
    }

    @Test
    @WithMockUser
    public void theTemplatePagesLinkToEachOther() throws Exception {
        mvc.perform(get("/")).andExpect(status().isOk())
                .andExpect(content().string(org.hamcrest.Matchers.containsString("href=\"/ui/model-tree\"")));
        mvc.perform(get("/ui/model-tree")).andExpect(status().isOk())
                .andExpect(content().string(org.hamcrest.Matchers.containsString("href=\"/\"")));
    }

    @Test
    @WithMockUser
    public void apiCallsGoToTheRegisteredServiceWithZeroBasedPages() throws Exception {
        InstanceInfo modelCenter = InstanceInfo.Builder.newBuilder().setAppName("model-center")
                .setHostName("127.0.0.1").setHomePageUrl(null, "http://127.0.0.1:8041/").build();
        // Only model-center is stubbed in the registry, so the browser's service name model must
        // map to it through app.api-services in the test profile. The home page URL becomes the
        // base of every forwarded URL.
        when(eurekaClient.getNextServerFromEureka("model-center", false)).thenReturn(modelCenter);
        BasicHttpResponse answer = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        // The service reports page number 0; the check below expects 1 in the answer the browser
        // receives.
        answer.setEntity(new StringEntity("{\"data\":[{\"entityName\":\"Road\"}],\"meta\":{\"page\":{\"number\":0,\"size\":5}}}"));
        // Any request gets this stubbed 200 answer, so the captured request is what shows where
        // the call was sent.
        when(httpClient.execute(any(HttpUriRequest.class))).thenReturn(answer);

        // as in the servlet container, where the dispatcher serves "/" and the servlet path is the whole path
        mvc.perform(get("/api/model/v1/model-definitions").servletPath("/api/model/v1/model-definitions")
                .param("page", "1").param("size", "5"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.data[0].entityName").value("Road"))
                .andExpect(jsonPath("$.meta.page.number").value(1));
        ArgumentCaptor<HttpUriRequest> sent = ArgumentCaptor.forClass(HttpUriRequest.class);
        // verify without a count also proves execute ran exactly once.
        verify(httpClient).execute(sent.capture());
        assertEquals("http://127.0.0.1:8041/v1/model-definitions?page=0&size=5", sent.getValue().getURI().toString());
    }
}
