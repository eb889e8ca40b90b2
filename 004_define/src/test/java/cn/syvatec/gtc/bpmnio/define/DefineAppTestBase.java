/*
 * Builds one shared Spring Boot test context for the define application and starts a local echo
 * HTTP server before that context exists. The static block binds the server, then publishes its
 * port and a per-run index prefix as system properties so the application's configuration can
 * resolve them. The Tokens configuration replaces the token services with an in-memory store that
 * knows only TOKEN. Subclasses send requests through mvc, each wrapped in auth so it carries the
 * matching bearer header.
 */
package cn.syvatec.gtc.bpmnio.define;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.oauth2.common.DefaultOAuth2AccessToken;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.OAuth2Request;
import org.springframework.security.oauth2.provider.token.DefaultTokenServices;
import org.springframework.security.oauth2.provider.token.store.InMemoryTokenStore;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * DefineApp's own wiring on H2 (PostgreSQL mode) and the Elasticsearch stand-in on 127.0.0.1:9200
 * (stubs/elasticsearch, started by .ci/run), with one HTTP server in place of the process engine:
 * it answers each call with the method, path and body it got. Requests carry the bearer token
 * TOKEN of user "tester".
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = {DefineApp.class, DefineAppTestBase.Tokens.class}, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:bpmnio;MODE=PostgreSQL;DB_CLOSE_DELAY=-1",
        "spring.jpa.hibernate.ddl-auto=create-drop", "spring.elasticsearch.rest.uris=http://127.0.0.1:9200",
        "eureka.client.enabled=false", "spring.cloud.config.enabled=false", "spring.zipkin.enabled=false"})
@AutoConfigureMockMvc
public abstract class DefineAppTestBase {
    // Both the stored token in Tokens and the header added by auth use this constant, so the two
    // always agree.
    protected static final String TOKEN = "test-token";
    /** each run's own record indices in the Elasticsearch stand-in */
    protected static final String ES_PREFIX = "bpmn-test-" + System.currentTimeMillis();
    // Final and set once in the static block, after the server has bound.
    protected static final int MSO_PORT;

    static {
        try {
            // Port 0 lets the operating system choose a free port, so repeated or parallel runs do
            // not collide; a backlog of 0 means the system default.
            HttpServer mso = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // The root context matches every path, so /mso/..., /x and /sessions all reach this
            // one handler.
            mso.createContext("/", exchange -> {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    // The body is read to the end before replying; an empty body gives "", which
                    // leaves a trailing space in the echo, e.g. "GET /x?a=1 ".
                    body = new String(readAll(in), StandardCharsets.UTF_8);
                }
                // getRequestURI includes the query string, which is why "?a=1" appears in echoes.
                byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body).getBytes(StandardCharsets.UTF_8);
                // The exact length is passed, so the reply has a fixed length rather than a
                // chunked body.
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            mso.start();
            // Reads the actual bound port, since 0 was only a request for any free one.
            MSO_PORT = mso.getAddress().getPort();
        } catch (java.io.IOException e) {
            // A static initializer cannot throw checked exceptions; the wrap makes class
            // initialization fail.
            throw new IllegalStateException(e);
        }
        System.setProperty("app.elasticsearch.prefix", ES_PREFIX);
        // The /mso suffix is why echoes of engine calls start with "/mso/".
        System.setProperty("app.msoUrl", "http://127.0.0.1:" + MSO_PORT + "/mso");
    }

    // Requests go through the servlet stack in-process, not over the random port.
    @Autowired
    protected MockMvc mvc;

    // Returns the same builder with the header added, so it can wrap any request before perform.
    protected static MockHttpServletRequestBuilder auth(MockHttpServletRequestBuilder request) {
        return request.header("Authorization", "Bearer " + TOKEN);
    }


    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Loops until read reports end of stream with -1.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Stands in for the account service's token check: TOKEN is the one token it knows.
     */
    @TestConfiguration
    static class Tokens {
        /**
         * Primary makes this bean win over any other DefaultTokenServices in the context.
         */
        @Bean
        @Primary
        public DefaultTokenServices tokenServices() {
            InMemoryTokenStore store = new InMemoryTokenStore();
            OAuth2Request request = new OAuth2Request(null, "test", null, true, null, null, null, null, null);
            // Maps TOKEN to user "tester" with ROLE_USER under client "test", approved.
            store.storeAccessToken(new DefaultOAuth2AccessToken(TOKEN), new OAuth2Authentication(request,
                    new UsernamePasswordAuthenticationToken("tester", "N/A", AuthorityUtils.createAuthorityList("ROLE_USER"))));
            DefaultTokenServices services = new DefaultTokenServices();
            services.setTokenStore(store);
            return services;
        }
    }
}
