/*
 * Drives the index-manage REST endpoints end to end with MockMvc against the full Spring context,
 * writing through HTTP and seeding or reading tables directly with JdbcTemplate. Each test creates
 * its own rows, reads them back through tree, list or paged endpoints, and asserts on the JSON or
 * plain-text body. The three account clients are Mockito beans, so only the test that stubs them
 * gets data from them. Two helpers wrap every request that must answer 200, and one of them also
 * sends a JSON body. The tests delete nothing between runs, so each test picks out its rows by the
 * names, ids or code prefixes it inserted; @WithMockUser lets every request run as an
 * authenticated user.
 */
package cn.syvatec.gtc.landplan.index;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

import static org.junit.Assert.assertEquals;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * index-manage through its own wiring on H2; the account service (056_sso's clients) is mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class IndexApplicationTest {
    /**
     * Runs requests through the servlet stack, filters included, without starting a server.
     */
    @Autowired
    private MockMvc mvc;
    /**
     * Seeds tables that no endpoint here writes, and reads back ids and counts after endpoints
     * reply with only plain text.
     */
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Unstubbed mock calls return empty lists or null, so only
     * grantedModulesFollowTheRoleAndTheDictKey sees data from these clients.
     */
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private RoleManagerClient roleManagerClient;
    @MockBean
    private ModuleManagerClient moduleManagerClient;

    /**
     * Sends the body as application/json and fails the test unless the status is 200; the returned
     * actions let callers chain more matchers.
     */
    private ResultActions json(MockHttpServletRequestBuilder request, String body) throws Exception {
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk());
    }

    /**
     * The same 200 check for requests that carry only parameters.
     */
    private ResultActions ok(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk());
    }

    /**
     * A node with a parentId becomes a child. The direct list for xzq returns only the child, the
     * full list counts root and child (2), and the root list holds D1 but not D2.
     */
    @Test
    public void dictionaryTree() throws Exception {
        // The reply is the plain text true, not a JSON object.
        json(post("/rest/dict/addOrUpdateNode"), "{\"id\":\"D1\",\"dicKey\":\"xzq\",\"title\":\"行政区\",\"sort\":1}")
                .andExpect(content().string("true"));
        // D2 hangs under D1 through parentId.
        json(post("/rest/dict/addOrUpdateNode"), "{\"id\":\"D2\",\"parentId\":\"D1\",\"dicKey\":\"110105\",\"title\":\"朝阳区\",\"sort\":1}");
        ok(get("/rest/dict/dict/direct/list").param("dictKey", "xzq")).andExpect(jsonPath("$[0].title", is("朝阳区")));
        ok(get("/rest/dict/dict/list").param("dictKey", "xzq")).andExpect(jsonPath("$", hasSize(2)));
        ok(get("/rest/dict/getRootList")).andExpect(jsonPath("$[?(@.id == 'D1')]", hasSize(1)))
                .andExpect(jsonPath("$[?(@.id == 'D2')]", hasSize(0)));
    }

    /**
     * Follows one item from creation, through membership in a system and a stored value, to
     * deletion, which also removes that value.
     */
    @Test
    public void indicatorSystemItemsValuesAndMonitor() throws Exception {
        // The reply is only the text success, so the generated system id is read back by name on
        // the next line.
        json(post("/rest/maeidxsystem/addSystemNode"), "{\"systemName\":\"监测体系\"}").andExpect(content().string("success"));
        String sys = jdbc.queryForObject("select id from mae_idx_system where system_name = '监测体系'", String.class);
        json(post("/rest/item/addOrUpdateNode"), "{\"id\":\"I1\",\"name\":\"耕地保有量\",\"dm\":\"GDBYL\",\"unit\":\"公顷\",\"sort\":1}")
                .andExpect(content().string("true"));
        // Links item I1 to the system, so the system-scoped lists below return it.
        ok(post("/rest/maeidxsystem/saveSystemCkNode").param("sysid", sys).param("nodes", "I1"));
        // One value keyed by idxId, nd and xzqdm; the identical JSON is posted twice to reach the
        // duplicate check.
        String value = "{\"idxId\":\"I1\",\"nd\":\"2020\",\"xzqdm\":\"110105\",\"planvalue\":100,\"calcuvalue\":80}";
        json(post("/rest/mae/addMaeIdxValue"), value).andExpect(content().string("success"));
        // the same item, year and region a second time is refused
        json(post("/rest/mae/addMaeIdxValue"), value).andExpect(content().string("repeat"));
        // calcuvalue comes back as the JSON number 80.0, so the matcher compares against a double.
        ok(get("/rest/indexValue/indicator/item-value-list").param("id", sys).param("nf", "2020").param("xzqdm", "110105"))
                .andExpect(jsonPath("$[0].name", is("耕地保有量"))).andExpect(jsonPath("$[0].calcuvalue", is(80.0)));
        // Paged lists wrap rows as count and data, and the row keys here are upper-case (XZQDM).
        ok(get("/rest/mae/getMaeIdxValueList1").param("page", "1").param("limit", "10").param("params", "{\"idxId\":\"I1\"}"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].XZQDM", is("110105")));
        // page and limit may be left out
        ok(get("/rest/mae/getMaeIdxValueList1").param("params", "{\"idxId\":\"I1\"}")).andExpect(jsonPath("$.data[0].XZQDM", is("110105")));
        // I1 was saved without a parentId, yet it is listed second with the system id as its
        // parent.
        ok(get("/rest/maeidxsystem/getCurrentBasicIndicator").param("sysId", sys))
                .andExpect(jsonPath("$[1].dm", is("GDBYL"))).andExpect(jsonPath("$[1].parentId", is(sys)));
        // deleting the item deletes its values
        ok(delete("/rest/item/recursiveDelete").param("id", "I1")).andExpect(content().string("true"));
        // Checked in the table, because recursiveDelete only answers true.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from mae_idx_value where idx_id = 'I1'", Integer.class));
    }

    /**
     * Covers menus, evaluation models stored as JSON text, and per-user layer collections.
     */
    @Test
    public void menusModelsAndCollections() throws Exception {
        json(post("/rest/menu/addMenuNode"), "{\"menuName\":\"总览\",\"code\":\"zl\"}");
        // A JSONPath filter always yields a list, so the expected code is wrapped in a one-element
        // list.
        ok(get("/rest/menu/getMenuList")).andExpect(jsonPath("$[?(@.menuName == '总览')].code", is(Collections.singletonList("zl"))));
        // param is JSON text inside the JSON body, hence the double escaping: key a holds an
        // object, key b holds the text x.
        json(post("/rest/model/addModel"), "{\"toolName\":\"qp\",\"mdId\":\"M\",\"param\":\"{\\\"a\\\":{\\\"type\\\":\\\"text\\\"},\\\"b\\\":\\\"x\\\"}\"}")
                .andExpect(content().string("success"));
        // an object value is kept as an object, a plain value as its text
        ok(get("/rest/model/evaluate/model").param("toolName", "qp"))
                .andExpect(jsonPath("$.nameAry", is(java.util.Arrays.asList("a", "b"))))
                .andExpect(jsonPath("$.fieldAry[0].type", is("text"))).andExpect(jsonPath("$.fieldAry[1]", is("x")));
        // C1 is stored for userid u1, and findByUserId returns it with its layername.
        json(post("/rest/collection/saveLayer"), "{\"id\":\"C1\",\"userid\":\"u1\",\"layername\":\"L\"}");
        ok(get("/rest/collection/findByUserId").param("userid", "u1")).andExpect(jsonPath("$[0].layername", is("L")));
    }

    /**
     * The parent's resourced holds JSON layer settings and the child's resourced holds plain text;
     * the endpoint returns both in one model, the child listed under the parent.
     */
    @Test
    public void doubleEvaluationModelIsReturned() throws Exception {
        // Items are created bare through the API; resourced is filled in by SQL afterwards.
        json(post("/rest/item/addOrUpdateNode"), "{\"id\":\"SE\",\"name\":\"双评价\"}");
        json(post("/rest/item/addOrUpdateNode"), "{\"id\":\"SE1\",\"parentId\":\"SE\",\"name\":\"坡度\"}");
        // The JSON keys are rasterLayer, name and PJTC; the reply exposes PJTC as pjtc.
        jdbc.update("update mae_idx_item set resourced = ? where id = ?", "{\"rasterLayer\":\"RL\",\"name\":\"N\",\"PJTC\":\"P\"}", "SE");
        // The child's resourced is returned unchanged as reclassification.
        jdbc.update("update mae_idx_item set resourced = ? where id = ?", "0,15:1", "SE1");
        // The reply is a ResponseResult with code 200 and the model in data.
        ok(get("/rest/item/doble/evaluation/model/SE")).andExpect(jsonPath("$.code", is(200)))
                .andExpect(jsonPath("$.data.rasterLayer", is("RL"))).andExpect(jsonPath("$.data.pjtc", is("P")))
                .andExpect(jsonPath("$.data.reclassification", is("0,15:1"))).andExpect(jsonPath("$.data.maeIdxItemDTOList[0].name", is("坡度")));
    }

    /**
     * Covers check items and their sort order, yearly tasks, and assessment records.
     */
    @Test
    public void checkItemsTasksAndAssessments() throws Exception {
        // Each new item gets the next sort value, so the second one has sort 2.
        json(post("/rest/idxck/addIdxCkNode"), "{\"name\":\"规划底图\",\"planType\":\"zt\"}").andExpect(content().string("success"));
        json(post("/rest/idxck/addIdxCkNode"), "{\"name\":\"第二项\",\"planType\":\"zt\"}");
        ok(get("/rest/idxck/getIdxCkList")).andExpect(jsonPath("$[1].sort", is(2)));
        // removing the first item moves the one after it up
        String first = jdbc.queryForObject("select id from or_ck_item where name = '规划底图'", String.class);
        // The request carries both the id and the removed item's sort value, 1.
        ok(post("/rest/idxck/deleteIdxCkNode").param("id", first).param("sort", "1"));
        ok(get("/rest/idxck/getIdxCkList")).andExpect(jsonPath("$[0].name", is("第二项"))).andExpect(jsonPath("$[0].sort", is(1)));
        // The date travels as the string field xfrqStr.
        json(post("/rest/maeAccTask/updateMaeAccTask"), "{\"rwmc\":\"年度评估\",\"xzqdm\":\"110105\",\"pgnf\":\"2020\",\"xfrqStr\":\"2020-05-01\"}");
        // The filter nd 2020 finds the task saved with pgnf 2020; paged rows use upper-case keys
        // such as RWMC.
        ok(get("/rest/maeAccTask/getPageMaeAccTaskList").param("page", "1").param("limit", "10").param("params", "{\"nd\":\"2020\"}"))
                .andExpect(jsonPath("$.data[0].RWMC", is("年度评估")));
        json(post("/rest/sxj/assess/sxjDataSave"), "{\"xzqdm\":\"110105\",\"nf\":\"2020\",\"bz\":\"b\"}");
        // Unlike the other paged lists here, this one returns lower-case keys such as bz.
        ok(get("/rest/sxj/assess/getSxjAssessData").param("page", "1").param("limit", "10")).andExpect(jsonPath("$.data[0].bz", is("b")));
    }

    @Test
    public void planSelectionLandingAndRevision() throws Exception {
        // a new plan answers with the id it was saved under, and deleting it reports success
        json(post("/rest/sele/saveSelProjPlan"), "{\"projName\":\"城区总规\",\"projType\":\"zt\"}")
                .andExpect(jsonPath("$.projId", is(jdbc.queryForObject("select proj_id from sel_proj_plan where proj_name = '城区总规'", String.class))));
        // params {} applies no filter; count 1 holds because no other test in this class writes
        // sel_proj_plan.
        ok(get("/rest/sele/getSelProjPlanListPage").param("page", "1").param("limit", "10").param("params", "{}"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].projName", is("城区总规")));
        // Deletion is a GET, with the id looked up again by name.
        ok(get("/rest/sele/deleteSelProjPlan").param("id", jdbc.queryForObject("select proj_id from sel_proj_plan where proj_name = '城区总规'", String.class)))
                .andExpect(content().string("success"));
        // Landing-chart and revision rows are seeded by SQL, because no endpoint in these tests
        // creates them.
        jdbc.update("insert into ind_landing_chart (id, xzqdm, xzqmc, reply_no, scale, year) values (?,?,?,?,?,?)", "C1", "110105", "朝阳区", "R1", 1.5, "2020");
        jdbc.update("insert into master_plan_revision (id, xzqdm, xzqmc, reply_no, year) values (?,?,?,?,?)", "V1", "110105", "朝阳区", "R2", "2019");
        // The landing row's reply_no R1 comes back as currentReplyNo.
        ok(get("/rest/zbldst/getZbldstListPage").param("page", "1").param("limit", "10").param("params", "{}"))
                .andExpect(jsonPath("$.data[0].currentReplyNo", is("R1")));
        // The revision row's reply_no R2 comes back as secondReplyNo.
        ok(get("/rest/ztghxg/getZtghxgListPage").param("page", "1").param("limit", "10").param("params", "{}"))
                .andExpect(jsonPath("$.data[0].secondReplyNo", is("R2")));
        // Only the 200 status is checked.
        ok(get("/rest/layer-prar/getTcpz"));
    }

    /**
     * Three regions share the prefix 1201, so count reports every match while data is cut to the
     * limit: count 3 with 2 rows on page 1, and 120103 alone on page 2.
     */
    @Test
    public void landingAndRevisionTotalsCountRegionsBeyondThePage() throws Exception {
        // Each code gets one landing row for 2020 and one revision row for 2019, with ids prefixed
        // C and V.
        for (String code : new String[]{"120101", "120102", "120103"}) {
            jdbc.update("insert into ind_landing_chart (id, xzqdm, year) values (?,?,?)", "C" + code, code, "2020");
            jdbc.update("insert into master_plan_revision (id, xzqdm, year) values (?,?,?)", "V" + code, code, "2019");
        }
        ok(get("/rest/zbldst/getZbldstListPage").param("page", "1").param("limit", "2").param("params", "{\"xzqdm\":\"1201\"}"))
                .andExpect(jsonPath("$.count", is(3))).andExpect(jsonPath("$.data", hasSize(2)));
        // Page 2 with limit 2 skips the first two matches and starts at 120103.
        ok(get("/rest/ztghxg/getZtghxgListPage").param("page", "2").param("limit", "2").param("params", "{\"xzqdm\":\"1201\"}"))
                .andExpect(jsonPath("$.count", is(3))).andExpect(jsonPath("$.data[0].xzqdm", is("120103")));
        // blank params list every region
        ok(get("/rest/zbldst/getZbldstListPage").param("page", "1").param("limit", "2").param("params", ""))
                .andExpect(jsonPath("$.data", hasSize(2)));
        // Here params is left out entirely, and two rows still come back.
        ok(get("/rest/ztghxg/getZtghxgListPage").param("page", "1").param("limit", "2")).andExpect(jsonPath("$.data", hasSize(2)));
    }

    /**
     * The controller's exception reaches the test wrapped in NestedServletException, which is the
     * expected outcome.
     */
    @Test(expected = NestedServletException.class)
    public void transferThatCannotReachTheGisServiceFails() throws Exception {
        // The TRANSFER control entry points at port 1 on loopback, so the outgoing HTTP call
        // cannot connect.
        jdbc.update("insert into sc_control (id, method, url) values (?,?,?)", "TRANSFER", "TRANSFER", "http://127.0.0.1:1/transfer");
        // Transfer T1 maps layer LA to LB, and the request names it through listId.
        jdbc.update("insert into sc_transfer (id, layer, targetlayer) values (?,?,?)", "T1", "LA", "LB");
        // No status is checked, because the thrown exception is itself the assertion.
        mvc.perform(post("/rest/YWSC/transfer").param("xmid", "X1").param("listId", "T1"));
    }

    /**
     * Stubs the three clients so the user has role R and one leaf module, M1, whose code is zbgl;
     * the dictKey then decides whether M1 is returned.
     */
    @Test
    public void grantedModulesFollowTheRoleAndTheDictKey() throws Exception {
        RoleDto role = new RoleDto();
        role.setId("R");
        // any() matches every argument, null included.
        when(userManagerClient.findAllRoles(any())).thenReturn(Collections.singletonList(role));
        ModuleDto module = new ModuleDto();
        module.setId("M1");
        module.setCode("zbgl");
        module.setSequenceNumber(1);
        module.setIsParent(false);
        // The same module is returned both as a granted module and as a root module.
        when(roleManagerClient.findLoginUserGradingModules(any(), any(), any(), any())).thenReturn(Collections.singletonList(module));
        when(moduleManagerClient.getRootModules(any())).thenReturn(Collections.singletonList(module));
        // A dictKey equal to the module code returns M1.
        ok(get("/rest/auth/index/get-granted-modules").param("dictKey", "zbgl")).andExpect(jsonPath("$[0].id", is("M1")));
        // Any other key yields an empty body rather than an empty JSON array.
        ok(get("/rest/auth/index/get-granted-modules").param("dictKey", "other")).andExpect(content().string(""));
    }

    /**
     * Builds a workbook in code and imports it twice: first from the temp folder, which stores
     * nothing, then from the zbz_excel folder, which stores both rows.
     */
    @Test
    public void valuesImportFromAnExcelFile() throws Exception {
        // The dictionary title 天宁区 in the sheet is stored as code 320402, as the checks at the end
        // show.
        json(post("/rest/dict/addOrUpdateNode"), "{\"id\":\"DX\",\"dicKey\":\"320402\",\"title\":\"天宁区\"}");
        json(post("/rest/item/addOrUpdateNode"), "{\"id\":\"IX\",\"name\":\"林地保有量\",\"dm\":\"LDBYL\"}");
        json(post("/rest/item/addOrUpdateNode"), "{\"id\":\"IY\",\"name\":\"湿地面积\",\"dm\":\"SDMJ\"}");
        // Created in the default temp folder, outside the upload folder.
        File file = File.createTempFile("values", ".xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            // The sheet name 2021 becomes the nd of the stored values.
            Sheet sheet = workbook.createSheet("2021");
            // Rows 0 and 1 hold only a title and a header, and data starts at row 2.
            sheet.createRow(0).createCell(0).setCellValue("指标值");
            sheet.createRow(1).createCell(0).setCellValue("序号");
            // Columns: sequence number, region title, item name, dm, planned value 50, calculated
            // value 45, all written as text cells.
            String[] cells = {"1", "天宁区", "林地保有量", "LDBYL", "50", "45"};
            Row row = sheet.createRow(2);
            for (int i = 0; i < cells.length; i++) {
                row.createCell(i).setCellValue(cells[i]);
            }
            // row 3 is left out; row 4 has no planned value
            String[] next = {"2", "", "湿地面积", "SDMJ", "", "30"};
            // Row 4 leaves the region blank, yet its value is stored under 320402, the region of
            // the row above.
            Row row4 = sheet.createRow(4);
            for (int i = 0; i < next.length; i++) {
                // Empty entries get no cell at all, so those cells are missing rather than holding
                // empty text.
                if (!next[i].isEmpty()) {
                    row4.createCell(i).setCellValue(next[i]);
                }
            }
            // Closing the stream at the end of the try block completes the file before it is
            // posted.
            workbook.write(out);
        }
        // only a file in the folder that index-ui saves uploads to is read
        ok(post("/rest/mae/saveExcel").param("excelPath", file.getPath()));
        // The first import, from outside the upload folder, stored nothing.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from mae_idx_value where idx_id = 'IX'", Integer.class));
        // The target is the zbz_excel folder under java.io.tmpdir, keeping the generated file
        // name.
        File upload = new File(new File(System.getProperty("java.io.tmpdir"), "zbz_excel"), file.getName());
        upload.getParentFile().mkdirs();
        file.renameTo(upload);
        // The second import reads the same workbook from inside the folder.
        ok(post("/rest/mae/saveExcel").param("excelPath", upload.getPath()));
        upload.delete();
        // 45 comes from the calculated column of the first data row.
        assertEquals(Double.valueOf(45), jdbc.queryForObject(
                "select calcuvalue from mae_idx_value where idx_id = 'IX' and nd = '2021' and xzqdm = '320402'", Double.class));
        // The planvalue-is-null condition shows that a missing cell is stored as null, not zero.
        assertEquals(Double.valueOf(30), jdbc.queryForObject(
                "select calcuvalue from mae_idx_value where idx_id = 'IY' and nd = '2021' and xzqdm = '320402' and planvalue is null", Double.class));
    }

    /**
     * Writes one workbook outside dir_excel and one inside it, posting each to both item-import
     * endpoints; only the name from inside the folder reaches mae_idx_item.
     */
    @Test
    public void itemsImportOnlyFromTheUploadFolder() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "dir_excel");
        dir.mkdirs();
        // The first file goes to the default temp folder, the second to dir_excel.
        for (File file : new File[]{File.createTempFile("items", ".xlsx"), File.createTempFile("items", ".xlsx", dir)}) {
            try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
                // One row at index 2 holds the number 0 and an item name, and the name tells the
                // two files apart.
                Row row = workbook.createSheet().createRow(2);
                row.createCell(0).setCellValue(0);
                row.createCell(1).setCellValue(file.getParentFile().equals(dir) ? "导入项" : "目录外项");
                workbook.write(out);
            }
            // Each file goes to both endpoints; the checks below count only mae_idx_item.
            ok(post("/rest/item/itemSaveFile").param("excel", file.getPath()));
            ok(post("/rest/menu/itemSaveFile").param("excel", file.getPath()));
            file.delete();
        }
        // The file outside dir_excel left no item.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from mae_idx_item where name = '目录外项'", Integer.class));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from mae_idx_item where name = '导入项'", Integer.class));
    }

    /**
     * The land-use (ydgl) calls of ghpx-ui's YdglClient.
     */
    @Test
    public void projectsAndMonthlyReports() throws Exception {
        // Project YP1 is saved by PUT with form parameters holding JSON text: one project object
        // and an array of two units, the first flagged isZbdw 1.
        mvc.perform(put("/rest/ydgl/save").param("ydglZtghXmtbxxStrs", "{\"id\":\"YP1\",\"ztghXmmc\":\"玄武区总体规划\",\"xzqdm\":\"320102\"}")
                .param("ydglZtghBzdwxxStrs", "[{\"bzdwMc\":\"规划院甲\",\"isZbdw\":\"1\"},{\"bzdwMc\":\"规划院乙\",\"isZbdw\":\"0\"}]"))
                .andExpect(content().string("success"));
        // A second project under a different xzqdm, with no units.
        mvc.perform(put("/rest/ydgl/save").param("ydglZtghXmtbxxStrs", "{\"id\":\"YP2\",\"ztghXmmc\":\"苏州市总体规划\",\"xzqdm\":\"320500\"}")
                .param("ydglZtghBzdwxxStrs", "[]"));
        // The filter xzqdm 320100 returns YP1, saved under 320102, and not YP2, saved under
        // 320500.
        mvc.perform(get("/rest/ydgl/ydglZtghXmtbxxListPage").param("page", "1").param("limit", "10").param("params", "{\"xzqdm\":\"320100\"}"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].id", is("YP1")));
        // With no match, count is 0 but data still holds one element.
        mvc.perform(get("/rest/ydgl/ydglZtghXmtbxxListPage").param("page", "1").param("limit", "10").param("params", "{\"xzqdm\":\"330100\"}"))
                .andExpect(jsonPath("$.count", is(0))).andExpect(jsonPath("$.data", hasSize(1)));
        // Units are listed in the order they were posted.
        mvc.perform(get("/rest/ydgl/ydglZtghBzdwxx/list").param("xmId", "YP1")).andExpect(jsonPath("$[0].bzdwMc", is("规划院甲")))
                .andExpect(jsonPath("$[1].bzdwMc", is("规划院乙")));

        // Monthly report YM1 for month 1 of 2020; the reply is the text true.
        mvc.perform(post("/rest/ydgl/saveYdglYdgzTbxx").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":\"YM1\",\"xmId\":\"YP1\",\"xzqdm\":\"320102\",\"year\":\"2020\",\"month\":\"1\"}")).andExpect(content().string("true"));
        // Dictionary spjWcqk, with child key 1 titled 已完成, supplies the label shown for spjWcqk 1
        // in the report list.
        json(post("/rest/dict/addOrUpdateNode"), "{\"id\":\"SP\",\"dicKey\":\"spjWcqk\",\"title\":\"双评价\"}");
        json(post("/rest/dict/addOrUpdateNode"), "{\"id\":\"SP1\",\"parentId\":\"SP\",\"dicKey\":\"1\",\"title\":\"已完成\"}");
        mvc.perform(post("/rest/ydgl/saveYdglYdgzTbxx").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":\"YM2\",\"xmId\":\"YP1\",\"xzqdm\":\"320102\",\"year\":\"2020\",\"month\":\"2\",\"spjWcqk\":\"1\"}"));
        // Asks about month 1 of 2020 for YP1 while leaving YM2 out by id; YM1 holds that month,
        // and the reply is false.
        mvc.perform(get("/rest/ydgl/checkYdglYdgzTbxxMonth").param("xmId", "YP1").param("id", "YM2").param("year", "2020").param("month", "1"))
                .andExpect(content().string("false"));
        // type 1 on YM2 answers success, after which YM2 matches shzt 1 in the list below.
        mvc.perform(get("/rest/ydgl/declOrVerif").param("id", "YM2").param("type", "1")).andExpect(content().string("success"));
        // The row carries unit names and a label: QTBZDW is the unit flagged isZbdw 1, CBDWMC is
        // the other unit, and SPJ_WCQK_STR is the dictionary title.
        mvc.perform(get("/rest/ydgl/getYdglYdgzTbxxListPage").param("params", "{\"xmId\":\"YP1\",\"shzt\":\"1\"}").param("limit", "10").param("page", "1"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].ID", is("YM2")))
                .andExpect(jsonPath("$.data[0].QTBZDW", is("规划院甲"))).andExpect(jsonPath("$.data[0].CBDWMC", is("规划院乙"))).andExpect(jsonPath("$.data[0].SPJ_WCQK_STR", is("已完成")));
        // No report exists for 2019: count is 0, yet data[0] exists and has an empty SHZT_STR.
        mvc.perform(get("/rest/ydgl/getYdglYdgzTbxxListPage").param("params", "{\"year\":\"2019\"}").param("limit", "10").param("page", "1"))
                .andExpect(jsonPath("$.count", is(0))).andExpect(jsonPath("$.data[0].SHZT_STR", is("")));
    }
}
