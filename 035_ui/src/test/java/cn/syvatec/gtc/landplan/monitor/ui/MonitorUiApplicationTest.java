/*
 * Boots the whole monitor UI application with MockMvc and a mock signed-in user, and replaces each
 * remote client it calls with a Mockito bean so that every test stubs only the answers it needs.
 * The tests send requests to the endpoints and check JSON bodies, status codes and verified client
 * calls. For the report, they also read back the Word file written under the temp directory. The
 * two static helpers build the map-data rows and indicator values that the stubs return. Spring
 * resets mock beans after each test, so stubs set in one test do not carry into another.
 */
package cn.syvatec.gtc.landplan.monitor.ui;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IndexValueMonitorClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeAccTaskClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.client.ModelClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.MaeIdxExcelClient;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxExcelDTO;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The monitor UI through its own wiring; index-manage's clients are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class MonitorUiApplicationTest {
    /**
     * MockMvc sends requests through the full Spring MVC stack, including the security filters,
     * without starting a server.
     */
    @Autowired
    private MockMvc mvc;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private MaeIdxSystemClient maeIdxSystemClient;
    @MockBean
    private IndexValueMonitorClient indexValueMonitorClient;
    @MockBean
    private ModelClient modelClient;
    @MockBean
    private MaeIdxExcelClient maeIdxExcelClient;
    @MockBean
    private MaeAccTaskClient maeAccTaskClient;

    /**
     * Builds a row in the shape that DataInMapVO.map2Vo reads, with the keys title, name and
     * calcuvalue. The value is an Object, so tests can pass a Double such as 1.5 or an Integer
     * such as 2.
     */
    private static HashMap<String, Object> row(String title, String name, Object value) {
        HashMap<String, Object> row = new HashMap<>();
        row.put("title", title);
        row.put("name", name);
        row.put("calcuvalue", value);
        return row;
    }

    /**
     * Builds an indicator value with unit 公顷 and warn level 健康. The report test expects both to
     * appear in the rendered summary row.
     */
    private static IndexValueMonitorDTO value(String name, Double plan, Double calc) {
        IndexValueMonitorDTO dto = new IndexValueMonitorDTO();
        dto.setName(name);
        dto.setUnit("公顷");
        dto.setPlanvalue(plan);
        dto.setCalcuvalue(calc);
        dto.setWarnLevel("健康");
        return dto;
    }

    /**
     * Renders a report for region R1 in 2020 and reads the written docx back. It then checks which
     * paths can be downloaded, and finally the case with no summary data.
     */
    @Test
    public void monitorReportIsRenderedFromTheShippedTemplate() throws Exception {
        LspDictDTO region = new LspDictDTO();
        region.setTitle("甲市");
        // The dictionary title becomes part of both the document text and the file name, so 甲市
        // with year 2020 gives 甲市-2020年监测预警报告.docx.
        when(dictClient.getDict("R1")).thenReturn(region);
        // anyString matches whatever query string the controller builds. The same two indicators
        // then feed both the summary table and the per-indicator sections.
        when(indexValueMonitorClient.getIndexValueMonitorDTOData(anyString()))
                .thenReturn(Arrays.asList(value("耕地保有量", 100.0, 90.0), value("林地保有率", 30.0, 32.5)));
        // The endpoint answers with JSON whose result is true. The document itself is then checked
        // by reading it from disk.
        mvc.perform(get("/exportWord/exportMonitorWord").param("xzqdm", "R1").param("year", "2020"))
                .andExpect(jsonPath("$.result", is(true)));
        // Expected location of the report: the temp directory, then monitor-ui/监测预警报告, then a file
        // name built from the region title and year.
        File report = new File(System.getProperty("java.io.tmpdir"), "monitor-ui/监测预警报告/甲市-2020年监测预警报告.docx");
        // XWPFWordExtractor flattens paragraphs and table cells into plain text and separates the
        // cells with tabs, which is why the expected summary row below is tab-joined.
        try (XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(new FileInputStream(report)))) {
            // In the expected row, plan 100.0 and monitored 90.0 print with one decimal, while
            // their difference, 100.0 − 90.0, prints with four decimals as 10.0000.
            String text = extractor.getText();
            // the summary table has a row per indicator, and each indicator its own section
            assertTrue(text, text.contains("甲市") && text.contains("耕地保有量(公顷)\t100.0\t90.0\t10.0000\t健康")
                    && text.contains("林地保有率(公顷)") && text.contains("5、林地保有率"));
        }
        // the report downloads from its folder; a file outside upload.path does not
        mvc.perform(get("/download-word").param("url", report.getPath()).param("fileName", "r.docx")).andExpect(status().isOk());
        // createTempFile places the file directly in java.io.tmpdir, beside the report folder but
        // not inside it. The refusal surfaces as HTTP 500.
        File other = File.createTempFile("other", ".docx");
        mvc.perform(get("/download-word").param("url", other.getPath()).param("fileName", "r.docx")).andExpect(status().isInternalServerError());
        // Deletes only this scratch file. The rendered report files stay on disk after the test.
        other.delete();
        // no summary data still gives a report
        when(indexValueMonitorClient.getIndexValueMonitorDTOData(anyString())).thenReturn(null);
        // Using year 2021 makes this run write a different file name, so it does not overwrite the
        // 2020 report read above.
        mvc.perform(get("/exportWord/exportMonitorWord").param("xzqdm", "R1").param("year", "2021"))
                .andExpect(jsonPath("$.result", is(true)));
    }

    /**
     * Checks that the requested region code and year reach the value client inside the JSON query
     * string passed to it.
     */
    @Test
    public void monitorReportQueriesTheRequestedRegionAndYear() throws Exception {
        LspDictDTO region = new LspDictDTO();
        region.setTitle("乙市");
        // Only the dictionary is stubbed. The value client's list call falls back to Mockito's
        // empty list, and the endpoint must still answer result true.
        when(dictClient.getDict("320500")).thenReturn(region);
        mvc.perform(get("/exportWord/exportMonitorWord").param("xzqdm", "320500").param("year", "2021"))
                .andExpect(jsonPath("$.result", is(true)));
        // argThat inspects the String argument, which must contain "xzqdm":"320500" and
        // "nf":"2021". The year parameter is therefore sent as nf, and both values are JSON
        // strings. verify also fails if the call happened zero times or more than once.
        verify(indexValueMonitorClient).getIndexValueMonitorDTOData(argThat(p -> p.contains("\"xzqdm\":\"320500\"") && p.contains("\"nf\":\"2021\"")));
    }

    /**
     * Sends only params, with no page or size, and expects the controller to fill in its own
     * paging defaults.
     */
    @Test
    public void accessTaskListWithoutPagingGivesTheFirstPage() throws Exception {
        mvc.perform(get("/assess-ui/getMaeAccTaskList").param("params", "{}")).andExpect(status().isOk());
        // The exact arguments 1, 10 and "{}" are matched, so changing the default page number or
        // page size breaks this check.
        verify(maeAccTaskClient).getPageMaeAccTaskList(1, 10, "{}");
    }

    /**
     * Covers a model lookup by tool name, the paged extract-Excel table, and the access overview.
     */
    @Test
    public void modelAndExtractExcelEndpoints() throws Exception {
        HashMap<String, Object> model = new HashMap<>();
        model.put("toolName", "qp");
        // The path segment qp must reach the client unchanged, and the map the client returns is
        // written back as the JSON body.
        when(modelClient.getMaeModelList("qp")).thenReturn(model);
        mvc.perform(get("/evaluate/qp/model")).andExpect(status().isOk()).andExpect(jsonPath("$.toolName", is("qp")));
        // the table's count is every record, not the page's
        when(maeIdxExcelClient.page(any(), any())).thenReturn(new PageImpl<>(Arrays.asList(new MaeIdxExcelDTO(), new MaeIdxExcelDTO()), PageRequest.of(0, 2), 5));
        // count must equal the PageImpl total, 5, while data holds only the page's two items. With
        // a page size of 2, that total spans three pages.
        mvc.perform(get("/maeIdxExcel/page").param("page", "0").param("size", "2"))
                .andExpect(jsonPath("$.count", is(5))).andExpect(jsonPath("$.data", hasSize(2)));
        // no access folder uploaded yet
        mvc.perform(get("/maeIdxExcel/accessOverView")).andExpect(status().isOk());
    }

    /**
     * Checks how the indicator-system tree is filtered and mapped, and how map data is grouped by
     * region.
     */
    @Test
    public void indicatorSystemTreeAndMapValues() throws Exception {
        MaeIdxSystemDTO root = new MaeIdxSystemDTO();
        root.setId("R");
        root.setSystemName("监测体系");
        MaeIdxSystemDTO child = new MaeIdxSystemDTO();
        child.setId("C");
        child.setParentId("R");
        child.setSystemName("子体系");
        MaeIdxSystemDTO other = new MaeIdxSystemDTO();
        other.setId("O");
        other.setParentId("X");
        // other names parent X rather than R, so it must be dropped from R's children even though
        // the client returned it in that list.
        root.setChildrenList(Arrays.asList(child, other));
        // The UI must ask for the tree with a null parent id, 1 and JCYJ. A call with any other
        // arguments gets Mockito's empty list, and the assertions below fail.
        when(maeIdxSystemClient.findIndexSystemTreeByPidAndShow(null, 1, "JCYJ")).thenReturn(Arrays.asList(root));
        // only the children whose parentId is the node's id stay under it
        mvc.perform(get("/ui/monitor/indicator/system-list")).andExpect(status().isOk())
                .andExpect(jsonPath("$[0].sysId", is("R"))).andExpect(jsonPath("$[0].icon", is("fa fa-server")))
                .andExpect(jsonPath("$[0].children", hasSize(1))).andExpect(jsonPath("$[0].children[0].title", is("子体系")));
        // Three rows, two of them for 甲区, with a Double value in one row and Integer values in the
        // others.
        when(indexValueMonitorClient.getShowInMapData("R", "2020"))
                .thenReturn(Arrays.asList(row("甲区", "a", 1.5), row("乙区", "b", 2), row("甲区", "c", 3)));
        // The response is a JSON object keyed by region name, and each region's entries keep the
        // client's order. 甲区 holds a then c, so index 1 is c, with its value 3 turned into "3",
        // and 乙区 holds only b.
        mvc.perform(get("/ui/monitor/getShowInMapData").param("id", "R").param("nf", "2020"))
                .andExpect(jsonPath("$['甲区']", hasSize(2))).andExpect(jsonPath("$['甲区'][1].value", is("3")))
                .andExpect(jsonPath("$['乙区'][0].name", is("b")));
    }
}
