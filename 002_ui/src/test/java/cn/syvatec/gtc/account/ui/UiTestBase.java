/*
 * Starts the whole account UI application for tests as a mock user named admin, with every remote
 * client replaced by a Mockito mock. The OAuth2 client and resource settings and the service paths
 * get fixed local addresses, and Eureka and Zipkin are turned off. Subclasses send page requests
 * through mvc and stub the mock clients with given(...). They call moduleAuthority before
 * requesting a page whose authority check goes through the load balancer. @MockBean mocks are
 * reset after each test by default, so each test must stub what it needs again.
 */
package cn.syvatec.gtc.account.ui;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.BDDMockito.given;

import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.clients.ClientManagerClient;
import cn.syvatec.gtc.clients.ConfigManagerClient;
import cn.syvatec.gtc.clients.ElementClient;
import cn.syvatec.gtc.clients.LogMessageClient;
import cn.syvatec.gtc.clients.LoginModelManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.ModuleTypeManagerClient;
import cn.syvatec.gtc.clients.OperationManagerClient;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.ScopeManagerClient;
import cn.syvatec.gtc.clients.UrlAccessCfgClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;

import java.io.IOException;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequest;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.mock.http.client.MockClientHttpResponse;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The program as it starts, signed in as admin; the account service (056_sso) is replaced by mocks
 * of its Feign clients, and its module-authority answer by a mocked load balancer.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = AccountUiApp.class, properties = {
        "security.oauth2.client.client-id=ui-client",
        "security.oauth2.client.client-secret=secret",
        "security.oauth2.client.access-token-uri=http://127.0.0.1:1/oauth/token",
        "security.oauth2.client.user-authorization-uri=http://127.0.0.1:1/oauth/authorize",
        "security.oauth2.resource.token-info-uri=http://127.0.0.1:1/oauth/check_token",
        "app.accountUiPath=http://127.0.0.1:8002", "app.oauth=http://127.0.0.1:8056",
        "app.storagePath=http://127.0.0.1:8099", "eureka.client.enabled=false", "spring.zipkin.enabled=false"})
@AutoConfigureMockMvc
@WithMockUser("admin")
public abstract class UiTestBase {

    // Sends requests through the servlet and security filter chain without a running server;
    // because of @WithMockUser, each request runs as admin.
    @Autowired
    protected MockMvc mvc;

    // Stands in for the real load balancer bean; moduleAuthority stubs its execute call for the
    // account-app service.
    @MockBean
    protected LoadBalancerClient loadBalancer;

    // From here on, each @MockBean replaces one Feign client bean of the account service. A call a
    // test has not stubbed returns Mockito's default answer: null for objects, an empty collection
    // for collections and zero for numbers.
    @MockBean
    protected UserManagerClient users;

    @MockBean
    protected RoleManagerClient roles;

    @MockBean
    protected OrganizationManagerClient orgs;

    @MockBean
    protected RegionManagerClient regions;

    @MockBean
    protected ModuleManagerClient modules;

    @MockBean
    protected ModuleTypeManagerClient moduleTypes;

    @MockBean
    protected OperationManagerClient operations;

    @MockBean
    protected AuthorityManagerClient authorities;

    @MockBean
    protected ClientManagerClient clients;

    @MockBean
    protected ScopeManagerClient scopes;

    @MockBean
    protected LoginModelManagerClient loginModels;

    @MockBean
    protected ConfigManagerClient configs;

    @MockBean
    protected ElementClient elements;

    @MockBean
    protected UrlAccessCfgClient urls;

    // The storage service client is mocked in the same way as the account clients, so pages that
    // touch storage need their own stubs.
    @MockBean
    protected StorageClient storage;

    @MockBean
    protected LogMessageClient logs;

    /**
     * What the account service answers when a @ModuleAuthority page asks for the user's authority.
     */
    protected void moduleAuthority(boolean held) throws IOException {
        // Matches any request to the service id account-app and returns the canned response itself
        // as the result of execute, so the request passed in is never run.
        given(loadBalancer.execute(eq("account-app"), any(LoadBalancerRequest.class))).willAnswer(i -> {
            // When held is true the body is a one-element JSON array with authority all, and when
            // it is false the body is an empty array. The response is built inside the answer, so
            // each call gets a new body stream, which can be read only once.
            MockClientHttpResponse response = new MockClientHttpResponse((held ? "[{\"authority\":\"all\"}]" : "[]").getBytes(), HttpStatus.OK);
            // Marks the raw bytes as JSON on every response that is built.
            response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
            return response;
        });
    }
}
