/*
 * Integration tests that boot the whole service on an in-memory H2 database and drive it through
 * MockMvc. A static block, run before Spring starts, opens a small HTTP server on a free local
 * port and points the account-app and bpm-manage Ribbon server lists at it, so outgoing Feign
 * calls receive canned answers. The tests cover QR code generation, the single sign-on redirect
 * and login-name lookup, the external token flow gated by whitelist rows in the database,
 * interface logging, and which endpoints need a signed-in user.
 */
package cn.syvatec.gtc.control;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * control-land-app's own wiring on H2 (PostgreSQL mode); the account service and the process
 * service are one in-test HTTP server (an empty 200 for what it does not know, as the account
 * service answers): user "admin" with password "pw" gets token "tk", which
 * belongs to admin; process instance "p1" is named "流程一".
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ControlLandApplication.class, properties = {
        "spring.datasource.url=jdbc:h2:mem:control;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1",
        "spring.jpa.hibernate.ddl-auto=create-drop", "eureka.client.enabled=false", "spring.cloud.config.enabled=false",
        "spring.zipkin.enabled=false", "feign.hystrix.enabled=false", "control.push.system.host=http://push.test",
        "control.push.ghtj.username=推送员"})
@AutoConfigureMockMvc
public class ControlLandTest {
    static {
        try {
            // Port 0 lets the operating system pick a free port, and the chosen port is read back
            // after start.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String uri = exchange.getRequestURI().toString();
                // Canned answers are keyed on URI prefixes. A token is returned only when the
                // query holds password=pw, user info only for token tk, a user record only for the
                // given encoded alias prefix, and a name only for process p1. Everything else gets
                // an empty body.
                String answer = uri.startsWith("/oauth/token") ? (uri.contains("password=pw") ? "{\"access_token\":\"tk\",\"expires_in\":60}" : "")
                        : uri.startsWith("/auth/user-info?idx=tk") ? "{\"username\":\"admin\"}"
                        : uri.startsWith("/rest/v1/users/username?username=%E7%AE%A1") ? "{\"username\":\"admin\",\"alias\":\"管理员\"}"
                        : uri.startsWith("/manage/v1/process-instances/p1/") ? "{\"name\":\"流程一\"}" : "";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
                // An empty answer is sent with length -1, which HttpServer treats as a response
                // with no body, so the zero-byte write that follows adds nothing.
                exchange.sendResponseHeaders(200, answer.isEmpty() ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            String local = "127.0.0.1:" + server.getAddress().getPort();
            // Setting these system properties in the static initializer ensures they exist before
            // the Spring context, and so Ribbon, reads them.
            System.setProperty("account-app.ribbon.listOfServers", local);
            System.setProperty("bpm-manage.ribbon.listOfServers", local);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();

    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    // Performs the request, requires status 200, and parses the body as JSON.
    private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        return mapper.readTree(mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    // Reads the PNG body and decodes it as a barcode with a UTF-8 hint, so Chinese text
    // round-trips.
    private String decode(MockHttpServletRequestBuilder request) throws Exception {
        byte[] png = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(
                ImageIO.read(new ByteArrayInputStream(png))))), Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }

    @Test
    @WithMockUser
    public void qrCodesDecodeToTheGivenTextOrTheProcessName() throws Exception {
        // Free text is encoded as given. With proid, the code instead carries the process name
        // served by the stub, 流程一 for p1.
        assertEquals("用地 2020-001", decode(get("/qrcode/getQRCode").param("codeContent", "用地 2020-001")));
        assertEquals("流程一", decode(get("/qrcode/getQRCode").param("proid", "p1")));
    }

    @Test
    @WithMockUser
    public void aQrCodeForAnUnknownProcessIsAnError() throws Exception {
        // The stub gives p2 an empty answer, and the request ends in a 500.
        mvc.perform(get("/qrcode/getQRCode").param("proid", "p2")).andExpect(status().isInternalServerError());
    }

    @Test
    @WithMockUser
    public void singleSignOnSendsTheUserOnAndAnswersTheLoginName() throws Exception {
        // The redirect goes to the configured push host's third-login address and carries the user
        // tag, the URL-encoded configured user name, and the URL-encoded target URL.
        mvc.perform(get("/third-party/single-sign-on").param("targetUrl", "http://t.test/a?b=c").param("userTag", "push-ghtj"))
                .andExpect(redirectedUrl("http://push.test/account/third-login-redirect?code=push-ghtj&value=%E6%8E%A8%E9%80%81%E5%91%98&redirectUrl=http%3A%2F%2Ft.test%2Fa%3Fb%3Dc"));
        // An alias known to the stub resolves to its username, while an unknown value comes back
        // unchanged as the name.
        assertEquals("admin", call(get("/third-party/single-sign-on-get-login-name").param("value", "管理员")).get("name").asText());
        assertEquals("nobody", call(get("/third-party/single-sign-on-get-login-name").param("value", "nobody")).get("name").asText());
    }

    @Test
    public void externalCallersNeedTheWhiteListAndAToken() throws Exception {
        // Each insert below lifts one check, so the asserts follow the order of the checks: the
        // caller's IP is whitelisted, the user is whitelisted, a password is present, and the
        // account service accepts the password.
        JsonNode denied = call(post("/external/getAccessToken").param("username", "admin").param("password", "pw"));
        assertEquals("未找到相关的白名单配置!", denied.get("msg").asText());
        jdbc.update("insert into t_white_list (white_id, allow_ip, enabled) values ('w1', '127.0.0.1', 1)");
        assertEquals("当前用户无权限!", call(post("/external/getAccessToken").param("username", "admin").param("password", "pw")).get("msg").asText());
        jdbc.update("insert into t_white_user_info (white_user_id, white_id, user_name) values ('u1', 'w1', 'admin')");
        assertEquals("缺少密码信息！", call(post("/external/getAccessToken").param("username", "admin").param("password", "")).get("msg").asText());
        // For password x the stub returns an empty body, which the service reports as an
        // unregistered user.
        assertEquals("该用户未在系统注册！", call(post("/external/getAccessToken").param("username", "admin").param("password", "x")).get("msg").asText());
        JsonNode token = call(post("/external/getAccessToken").param("username", "admin").param("password", "pw"));
        assertTrue(token.get("result").asBoolean());
        assertEquals("tk", token.get("data").get("access_token").asText());

        assertTrue(call(post("/external/checkAccessToken").param("access_token", "tk")).get("result").asBoolean());
        // An unknown token answers with code 9092.
        assertEquals("9092", call(post("/external/checkAccessToken").param("access_token", "bad")).get("code").asText());
        assertEquals("数据", call(post("/external/syncData").param("access_token", "tk").param("requestContent", "数据")).get("data").asText());
        // The eight external calls above leave eight log rows, and neither the password nor the
        // token appears in the plain or encrypted request data.
        assertEquals(8, jdbc.queryForObject("select count(*) from t_interface_log", Integer.class).intValue());
        assertEquals(0, jdbc.queryForObject("select count(*) from t_interface_log where request_data like '%pw%' or encrypt_request_data like '%pw%'", Integer.class).intValue());
        assertEquals(0, jdbc.queryForObject("select count(*) from t_interface_log where request_data like '%tk%' or encrypt_request_data like '%tk%'", Integer.class).intValue());

        // Without a signed-in user, getkey answers with a redirect (302).
        mvc.perform(get("/external/getkey")).andExpect(status().isFound());
    }

    @Test
    @WithMockUser
    public void keyPairsAreMadeForSignedInUsers() throws Exception {
        // With a signed-in user, getkey answers with text that starts with the key-pair banner.
        assertTrue(mvc.perform(get("/external/getkey")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString().startsWith("【生成密钥对】"));
    }
}
