/*
 * Integration tests for the monitor module. The full context runs, rows are seeded directly with
 * JdbcTemplate, and the REST endpoints are called through MockMvc and checked by JSON path. The
 * dictionary and check-item clients are Mockito beans, so region, type and leaf names come from
 * stubs. Nothing here marks the tests transactional, so seeded rows are not rolled back between
 * tests.
 */
package cn.syvatec.gtc.landplan.monitor;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IdxCkClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * monitor-manage through its own wiring on H2; index-manage's dictionary client is mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class MonitorApplicationTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private IdxCkClient idxCkClient;

    /**
     * Performs the request and asserts status 200 before any body check.
     */
    private ResultActions ok(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk());
    }

    /**
     * Seeds one index item with its link to system S1 and one 2020 value for region 110105; mild
     * and severe may be null, in which case the default thresholds apply.
     */
    private void item(String id, String checkrule, Double plan, Double calc, Double mild, Double severe) {
        jdbc.update("insert into mae_idx_item (id, name, checkrule, sort) values (?,?,?,1)", id, "项" + id, checkrule);
        jdbc.update("insert into mae_idxitem_system_rel (id, sys_id, idx_id) values (?,?,?)", "R" + id, "S1", id);
        jdbc.update("insert into mae_idx_value (id, idx_id, nd, xzqdm, planvalue, calcuvalue, mildvalue, severevalue) values (?,?,?,?,?,?,?,?)",
                "V" + id, id, "2020", "110105", plan, calc, mild, severe);
    }

    private static LspDictDTO dict(String key, String title) {
        LspDictDTO dto = new LspDictDTO();
        dto.setDicKey(key);
        dto.setTitle(title);
        return dto;
    }

    /**
     * Leaf rows use the upper-case keys ID and NAME, the shape of a map-based query result.
     */
    private static Map<String, Object> leaf(String id) {
        Map<String, Object> leaf = new HashMap<>();
        leaf.put("ID", id);
        leaf.put("NAME", "叶" + id);
        return leaf;
    }

    @Test
    public void warningsFollowThePlanValueAndTheRule() throws Exception {
        item("A", "sxkz", 100.0, 85.0, null, null);   // above 0.8 x plan: severe
        item("B", null, 100.0, 70.0, null, null);     // between 0.6 and 0.8: mild
        item("C", "sxkz", 100.0, 50.0, null, null);   // below: healthy
        item("D", "xxkz", 100.0, 50.0, null, null);   // lower-bound rule reversed: severe
        item("E", "sxkz", 100.0, 85.0, 0.9, 0.95);    // own thresholds 90/95: healthy
        item("F", "sxkz", null, 10.0, null, null);    // no plan value: healthy
        String params = "{\"id\":\"S1\",\"xzqdm\":\"110105\",\"nf\":\"2020\"}";
        // With the rows above, C, E and F are healthy, B is mild, and A and D are severe, giving
        // the counts 3, 1 and 2 checked below; a filter path yields a list, hence singletonList.
        ok(get("/rest/monitor/getMonitorOverviewTableData").param("params", params))
                .andExpect(jsonPath("$.count", is(6)))
                .andExpect(jsonPath("$.data[?(@.id == 'A')].warnLevel", is(Collections.singletonList("严重预警"))))
                .andExpect(jsonPath("$.data[?(@.id == 'B')].warnLevel", is(Collections.singletonList("轻度预警"))))
                .andExpect(jsonPath("$.data[?(@.id == 'D')].warnLevel", is(Collections.singletonList("严重预警"))))
                .andExpect(jsonPath("$.data[?(@.id == 'E')].warnLevel", is(Collections.singletonList("健康"))))
                .andExpect(jsonPath("$.map.jkNum", is(3))).andExpect(jsonPath("$.map.qdwrNum", is(1)))
                .andExpect(jsonPath("$.map.zdwrNum", is(2)));
        // Appending levelType qdwr before the closing brace limits the table to mild warnings,
        // leaving B first.
        ok(get("/rest/monitor/getMonitorOverviewTableData").param("params", params.replace("}", ",\"levelType\":\"qdwr\"}")))
                .andExpect(jsonPath("$.data[0].id", is("B")));
        // Items are looked up by name, 项C being the name item() built for C, and C's calculated
        // value 50.0 comes back.
        ok(get("/rest/monitor/indicator/item-value-list").param("id", "S1").param("nf", "2020").param("name", "项C"))
                .andExpect(jsonPath("$[0].calcuvalue", is(50.0)));
        // The per-item list takes the id from the path and returns A's 2020 value.
        ok(get("/rest/monitor/indicator/A/value-list")).andExpect(jsonPath("$[0].nd", is("2020")));
    }

    @Test
    public void implementValuesByRegionAndYearAndTheItemsTableByPage() throws Exception {
        // Columns are id, sort, rule, attribute and implement year; G and H both belong to system
        // S2 and have 2020 values for region 110106.
        for (String[] r : new String[][]{{"G", "1", "sxkz", "ysx", "2020"}, {"H", "2", "xxkz", "yqx", "2019"}}) {
            jdbc.update("insert into mae_idx_item (id, name, checkrule, attribute, sort) values (?,?,?,?,?)", r[0], "实施" + r[0], r[2], r[3], Long.valueOf(r[1]));
            jdbc.update("insert into mae_idxitem_system_rel (id, sys_id, idx_id) values (?,?,?)", "R" + r[0], "S2", r[0]);
            jdbc.update("insert into mae_idx_value (id, idx_id, nd, xzqdm, planvalue, calcuvalue) values (?,?,?,?,?,?)", "V" + r[0], r[0], "2020", "110106", 80.0, 40.0);
            jdbc.update("insert into mae_idx_implement (id, item_id, name, dm, idxvalue, xzqmc, nf) values (?,?,?,?,?,?,?)", "I" + r[0], r[0], "实施" + r[0], "A-0" + r[1], "40", "110106", r[4]);
        }
        // H's implement row is for 2019, so year 2020 matches only G, whose result carries the
        // joined system id, rule, attribute and plan value 80.
        ok(get("/rest/staTable/getMaeIdxImplementListByParam").param("xzqdm", "110106").param("year", "2020"))
                .andExpect(jsonPath("$", hasSize(1))).andExpect(jsonPath("$[0].sysId", is("S2")))
                .andExpect(jsonPath("$[0].checkrule", is("sxkz"))).andExpect(jsonPath("$[0].attribute", is("ysx")))
                .andExpect(jsonPath("$[0].planvalue", is(80.0)));
        // The name 实施 matches both item names and both years are requested, so both rows return,
        // with 2019 expected first.
        ok(post("/rest/staTable/getMaeIdxImplementListByNameAndNf").contentType(MediaType.APPLICATION_JSON)
                .content("{\"name\":\"实施\",\"xzqdm\":\"110106\",\"year\":[\"2019\",\"2020\"]}"))
                .andExpect(jsonPath("$", hasSize(2))).andExpect(jsonPath("$[0].NF", is("2019")));
        // Page 2 of size 1 must hold H, sorted second, while count reports both items, so this
        // endpoint's pages start at 1.
        ok(get("/rest/monitor/getMonitorItemsTablePage").param("page", "2").param("limit", "1")
                .param("params", "{\"id\":\"S2\",\"nf\":\"2020\"}").param("xzqdm", "110106"))
                .andExpect(jsonPath("$.count", is(2))).andExpect(jsonPath("$.data[0].id", is("H")));
    }

    @Test
    public void resourceListsByRegionAndYear() throws Exception {
        jdbc.update("insert into geo_forest (id, nd, xzqdm, slfgl) values ('F1', '2020', '110105', 30)");
        jdbc.update("insert into geo_water (id, nd, xzqdm, yslx, xzmj, kkmj) values ('W1', '2020', '110105', 'hl', 2, 1)");
        jdbc.update("insert into geo_water (id, nd, xzqdm, yslx, xzmj, kkmj) values ('W2', '2020', '110106', 'hl', 3, 1)");
        // Rows come back as maps with upper-case column keys such as SLFGL.
        ok(get("/rest/monitor/geoForest/list").param("nf", "2020").param("xzqdm", "110105")).andExpect(jsonPath("$[0].SLFGL", is(30)));
        // Region 1101 covers both 110105 and 110106, so their hl areas add up: 2 + 3 = 5.
        ok(get("/rest/monitor/geoWater/yslx-list").param("nf", "2020").param("xzqdm", "1101")).andExpect(jsonPath("$[0].XZMJ", is(5)));
    }

    @Test
    public void planFlowAndWaterUseListsByYearAndRegionNameTheirRegions() throws Exception {
        // Only 320102 is a direct child of 3201, and its title is expected as XZQMC on each row.
        when(dictClient.getDirectDictList("3201")).thenReturn(Collections.singletonList(dict("320102", "玄武区")));
        jdbc.update("insert into geo_ghll (id, fkjsydgm, nd, xzqdm) values ('L1', 12.5, '2021', '320102'), ('L2', 8, '2020', '320102')");
        jdbc.update("insert into geo_ysqk (id, rjysl, nd, xzqdm) values ('Y1', 41.5, '2021', '320102'), ('Y2', 30, '2021', '320200')");
        // L2 is from 2020, so year 2021 leaves only L1.
        ok(get("/rest/monitor/geoGhll/list").param("nf", "2021").param("xzqdm", "3201"))
                .andExpect(jsonPath("$", hasSize(1))).andExpect(jsonPath("$[0].FKJSYDGM", is(12.5))).andExpect(jsonPath("$[0].XZQMC", is("玄武区")));
        // Y2 is in 320200, outside the listed children, so only Y1 remains.
        ok(get("/rest/monitor/geoYsqk/list").param("nf", "2021").param("xzqdm", "3201"))
                .andExpect(jsonPath("$", hasSize(1))).andExpect(jsonPath("$[0].RJYSL", is(41.5))).andExpect(jsonPath("$[0].XZQMC", is("玄武区")));
    }

    @Test
    public void landTypePageWithoutPagingGivesTheFirstPage() throws Exception {
        jdbc.update("insert into mae_land_monitor (id, landname, type) values ('D1', '地块', '1')");
        // No page or limit is sent, yet a page object with count and data still comes back.
        ok(get("/rest/monitor/maeLand/type-page").param("type", "1")).andExpect(jsonPath("$.count", is(1)))
                .andExpect(jsonPath("$.data[0].ID", is("D1")));
    }

    @Test
    public void thematicStatisticsAndRiskAssessmentNameTheirCodes() throws Exception {
        // Any dictionary lookup names G1 生态保护区 and any direct lookup names t1 高风险; the two
        // endpoints below read their names from these stubs.
        when(dictClient.getDictList(anyString())).thenReturn(Collections.singletonList(dict("G1", "生态保护区")));
        when(dictClient.getDirectDictList(anyString())).thenReturn(Collections.singletonList(dict("t1", "高风险")));
        jdbc.update("insert into geo_sp_partition (id, regioncode, partitioncode, area, nf) values ('P1', '110105', 'G1', 12.5, '2020')");
        jdbc.update("insert into geo_risk_assess (id, type, xzqdm, rel_id, area, sort) values ('K1', 't1', '110105', 'M1', 3, 1)");
        ok(get("/rest/thematic-statistics/geoSpPartition/list").param("xzqdm", "110105").param("nf", "2020"))
                .andExpect(jsonPath("$[0].TITLE", is("生态保护区"))).andExpect(jsonPath("$[0].AREA", is(12.5)));
        // menuId M1 matches the rel_id of K1, whose type t1 is expected as typeName.
        ok(get("/rest/geo-risk-assess/getAssessDatas").param("menuId", "M1").param("xzqdm", "110105").param("type", "fx"))
                .andExpect(jsonPath("$[0].typeName", is("高风险")));
    }

    @Test
    public void modelsExcelRecordsAndStatistics() throws Exception {
        // The param column holds JSON with an object under a and a string under b; fieldAry lists
        // these values in order.
        jdbc.update("insert into mae_model (id, tool_name, md_id, param) values ('M1', 'qp', 'md', '{\"a\":{\"t\":\"x\"},\"b\":\"y\"}')");
        ok(get("/rest/monitor/evaluate/model").param("toolName", "qp"))
                .andExpect(jsonPath("$.fieldAry[0].t", is("x"))).andExpect(jsonPath("$.fieldAry[1]", is("y")));
        // Saves one excel record through the API, which the list call then returns.
        mvc.perform(post("/rest/maeIdxExcel").contentType(MediaType.APPLICATION_JSON).content("{\"idxId\":\"A\",\"fileName\":\"a.xlsx\"}"))
                .andExpect(status().isOk());
        ok(get("/rest/maeIdxExcel/list")).andExpect(jsonPath("$[0].fileName", is("a.xlsx")));
        // pages are zero-based, and the total counts every row
        jdbc.update("insert into mae_idx_excel (id, idx_id, file_name) values ('X1', 'P', 'a'), ('X2', 'P', 'b'), ('X3', 'P', 'c')");
        // Page 0 of size 2 holds two of the three P rows, and totalElements counts all three.
        ok(get("/rest/maeIdxExcel/page").param("idxId", "P").param("page", "0").param("size", "2"))
                .andExpect(jsonPath("$.content", hasSize(2))).andExpect(jsonPath("$.totalElements", is(3)));
        // Page 1 holds the one remaining row, X3.
        ok(get("/rest/maeIdxExcel/page").param("idxId", "P").param("page", "1").param("size", "2"))
                .andExpect(jsonPath("$.content", hasSize(1))).andExpect(jsonPath("$.content[0].id", is("X3")));
        jdbc.update("insert into imple_staiistical (id, name, dm, nf) values ('T1', '人口', 'RK', '2020')");
        // The post without parameters returns the seeded row with its DM code.
        ok(post("/rest/staTable/staTableDataList")).andExpect(jsonPath("$[0].DM", is("RK")));
    }

    @Test
    public void excelRulesOfEveryLeafAreFoundAndTheLeavesPaged() throws Exception {
        // The stub returns the leaves of check rule CK grouped under a rule name; the endpoint
        // gathers the excel rows of every leaf.
        when(idxCkClient.getCheckRuleLeafNode("CK")).thenReturn(Collections.singletonMap("规则", Arrays.asList(leaf("L0"), leaf("L1"), leaf("L2"))));
        jdbc.update("insert into mae_idx_excel (id, idx_id, file_name) values ('E0', 'L0', 'e.xlsx'), ('E1', 'L1', 'e.xlsx'), ('E2', 'L2', 'e.xlsx')");
        // With three matches and size 2, zero-based page 1 holds only E2.
        ok(post("/rest/maeIdxExcel/maeIdxExcelDtoLayPage").param("fileName", "e.xlsx").param("parentId", "CK").param("page", "1").param("size", "2"))
                .andExpect(jsonPath("$.totalElements", is(3))).andExpect(jsonPath("$.content", hasSize(1)))
                .andExpect(jsonPath("$.content[0].id", is("E2")));
    }

    @Test
    public void implementSheetsAreImportedOnlyFromTheExcelFolder() throws Exception {
        // Created directly in the temp directory, so it lies outside the dir_excel folder that the
        // endpoint accepts.
        File outside = File.createTempFile("implement", ".xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(outside)) {
            // A header row at index 2 and one data row at index 3, eleven cells each.
            Row title = workbook.createSheet().createRow(2);
            Row row = workbook.getSheetAt(0).createRow(3);
            String[] values = {"市/110105区", "", "", "C9", "实施C9", "1", "2", "3", "4", "5", ""};
            for (int i = 0; i < values.length; i++) {
                title.createCell(i).setCellValue("h" + i);
                row.createCell(i).setCellValue(values[i]);
            }
            workbook.write(out);
        }
        File inside = new File(new File(System.getProperty("java.io.tmpdir"), "dir_excel"), outside.getName());
        inside.getParentFile().mkdirs();
        try {
            // The same workbook is refused outside dir_excel and imported once it is moved into
            // that folder.
            ok(post("/rest/staTable/saveExcelFile").param("excel", outside.getPath())).andExpect(jsonPath("$.result", is(false)));
            Files.move(outside.toPath(), inside.toPath());
            ok(post("/rest/staTable/saveExcelFile").param("excel", inside.getPath())).andExpect(jsonPath("$.result", is(true)));
        } finally {
            // Both paths are deleted because only one exists after the move; delete on a missing
            // file just returns false.
            outside.delete();
            inside.delete();
        }
    }

    @Test
    public void accessDatabasesAreOpenedOnlyFromTheAccessFolder() throws Exception {
        File outside = File.createTempFile("tables", ".mdb");
        try {
            // A database outside monitor-ui/access gets an empty body.
            ok(get("/rest/maeIdxExcel/getAccessTableByDbName").param("dbPath", outside.getPath())).andExpect(content().string(""));
        } finally {
            outside.delete();
        }
        // nanoTime makes each database file name unique across runs.
        File inside = new File(System.getProperty("java.io.tmpdir"), "monitor-ui/access/tables" + System.nanoTime() + ".accdb");
        inside.getParentFile().mkdirs();
        // UCanAccess creates a new Access 2010 file with one two-column table;
        // immediatelyReleaseResources lets go of the file when the connection closes, before the
        // endpoint opens it.
        try (Connection connection = DriverManager.getConnection("jdbc:ucanaccess://" + inside.getPath() + ";newDatabaseVersion=V2010;immediatelyReleaseResources=true", "", "")) {
            connection.createStatement().execute("CREATE TABLE dltb (dlmc VARCHAR(50), area DOUBLE)");
        }
        try {
            // The result maps each table to its column names, so index 1 of dltb is area.
            ok(get("/rest/maeIdxExcel/getAccessTableByDbName").param("dbPath", inside.getPath())).andExpect(jsonPath("$.dltb[1]", is("area")));
        } finally {
            inside.delete();
        }
    }
}
