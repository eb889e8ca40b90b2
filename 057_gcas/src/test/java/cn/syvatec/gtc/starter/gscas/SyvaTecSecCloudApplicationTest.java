package cn.syvatec.gtc.starter.gscas;

import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.BDDMockito.given;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.syvatec.gtc.starter.gscas.app.SecuredApp;
import cn.syvatec.gtc.starter.gscas.app.clients.EchoClient;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.audit.AuditEventRepository;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.oauth2.common.exceptions.InvalidTokenException;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.OAuth2Request;
import org.springframework.security.oauth2.provider.token.ResourceServerTokenServices;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * A program started with @SyvaTecSecCloudApplication: browsers are sent to the account service's
 * sign-in, calls carrying a token are served when the token service knows the token, audited
 * handlers record the call, and Feign clients of the named packages exist.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = SecuredApp.class, properties = {
        "security.oauth2.client.client-id=test-app",
        "security.oauth2.client.client-secret=secret",
        "security.oauth2.client.access-token-uri=http://127.0.0.1:1/oauth/token",
        "security.oauth2.client.user-authorization-uri=http://127.0.0.1:1/oauth/authorize",
        "security.oauth2.resource.token-info-uri=http://127.0.0.1:1/oauth/check_token",
        "spring.zipkin.enabled=false"})
@AutoConfigureMockMvc
public class SyvaTecSecCloudApplicationTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private ApplicationContext context;

    // The mock replaces the token services bean that checks bearer tokens; each test stubs which
    // token strings it accepts.
    @MockBean
    private ResourceServerTokenServices tokenServices;

    // Reaches the handler interceptor through its ObjectProvider, so audit events of @AuditLog
    // handlers land here for verify.
    @MockBean
    private AuditEventRepository auditEventRepository;

    @Test
    public void browserIsSentToSignIn() throws Exception {
        // The request has no Authorization and no X-Requested-With header, so the login entry
        // point answers 302 to the SSO login path.
        mvc.perform(get("/rest/items").param("id", "1"))
                .andExpect(status().isFound())
                .andExpect(header().string("Location", "http://localhost/login"));
    }

    @Test
    public void knownTokenIsServedAndTheCallAudited() throws Exception {
        // A stored OAuth2 request for client test-app, marked approved, with no scopes or
        // redirect.
        OAuth2Request request = new OAuth2Request(Collections.emptyMap(), "test-app", null, true, null, null, null, null, null);
        // Only the token string good maps to a signed-in user with ROLE_USER.
        given(tokenServices.loadAuthentication("good")).willReturn(new OAuth2Authentication(request,
                new UsernamePasswordAuthenticationToken("alice", "N/A", AuthorityUtils.createAuthorityList("ROLE_USER"))));
        // The header matches carriesToken, so the resource-server chain checks the token through
        // the mock.
        mvc.perform(get("/rest/items").param("id", "7").header("Authorization", "Bearer good"))
                .andExpect(status().isOk())
                .andExpect(content().string("item 7"));
        // The event type comes from @AuditLog's event and the principal from the token's user; the
        // data holds the id parameter named in names.
        verify(auditEventRepository).add(argThat(e -> "item-access".equals(e.getType())
                && "alice".equals(e.getPrincipal()) && "7".equals(e.getData().get("id"))));
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        // The mock rejects bad as the token services would reject an unknown token.
        given(tokenServices.loadAuthentication(eq("bad"))).willThrow(new InvalidTokenException("bad"));
        // The request carries a token, so the refusal is 401 from the resource-server chain rather
        // than a redirect to sign in.
        mvc.perform(get("/rest/items").param("id", "1").header("Authorization", "Bearer bad"))
                .andExpect(status().isUnauthorized());
    }

    @Test
    public void feignClientsOfNamedPackagesAreRegistered() {
        // EchoClient lies in the package given to feignClientsPackages, which makes it a bean.
        assertNotNull(context.getBean(EchoClient.class));
    }
}
