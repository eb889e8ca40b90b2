/*
 * Starts the whole portal client on an in-memory H2 database, replaces every remote Feign client
 * with a Mockito mock, and drives the HTTP endpoints through MockMvc as the mock user admin. A
 * static block starts a local HTTP server before the Spring context loads and publishes its
 * address as app.oa-host, so the sign-in lookup and custom node checks reach real HTTP. Before
 * each test, signedIn re-stubs the current user. Each test then stubs the clients it needs, calls
 * endpoints, and checks the JSON or views returned, the arguments captured from mocks, or rows
 * read back through the real office service. DB_CLOSE_DELAY=-1 keeps H2 rows alive between tests
 * that share the cached context.
 */
package cn.syvatec.gtc.portal.client;

import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.client.service.interf.PortalIntranetReceiveOfficeService;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.utilclient.common.client.rest.DictionaryClient;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;
import cn.syvatec.gtc.portal.client.entity.PortalIntranetReceiveOffice;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessNodeCustomConfigClient;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.domain.define.Work;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessNodeCustomConfigDto;
import cn.syvatec.gtc.workflow.clients.manage.ProcessInstanceClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.xzsp.common.client.StuffConfClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskCustomExtendClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;

import com.alibaba.fastjson.JSON;
import com.alnerex.oa.common.client.NewsClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.data.domain.PageImpl;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * portal-client's own wiring on H2 (PostgreSQL mode); the services it calls are its Feign clients,
 * mocked, except the OA operator lookup, which is an in-test HTTP server.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = PortalClientApplication.class, properties = {
        "eureka.client.enabled=false", "spring.cloud.config.enabled=false", "spring.zipkin.enabled=false",
        "app.services.category-center=category-center",
        "spring.datasource.url=jdbc:h2:mem:portal;MODE=PostgreSQL;DB_CLOSE_DELAY=-1", "spring.datasource.username=sa",
        "spring.datasource.password="})
