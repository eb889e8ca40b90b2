/*
 * Tests how the service looks up receivers at the account service, which is replaced by a
 * MockRestServiceServer bound to the application's RestTemplate. Before each test, a token
 * expectation is registered that answers access_token t1 to POSTs on oauth/token. Each test then
 * adds expectations for user, organisation-page or role lookups that carry access_token=t1.
 * ignoreExpectOrder lets those lookups and the token requests come in any order.
 */
package cn.syvatec.gtc.message;

import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.ExpectedCount;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.method;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

/**
 * Receivers looked up at the account service (app.security.moduleAuthPath), answered here by a
 * mock server on the service's RestTemplate.
 */
public class TestControllerTest extends MessageAppTest {
    /**
     * This base URL has to match the service's configured app.security.moduleAuthPath for the
     * expectations to match.
     */
    private static final String ACCOUNT = "http://account.test/account/";

    @Autowired
    private RestTemplate restTemplate;
    private MockRestServiceServer account;

    @Before
    public void account() {
        // Binding again in every @Before replaces the previous test's mock server and its
        // expectations.
        account = MockRestServiceServer.bindTo(restTemplate).ignoreExpectOrder(true).build();
        // A count of 0 to 100 accepts a test that never asks for a token as well as one that asks
        // repeatedly.
        account.expect(ExpectedCount.between(0, 100), requestTo(ACCOUNT + "oauth/token"))
                .andExpect(method(HttpMethod.POST))
                .andRespond(withSuccess("{\"access_token\":\"t1\",\"expires_in\":7200}", MediaType.APPLICATION_JSON));
    }

    @Test
    public void testHandlersSendAMessageAndANotification() throws Exception {
        // With no count given, this user lookup is expected exactly once.
        account.expect(requestTo(ACCOUNT + "rest/v1/users/username?username=admin&access_token=t1"))
                .andRespond(withSuccess("{\"username\":\"admin\",\"alias\":\"管理员\"}", MediaType.APPLICATION_JSON));
        String queue = notifyQueue();

        // /test/msg-send must return "true". Its notification, sent to client id resUiClientId, is
        // expected with option none and receiver admin.
        mvc.perform(get("/test/msg-send")).andExpect(content().string("true"));
        Map<String, Object> notify = nextNotify(queue, "resUiClientId");
        assertEquals("none", notify.get("option"));
        assertEquals("admin", notify.get("recUsername"));

        mvc.perform(get("/test/notify-sendc")).andExpect(content().string("true"));
        // The second handler's notification goes to client id fsdfsdfds and carries the type name
        // 哈哈哈哈.
        assertEquals("哈哈哈哈", nextNotify(queue, "fsdfsdfds").get("msgTypeName"));
    }

    @Test
    public void organisationReceiversAreReadPageByPage() throws Exception {
        // Three pages of size 2 list five users. Page 0 holds users 1–2 and page 1 holds users
        // 3–4. On page 2, the upper bound is min(6, 5) = 5, so it holds only org-user5.
        for (int page = 0; page < 3; page++) {
            StringBuilder users = new StringBuilder();
            for (int i = page * 2 + 1; i <= Math.min(page * 2 + 2, 5); i++) {
                users.append(users.length() > 0 ? "," : "").append("{\"username\":\"org-user").append(i).append("\"}");
            }
            account.expect(requestTo(ACCOUNT + "rest/v1/orgs/o1/users/page?access_token=t1&size=2&page=" + page))
                    .andRespond(withSuccess("{\"content\":[" + users + "],\"totalElements\":5,\"number\":" + page + ",\"size\":2}",
                            MediaType.APPLICATION_JSON));
        }
        String client = UUID.randomUUID().toString();
        // The receiver username carries the organisation id o1, and consumerType organization
        // makes the service read the pages above.
        produce(anonymous(client, "o1", "save").setConsumerType("organization"));

        // One stored message is expected for each organisation user: five in all, across the three
        // pages.
        assertEquals(5, listWhenSize("clientId=" + client, 5).size());
    }

    @Test
    public void roleReceiversAreTheRolesEnabledUsers() throws Exception {
        account.expect(requestTo(ACCOUNT + "rest/v1/roles/r1/enabled-users?access_token=t1"))
                .andRespond(withSuccess("[{\"username\":\"role-user1\"},{\"username\":\"role-user2\"}]", MediaType.APPLICATION_JSON));
        String client = UUID.randomUUID().toString();
        // The receiver username carries the role id r1, and the two enabled users give two stored
        // messages.
        produce(anonymous(client, "r1", "save").setConsumerType("role"));

        assertEquals(2, listWhenSize("clientId=" + client, 2).size());
    }
}
