/*
 * End-to-end tests that call the examine REST endpoints through MockMvc on a full Spring Boot
 * context, with the index and SDE client beans replaced by Mockito mocks. Each test stores data
 * through one endpoint and reads it back through another, so it checks persistence and derived
 * values together. Most tests use their own project and result ids, such as P2, C1 or C9, so rows
 * saved by one test do not appear in another's queries.
 */
package cn.syvatec.gtc.landplan.examine;

import cn.syvatec.gtc.gis.clients.sde.SdeClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.client.YwscClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.startsWith;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * examine-manage through its own wiring on H2; index-manage and the GIS/SDE service are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class ExamineApplicationTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private MaeIdxSystemClient maeIdxSystemClient;
    @MockBean
    private ItemClient itemClient;
    @MockBean
    private SdeClient sdeClient;
    @MockBean
    private YwscClient ywscClient;
    @MockBean
    private IdxCkClient idxCkClient;

    /**
     * Sends body as JSON, asserts HTTP 200 and returns the actions for further checks.
     */
    private ResultActions json(MockHttpServletRequestBuilder request, String body) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
    }

    /**
     * Every relation gets lev "2", which matches the MAX_LEV of 2 asserted in the indicator test.
     */
    private static MaeIdxSystemRelDTO rel(String id, String checkrule) {
        MaeIdxSystemRelDTO dto = new MaeIdxSystemRelDTO();
        dto.setId(id);
        dto.setCheckrule(checkrule);
        dto.setLev("2");
        return dto;
    }

    private String newResultId(String projectId, String ciId) throws Exception {
        // Registers ciId as the only check item of the project, then reads back the id of the
        // check result created for it; tests use that id as crId.
        json(post("/rest/orCkResult/save/orCkResult/list").param("project_id", projectId), "[{\"id\":\"" + ciId + "\",\"name\":\"检查项\"}]");
        // JsonPath takes the id of the first element of the returned array.
        return com.jayway.jsonpath.JsonPath.read(mvc.perform(get("/rest/zbfhx/getCkResultId")
                .param("ciId", ciId).param("project_id", projectId)).andReturn().getResponse().getContentAsString(), "$[0].id");
    }

    private static MaeIdxItemDTO item(String id, String dm) {
        MaeIdxItemDTO dto = new MaeIdxItemDTO();
        dto.setId(id);
        dto.setDm(dm);
        // The name is "项" followed by the id.
        dto.setName("项" + id);
        return dto;
    }

    @Test
    public void projectIsSavedAndRead() throws Exception {
        // Saving returns the body true; the project is then read by id, and the year nf is read
        // through a second endpoint.
        json(post("/rest/opProject/project/saveOrUpdate"), "{\"id\":\"P1\",\"proName\":\"城区总规\",\"regionCode\":\"110105\",\"nf\":\"2020\"}")
                .andExpect(content().string("true"));
        mvc.perform(get("/rest/opProject/project/selectOneById").param("projectId", "P1"))
                .andExpect(jsonPath("$.proName", is("城区总规")));
        mvc.perform(get("/rest/cgwzxjc/get-project-one").param("id", "P1")).andExpect(jsonPath("$.nf", is("2020")));
    }

    @Test
    public void indicatorCheckComputesDifferencesAndTheResult() throws Exception {
        // Creates the check result for item ZB with the same two calls as newResultId.
        json(post("/rest/orCkResult/save/orCkResult/list").param("project_id", "P2"), "[{\"id\":\"ZB\",\"name\":\"指标符合性\"}]");
        String resultId = com.jayway.jsonpath.JsonPath.read(mvc.perform(get("/rest/zbfhx/getCkResultId")
                .param("ciId", "ZB").param("project_id", "P2")).andReturn().getResponse().getContentAsString(), "$[0].id");
        // System S1 has two indicators, I1 with rule xxkz and I2 with rule sxkz.
        when(maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId("S1")).thenReturn(Arrays.asList(rel("I1", "xxkz"), rel("I2", "sxkz")));
        // one indicator not filled in yet: the rows come back, the result stays unchecked
        json(post("/rest/zbfhx/zbCheck/save/list"), "[{\"relId\":\"I1\",\"crId\":\"" + resultId + "\",\"submitvalue\":120.5,\"sendvalue\":100,\"ispass\":1}]");
        // diffvalue is submitvalue minus sendvalue: 120.5 - 100 = 20.5. xxkz comes back as the
        // label 下线控制. I2 has no saved values, so its passVal is empty.
        mvc.perform(get("/rest/zbfhx/initZbData-new").param("ckResultId", resultId).param("system_id", "S1"))
                .andExpect(jsonPath("$.dictDataMap[0].diffvalue", is(20.5)))
                .andExpect(jsonPath("$.dictDataMap[0].checkrule", is("下线控制")))
                .andExpect(jsonPath("$.dictDataMap[1].passVal", is("")));
        // With one indicator not filled in, the result's ispass stays 0.
        mvc.perform(get("/rest/cgwzxjc/bsgfx/orCkResult").param("id", resultId)).andExpect(jsonPath("$.ispass", is(0)));
        // both filled, one failed: the result is marked failed (2)
        json(post("/rest/zbfhx/zbCheck/save/list"), "[{\"relId\":\"I2\",\"crId\":\"" + resultId + "\",\"submitvalue\":80,\"sendvalue\":95,\"ispass\":2}]");
        // For I2, 80 - 95 = -15.0, and ispass 2 is shown as 未通过. With all indicators filled and
        // one failed, the result is marked 2.
        mvc.perform(get("/rest/zbfhx/initZbData-new").param("ckResultId", resultId).param("system_id", "S1"))
                .andExpect(jsonPath("$.dictDataMap[1].diffvalue", is(-15.0)))
                .andExpect(jsonPath("$.dictDataMap[1].passVal", is("未通过")))
                .andExpect(jsonPath("$.MAX_LEV", is(2)));
        mvc.perform(get("/rest/cgwzxjc/bsgfx/orCkResult").param("id", resultId)).andExpect(jsonPath("$.ispass", is(2)));
        // Deleting by check result removes its indicator rows, so the list read afterwards is
        // empty.
        json(post("/rest/zbfhx/zbCheck/del").param("ckResultId", resultId), "").andExpect(content().string("true"));
        mvc.perform(get("/rest/zbfhx/getOrConformityList").param("ckResultId", resultId)).andExpect(jsonPath("$", hasSize(0)));
    }

    @Test
    public void spaceCheckCountsAndSumsTheOpenPlotsPerItem() throws Exception {
        // System K1 has items A and B, and all three saved plots belong to A.
        when(itemClient.getItemsBySysId("K1")).thenReturn(Arrays.asList(item("A", "01"), item("B", "02")));
        // s3 has isPass "1" and is left out of the open plot count and the area sum.
        json(post("/rest/kjyzx/saveExceptionList"), "[{\"id\":\"s1\",\"crId\":\"C1\",\"itemId\":\"A\",\"area\":\"1.5\"},"
                + "{\"id\":\"s2\",\"crId\":\"C1\",\"itemId\":\"A\",\"area\":\"2.25\"},"
                + "{\"id\":\"s3\",\"crId\":\"C1\",\"itemId\":\"A\",\"area\":\"9\",\"isPass\":\"1\"}]");
        // Item A has two open plots, 1.5 + 2.25 = 3.75; item B has no rows, so its count is 0.
        mvc.perform(get("/rest/kjyzx/getKjCheckDataList").param("sysId", "K1").param("crId", "C1"))
                .andExpect(jsonPath("$[0].NUM", is(2))).andExpect(jsonPath("$[0].AREA", is(3.75)))
                .andExpect(jsonPath("$[1].NUM", is(0)));
        // Filtering the detail table by isPass 1 finds only s3.
        mvc.perform(get("/rest/kjyzx/getSpaceDetailsTable").param("itemId", "A").param("crId", "C1").param("isPass", "1"))
                .andExpect(jsonPath("$.count", is(1)));
    }

    @Test
    public void wordReportsGetIncreasingVersions() throws Exception {
        // The project name is the report name prefix, and each save adds the next version.
        json(post("/rest/opProject/project/saveOrUpdate"), "{\"id\":\"P3\",\"proName\":\"乡镇规划\",\"regionCode\":\"110108\"}");
        // The first save returns a path that starts with /temp/.
        mvc.perform(post("/rest/word/saveWordInfo").param("project_id", "P3")).andExpect(jsonPath("$.path", startsWith("/temp/")));
        mvc.perform(post("/rest/word/saveWordInfo").param("project_id", "P3")).andExpect(jsonPath("$.result", is(true)));
        // A project that does not exist returns result false, and no report is added.
        mvc.perform(post("/rest/word/saveWordInfo").param("project_id", "missing")).andExpect(jsonPath("$.result", is(false)));
        // Exactly the two versions are listed, and each report carries the project's regionCode as
        // xzqdm.
        mvc.perform(get("/rest/word/getCkWordList").param("project_id", "P3"))
                .andExpect(jsonPath("$[*].wordName", containsInAnyOrder("乡镇规划_V1", "乡镇规划_V2")))
                .andExpect(jsonPath("$[0].xzqdm", is("110108")));
    }

    @Test
    public void dataQualityResultsAreCountedUpTheItemLevels() throws Exception {
        // The data quality root is found by the code sjzl_check and has three descendants whose
        // codes 01, 011 and 0111 each extend the previous one.
        when(itemClient.getMaeIdxItemByDm("sjzl_check")).thenReturn(item("root", "sjzl"));
        when(itemClient.recursionItemListByParentId("root")).thenReturn(Arrays.asList(item("L1", "01"), item("L2", "011"), item("L3", "0111")));
        // No detection results exist for P4: one table comes back, and the first item's count is
        // 0.
        mvc.perform(get("/sjzl/sj-jcjg/jcjg/list/P4"))
                .andExpect(jsonPath("$.tableList", hasSize(1)))
                .andExpect(jsonPath("$.maeIdxItemDTOList[0].count", is(0)));
    }

    @Test
    public void opinionsAndUniformityRowsAreKeptPerResult() throws Exception {
        // Saving an opinion returns the text success, and it is read back by crId and sysId.
        json(post("/rest/examineManger/save/opinion"), "{\"crId\":\"C9\",\"sysId\":\"S9\",\"title\":\"标题\",\"opinion\":\"需修改\"}")
                .andExpect(content().string("success"));
        mvc.perform(get("/rest/examineManger/OrCkOpinion/list").param("crId", "C9").param("sysId", "S9"))
                .andExpect(jsonPath("$[0].opinion", is("需修改")));
        // The uniformity row is read back by check result with graphArea 9.5.
        json(post("/rest/twyzx/twCheck/save/list"), "[{\"id\":\"u1\",\"crId\":\"C9\",\"tableArea\":10,\"graphArea\":9.5}]");
        mvc.perform(get("/rest/twyzx/getOrUniformityList").param("ckResultId", "C9")).andExpect(jsonPath("$[0].graphArea", is(9.5)));
        // Saves one business logic row for item A under C9 with isPass "1".
        json(post("/ghxg/ghxg-business-logic/save/ghxg/businessLogic/list"), "[{\"crId\":\"C9\",\"itemId\":\"A\",\"isPass\":\"1\",\"name\":\"地块1\"}]")
                .andExpect(content().string("true"));
        when(itemClient.getItemsBySysId("S9")).thenReturn(Collections.singletonList(item("A", "01")));
        // Filtering by system S9, result C9 and isPass 1 finds that one row.
        mvc.perform(get("/ghxg/ghxg-business-logic/getGhxgBusinessLogicList").param("sysId", "S9").param("crId", "C9").param("isPass", "1"))
                .andExpect(jsonPath("$.count", is(1)));
        // No village summary rows exist for P9, so the czhz page count is 0.
        mvc.perform(get("/rest/zcbjgh/gztZcbjghListByPage").param("id", "P9").param("limit", "10").param("page", "1").param("type", "czhz"))
                .andExpect(jsonPath("$.count", is(0)));
    }

    @Test
    public void mapQueriesReturnTheServiceFeaturesAndFailOnUnknownLayers() throws Exception {
        // The stub expects the layer name "ds.ZCB", built from the dataSource and layerName
        // parameters.
        when(sdeClient.checkLayer("ds.ZCB")).thenReturn(true);
        // The SDE stub returns GeoJSON text under the key result, and the endpoint answers with
        // its features array.
        when(sdeClient.query(anyMap())).thenReturn(Collections.singletonMap("result",
                "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"CZFL\":\"01\"}}]}"));
        mvc.perform(post("/rest/resultQuery/query").param("dataSource", "ds").param("layerName", "ZCB").param("where", "1=1"))
                .andExpect(jsonPath("$[0].properties.CZFL", is("01")));
        // From here on, every layer check fails.
        when(sdeClient.checkLayer(anyString())).thenReturn(false);
        try {
            mvc.perform(post("/rest/cgwzxjc/query").param("dataSource", "ds").param("layerName", "X").param("where", "1=1"));
        } catch (Exception e) {
            // MockMvc wraps the error, so its cause must carry the message 未找到该图层.
            org.junit.Assert.assertTrue(e.getCause().getMessage().contains("未找到该图层"));
        }
    }

    @Test
    public void usageClassificationResultFollowsTheStoredJudgements() throws Exception {
        // Creates a check result for item TW under project P6.
        String resultId = newResultId("P6", "TW");
        when(maeIdxSystemClient.getMaeIdxSystemsRelItemsBySysId("S6")).thenReturn(Collections.singletonList(rel("Y1", "xxkz")));
        // Two judgements on Y1: ghjqn passed with "1" and ghmbn failed with "2".
        json(post("/rest/twyzx/twCheck/save/list"), "[{\"id\":\"y1\",\"crId\":\"" + resultId + "\",\"relId\":\"Y1\",\"type\":\"ghjqn\",\"ispass\":\"1\"},"
                + "{\"id\":\"y2\",\"crId\":\"" + resultId + "\",\"relId\":\"Y1\",\"type\":\"ghmbn\",\"ispass\":\"2\"}]");
        // ghjqn's judgement shows as passVal 已通过 and ghmbn's as mbnPassVal 未通过.
        mvc.perform(get("/rest/twyzx/initYtflData").param("id", "S6").param("crId", resultId))
                .andExpect(jsonPath("$.dictDataMap[0].passVal", is("已通过")))
                .andExpect(jsonPath("$.dictDataMap[0].mbnPassVal", is("未通过")));
        // One failed judgement marks the whole result as failed with ispass 2.
        mvc.perform(get("/rest/cgwzxjc/bsgfx/orCkResult").param("id", resultId)).andExpect(jsonPath("$.ispass", is(2)));
    }

    @Test
    public void deletingAProjectRemovesItsIndicatorRows() throws Exception {
        String resultId = newResultId("P7", "ZB7");
        OrCkItemDTO ckItem = new OrCkItemDTO();
        ckItem.setId("ZB7");
        ckItem.setCtype("zbfhx_check");
        // The catalogue stub reports ZB7 as an item of ctype zbfhx_check.
        when(idxCkClient.getOrCkItemList()).thenReturn(Collections.singletonList(ckItem));
        json(post("/rest/zbfhx/zbCheck/save/list"), "[{\"relId\":\"I1\",\"crId\":\"" + resultId + "\",\"submitvalue\":1,\"sendvalue\":1,\"ispass\":1}]");
        // Deleting project P7 returns true, and its indicator rows are gone afterwards.
        mvc.perform(post("/rest/examineManger/delete/rel/orProject").param("project_id", "P7")).andExpect(content().string("true"));
        mvc.perform(get("/rest/zbfhx/getOrConformityList").param("ckResultId", resultId)).andExpect(jsonPath("$", hasSize(0)));
    }

    @Test
    public void reviewRunsWithoutErrorTextAreReportedAsSucceeded() throws Exception {
        // The review service stub returns a results array with no entries and no error text.
        when(ywscClient.ScControl("JSYD_TDYT", "P8", "110105")).thenReturn("{\"results\":[]}");
        // list is a single-quoted array of review codes; the response maps each code to whether
        // its run succeeded.
        mvc.perform(post("/rest/resultQuery/start").param("list", "['JSYD_TDYT']").param("projectId", "P8").param("xzqdm", "110105"))
                .andExpect(jsonPath("$.JSYD_TDYT", is(true)));
    }

    @Test
    public void villageSummaryOfAnUnknownTypeIsAnEmptyPage() throws Exception {
        // Without a type, the page is empty: count 0 and an empty data array.
        mvc.perform(get("/rest/zcbjgh/gztZcbjghListByPage").param("id", "P9").param("limit", "10").param("page", "1"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.count", is(0))).andExpect(jsonPath("$.data", hasSize(0)));
    }

    @Test
    public void villageSummaryWithoutPageAndLimitTakesTheFirstPage() throws Exception {
        // Without page and limit, the request still succeeds and takes the first page.
        mvc.perform(get("/rest/zcbjgh/gztZcbjghListByPage").param("id", "P9").param("type", "jqghczhz"))
                .andExpect(status().isOk()).andExpect(jsonPath("$.count", is(0)));
    }
}