@AutoConfigureMockMvc
@WithMockUser("admin")
public class PortalClientApplicationTest {
    static {
        // A static initializer runs when the class loads, before SpringRunner builds the context,
        // so app.oa-host is already a system property when placeholders are resolved.
        try {
            // Port 0 makes the OS pick a free port, so parallel runs never clash; a backlog of 0
            // means the system default.
            HttpServer oa = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Fakes the OA session lookup: only a query containing SessionID=s1 yields a Status
            // entry with a LogonName; any other session gets an empty Status array.
            oa.createContext("/Sys/Flex/XMLService.ashx", exchange -> {
                String query = exchange.getRequestURI().getQuery();
                // For example, SessionID=s2 gets {"Status":[]}, which the sign-in endpoint turns
                // into a response without a name field.
                byte[] body = (query.contains("SessionID=s1") ? "{\"Status\":[{\"LogonName\":\"zhangsan\"}]}" : "{\"Status\":[]}")
                        .getBytes(StandardCharsets.UTF_8);
                // Passing the exact byte length sends a fixed Content-Length instead of chunked
                // encoding; close then ends the exchange.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            // Fake custom-node check that always answers passed=true;
            // customNodeConfigAndCollections points a node's checkUrl at it.
            oa.createContext("/check", exchange -> {
                byte[] body = "{\"passed\":true}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            oa.start();
            // The real port is read back after start because port 0 was requested; the value
            // becomes the base URL for the OA endpoints.
            System.setProperty("app.oa-host", "http://127.0.0.1:" + oa.getAddress().getPort());
        } catch (java.io.IOException e) {
            // A static initializer cannot throw checked exceptions, so a bind failure becomes an
            // unchecked error and class loading fails.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    MockMvc mvc;
    // The real service, used to seed received-report rows directly and to read back their status
    // after workflow calls.
    @Autowired
    PortalIntranetReceiveOfficeService officeService;
    // Each @MockBean replaces that client's bean in the context; unstubbed calls return Mockito
    // defaults such as null, empty lists, false or 0. Spring resets them after every test.
    @MockBean
    UserManagerClient userManagerClient;
    @MockBean
    RoleManagerClient roleManagerClient;
    @MockBean
    ModuleManagerClient moduleManagerClient;
    @MockBean
    CollectionManagerClient collectionManagerClient;
    @MockBean
    OrganizationManagerClient organizationManagerClient;
    // NewsClient methods return raw JSON strings, which the home endpoints pass through or parse.
    @MockBean
    NewsClient newsClient;
    @MockBean
    ProcessTaskCustomExtendClient processTaskCustomExtendClient;
    @MockBean
    StorageClient storageClient;
    @MockBean
    FlowableNodeClient flowableNodeClient;
    @MockBean
    ProcessInstanceClient processInstanceClient;
    @MockBean
    ProcessTaskClient processTaskClient;
    @MockBean
    TaskHandleClient taskHandleClient;
    @MockBean
    StuffConfClient stuffConfClient;
    @MockBean
    ProcessNodeCustomConfigClient processNodeCustomConfigClient;
    @MockBean
    WorkDayClient workDayClient;
    @MockBean
    StartUpSettingClient startUpSettingClient;
    @MockBean
    DictionaryClient dictionaryClient;

    // The user that every current-user lookup resolves to; tests may swap the getCurrentUser stub
    // for another user.
    UserDto admin;

    // Must run before each test, because mock stubs are reset after every test method.
    @Before
    public void signedIn() {
        admin = new UserDto();
        admin.setId("u-admin");
        admin.setUsername("admin");
        // The alias is what the index page shows and what the schedule query passes as the
        // person's name.
        admin.setAlias("管理员");
        OrganizationDto org = new OrganizationDto();
        org.setId("o1");
        org.setName("办公室");
        // The first organisation's name is what the sign list reports as organName.
        admin.setOrgRecordList(Collections.singletonList(org));
        // Both lookups are stubbed because some endpoints resolve the user by name and others ask
        // for the current user.
        when(userManagerClient.getUserDetailByUsername("admin")).thenReturn(admin);
        when(userManagerClient.getCurrentUser()).thenReturn(admin);
    }

    // Builds a module whose URL is "/" plus its id, so expected links follow from ids; seq drives
    // menu order.
    private static ModuleDto module(String id, String name, int seq) {
        ModuleDto m = new ModuleDto();
        m.setId(id);
        m.setName(name);
        m.setUrl("/" + id);
        m.setSequenceNumber(seq);
        return m;
    }

    @Test
    public void homeShowsTheGrantedMenusAndTheShortcuts() throws Exception {
        // Checks that the index view is rendered with the current user's alias.
        mvc.perform(get("/index")).andExpect(view().name("views/portal-index")).andExpect(content().string(containsString("管理员")));
        RoleDto role = new RoleDto();
        role.setId("r1");
        // Both role lookups return r1, the role id that the granted-module stub below is keyed on.
        when(userManagerClient.findAllRoles("u-admin")).thenReturn(Collections.singletonList(role));
        when(userManagerClient.findRoles("u-admin")).thenReturn(Collections.singletonList(role));
        // only the granted root modules, in sequence order
        when(roleManagerClient.findLoginUserGradingModules("admin", null, "r1", "portalClientId"))
                .thenReturn(java.util.Arrays.asList(module("m2", "公文", 2), module("m1", "首页", 1)));
        // The root list adds m3, which was never granted. The expected answer keeps only granted
        // roots, sorted by sequence: from m2(2), m1(1), m3(3) it yields m1 then m2.
        when(moduleManagerClient.getRootModules("portalClientId"))
                .thenReturn(java.util.Arrays.asList(module("m2", "公文", 2), module("m1", "首页", 1), module("m3", "未授权", 3)));
        // maxItem is expected to be 4 whatever the module count; it is not derived from these
        // stubs.
        mvc.perform(get("/index/get-granted-modules"))
                .andExpect(jsonPath("$.data", hasSize(2))).andExpect(jsonPath("$.data[0].name").value("首页"))
                .andExpect(jsonPath("$.data[0].link").value("/m1")).andExpect(jsonPath("$.maxItem").value(4));

        UserCollectionDto shortcut = new UserCollectionDto();
        shortcut.setName("请假");
        // anyString matches whatever collection type the endpoint asks for, so any shortcut lookup
        // by admin returns this entry.
        when(collectionManagerClient.listUserCollectionByType(eq("admin"), anyString())).thenReturn(Collections.singletonList(shortcut));
        mvc.perform(get("/index/getShortcutList")).andExpect(jsonPath("$[0].name").value("请假"));
        // currentNode arrives as a JSON string, and the tab tool renders its name.
        mvc.perform(get("/index/tab-tool").param("currentNode", "{\"name\":\"公文\"}")).andExpect(content().string(containsString("公文")));
        mvc.perform(post("/index/passwordUpdate").param("password", "p2")).andExpect(jsonPath("$.result").value(true));
        // The password change must go out under the signed-in username, not a value from the
        // request.
        verify(userManagerClient).updateUserPassword("admin", "p2");
    }

    @Test
    public void homeNewsScheduleAndTaskLists() throws Exception {
        mvc.perform(get("/home/portalHome")).andExpect(view().name("views/portal-home"));
        // Type 1 is the notice list; the endpoint's body must contain the news title.
        when(newsClient.getListByType(1)).thenReturn("{\"list\":[{\"title\":\"停电通知\"}]}");
        mvc.perform(get("/home/notice")).andExpect(content().string(containsString("停电通知")));
        // a two-day entry marks both days of the month
        when(newsClient.getScheduleList("2026-12-10", "2026-12-10", "", "管理员"))
                .thenReturn("{\"scheduleList\":[{\"beginTime\":\"2026-12-09 09:00:00\",\"endTime\":\"2026-12-10 18:00:00\"}]}");
        // Mockito gives a later stub priority where both match, so this broader stub answers the
        // schedule call whatever dates the endpoint sends.
        when(newsClient.getScheduleList(anyString(), anyString(), eq(""), eq("管理员")))
                .thenReturn("{\"scheduleList\":[{\"beginTime\":\"2026-12-09 09:00:00\",\"endTime\":\"2026-12-10 18:00:00\"}]}");
        // date=10 asks for the 10th. The single entry runs from 09:00 on the 9th to 18:00 on the
        // 10th, so days holds two entries and "9" appears as a string.
        mvc.perform(get("/home/schedule").param("date", "10"))
                .andExpect(jsonPath("$.days", hasSize(2))).andExpect(content().string(containsString("\"9\"")));

        Map<String, Object> row = new HashMap<>();
        row.put("processInstanceId", "t1");
        // Page size 10 and page 0 are the endpoint's defaults when no paging parameters are sent;
        // a one-row PageImpl gives a total of 1.
        when(processTaskCustomExtendClient.todoTaskExtendList(any(), eq(10), eq(0))).thenReturn(new PageImpl<>(Collections.singletonList(row)));
        mvc.perform(get("/home/todoTaskExtendList").param("param", "{\"processKey\":\"leave\"}"))
                .andExpect(jsonPath("$.count").value(1)).andExpect(jsonPath("$.data[0].processInstanceId").value("t1"));
        // A raw List captor, because the condition list's element type is generic.
        ArgumentCaptor<List> conditions = ArgumentCaptor.forClass(List.class);
        verify(processTaskCustomExtendClient).todoTaskExtendList(conditions.capture(), eq(10), eq(0));
        String sent = JSON.toJSONString(conditions.getValue());
        // The conditions must filter on the current user under the key spelled taskAssigin, and
        // must carry the processKey from the param JSON.
        assertTrue(sent, sent.contains("\"requestKey\":\"taskAssigin\"") && sent.contains("\"requestValue\":\"admin\""));
        assertTrue(sent, sent.contains("\"requestKey\":\"processKey\""));
    }

    @Test
    public void taskCentreCollectionsAndEfficacyPages() throws Exception {
        mvc.perform(get("/portal/task-center")).andExpect(view().name("views/task/task-center"));
        // The rendered page script must build the open-task URL from the row's taskId via
        // URLSearchParams.
        mvc.perform(get("/portal/todo-task")).andExpect(view().name("views/task/portal-todo-task"))
                .andExpect(content().string(containsString("/workflow/open-task?' + new URLSearchParams({taskId: t.taskId")));
        // The to-read page sets taskType 1 in a form value as embedded JSON.
        mvc.perform(get("/portal/todo-read-task")).andExpect(content().string(containsString("value='{\"taskType\":\"1\"}'")));
        mvc.perform(get("/portal/new-task")).andExpect(content().string(containsString("processCategory: d.category")));
        mvc.perform(get("/collection/my-collection-customize")).andExpect(view().name("views/collection/collection-center"));
        mvc.perform(get("/efficacy/list-efficacy")).andExpect(view().name("views/efficacy/list/list-efficacy"));

        Map<String, Object> row = new HashMap<>();
        row.put("processInstanceId", "pi9");
        row.put("processInstanceName", "原名");
        // anyInt covers whatever paging the efficacy list sends.
        when(processTaskCustomExtendClient.todoTaskExtendList(any(), anyInt(), anyInt())).thenReturn(new PageImpl<>(Collections.singletonList(row)));
        UserCollectionDto collected = new UserCollectionDto();
        collected.setCode("pi9");
        collected.setName("收藏名");
        // The collection's code equals the row's processInstanceId. That match is what marks the
        // row as collected and swaps in the collection's name.
        when(collectionManagerClient.listUserCollectionByType(eq("admin"), anyString())).thenReturn(Collections.singletonList(collected));
        // a collected instance is marked and shown under its collection name
        mvc.perform(get("/efficacy/list-page-efficacy"))
                .andExpect(jsonPath("$.data[0].text1").value("collection")).andExpect(jsonPath("$.data[0].processInstanceName").value("收藏名"));
        // a participated instance keeps the id its 办理 link opens
        when(processTaskCustomExtendClient.queryProcessInsWithProjectExcludeExtend(any(), any(), anyInt(), anyInt()))
                .thenReturn(new PageImpl<>(Collections.singletonList(Collections.singletonMap("processInstanceId", "pi8"))));
        // The participate list is served from queryProcessInsWithProjectExcludeExtend, and each
        // row's processInstanceId must survive into the response.
        mvc.perform(get("/portal/process-tasks/task-list-participate")).andExpect(jsonPath("$.data[0].processInstanceId").value("pi8"));
    }

    @Test
    public void fileCentreTreeAndNodeFlags() throws Exception {
        StorageDto folder = new StorageDto();
        folder.setId("f1");
        folder.setName("材料");
        // Type 0 is a folder and type 1 a file, as the expected isParent flags show.
        folder.setType(0);
        StorageDto file = new StorageDto();
        file.setId("f2");
        file.setName("申请书.PDF");
        file.setType(1);
        file.setDownUrl("/storage/f2");
        // Root storages are fetched by clientId and proid alone; the five other filters must be
        // null for this stub to match.
        when(storageClient.listAllRootStorages(eq("c1"), eq("p1"), isNull(), isNull(), isNull(), isNull(), isNull()))
                .thenReturn(Collections.singletonList(folder));
        // Children are fetched by the folder's id, again with all filters null.
        when(storageClient.listAllSubsetStorages(eq("f1"), isNull(), isNull(), isNull(), isNull())).thenReturn(Collections.singletonList(file));
        // The tree marks the folder as a parent, nests the file under children, and builds the
        // file's path from its downUrl.
        mvc.perform(get("/file/file").param("clientId", "c1").param("proid", "p1"))
                .andExpect(jsonPath("$[0].isParent").value(true)).andExpect(jsonPath("$[0].children[0].name").value("申请书.PDF"))
                .andExpect(jsonPath("$[0].children[0].path").value(containsString("/storage/f2")));

        // The start/end flags map from the node client is passed through to the JSON response
        // unchanged.
        when(flowableNodeClient.getFlag("t1")).thenReturn(Collections.singletonMap("isStart", true));
        mvc.perform(get("/portal/process-nodes/t1/task-iStartOrEnd")).andExpect(jsonPath("$.isStart").value(true));
        // 050's service-address refresh
        mvc.perform(get("/reload")).andExpect(content().string("操作成功！"));
    }

    @Test
    public void signInAsksTheOaForTheSessionsAccount() throws Exception {
        // Session s1 resolves through the fake OA server to zhangsan; s2 gets an empty Status
        // list, so no name is returned.
        mvc.perform(get("/sign-in/get-login-name").param("SessionID", "s1")).andExpect(jsonPath("$.name").value("zhangsan"));
        mvc.perform(get("/sign-in/get-login-name").param("SessionID", "s2")).andExpect(jsonPath("$.name").doesNotExist());
        // The token is form-encoded into the redirect's value parameter: "a b" becomes "a+b".
        mvc.perform(get("/sign-in/alipayforward").param("Token", "a b"))
                .andExpect(redirectedUrl("http://203.0.113.20/account/third-login-redirect?code=zkr&value=a+b&redirectUrl=http://203.0.113.20"));
        // The /test endpoint is expected to answer with a code 0 envelope.
        mvc.perform(get("/test")).andExpect(content().string(containsString("\"code\":0")));
    }

    @Test
    public void signKeyConfigAndSigningRoundTrip() throws Exception {
        // Saving without parentId creates a top node, which gets parentId "-1".
        MvcResult top = mvc.perform(post("/signKeyConfig/save").param("clientId", "c1").param("name", "审批意见"))
                .andExpect(jsonPath("$.parentId").value("-1")).andReturn();
        // The generated id is taken from the save response, so later calls can address this node.
        String topId = JSON.parseObject(top.getResponse().getContentAsString()).getString("id");
        // The child's parentName is copied from the parent's name, and its userId is the current
        // user's id.
        mvc.perform(post("/signKeyConfig/save").param("parentId", topId).param("clientId", "c1").param("name", "科室")
                .param("processDefId", "leave").param("keyId", "ks").param("keyName", "科室意见").param("num", "1"))
                .andExpect(jsonPath("$.parentName").value("审批意见")).andExpect(jsonPath("$.userId").value("u-admin"));
        // Looking up by the top node's id lists its children, including the key id just
        // configured.
        mvc.perform(get("/signKeyConfig/getConfigNameList").param("id", topId)).andExpect(jsonPath("$[0].keyId").value("ks"));
        // checkout answers "false" for a processDefId and keyId pair that is already configured.
        mvc.perform(get("/signKeyConfig/checkout").param("processDefId", "leave").param("keyId", "ks")).andExpect(content().string("false"));

        // With no task context, a sign is stored against the process instance and key for the
        // current user.
        mvc.perform(post("/sign/save").param("processId", "pi1").param("signKey", "ks").param("signOpinion", "同意"))
                .andExpect(jsonPath("$.code").value(0));
        // the same user signing the same key again changes the opinion instead of adding one
        mvc.perform(post("/sign/save").param("processId", "pi1").param("signKey", "ks").param("signOpinion", "同意，请办理"))
                .andExpect(jsonPath("$.code").value(0));
        // One config for leave, holding one sign that carries the latest opinion and the signer's
        // organisation.
        mvc.perform(get("/sign/getSignList").param("processDefKey", "leave").param("processId", "pi1"))
                .andExpect(jsonPath("$", hasSize(1))).andExpect(jsonPath("$[0].signList", hasSize(1)))
                .andExpect(jsonPath("$[0].signList[0].signOpinion").value("同意，请办理"))
                .andExpect(jsonPath("$[0].signList[0].organName").value("办公室"));
        // This list returns raw sign rows, which include the signId needed for deletion.
        MvcResult listed = mvc.perform(get("/rest/signXzsp/list").param("processId", "pi1").param("signKey", "ks"))
                .andExpect(content().string(containsString("同意，请办理"))).andReturn();
        String signId = JSON.parseObject(listed.getResponse().getContentAsString()).getJSONArray("list").getJSONObject(0).getString("signId");
        // The sign id is 32 characters long.
        assertEquals(32, signId.length());
        // The signer deletes their own opinion, which succeeds with code 0.
        mvc.perform(post("/sign/delete").param("signId", signId)).andExpect(jsonPath("$.code").value(0));
        // With its only sign gone, the config drops out of the list, so configs without signs for
        // the process are omitted.
        mvc.perform(get("/sign/getSignList").param("processDefKey", "leave").param("processId", "pi1")).andExpect(jsonPath("$", hasSize(0)));

        // Deleting the top node answers "true", and the client then has no configs listed.
        mvc.perform(post("/signKeyConfig/delete").param("id", topId)).andExpect(content().string("true"));
        mvc.perform(get("/signKeyConfig/getConfigNameList").param("clientId", "c1")).andExpect(jsonPath("$", hasSize(0)));
    }

    @Test
    public void signPageSkipsUnknownKeysAndOnlyTheSignerDeletesAnOpinion() throws Exception {
        // SIGN_KEY is the task-local variable that names the keys the sign page shows;
        // "no-such-key" matches no config.
        FormPropertyDto signKey = new FormPropertyDto();
        signKey.setId("SIGN_KEY");
        signKey.setVariable("no-such-key");
        when(flowableNodeClient.getLocalvariableBpmnModel("t9")).thenReturn(Collections.singletonList(signKey));
        // An empty organisation is returned so the page can render without organisation details.
        when(organizationManagerClient.findOrgById("o1")).thenReturn(new OrganizationDto());
        // An unknown key must not stop the sign page from rendering.
        mvc.perform(get("/sign/index").param("taskId", "t9")).andExpect(view().name("views/sign/sign"));

        // This sign is stored by admin, the current user at this point.
        mvc.perform(post("/sign/save").param("processId", "pi9").param("signKey", "k9").param("signOpinion", "同意"));
        String signId = JSON.parseObject(mvc.perform(get("/rest/signXzsp/list").param("processId", "pi9").param("signKey", "k9"))
                .andReturn().getResponse().getContentAsString()).getJSONArray("list").getJSONObject(0).getString("signId");
        UserDto other = new UserDto();
        other.setId("u-other");
        // From here on, the current user is u-other, who did not write the opinion.
        when(userManagerClient.getCurrentUser()).thenReturn(other);
        // A non-signer's delete answers code 1, and the opinion is still listed afterwards.
        mvc.perform(post("/sign/delete").param("signId", signId)).andExpect(jsonPath("$.code").value(1));
        mvc.perform(get("/rest/signXzsp/list").param("processId", "pi9").param("signKey", "k9")).andExpect(content().string(containsString(signId)));
    }

    @Test
    public void intranetReceivedReportsArePagedNewestFirst() throws Exception {
        // saveByJson takes the received JSON keys; xmmc surfaces as projectName and sqlx as
        // applicationType in the list responses.
        officeService.saveByJson("{\"id\":\"r1\",\"xmmc\":\"甲项目\",\"sqlx\":\"新办\"}");
        // The short sleep gives r2 a later timestamp than r1, so newest-first ordering is
        // deterministic.
        Thread.sleep(5);
        officeService.saveByJson("{\"id\":\"r2\",\"xmmc\":\"乙项目\",\"sqlx\":\"变更\"}");
        mvc.perform(get("/intranet-receive-office/list-office")).andExpect(view().name("/views/rocketmq/list/list-office"));
        // limit=1 with two matches gives count 2 and one row, which must be r2, the newer report.
        mvc.perform(get("/intranet-receive-office/list-page-office").param("params", "{}").param("limit", "1"))
                .andExpect(jsonPath("$.count").value(2)).andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].projectName").value("乙项目"));
        // projectName "甲" matches r1 only, so the filter is a partial match on the project name.
        mvc.perform(get("/intranet-receive-office/list-page-office").param("params", "{\"projectName\":\"甲\"}"))
                .andExpect(jsonPath("$.count").value(1)).andExpect(jsonPath("$.data[0].applicationType").value("新办"));
    }

    @Test
    public void startOpenAndEndAProcessBoundToAReceivedReport() throws Exception {
        // Seeds report r5, which the started process must later be bound to.
        officeService.saveByJson("{\"id\":\"r5\",\"xmmc\":\"丙项目\"}");
        Work work = new Work();
        work.setId("w1");
        // Each work item becomes an option in the new-task form.
        when(workDayClient.getWorks()).thenReturn(Collections.singletonList(work));
        // The new-task form defaults priority to 0 and preselects the first grade, and lists work
        // w1 as an option.
        mvc.perform(get("/portal/new-task-my-task").param("processDefKey", "leave"))
                .andExpect(content().string(containsString("name=\"isPriority\" value=\"0\"")))
                .andExpect(content().string(containsString("<option value=\"0\" selected>一般"))).andExpect(content().string(containsString("<option value=\"w1\">")));
        TaskData started = new TaskData();
        started.setTaskId("t5");
        started.setCategory("c1");
        started.setProcessInstanceId("pi5");
        // The stub matches only for key leave, initiator admin, the instance name and category c1,
        // so those values must be forwarded from the request.
        when(processInstanceClient.startUpProcess(eq("leave"), eq("admin"), any(), eq("请假"), any(), eq("c1"), any(), any(), any(), any()))
                .thenReturn(started);
        mvc.perform(post("/workflow/openFlowManage").param("processKey", "leave").param("category", "c1")
                .param("processInstanceName", "请假").param("intranetReceiveOfficeId", "r5"))
                .andExpect(jsonPath("$.taskId").value("t5")).andExpect(jsonPath("$.processInstanceId").value("pi5"));
        // Starting a process must initialise stuff configuration for its category and new instance
        // id.
        verify(stuffConfClient).init("c1", "pi5");
        PortalIntranetReceiveOffice office = officeService.getById("r5");
        // Binding sets the report's status to 1 and stores the new instance id.
        assertEquals(1, office.getStatus());
        assertEquals("pi5", office.getProcessInstanceId());

        when(processTaskClient.getTaskById("t5")).thenReturn(started);
        // The open-task page passes the task, definition key and instance on to the form list URL,
        // followed by a clientId.
        mvc.perform(get("/workflow/open-task").param("taskId", "t5").param("processDefKey", "leave").param("processInstanceId", "pi5"))
                .andExpect(content().string(containsString("getFormList?taskId=t5&processDefKey=leave&processInstanceId=pi5&clientId=")));
        mvc.perform(post("/workflow/end-task").param("taskId", "t5")).andExpect(jsonPath("$.result").value(true));
        // Ending the task calls processEnd, and the bound report moves to status 2.
        verify(taskHandleClient).processEnd(any(ForwardTaskDto.class));
        assertEquals(2, officeService.getById("r5").getStatus());
    }

    @Test
    public void forwardingAndTaskHandlingReportTheServicesAnswer() throws Exception {
        // complete returning true becomes result true with the message "转发成功！".
        when(taskHandleClient.complete(any())).thenReturn(true);
        mvc.perform(post("/workflow/turn-task").contentType("application/json")
                .content("[{\"taskId\":\"t6\",\"activityId\":\"a2\",\"selectUserNames\":\"zs\"}]"))
                .andExpect(jsonPath("$.result").value(true)).andExpect(jsonPath("$.msg").value("转发成功！"));
        ArgumentCaptor<List> forwarded = ArgumentCaptor.forClass(List.class);
        verify(taskHandleClient).complete(forwarded.capture());
        // The activityId from the posted JSON reaches the workflow client unchanged.
        assertEquals("a2", ((ForwardTaskDto) forwarded.getValue().get(0)).getActivityId());
        // An empty forward list is answered with result false.
        mvc.perform(post("/workflow/turn-task").contentType("application/json").content("[]"))
                .andExpect(jsonPath("$.result").value(false));

        when(taskHandleClient.taskLock("t6", "admin")).thenReturn(true);
        // The lock is taken under the signed-in username; true maps to code 0.
        mvc.perform(post("/workflow/task-handel/t6/locked")).andExpect(jsonPath("$.code").value(0));
        // A later thenThrow overrides the earlier stub, so a client exception must be reported as
        // code 1, not propagated.
        when(taskHandleClient.taskLock("t6", "admin")).thenThrow(new IllegalStateException("busy"));
        mvc.perform(post("/workflow/task-handel/t6/locked")).andExpect(jsonPath("$.code").value(1));
        // An unlock answer of false yields the failure message "解锁失败！".
        when(taskHandleClient.taskUnLock("t6")).thenReturn(false);
        mvc.perform(post("/workflow/task-handel/t6/unlocked")).andExpect(jsonPath("$.msg").value("解锁失败！"));
        mvc.perform(get("/workflow/openForward/t6").param("processInstanceName", "请假")).andExpect(view().name("views/task/forward-window"));
    }

    @Test
    public void customNodeConfigAndCollections() throws Exception {
        ForwardTaskDto current = new ForwardTaskDto();
        current.setActivityId("a1");
        current.setActivityName("受理");
        // The current activity supplies the node id that the custom config is saved under.
        when(flowableNodeClient.getCurrentTask("t7")).thenReturn(current);
        TaskData task = new TaskData();
        // The process definition id comes from the task itself, not from the request.
        task.setProcessDefId("leave:1");
        when(processTaskClient.getTaskById("t7")).thenReturn(task);
        mvc.perform(get("/custom/save").param("taskId", "t7")).andExpect(content().string("true"));
        ArgumentCaptor<ProcessNodeCustomConfigDto> saved = ArgumentCaptor.forClass(ProcessNodeCustomConfigDto.class);
        // The saved config must combine activityId a1 from the current task with leave:1 from the
        // task lookup.
        verify(processNodeCustomConfigClient).saveProcessNodeCustomConfigDto(saved.capture());
        assertEquals("a1", saved.getValue().getActivityId());
        assertEquals("leave:1", saved.getValue().getProcessDefId());

        ProcessNodeCustomConfigDto config = new ProcessNodeCustomConfigDto();
        HashMap<String, Object> properties = new HashMap<>();
        // The node's checkUrl points at the fake /check handler, so execute makes a real HTTP
        // call.
        properties.put("checkUrl", System.getProperty("app.oa-host") + "/check");
        config.setProperties(properties);
        when(processNodeCustomConfigClient.getProcessNodeCustomConfigByTaskId("t7")).thenReturn(config);
        // execute fetches the node config, calls its checkUrl, and returns that answer.
        mvc.perform(get("/custom/execute").param("taskId", "t7")).andExpect(jsonPath("$.passed").value(true));

        // The collection input page must include the form field for the directory list.
        mvc.perform(get("/collection/collectionCustomerInput")).andExpect(content().string(containsString("name=\"dictionaryDTOList\"")));
        mvc.perform(post("/collection/saveCollection").param("processInstanceName", "请假").param("processInstanceId", "pi7").param("dirCode", "d1"))
                .andExpect(jsonPath("$.result").value(true));
        ArgumentCaptor<UserCollectionDto> collected = ArgumentCaptor.forClass(UserCollectionDto.class);
        verify(collectionManagerClient).saveUserCollection(eq("admin"), collected.capture());
        // The instance id is stored as the collection's code and the directory code as ext2.
        assertEquals("pi7", collected.getValue().getCode());
        assertEquals("d1", collected.getValue().getExt2());
        mvc.perform(post("/collection/cancelCollection").param("processInstanceId", "pi7")).andExpect(jsonPath("$.result").value(true));
        // Cancelling deletes the relation under type "process_instants" for the current user.
        verify(collectionManagerClient).deleteRelationByType("admin", "pi7", "process_instants");
    }

    @Test
    public void collectionDirectoriesAreChangedOnlyInTheUsersOwnTree() throws Exception {
        DictionaryDTO own = new DictionaryDTO();
        own.setId("d1");
        own.setCode("c1");
        // Only d1 is in the user's own root tree; any id not listed here counts as foreign.
        when(dictionaryClient.listRootTree("portalClientId", "", "u-admin", "")).thenReturn(new ArrayList<>(Collections.singletonList(own)));
        // another user's directory d9 is neither deleted, overwritten nor taken over
        mvc.perform(post("/collection/delCollectionDir").param("id", "d9")).andExpect(jsonPath("$.result").value(false));
        verify(dictionaryClient, never()).delete("d9", "");
        // An id outside the user's tree is refused even when the JSON names another owner in ext1.
        mvc.perform(post("/collection/createSingleCollectionDir").param("dictionaryDTOJson", "{\"id\":\"d9\",\"clientId\":\"portalClientId\",\"ext1\":\"u-other\"}"))
                .andExpect(jsonPath("$.result").value(false));
        // The batch save is refused when any entry lies outside the user's tree, and neither
        // update path is called.
        mvc.perform(post("/collection/saveCollectionDir").param("dictionaryDTOList", "[{\"id\":\"d9\",\"code\":\"c9\"}]"))
                .andExpect(jsonPath("$.result").value(false));
        verify(dictionaryClient, never()).update(any());
        verify(dictionaryClient, never()).updateBatch(any());
        // the user's own directory still is
        mvc.perform(post("/collection/createSingleCollectionDir").param("dictionaryDTOJson", "{\"id\":\"d1\",\"clientId\":\"portalClientId\",\"name\":\"新名\"}"))
                .andExpect(jsonPath("$.result").value(true));
        ArgumentCaptor<DictionaryDTO> updated = ArgumentCaptor.forClass(DictionaryDTO.class);
        verify(dictionaryClient).update(updated.capture());
        // The owner in ext1 is stamped with the current user's id before the update.
        assertEquals("u-admin", updated.getValue().getExt1());
        mvc.perform(post("/collection/delCollectionDir").param("id", "d1")).andExpect(jsonPath("$.result").value(true));
        // Deleting the user's own directory calls delete with an empty second argument.
        verify(dictionaryClient).delete("d1", "");
    }

    @Test
    public void participatedInstancesOfADirectoryKeepTheFilters() throws Exception {
        DictionaryDTO dir = new DictionaryDTO();
        dir.setCode("c1");
        // The recursive child lookup for c1 returns the directory itself, so its code selects
        // collections.
        when(dictionaryClient.findChildrenRecursive(any(), any(), any(), eq("c1"), any(), any(), any(), eq(false))).thenReturn(Collections.singletonList(dir));
        UserCollectionDto collected = new UserCollectionDto();
        collected.setCode("pi3");
        // ext2 holds the directory code, tying collected instance pi3 to c1.
        collected.setExt2("c1");
        when(collectionManagerClient.listUserCollectionByType(eq("admin"), anyString())).thenReturn(Collections.singletonList(collected));
        when(processTaskCustomExtendClient.queryProcessInsWithProjectExcludeExtend(any(), any(), anyInt(), anyInt())).thenReturn(new PageImpl<>(new ArrayList<>()));
        // projectName is sent blank, while the name filter carries a value.
        mvc.perform(get("/collection/participate-task-list").param("dirCode", "c1").param("param", "{\"processInstanceName_like\":\"请假\",\"projectName\":\"\"}"));
        ArgumentCaptor<List> conditions = ArgumentCaptor.forClass(List.class);
        verify(processTaskCustomExtendClient).queryProcessInsWithProjectExcludeExtend(conditions.capture(), any(), anyInt(), anyInt());
        String sent = JSON.toJSONString(conditions.getValue());
        // Blank filters are dropped, and non-blank ones such as processInstanceName_like are kept.
        assertTrue(sent, sent.contains("\"requestKey\":\"processInstanceName_like\"") && !sent.contains("projectName"));
    }

    @Test
    public void processTaskListsAndProcessCollections() throws Exception {
        Map<String, Object> row = new HashMap<>();
        row.put("processInstanceId", "pi8");
        row.put("processInstanceName", "原名");
        // The portal list stub uses the default paging: size 10, page 0.
        when(processTaskCustomExtendClient.todoTaskExtendList(any(), eq(10), eq(0))).thenReturn(new PageImpl<>(Collections.singletonList(row)));
        UserCollectionDto collected = new UserCollectionDto();
        collected.setCode("pi8");
        collected.setName("收藏名");
        when(collectionManagerClient.listUserCollectionByType(eq("admin"), anyString())).thenReturn(Collections.singletonList(collected));
        // The collection's code matches the row's instance id, so the row is marked as collected
        // and renamed.
        mvc.perform(get("/portal/todoTaskExtendList"))
                .andExpect(jsonPath("$.count").value(1)).andExpect(jsonPath("$.data[0].text1").value("collection"))
                .andExpect(jsonPath("$.data[0].processInstanceName").value("收藏名"));

        // only the process key (before the first colon) of the definition is collected
        mvc.perform(post("/portal/saveCollection").param("processDefId", "leave:3:77").param("processDefName", "请假").param("parentCategoryId", "c1"))
                .andExpect(jsonPath("$.result").value(true));
        ArgumentCaptor<UserCollectionDto> saved = ArgumentCaptor.forClass(UserCollectionDto.class);
        verify(collectionManagerClient).saveUserCollection(eq("admin"), saved.capture());
        // "leave:3:77" is cut at the first colon and stored as "leave".
        assertEquals("leave", saved.getValue().getCode());
        // The collection page must render the stubbed collection's name.
        mvc.perform(get("/portal/lookCollection")).andExpect(content().string(containsString("收藏名")));
    }
}
