/*
 * Drives HandlerAuthorityInterceptor alone. A mock server answers the account service's authority
 * lookup for a handler marked @ModuleAuthority, and the test checks whether preHandle lets the
 * call through.
 */
package cn.syvatec.gtc.starter.gscas.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import cn.syvatec.gtc.starter.gscas.annotation.ModuleAuthority;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.method.HandlerMethod;

public class HandlerAuthorityInterceptorTest {

    public static class Pages {
        @ModuleAuthority(code = "yhgl")
        public String users() {
            return "users";
        }
    }

    /**
     * Runs preHandle for Pages.users with the principal set below and the given JSON as the
     * account service's answer, and returns its verdict.
     */
    private boolean open(String authorities, MockHttpServletResponse response) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MockRestServiceServer server = MockRestServiceServer.bindTo(restTemplate).build();
        // Exactly this URL is expected: the principal's name as username and the annotation's code
        // as moduleCode, under the base URL given to the interceptor.
        server.expect(requestTo("http://account-app/rest/v1/authorities/module?username=alice&moduleCode=yhgl"))
                .andRespond(withSuccess(authorities, MediaType.APPLICATION_JSON));
        // A TokenRelay with no client details and no security context adds no token; the null
        // audit repository means no auditing.
        HandlerAuthorityInterceptor interceptor = new HandlerAuthorityInterceptor(restTemplate, "http://account-app",
                new TokenRelay(null), null);
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setUserPrincipal(new TestingAuthenticationToken("alice", null));
        // The HandlerMethod lets the interceptor read @ModuleAuthority from the target method.
        boolean passed = interceptor.preHandle(request, response, new HandlerMethod(new Pages(), Pages.class.getMethod("users")));
        // Fails the test if the lookup was not made.
        server.verify();
        return passed;
    }

    @Test
    public void modulePageOpensOnlyForAUserWithAnAuthorityOnIt() throws Exception {
        // One authority on module yhgl is enough to pass.
        assertTrue(open("[{\"moduleCode\":\"yhgl\",\"authority\":\"yhgl:add\"}]", new MockHttpServletResponse()));
        MockHttpServletResponse refused = new MockHttpServletResponse();
        // An empty list refuses the call with 403.
        assertFalse(open("[]", refused));
        assertEquals(403, refused.getStatus());
    }
}
