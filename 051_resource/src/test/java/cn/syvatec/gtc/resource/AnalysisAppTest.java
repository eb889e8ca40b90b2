/*
 * Starts the whole application context and calls the map endpoints through MockMvc, with four
 * Feign clients swapped for Mockito mocks. The smart-search tests stub the SDE client so that
 * layer FIELD yields two point candidates, and the second layer's answers decide which candidates
 * survive. The attribute-query test captures what reaches the search client. The report test
 * exports a Word document and downloads it within one session.
 */
package cn.syvatec.gtc.resource;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.gis.clients.data.search.EsAttributeQueryClient;
import cn.syvatec.gtc.gis.clients.sde.SdeClient;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyMap;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The analysis program through its own wiring (MockMvc, signed in with a mock user); the index
 * dictionary (index-manage), the account service and the SDE service are mocked Feign clients.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class AnalysisAppTest {

    /**
     * Two point features, "a" at (0,0) and "b" at (5,5); they serve as FIELD's candidate set and
     * also as a non-empty hit.
     */
    private static final String FIELDS = "{\"type\":\"FeatureCollection\",\"features\":["
            + "{\"type\":\"Feature\",\"properties\":{\"NAME\":\"a\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[0,0]}},"
            + "{\"type\":\"Feature\",\"properties\":{\"NAME\":\"b\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[5,5]}}]}";
    /**
     * A feature collection with no features, the stubbed answer when a layer matches nothing.
     */
    private static final String EMPTY = "{\"type\":\"FeatureCollection\",\"features\":[]}";

    @Autowired
    private MockMvc mvc;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private SdeClient sdeClient;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private EsAttributeQueryClient esAttributeQueryClient;

    @Test
    public void smartSearchKeepsTheFeaturesWhoseBufferMissesTheDisjointLayer() throws Exception {
        when(sdeClient.checkLayer(anyString())).thenReturn(true);
        // Lets the real code of the six-argument query run, so whatever it passes to the map-based
        // query reaches the stub below.
        when(sdeClient.query(any(), any(), any(), any(), anyBoolean(), any())).thenCallRealMethod();
        // the first model lists the candidates; the water layer meets only the buffer around "a"
        when(sdeClient.query(anyMap())).thenAnswer(call -> {
            Map<String, String> query = call.getArgument(0);
            if ("FIELD".equals(query.get("layerName"))) {
                return Collections.singletonMap("result", FIELDS);
            }
            // True when the geometry holds a coordinate starting at x = 0; the buffer around "a"
            // can contain one, but the buffer around "b", spanning x from 4 to 6, cannot.
            boolean nearA = query.get("geometry").contains("[0.0,") || query.get("geometry").contains("[0,");
            // A non-empty answer means WATER meets that buffer; under "disjoint" that candidate is
            // dropped, which leaves only "b".
            return Collections.singletonMap("result", nearA ? FIELDS : EMPTY);
        });
        // The first model supplies candidates from FIELD with the always-true filter "1=1"; the
        // second keeps only those whose 1-unit buffer is disjoint from WATER.
        String models = "[{\"layerName\":\"FIELD\",\"dataSource\":\"sde\",\"attrWhere\":\"1=1\"},"
                + "{\"layerName\":\"WATER\",\"dataSource\":\"sde\",\"relation\":\"disjoint\",\"buffer\":1}]";
        mvc.perform(post("/map/smartSearch").param("analysisModelStr", models))
                .andExpect(jsonPath("$.success", is(true)))
                .andExpect(jsonPath("$.result", hasSize(1)))
                .andExpect(jsonPath("$.result[0].properties.NAME", is("b")));
        // the water layer was asked with each candidate's 1-degree buffer (the last candidate first)
        ArgumentCaptor<Map<String, String>> queries = ArgumentCaptor.forClass(Map.class);
        // Three calls in all: one for the FIELD candidates and one WATER query per candidate.
        verify(sdeClient, times(3)).query(queries.capture());
        // Index 1 is the first WATER query; its geometry parameter is a JSON string whose nested
        // "geometry" object is the buffer.
        Map geometry = JSON.parseObject(queries.getAllValues().get(1).get("geometry")).getJSONObject("geometry");
        assertTrue(String.valueOf(geometry.get("type")).endsWith("Polygon"));
        // "6.0" is 5 + 1, the far edge of the buffer around "b" at (5,5).
        assertTrue(JSON.toJSONString(geometry).contains("6.0"));
    }

    @Test
    public void smartSearchReportsAFilterQueryThatFails() throws Exception {
        when(sdeClient.checkLayer(anyString())).thenReturn(true);
        when(sdeClient.query(any(), any(), any(), any(), anyBoolean(), any())).thenCallRealMethod();
        // the water layer answers without a result
        when(sdeClient.query(anyMap())).thenAnswer(call -> "FIELD".equals(((Map) call.getArgument(0)).get("layerName"))
                ? Collections.singletonMap("result", FIELDS) : Collections.emptyMap());
        // For every candidate, the intersect filter against WATER gets an empty map with no
        // "result" key at all.
        String models = "[{\"layerName\":\"FIELD\",\"dataSource\":\"sde\",\"attrWhere\":\"1=1\"},"
                + "{\"layerName\":\"WATER\",\"dataSource\":\"sde\",\"relation\":\"intersect\"}]";
        // An answer without "result" is expected to surface as success false, not as an empty or
        // partial list.
        mvc.perform(post("/map/smartSearch").param("analysisModelStr", models))
                .andExpect(jsonPath("$.success", is(false)));
    }

    @Test
    public void attributeQueryOfAProvinceMatchesItsTwoDigitPrefix() throws Exception {
        // No expectations are set on the response; the test checks only what reached the mocked
        // search client.
        mvc.perform(get("/map/attribute/query").param("index", "dltb").param("regionCode", "320000000"));
        ArgumentCaptor<Map<String, String>> params = ArgumentCaptor.forClass(Map.class);
        verify(esAttributeQueryClient).matchPhraseAndQuery(params.capture(), eq("dltb"));
        // From the nine-digit code "320000000", only the two-digit prefix "32" is expected under
        // REGION_CODE, and "dltb" passes through as the index.
        assertEquals("32", params.getValue().get("REGION_CODE"));
    }

    @Test
    public void wordReportIsExportedThenDownloaded() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // "result" is compared with the string "true", not a boolean, and fileUrl points at the
        // download path.
        mvc.perform(post("/map/word/export").session(session).param("tplName", "规划分析.doc").param("code", "A1").param("region", "天宁区")
                .param("data", "{\"t\":[[\"序号\",\"名称\"],[\"1\",\"地块\"]]}"))
                .andExpect(jsonPath("$.result", is("true")))
                .andExpect(jsonPath("$.fileUrl", is("/map/word/downLoad")));
        // another user's export in between does not change what this session downloads
        mvc.perform(post("/map/word/export").param("tplName", "其他.doc").param("region", "武进区").param("data", "{}"));
        // The title line, the region line and the absence of the other export's region show that
        // the download follows this session's own export.
        mvc.perform(get("/map/word/downLoad").session(session))
                .andExpect(content().contentTypeCompatibleWith("application/msword"))
                .andExpect(content().string(containsString("<w:t>规划分析报告</w:t>")))
                .andExpect(content().string(containsString("<w:t>行政区：天宁区</w:t>")))
                .andExpect(content().string(not(containsString("武进区"))));
    }
}
