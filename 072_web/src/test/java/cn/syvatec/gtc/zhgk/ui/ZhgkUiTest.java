/*
 * Exercises the page application through MockMvc against a local HTTP server that the
 * bigScreen-manage Feign client is pointed at through its ribbon server list. The handler records
 * every request into CALLS as "METHOD path?decodedQuery body" and answers by path suffix. CALLS is
 * cleared before each test, so each test asserts on its own forwarded requests by index, in the
 * order it made them.
 */
package cn.syvatec.gtc.zhgk.ui;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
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
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * The UI's own wiring; bigScreen-manage is one in-test HTTP server that notes each call
 * ("METHOD path?query body") and answers by path.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ZhgkUiApplication.class, properties = {
        "eureka.client.enabled=false", "spring.cloud.config.enabled=false", "spring.zipkin.enabled=false",
        "app.oauth=http://127.0.0.1:8056", "feign.hystrix.enabled=false"})
@AutoConfigureMockMvc
@WithMockUser
public class ZhgkUiTest {
    // The server's handler threads append to this list while the test thread reads it, so it needs
    // to be a thread-safe list; it is cleared before every test.
    private static final List<String> CALLS = new CopyOnWriteArrayList<>();

    static {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // The whole request body is read in 4 KB chunks so it can be recorded after the
                // query. The loop stops once read returns -1 at end of stream.
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getRawQuery();
                // When the query is missing the record still reads "path?", and an empty body
                // leaves a trailing space, which is why the expected strings below end in a space.
                CALLS.add(exchange.getRequestMethod() + " " + path + "?" + (query == null ? "" : URLDecoder.decode(query, "UTF-8"))
                        + " " + new String(body.toByteArray(), StandardCharsets.UTF_8));
                // Paths ending in "Data" get a one-row page with count 1, the dictionary and table
                // endpoints get fixed JSON, and everything else gets the plain text success.
                String answer = path.endsWith("Data") ? "{\"code\":0,\"count\":1,\"data\":[{\"mc\":\"甲\"}]}"
                        : path.endsWith("getDictList") ? "[{\"id\":\"d1\",\"value\":\"耕地\"}]"
                        : path.endsWith("findDictByDicId") ? "{\"id\":\"d1\",\"value\":\"耕地\",\"sort\":2}"
                        : path.endsWith("getTableList") ? "[{\"TABLE_NAME\":\"zhgk_xzzb\"}]"
                        : path.endsWith("getTableCols") ? "[{\"COLUMN_NAME\":\"mc\",\"DATA_TYPE\":\"text\"}]" : "success";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // The bare success reply is labelled text/plain so the caller reads it as a
                // string; every other reply is labelled JSON.
                exchange.getResponseHeaders().add("Content-Type", answer.startsWith("success") ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            // Sets the ribbon server list so that calls to bigScreen-manage reach this server; it
            // must happen before the context is created.
            System.setProperty("bigScreen-manage.ribbon.listOfServers", "127.0.0.1:" + server.getAddress().getPort());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    MockMvc mvc;

    @Before
    public void clear() {
        // Clears the record so that CALLS.get(0) is always the first request of the current test.
        CALLS.clear();
    }

    // Fails on any status other than 200 and returns the raw body text without parsing it.
    private String text(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    @Test
    public void dataListsPassPagingAndFiltersOn() throws Exception {
        // A GET with page 2 and limit 5 is forwarded as a POST. With no params given, it sends
        // {"xzq":"","nd":""}.
        assertTrue(text(get("/getXzzbData").param("page", "2").param("limit", "5")).contains("\"count\":1"));
        assertEquals("POST /manage/v1/getXzzbData?page=2&limit=5&params={\"xzq\":\"\",\"nd\":\"\"} ", CALLS.get(0));
        // Params that are supplied are forwarded unchanged.
        text(get("/getGdmjqkData").param("page", "1").param("limit", "10").param("params", "{\"xzq\":\"3701\"}"));
        assertEquals("POST /manage/v1/getGdmjqkData?page=1&limit=10&params={\"xzq\":\"3701\"} ", CALLS.get(1));
    }

    @Test
    public void dataListsWithoutPagingAskForTheFirstPageOfTen() throws Exception {
        // With neither page nor limit given, the request is forwarded as page=1 and limit=10.
        assertTrue(text(get("/getJbntData")).contains("\"count\":1"));
        assertEquals("POST /manage/v1/getJbntData?page=1&limit=10&params={\"xzq\":\"\",\"nd\":\"\"} ", CALLS.get(0));
    }

    @Test
    public void dictionaryNodesGoToTheManageService() throws Exception {
        // The pId request parameter is forwarded under the name parentId.
        assertEquals("success", text(post("/dict/addNode").param("pId", "root").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"d1\"}")));
        assertTrue(CALLS.get(0), CALLS.get(0).startsWith("POST /rest/dict/addNode?parentId=root {\"id\":\"d1\""));
        text(post("/dict/updateNode").param("sort", "3").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"d1\",\"parentId\":\"p\"}"));
        // The sort parameter 3 is merged into the body, parentId from the incoming JSON becomes
        // null, updateat is filled in, and the query is empty, hence the "\? " in the pattern.
        assertTrue(CALLS.get(1), CALLS.get(1).matches("POST /rest/dict/updateNode\\? \\{\"id\":\"d1\",\"parentId\":null,.*\"sort\":3,.*\"updateat\":\"[^\"]+\"}"));
        // The list is wrapped under dictList, and each field the server did not send is written
        // out as null.
        assertEquals("{\"dictList\":[{\"id\":\"d1\",\"parentId\":null,\"code\":null,\"value\":\"耕地\",\"sort\":null,\"enable\":null,\"createat\":null,\"updateat\":null}]}",
                text(get("/dict/getDictList")));
        assertTrue(text(get("/dict/findDictByDicId").param("dicId", "d1")).contains("\"value\":\"耕地\""));
        assertEquals("success", text(post("/dict/deleteNode").param("id", "d1").param("parentId", "root").param("sort", "2")));
        // Index 4 is the fifth request: add, update, getDictList, findDictByDicId, then delete,
        // which is forwarded as query parameters.
        assertEquals("POST /rest/dict/deleteNode?id=d1&parentId=root&sort=2 ", CALLS.get(4));
    }

    @Test
    public void pagesShowTheirDataAndLinks() throws Exception {
        assertTrue(text(get("/main")).contains("href=\"/gdbhpc\""));
        assertTrue(text(get("/gaikuang")).contains("href=\"/getXzzbValueList\""));
        assertTrue(text(get("/getXzzbValueList")).contains("action=\"/getXzzbData\""));
        // The type parameter is HTML-escaped in the rendered page.
        assertTrue(text(get("/acuMenu").param("type", "<b>")).contains("&lt;b&gt;"));
        // The type jbnt becomes the table name zhgk_jbnt in the rendered form.
        assertTrue(text(get("/getOpSjgl").param("type", "jbnt")).contains("value=\"zhgk_jbnt\""));
        // A type containing path characters still renders the generic view operation/v_sjgl__op.
        mvc.perform(get("/getOpSjgl").param("type", "../x")).andExpect(view().name("operation/v_sjgl__op"));
        assertTrue(text(get("/getTableList")).contains("href=\"/getTableDetails?tableName=zhgk_xzzb\""));
        assertTrue(text(get("/getTableDetails").param("tableName", "zhgk_xzzb")).contains("<td>mc</td><td>text</td>"));
        // Index 1 because getTableList, asserted just before, was request 0.
        assertEquals("POST /manage/v1/getTableCols?tableName=zhgk_xzzb ", CALLS.get(1));
        // Logout redirects to the app.oauth logout URL, with redirect_uri built from the request's
        // host and port, which are localhost:80 under MockMvc.
        mvc.perform(get("/userLogout")).andExpect(redirectedUrl("http://127.0.0.1:8056/logout?redirect_uri=http://localhost:80/index"));
    }
}
