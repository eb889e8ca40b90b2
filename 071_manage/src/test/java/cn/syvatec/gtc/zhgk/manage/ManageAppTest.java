/*
 * Exercises the manage service end to end through MockMvc, against an in-memory H2 database in
 * PostgreSQL mode with a mock user signed in. The static block starts a local HTTP server and sets
 * the zfxcClient and hystClient URL properties to its port before Spring builds the context. Each
 * test then drives the endpoints through the call and list helpers, which require status 200 and
 * parse the body as JSON. Statistics tests seed rows directly through JdbcTemplate.
 * DB_CLOSE_DELAY=-1 keeps the database alive for as long as the JVM runs, so rows written by one
 * test stay visible to the later ones.
 */
package cn.syvatec.gtc.zhgk.manage;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * bigScreen-manage's own wiring on H2 (PostgreSQL mode); the patrol and camera servers are one
 * in-test HTTP server answering each API method with a fixed reply.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = App.class, properties = {
        "spring.datasource.url=jdbc:h2:mem:zhgk;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1",
        "eureka.client.enabled=false", "spring.cloud.config.enabled=false", "spring.zipkin.enabled=false"})
@AutoConfigureMockMvc
@WithMockUser
public class ManageAppTest {
    static {
        // HttpServer.create throws the checked IOException, which a static initializer cannot
        // declare, so the catch below rethrows it unchecked and the class fails to load.
        try {
            // Port 0 lets the system choose a free port, and a backlog of 0 uses the system
            // default; the real port is read back when the properties are set.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // A single context on "/" receives every path, so the reply depends only on the path
            // suffix tested below.
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // Paths ending in "leas.xctj" get one patrol row, paths ending in "camera.count"
                // get a count of 7, and every other path gets an empty object "{}".
                String answer = path.endsWith("leas.xctj")
                        ? "{\"result\":[{\"name\":\"甲\",\"hfwpzs\":\"5\",\"wfwpzs\":\"3\",\"hfwpmj\":\"1000\",\"wfwpmj\":\"2000\",\"xcfgl\":\"0.5\",\"xcdkmj\":\"600\"}]}"
                        : path.endsWith("camera.count") ? "{\"result\":{\"counts\":\"7\"}}" : "{}";
                // The reply holds non-ASCII text, so the declared length has to be the UTF-8 byte
                // count rather than the character count, or the client reads a truncated or
                // stalled body.
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                // Closing the response stream completes the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            // Starting the server inside the static block means it is listening before
            // SpringRunner creates the application context that calls it.
            server.start();
            // These system properties must be set before the context starts so that the client URL
            // properties resolve to this server's port; both URLs share the port and differ only
            // in their base path.
            System.setProperty("zfxcClient.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/leas");
            System.setProperty("hystClient.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/insight");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // One mapper parses every response body as a tree, so assertions can read fields without any
    // DTO classes.
    private final ObjectMapper mapper = new ObjectMapper();

    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    // Any status other than 200 fails the test inside andExpect, before the body is parsed.
    private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        String body = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return mapper.readTree(body);
    }

    // Always asks for page 1 with 10 rows; the filters go in the params field as a JSON string.
    private JsonNode list(String params) throws Exception {
        return call(post("/manage/v1/getXzzbData").param("page", "1").param("limit", "10").param("params", params));
    }

    @Test
    public void recordsAreWrittenListedChangedAndDeleted() throws Exception {
        // The record is written with upper-case keys, but later reads look up lower-case fields
        // such as "mc", which matches DATABASE_TO_LOWER in the datasource URL.
        String record = "{\"ID\":\"a1\",\"XZQ\":3701,\"ND\":2020,\"MC\":\"指标\",\"RQ\":\"2020-05-01 00:00:00\"}";
        // insertNewData answers with the bare text success, while deleteData below answers with a
        // JSON-quoted string.
        assertEquals("success", mvc.perform(post("/manage/v1/insertNewData").param("tableName", "zhgk_xzzb")
                .contentType(MediaType.APPLICATION_JSON).content(record)).andReturn().getResponse().getContentAsString());
        // xzq accepts a comma-separated list: the record's region 3701 is one of "3701,3702", so
        // the count is 1. Asking for "3702" alone at the next check finds nothing.
        JsonNode page = list("{\"xzq\":\"3701,3702\",\"nd\":\"2020\"}");
        assertEquals(1, page.get("count").asInt());
        assertEquals("指标", page.get("data").get(0).get("mc").asText());
        assertEquals(0, list("{\"xzq\":\"3702\"}").get("count").asInt());

        // The update names the key as "Id" in mixed case and moves RQ to 2020-06-01, which is the
        // date the two getDataDetails checks below depend on.
        mvc.perform(post("/manage/v1/updataNewData").param("tableName", "zhgk_xzzb").contentType(MediaType.APPLICATION_JSON)
                .content("{\"Id\":\"a1\",\"MC\":\"新\",\"RQ\":\"2020-06-01 00:00:00\"}")).andExpect(status().isOk());
        assertEquals("新", call(get("/manage/v1/getDataById").param("id", "a1").param("tableName", "zhgk_xzzb")).get("mc").asText());
        // The updated RQ of 2020-06-01 is after a startTime of 2020-05-15, so the row counts once;
        // with 2020-05-15 as endTime the same row falls outside the range and the count is 0.
        assertEquals(1, call(post("/manage/v1/getDataDetails").param("page", "1").param("limit", "10")
                .param("params", "{\"tableName\":\"zhgk_xzzb\",\"startTime\":\"2020-05-15 00:00:00\"}")).get("count").asInt());
        assertEquals(0, call(post("/manage/v1/getDataDetails").param("page", "1").param("limit", "10")
                .param("params", "{\"tableName\":\"zhgk_xzzb\",\"endTime\":\"2020-05-15 00:00:00\"}")).get("count").asInt());
        // Column names come back under the upper-case COLUMN_NAME key, and the first one is the
        // lower-case id.
        assertEquals("id", call(post("/manage/v1/getTableCols").param("tableName", "zhgk_xzzb")).get(0).get("COLUMN_NAME").asText());
        assertTrue(call(post("/manage/v1/getTableList")).toString().contains("zhgk_xzzb"));

        // Deleting a1 once answers "success"; the same delete repeated answers "false" because the
        // row is already gone, and the table count that follows is 0.
        assertEquals("\"success\"", mvc.perform(post("/manage/v1/deleteData").param("id", "a1").param("tableName", "zhgk_xzzb"))
                .andReturn().getResponse().getContentAsString());
        assertEquals("\"false\"", mvc.perform(post("/manage/v1/deleteData").param("id", "a1").param("tableName", "zhgk_xzzb"))
                .andReturn().getResponse().getContentAsString());
        assertEquals(0, call(post("/manage/v1/getTableData").param("page", "1").param("limit", "10")
                .param("params", "{\"tableName\":\"zhgk_xzzb\"}")).get("count").asInt());
    }

    // Leaving out page or limit must still return status 200 with a count, meaning the service
    // falls back to its first page.
    @Test
    public void listsWithoutPageOrLimitAnswerTheirFirstPage() throws Exception {
        // Region 3799 has no rows, so the count is 0 even though neither page nor limit is sent.
        assertEquals(0, call(post("/manage/v1/getXzzbData").param("params", "{\"xzq\":\"3799\"}")).get("count").asInt());
        assertEquals(0, call(post("/manage/v1/getDataDetails").param("limit", "10")
                .param("params", "{\"tableName\":\"zhgk_xzzb\",\"startTime\":\"2099-01-01 00:00:00\"}")).get("count").asInt());
    }

    @Test
    public void statisticsReadTheirTablesByYearRegionAndType() throws Exception {
        // sl is the code without its leading zero, so "01" stores "1" and "04" stores "4". The
        // zjgg_sl value ["4"] asserted below therefore comes from the lx "04" row alone.
        for (String lx : new String[]{"01", "03", "04", "05"}) {
            jdbc.update("insert into tj_gdbh_xmzl (xzq, lx, year, sl, xzgd) values ('3701', ?, '2020', ?, '1.5')", lx, lx.substring(1));
        }
        JsonNode xmzl = call(get("/manage/v1/ajaxXmzl").param("year", "2020").param("xzq", "3701"));
        assertEquals("[\"2020\"]", xmzl.get("ndList").toString());
        assertEquals("[\"4\"]", xmzl.get("zjgg_sl").toString());

        // Rows for both 2019 and 2020 are inserted so that the year filter has something to
        // exclude: only the 2020 values 1, 2 and 3 should come back.
        jdbc.update("insert into tj_zrzygk_sdlzbtj (year, xzq, nydmj, jsydmj, wlydmj) values ('2020', '3701', '1', '2', '3'), ('2019', '3701', '7', '8', '9')");
        assertEquals("[\"1\",\"2\",\"3\"]", call(get("/manage/v1/ajaxSdlzbtj").param("year", "2020").param("xzq", "3701")).get("tdlyxz1").toString());

        // bjlx 1 is expected under czpc as 10 and bjlx 0 under ddxz as 20.
        jdbc.update("insert into tj_zrzyly_jsydjgfx (xzq, bjlx, year, mj) values ('3701', '1', '2020', '10'), ('3701', '0', '2020', '20')");
        JsonNode jgfx = call(get("/manage/v1/ajaxJsydjgfx").param("year", "2020").param("xzq", "3701"));
        assertEquals("[\"10\"]", jgfx.get("czpc").toString());
        assertEquals("[\"20\"]", jgfx.get("ddxz").toString());

        // The third expected entry, 50.00, equals the total of 100 minus 30 minus 20, printed with
        // two decimals.
        jdbc.update("insert into tj_zrzyly_tdgyjgzb (year, xzq, mj, type) values ('2020', '3701', '100', '总面积'), ('2020', '3701', '30', '工业'), ('2020', '3701', '20', '住宅')");
        assertEquals("[\"30\",\"20\",\"50.00\"]", call(get("/manage/v1/ajaxTdgyjgzb").param("year", "2020").param("xzq", "3701")).get("tdgyzl").toString());
        // No rows are seeded for this endpoint, so jyjy4 comes back as an empty string.
        assertEquals("", call(get("/manage/v1/ajaxJyjyydd").param("year", "2020").param("xzq", "3701")).get("jyjy4").asText());

        // The expected total of 5 is the sum of bjl 2 and 3 across both registration types.
        jdbc.update("insert into tj_bdcdj_djlxbjltj (nd, xzqdm, mc, bjl, djlx) values ('2020', '3701', '首次', '2', '1'), ('2020', '3701', '变更', '3', '2')");
        assertEquals(5, call(get("/manage/bdcdj/bjltj").param("nd", "2020").param("xzqdm", "3701")).get("djlxBjlZs").asInt());
        // The row with null je and mj is left out of the result; only the 1.5 from the second row
        // appears.
        jdbc.update("insert into tj_bdcdj_dyqk (nd, xzqdm, je, mj) values ('2020', '3701', null, null), ('2020', '3701', '2', '1.5')");
        assertEquals("[\"1.5\"]", call(get("/manage/bdcdj/dyqk").param("nd", "2020").param("xzqdm", "3701")).get("dymjtj").toString());

        // The inserted row has no year column, yet the call with year 2020 still finds it by
        // region 3701.
        jdbc.update("insert into tj_zfxc_getwptbzjdata (xzq, wptbzs, wptbmj) values ('3701', '6', '2.5')");
        assertEquals("6", call(get("/manage/zfxc/getWptbData").param("year", "2020").param("xzq", "3701")).get("wptbzs").asText());
    }

    @Test
    public void patrolAndCameraFiguresComeFromTheirServers() throws Exception {
        // The local server returned hfwpzs 5 and wfwpzs 3, giving a total of 8. Areas 1000 and
        // 2000 are expected as 4.50, xcfgl 0.5 as 50.0, and xcdkmj 600 is passed through
        // unchanged.
        JsonNode xctj = call(get("/manage/zfxc/getXctjData").param("xzqdm", "3701").param("type", "qy").param("method", "m")
                .param("startDate", "2020-01-01").param("endDate", "2020-12-31"));
        assertEquals("[\"8\"]", xctj.get("xzqWptbzsList").toString());
        assertEquals("[\"4.50\"]", xctj.get("xzqWptbzmjList").toString());
        assertEquals("[\"50.0\"]", xctj.get("xcfglList").toString());
        assertEquals("[\"600\"]", xctj.get("xcdkmjList").toString());
        // The count of 7 is the server's reply for paths ending in camera.count.
        assertEquals("7", call(get("/manage/hyst/getCountTjData").param("userId", "u1")).get("counts").asText());
        // For this path the server returns "{}", and the endpoint turns that into its fixed
        // no-data result.
        assertEquals("{\"result\":\"没有数据！\"}", call(get("/manage/zfxc/getWfccajData").param("xzqdm", "3701")
                .param("startDate", "2020-01-01").param("endDate", "2020-12-31")).toString());
    }

    @Test
    public void dictionaryNodesAreAddedChangedAndRemovedInOrder() throws Exception {
        // Adds d1, d2 and d3 under root with sort values 1, 2 and 3.
        for (int i = 1; i <= 3; i++) {
            mvc.perform(post("/rest/dict/addNode").param("parentId", "root").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"id\":\"d" + i + "\",\"value\":\"v" + i + "\",\"sort\":" + i + "}")).andExpect(status().isOk());
        }
        mvc.perform(post("/rest/dict/updateNode").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":\"d3\",\"parentId\":\"root\",\"value\":\"v3b\",\"sort\":3}")).andExpect(status().isOk());
        // After d1 (sort 1) is deleted, only two nodes remain; d2 is expected first with its sort
        // moved from 2 to 1, so the remaining siblings are renumbered.
        mvc.perform(post("/rest/dict/deleteNode").param("id", "d1").param("parentId", "root").param("sort", "1")).andExpect(status().isOk());
        JsonNode dicts = call(get("/rest/dict/getDictList"));
        assertEquals(2, dicts.size());
        assertEquals("d2", dicts.get(0).get("id").asText());
        assertEquals(1, dicts.get(0).get("sort").asInt());
        // The lookup by dicId returns the value written by the updateNode call above.
        assertEquals("v3b", call(post("/rest/dict/findDictByDicId").param("dicId", "d3")).get("value").asText());
    }
}
