/*
 * Runs the ghpx UI in a full Spring Boot context and drives its controllers through MockMvc as a
 * mock signed-in user. The user-manager, dictionary, land-use, storage and file clients are
 * Mockito beans stubbed inside each test, so each page or export sees only the data its test
 * supplies. The master plan save is the one call that really leaves the process. It goes to a JDK
 * HttpServer on a loopback port, which records what it got in a static field. That server must be
 * running, and its port set as the index-manage ribbon server list, before the Spring context is
 * built for this class, which is why it starts in a class-level hook.
 */
package cn.syvatec.gtc.landplan.ghpx.ui;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ghpx.YdglClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglYdgzTbxxDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghBzdwxxDTO;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.FileClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import jxl.Sheet;
import jxl.Workbook;

import com.sun.net.httpserver.HttpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.StreamUtils;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.when;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The ghpx UI through its own wiring; index-manage's and storage-app's clients are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class GhpxUiApplicationTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private YdglClient ydglClient;
    @MockBean
    private StorageClient storageClient;
    @MockBean
    private FileClient fileClient;
    @Value("${upload.path}")
    private String uploadPath;

    /**
     * Shared by all tests of the class; it is started once before the first test and stopped after
     * the last.
     */
    private static HttpServer indexManage;
    /**
     * Holds the request method and body of the most recent call to the stub. The server's handler
     * thread writes it, and the test reads it after the MockMvc call returns.
     */
    private static String received;

    /**
     * index-manage's master plan save, which takes POST only.
     */
    @BeforeClass
    public static void startIndexManage() throws Exception {
        // Port 0 lets the system pick a free port, so parallel runs do not clash; a backlog of 0
        // means the system default.
        indexManage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        indexManage.createContext("/rest/sele/saveSelProjPlan", exchange -> {
            // Recorded before the status is chosen, so a request with the wrong method still shows
            // up in the assertion message.
            received = exchange.getRequestMethod() + " " + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Any method but POST gets 405, so a save sent as GET fails here. The length 2 is the
            // byte count of the {} body written next.
            exchange.sendResponseHeaders("POST".equals(exchange.getRequestMethod()) ? 200 : 405, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        indexManage.start();
        // Ribbon resolves the index-manage client to this address. The property is read when the
        // Spring context is built, which happens after this hook has run.
        System.setProperty("index-manage.ribbon.listOfServers", "127.0.0.1:" + indexManage.getAddress().getPort());
    }

    @AfterClass
    public static void stopIndexManage() {
        indexManage.stop(0);
        // Cleared so a later test class does not inherit a server list pointing at a stopped
        // server.
        System.clearProperty("index-manage.ribbon.listOfServers");
    }

    @Test
    public void masterPlanSavedThroughIndexManage() throws Exception {
        // csrf() adds a valid token; without it Spring Security rejects the POST before the
        // controller runs.
        mvc.perform(post("/save").param("projName", "城区总规").param("apprDateStr", "2020-01-02").with(csrf()))
                .andExpect(content().string("success"));
        // received doubles as the failure message, so a failing run shows exactly which method and
        // body arrived, for example a GET, or a body without projName.
        assertTrue(received, received.startsWith("POST ") && received.contains("\"projName\":\"城区总规\""));
    }

    @Test
    public void landUsePagesAndWordReport() throws Exception {
        TableRequestList list = new TableRequestList();
        list.setCount(1);
        // anyInt and anyString accept whatever paging and filter values the controller forwards.
        // The count of 1 must reach the JSON unchanged.
        when(ydglClient.getYdglZtghXmtbxxListPage(anyInt(), anyInt(), anyString())).thenReturn(list);
        mvc.perform(get("/ydgl/ydglZtghXmtbxxListPage").param("page", "1").param("limit", "10").param("params", "{}"))
                .andExpect(jsonPath("$.count", is(1)));
        YdglZtghBzdwxxDTO unit = new YdglZtghBzdwxxDTO();
        unit.setBzdwMc("编制单位甲");
        // Stubbed for id X1 only; index 0 selects the first and only unit in the list.
        when(ydglClient.getYdglZtghBzdwxxListByXmId("X1")).thenReturn(Collections.singletonList(unit));
        mvc.perform(get("/ydgl/bzdwxxForm").param("id", "X1").param("index", "0"))
                .andExpect(status().isOk()).andExpect(content().string(containsString("编制单位甲")));
        // The export leaves its result in the session, so the download below must reuse this same
        // MockHttpSession.
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/ydgl/word/export").param("year", "2020").session(session)).andExpect(jsonPath("$.fileUrl", is("/ydgl/word/downLoad")));
        mvc.perform(get("/ydgl/word/downLoad").session(session)).andExpect(status().isOk())
                .andExpect(content().string(containsString("总体规划编制月报统计情况报告")));
        // another user's session gets none of this export
        mvc.perform(get("/ydgl/word/downLoad")).andExpect(status().isNotFound());
    }

    @Test
    public void monthlyReportPages() throws Exception {
        OrganizationDto org = new OrganizationDto();
        org.setRegionCode("320100");
        UserDto user = new UserDto();
        user.setAlias("填报员");
        user.setOrgRecordList(Collections.singletonList(org));
        // "user" is the default name that @WithMockUser gives, so this stub answers for the
        // signed-in user. Region code 320100 from its organisation is what the index page is
        // expected to show.
        when(userManagerClient.getUserDetailByUsername("user")).thenReturn(user);
        Map<String, Object> year = new HashMap<>();
        year.put("dicKey", "2020");
        year.put("title", "2020年");
        // One dictionary entry, key 2020 titled 2020年, feeds the year lists checked below.
        when(dictClient.getDictByKeyList(anyString())).thenReturn(Collections.singletonList(year));
        YdglYdgzTbxxDTO report = new YdglYdgzTbxxDTO();
        report.setId("M1");
        report.setXmId("X1");
        report.setYear("2020");
        report.setDqgzjd("现状调研");
        // Stubbed only for id M1 with a null second argument; any other arguments get Mockito's
        // default null.
        when(ydglClient.findYdglYdgzTbxxById("M1", null)).thenReturn(report);
        Map<String, Object> project = new HashMap<>();
        project.put("ydglZtghXmtbxx", Collections.singletonMap("ztghXmmc", "玄武区总体规划"));
        project.put("qtbzdw", "规划院甲");
        when(ydglClient.getXmxxAndBzdwById("X1")).thenReturn(project);
        when(ydglClient.getProjectNameList()).thenReturn(Collections.emptyList());

        mvc.perform(get("/ydgl")).andExpect(content().string(containsString("320100")));
        mvc.perform(get("/ydgl/addProject").param("id", "X1")).andExpect(content().string(containsString("项目编制信息填报")));
        mvc.perform(get("/ydgl/addMonth").param("xmId", "X1")).andExpect(content().string(containsString("value=\"X1\"")));
        mvc.perform(get("/ydgl/gztbxx").param("xmId", "X1")).andExpect(content().string(containsString("2020年")));
        // The 2020 option is marked selected because the report's year equals the dictionary key.
        // The stage 现状调研 and the project and unit names come from the stubs above.
        mvc.perform(get("/ydgl/gztbxxForm").param("id", "M1").param("type", "edit"))
                .andExpect(content().string(containsString("玄武区总体规划"))).andExpect(content().string(containsString("规划院甲")))
                .andExpect(content().string(containsString("<option value=\"2020\" selected>")))
                .andExpect(content().string(containsString("value=\"现状调研\"")));
        mvc.perform(get("/ydgl/openOpinion").param("id", "M1")).andExpect(content().string(containsString("value=\"M1\"")));
        mvc.perform(get("/ydgl/exportSelectForm").param("xmId", "X1")).andExpect(content().string(containsString("value=\"X1\"")));
    }

    @Test
    public void monthlyExportWritesTheReports() throws Exception {
        LinkedHashMap<String, Object> report = new LinkedHashMap<>();
        report.put("SZQH", "玄武区");
        report.put("SPJ_WCQK_STR", "已完成");
        when(ydglClient.getYdglYdgzTbxxListPage(anyString(), anyInt(), anyInt())).thenReturn(new TableRequestList(1, Collections.singletonList(report)));
        // The body holds the raw xls bytes, which jxl reads back below.
        byte[] xls = mvc.perform(get("/ydgl/exportExcel").param("year", "2020").param("xmId", "X1")).andReturn().getResponse().getContentAsByteArray();
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
        // jxl's getCell takes the column first. Column 7 is the eighth column: row 0 holds its
        // header and row 1 the single stubbed report, whose SPJ_WCQK_STR value must appear there.
        assertEquals("双评价完成情况", sheet.getCell(7, 0).getContents());
        assertEquals("已完成", sheet.getCell(7, 1).getContents());
    }

    @Test
    public void uploadedPictureIsTiled() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black 300 by 20 RGB image serves as the uploaded file and, through the download
        // stub, as the stored one.
        ImageIO.write(new BufferedImage(300, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        StorageDto stored = new StorageDto();
        stored.setId("P1");
        stored.setName("map.png");
        stored.setType(2);
        // isNull matches only a null fifth argument. The returned id P1 ties this upload to the
        // download stub below.
        when(fileClient.multipartUpload(any(), any(), any(), any(), isNull())).thenReturn(new StorageDto[]{stored});
        MultipartDto data = new MultipartDto();
        data.setData(png.toByteArray());
        when(storageClient.download("P1")).thenReturn(data);
        mvc.perform(multipart("/file/multipart/upload").file(new MockMultipartFile("file", "map.png", "image/png", png.toByteArray())).with(csrf()))
                .andExpect(jsonPath("$[0].id", is("P1")));
        File tile = new File(uploadPath, "P1/map/map_files/9/1_0.jpg");
        // Tiling can finish after the response returns, so the test polls up to 50 times at 100
        // ms, about 5 seconds, before failing.
        for (int i = 0; i < 50 && !tile.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(tile.exists());
        // The xml descriptor is expected beside the tile folder, in the same P1/map directory.
        assertTrue(new File(uploadPath, "P1/map/map.xml").exists());
    }
}
