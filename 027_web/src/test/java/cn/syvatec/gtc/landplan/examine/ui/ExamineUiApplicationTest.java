/*
 * Runs the examine UI in a full Spring context through MockMvc with a mock signed-in user,
 * replacing five Feign clients with Mockito mocks that each test stubs as it needs. The tests
 * check rendered views and page text, JSON from the indicator and region-tree endpoints, and Word
 * reports that are written, then read back as text with Apache POI. They also check that path-like
 * parameters are rejected and inspect the list passed to the spatial exception save. Generated
 * .docx files go to temporary files that each test removes at its end.
 */
package cn.syvatec.gtc.landplan.examine.ui;

import cn.syvatec.gtc.landplan.examine.common.client.ExamineResultsClient;
import cn.syvatec.gtc.landplan.examine.common.client.KjyzxClient;
import cn.syvatec.gtc.landplan.examine.common.client.OrCkWordClient;
import cn.syvatec.gtc.landplan.examine.common.client.ZbfhxClient;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrSpaceItemDTO;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * The examination pages through their own wiring; examine-manage and index-manage are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class ExamineUiApplicationTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private OrCkWordClient orCkWordClient;
    @MockBean
    private ExamineResultsClient examineResultsClient;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private KjyzxClient kjyzxClient;
    @MockBean
    private ZbfhxClient zbfhxClient;

    /**
     * Reads a .docx from disk and returns all its text, so report tests can search it; the
     * try-with-resources closes the extractor once the text is read.
     */
    private static String text(File file) throws Exception {
        try (XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(file)))) {
            return extractor.getText();
        }
    }

    @Test
    public void checkItemPagesShowTheirDataAndRejectOtherPaths() throws Exception {
        // The home page must echo project_name back into the page and contain the ckItem_id input
        // field.
        mvc.perform(get("/check-item/home").param("project_id", "P1").param("project_name", "城区总规").param("planType", "ztgh"))
                .andExpect(view().name("examine/examine-sec-page/checkItem_home"))
                .andExpect(content().string(containsString("城区总规")))
                .andExpect(content().string(containsString("<input name=\"ckItem_id\">")));
        // The system_id parameter is expected to reappear as the sysId form value, here "S1".
        mvc.perform(get("/check-item/home/indicator").param("project_id", "P1").param("plan_type", "ztgh").param("checkType", "zbfhx_check")
                .param("pageType", "").param("ckItem_id", "CI-ZB").param("system_id", "S1"))
                .andExpect(content().string(containsString("name=\"sysId\" value=\"S1\"")));
        // The plan_type selects the view subfolder: "ztgh" gives
        // "examine/examine-sec-page/ztgh/checkItem_word".
        mvc.perform(get("/check-item/export/word").param("project_id", "P1").param("plan_type", "ztgh"))
                .andExpect(view().name("examine/examine-sec-page/ztgh/checkItem_word"))
                .andExpect(content().string(containsString("/ckItemWord/saveWordInfo")));
        // If the request succeeds, the AssertionError is an Error, not an Exception, so it escapes
        // the catch and fails the test. A handler exception reaches the test wrapped, so its cause
        // is what must be IllegalArgumentException.
        try {
            mvc.perform(get("/check-item/export/word").param("plan_type", "../x"));
            throw new AssertionError("a path segment was taken");
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void indicatorPagesReadTheirCheckData() throws Exception {
        // Nothing is stubbed for these calls, so the expected rows cannot come from the mocked
        // clients.
        mvc.perform(get("/sjgfx/dataJson")).andExpect(jsonPath("$[0].jcx", is("规划分区与用地用海分类对应关系检查")));
        mvc.perform(get("/ljyzx/dataJson").param("sysName", "行政区范围内数据检查"))
                .andExpect(jsonPath("$[1].jcx", is("数据范围不超出行政区界线")));
        // A sysName matching no known check group must yield an empty response body.
        mvc.perform(get("/ljyzx/dataJson").param("sysName", "其他")).andExpect(content().string(""));
    }

    @Test
    public void regionTreeLinksEachRegionToItsView() throws Exception {
        // Builds a two-level tree: root "r" with one child whose parentId is "r", so getChildNodes
        // keeps it.
        LspDictTreeDTO child = new LspDictTreeDTO();
        child.setId("c");
        child.setParentId("r");
        child.setDicKey("110105");
        child.setTitle("朝阳区");
        LspDictTreeDTO root = new LspDictTreeDTO();
        root.setId("r");
        root.setDicKey("110000");
        root.setTitle("北京市");
        root.setChildrenList(Collections.singletonList(child));
        // The controller is expected to pass the requested region code straight to
        // getDicTreeListByPid.
        when(dictClient.getDicTreeListByPid("110000")).thenReturn(Collections.singletonList(root));
        // Traced through dto2Vo: the root's href is the prefix plus "110000", and its non-empty
        // childrenList gives "fa fa-server". The child has no childrenList, so it gets "fa
        // fa-cube".
        mvc.perform(get("/ui/examineManger/region-list").param("xzqdm", "110000"))
                .andExpect(jsonPath("$[0].href", is("/examineView?xzqdm=110000")))
                .andExpect(jsonPath("$[0].icon", is("fa fa-server")))
                .andExpect(jsonPath("$[0].children[0].title", is("朝阳区")))
                .andExpect(jsonPath("$[0].children[0].icon", is("fa fa-cube")));
    }

    @Test
    public void wordReportIsRenderedFromTheOpinions() throws Exception {
        // An empty temporary file stands in as the report location; saveWordInfo hands its path
        // back, and the page is expected to write the rendered document there.
        File report = File.createTempFile("examine", ".docx");
        Map<String, Object> saved = new HashMap<>();
        saved.put("result", true);
        saved.put("path", report.getPath());
        // The stubbed "result" value true is what the endpoint must return as the body "true".
        when(orCkWordClient.saveWordInfo("P1")).thenReturn(saved);
        // Summary rows arrive as maps with upper-case NAME, SYSTEM_NAME and OPINION keys.
        Map<String, String> summary = new HashMap<>();
        summary.put("NAME", "规划指标");
        summary.put("SYSTEM_NAME", "指标符合性");
        summary.put("OPINION", "两项指标超出下达值");
        when(examineResultsClient.getExamineOpinionSummary("P1")).thenReturn(Collections.singletonList(summary));
        Map<String, Object> opinion = new HashMap<>();
        opinion.put("TITLE", "建设用地总规模");
        opinion.put("OPINION", "超出 20.5 公顷");
        Map<String, Object> ckItem = new HashMap<>();
        // CK_TYPE "zbfhx_check" marks this entry as an indicator-compliance check holding one
        // opinion.
        ckItem.put("CK_TYPE", "zbfhx_check");
        ckItem.put("OPINION_LIST", Collections.singletonList(opinion));
        when(examineResultsClient.getExamineCkOpinion("P1", "ztgh")).thenReturn(Collections.singletonList(ckItem));

        mvc.perform(post("/ckItemWord/saveWordInfo").param("project_id", "P1").param("plan_type", "ztgh"))
                .andExpect(content().string("true"));
        String text = text(report);
        // The extracted text is the failure message, so a failing run shows the whole document;
        // "{{" left in the text would mean a placeholder went unfilled.
        assertTrue(text, text.contains("两项指标超出下达值") && text.contains("超出 20.5 公顷") && !text.contains("{{"));
        report.delete();
    }

    @Test
    public void warningReportIsBuiltFromTheTemplate() throws Exception {
        // No client is stubbed here; the body bytes are saved to a temporary file so that text()
        // can read them.
        byte[] body = mvc.perform(get("/exportWord/jcpgbg")).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        File file = File.createTempFile("jcpg", ".docx");
        java.nio.file.Files.write(file.toPath(), body);
        String text = text(file);
        // Two fixed headings must appear, and a leftover "${" would mean a template field was not
        // replaced.
        assertTrue(text, text.contains("一、审核小结") && text.contains("表1 机器自动审查模块汇总") && !text.contains("${"));
        file.delete();
    }

    @Test
    public void reportDownloadReadsOnlyTheReportFolder() throws Exception {
        File other = File.createTempFile("other", ".docx");
        // A real file outside the report folder must produce status 500 instead of being returned.
        mvc.perform(get("/exportWord/show-ckWord").param("url", other.getPath())).andExpect(status().isInternalServerError());
        other.delete();
    }

    @Test
    public void plotsMarkedAsExceptionsArePassedWithTheGivenNote() throws Exception {
        when(kjyzxClient.saveExceptionList(anyList())).thenReturn(true);
        // checkStatus carries a JSON array as a string; this plot's isPass starts as "2".
        mvc.perform(post("/kjCheck-ui/saveExceptionList").param("checkStatus", "[{\"id\":\"s1\",\"isPass\":\"2\"}]")
                .param("textarea_data", "历史遗留")).andExpect(content().string("true"));
        // The raw List.class captor is an unchecked cast to the generic list type.
        ArgumentCaptor<List<OrSpaceItemDTO>> captor = ArgumentCaptor.forClass(List.class);
        verify(kjyzxClient).saveExceptionList(captor.capture());
        // Marking as an exception must set isPass to "1" and copy textarea_data into instruction.
        assertEquals("1", captor.getValue().get(0).getIsPass());
        assertEquals("历史遗留", captor.getValue().get(0).getInstruction());
    }
}
