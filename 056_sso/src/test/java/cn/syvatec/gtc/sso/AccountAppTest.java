/*
 * Base for integration tests that start AccountApp on a random port under the test profile and
 * call it over real HTTP through Feign clients. One static token is shared by all instances; the
 * interceptor reads it on each request and sends it as a Bearer header, so a test switches
 * identity just by assigning token, usually to adminToken() in a @Before method. passwordToken
 * gets tokens through the password grant, newUser makes throwaway accounts, and Browser drives the
 * form login with its own cookies, reading replies through body.
 */
package cn.syvatec.gtc.sso;

import cn.syvatec.gtc.clients.AuthorityManagerClient;
import cn.syvatec.gtc.clients.ClientManagerClient;
import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.ConfigManagerClient;
import cn.syvatec.gtc.clients.DataAuthorityClient;
import cn.syvatec.gtc.clients.DataResourceClient;
import cn.syvatec.gtc.clients.ElementClient;
import cn.syvatec.gtc.clients.LoginModelManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.ModuleTypeManagerClient;
import cn.syvatec.gtc.clients.OauthManagerClient;
import cn.syvatec.gtc.clients.OperationManagerClient;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.ScopeManagerClient;
import cn.syvatec.gtc.clients.UrlAccessCfgClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import feign.RequestInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.UUID;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * AccountApp as it runs (one context for all test classes): the PostgreSQL database account, Redis and
 * RabbitMQ of stubs/services; the jobs are called through the 073_clients interfaces as the other
 * programs call them, with the seeded administrator's token (admin / admin123, client local-client).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = {AccountApp.class, AccountAppTest.Clients.class}, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles("test")
public abstract class AccountAppTest {

    // Credentials of the seeded client; passwordToken sends them as parameters of the token
    // request, since the interceptor adds nothing to /oauth/ calls.
    protected static final String CLIENT_ID = "local-client";
    protected static final String CLIENT_SECRET = "local-secret";

    /** Token the clients send; null sends none. */
    protected static volatile String token;

    // Registers the listed client interfaces as Feign beans in this test context, which subclasses
    // then autowire.
    @TestConfiguration
    @EnableFeignClients(clients = {UserManagerClient.class, RoleManagerClient.class, OrganizationManagerClient.class,
            OauthManagerClient.class, ModuleManagerClient.class, ModuleTypeManagerClient.class, OperationManagerClient.class,
            AuthorityManagerClient.class, ClientManagerClient.class, ScopeManagerClient.class, RegionManagerClient.class,
            CollectionManagerClient.class, ConfigManagerClient.class, LoginModelManagerClient.class,
            DataAuthorityClient.class, DataResourceClient.class, ElementClient.class, UrlAccessCfgClient.class})
    static class Clients {
        @Bean
        RequestInterceptor bearer() {
            return template -> {
                // The token is read when each request is sent, not when the bean is built, so
                // later assignments apply at once; /oauth/ calls are left without the header so a
                // token request is never sent with an old or null token.
                if (token != null && !template.url().startsWith("/oauth/")) {
                    template.header("Authorization", "Bearer " + token);
                }
            };
        }
    }

    // Actual port of the random-port server, used by Browser to build its URLs.
    @LocalServerPort
    protected int port;
    @Autowired
    protected OauthManagerClient oauthManagerClient;
    @Autowired
    protected UserManagerClient userManagerClient;

    protected String adminToken() {
        // Signs in as the seeded administrator; tests call this before admin-only operations.
        return passwordToken("admin", "admin123");
    }

    protected String passwordToken(String username, String password) {
        // Uses grant type "password" with the three trailing arguments left null and keeps only
        // the access_token string; a rejected grant surfaces as an exception from the Feign call,
        // which the client test relies on.
        return oauthManagerClient.getAccessToken("password", CLIENT_ID, CLIENT_SECRET, username, password, null, null, null)
                .getAccess_token();
    }

    protected static String unique(String prefix) {
        // Appends the first 8 characters of a random UUID, e.g. unique("u") gives something like
        // "u3f9a1c2e"; names and codes then differ on every run against the same database.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A new user, created through UserManagerClient as the administrator. */
    protected UserDto newUser(String password) {
        // Creating users needs the admin identity; this overwrites any token the caller had set
        // and leaves the admin token in place afterwards.
        token = adminToken();
        UserDto dto = new UserDto();
        dto.setUsername(unique("u"));
        dto.setPassword(password);
        dto.setAlias("测试用户");
        return userManagerClient.createNewUser(dto);
    }

    /** A browser: keeps its cookies, does not follow redirects. */
    protected class Browser {
        /**
         * Each Browser has its own cookie store, so two Browsers keep separate sessions.
         */
        private final java.net.CookieManager cookies = new java.net.CookieManager();

        public HttpURLConnection request(String method, String path, String form) throws IOException {
            URL url = new URL("http://127.0.0.1:" + port + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Redirects are not followed so login can read the Location header of the form's
            // reply.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            StringBuilder cookie = new StringBuilder();
            // Builds the Cookie header by hand from the stored cookies for this URL, as name=value
            // pairs each followed by "; ".
            cookies.getCookieStore().get(java.net.URI.create(url.toString())).forEach(c -> cookie.append(c.getName()).append('=').append(c.getValue()).append("; "));
            if (cookie.length() > 0) {
                connection.setRequestProperty("Cookie", cookie.toString());
            }
            // The form string is posted as given, so callers must URL-encode its values
            // themselves.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Forces the exchange so the response headers exist before cookies.put records any
            // Set-Cookie values for the next request.
            connection.getResponseCode();
            cookies.put(java.net.URI.create(url.toString()), connection.getHeaderFields());
            return connection;
        }

        /** Signs in through the login form, with the form's token; answers where the form sends the browser. */
        public String login(String username, String password) throws IOException {
            // A DOTALL regex replaces the whole login page with the value of its hidden _csrf
            // input; if the page has no such input, replaceAll leaves the page unchanged and that
            // text is posted instead.
            String csrf = body(request("GET", "/login", null)).replaceAll("(?s).*name=\"_csrf\" value=\"([^\"]*)\".*", "$1");
            // Username and password are put into the form without encoding; the result is null
            // when the reply carries no Location header.
            return request("POST", "/login", "username=" + username + "&password=" + password + "&_csrf=" + csrf).getHeaderField("Location");
        }
    }

    protected static String body(HttpURLConnection connection) throws IOException {
        // Statuses of 400 and above are read from the error stream, since getInputStream throws
        // for them.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // The "\A" delimiter makes the Scanner return the whole stream as one token; an empty body
        // has no token and gives "".
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
