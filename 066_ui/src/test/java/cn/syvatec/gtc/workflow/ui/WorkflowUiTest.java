/*
 * Runs the UI in its full Spring Boot context, signed in as a mock user, with the service clients
 * replaced by Mockito mocks. bpm-define and form-app are both answered by one in-test HttpServer.
 * @BeforeClass starts that server and points both services' Ribbon server lists at its port;
 * @AfterClass stops it and clears them. @Before stubs the account lookup for the mock user, giving
 * two organizations used by the statistics check. Tests call handlers through MockMvc and check
 * rendered pages, JSON replies, stubbed arguments and, through the static received, what the
 * in-test server got.
 */
package cn.syvatec.gtc.workflow.ui;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.formclient.common.client.rest.FormStateRestClient;
import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineClient;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessModelClient;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.clients.statistics.ProcStatisticsClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessModel;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.domain.statistics.DepartmentalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.PersonalProcStatistics;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.util.StreamUtils;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyList;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

/**
 * The workflow UI through its own wiring; bpm-define, bpm-manage, bpm-statistics, form-app and the
 * account service are mocked; the model upload goes through the real Feign client to a small
 * in-test bpm-define.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser("alice")
public class WorkflowUiTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private ProcessModelClient processModelClient;
    @MockBean
    private ProcessDefineClient processDefineClient;
    @MockBean
    private ProcessTaskClient processTaskClient;
    @MockBean
    private TaskHandleClient taskHandleClient;
    @MockBean
    private ProcStatisticsClient procStatisticsClient;
    @MockBean
    private FormStateRestClient formStateRestClient;
    @MockBean
    private FlowableNodeClient flowableNodeClient;

    /**
     * Serves bpm-define's upload and notice paths and form-app's form-view paths, since both
     * services' server lists point at its port.
     */
    private static HttpServer define;
    /**
     * What the server last received. The upload and notice contexts replace it, while form-view
     * calls after a list call append to it.
     */
    private static String received;

    /**
     * bpm-define's upload handler: answers a model named by what it received.
     */
    @BeforeClass
    public static void startDefine() throws Exception {
        // Port 0 lets the system pick a free port.
        define = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        define.createContext("/define/v1/models/upload", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                // Reads the body in 4 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // Keeps the Content-Type header, which for multipart carries the boundary after the
            // media type, then the query string and the body text.
            received = exchange.getRequestHeaders().getFirst("Content-Type") + " " + exchange.getRequestURI().getQuery()
                    + " " + new String(body.toByteArray(), StandardCharsets.UTF_8);
            byte[] answer = "{\"id\":\"m9\",\"name\":\"uploaded\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Every upload gets the same model, id m9 named uploaded, whatever was sent.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        define.createContext("/define/v1/notice", exchange -> {
            received = exchange.getRequestMethod() + " " + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            // Status 200 with length -1 sends no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // form-app's form views: the list answers view v1; each call is kept in received
        define.createContext("/form-center/form-view/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A list call starts received afresh, and any other call adds a space and its own
            // record. So a list followed by a clone leaves ".../list/data {...} .../clone/v1
            // {...}".
            received = (path.endsWith("/list/data") ? "" : received + " ") + path + " " + StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            // The list answers one view with id v1, which the clone call then carries in its path;
            // every other call gets code 200.
            byte[] answer = (path.endsWith("/list/data") ? "[{\"formViewId\":\"v1\"}]" : "{\"code\":200}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        define.start();
        // Both service ids resolve to the same loopback server.
        System.setProperty("bpm-define.ribbon.listOfServers", "127.0.0.1:" + define.getAddress().getPort());
        System.setProperty("form-app.ribbon.listOfServers", "127.0.0.1:" + define.getAddress().getPort());
    }

    @AfterClass
    public static void stopDefine() {
        define.stop(0);
        // Both properties are cleared together with the server stop, so the server lists do not
        // outlive this class.
        System.clearProperty("bpm-define.ribbon.listOfServers");
        System.clearProperty("form-app.ribbon.listOfServers");
    }

    @Before
    public void alice() {
        // CommonUtil.getUser looks the user up by the authentication name, so this stub is what
        // makes the mock user known to the handlers.
        UserDto alice = new UserDto();
        alice.setId("u-alice");
        alice.setUsername("alice");
        alice.setAlias("Alice");
        OrganizationDto o1 = new OrganizationDto();
        o1.setId("o1");
        OrganizationDto o2 = new OrganizationDto();
        o2.setId("o2");
        // Two organizations, o1 and o2, which procStatistics expects joined as "o1,o2".
        alice.setOrgRecordList(Arrays.asList(o1, o2));
        when(userManagerClient.getUserDetailByUsername("alice")).thenReturn(alice);
    }

    /**
     * Every page of the index controller renders its template with the shared menu.
     */
    @Test
    public void pagesRender() throws Exception {
        String[] pages = {"/", "/home", "/process/model", "/process/modelDetails?modelId=m1", "/process/modelForm/m1?action=edit",
                "/process/drafts", "/process/notice-manage", "/process/notice-form/new?action=add", "/process/notice-common-detail?id=n1",
                "/process/upload", "/process/published", "/process/publishedHistory?businessKey=k1",
                "/process/published/from?procdefId=p1&procdefName=n&modelKey=k1&abbreviation=a&bgColor=b&sort=1",
                "/process/workday", "/process/WorkDay/days?workId=w1", "/process/WorkDay/day_form?workId=w1&action=add",
                "/task/newTask", "/task/taskCreateWindow?processKey=k1&processDefId=p1&processDefName=n&processCategory=c",
                "/task/claim-task", "/task/todoTask?pageType=true", "/task/completeTask", "/task/forwardTask/t1",
                "/task/backTask/t1", "/process/processDetail/pi1?taskId=t1", "/statistics/myProcesss",
                "/statistics/processStatistics", "/service/list", "/dmn-service/service-details/m1?action=view",
                "/config/startUp", "/config/startUp/new?action=add", "/config/startUp-define-role/k1",
                "/config/u1/a1/workday-relation", "/config/t1/k1/n1/countersign-detail", "/portal/index",
                "/app/proc/statistics/listPage", "/app/proc/my/taskProcessListPage", "/handle/sjd",
                "/ui/v1/openProcessIns", "/ui/v1/processDeploy"};
        // The loop stops at the first page that is not 200 or lacks "<h1>".
        for (String page : pages) {
            mvc.perform(get(page)).andExpect(status().isOk()).andExpect(content().string(containsString("<h1>")));
        }
        // The link is checked as a prefix and a suffix, so whatever stands between
        // processInstanceId and processDefKey is not pinned down.
        mvc.perform(get("/portal/taskHandler?taskId=t1&processInstanceId=pi1&processDefKey=k1&clientId=c1"))
                .andExpect(content().string(containsString("/handle/open-task?taskId=t1&processInstanceId=pi1&")))
                .andExpect(content().string(containsString("&processDefKey=k1&clientId=c1\">")));
        // Priority 0, shown as 一般, is the preselected option of the create window.
        mvc.perform(get("/task/taskCreateWindow?processKey=k1&processDefId=p1&processDefName=n&processCategory=c"))
                .andExpect(content().string(containsString("<select name=\"priority\"><option value=\"0\" selected>一般</option>")));
    }

    /**
     * The back page hands its script each node's former handlers (bpm-manage needs them back as
     * selectUserNames); the priorities page lists the priorities; done tasks are fetched back
     * through bpm-manage's fetch-back.
     */
    @Test
    public void taskPagesCarryWhatBpmManageNeeds() throws Exception {
        BackTaskDto apply = new BackTaskDto();
        apply.setActivityId("apply");
        apply.setActivityName("申请");
        // apponitUsernames, spelled as in the DTO, holds the node's former handlers.
        apply.setApponitUsernames(Collections.singletonList("alice"));
        when(flowableNodeClient.getBackUserTasks("t1")).thenReturn(Collections.singletonList(apply));
        // The nodes reach the page as JSON, each handler becoming an option value, and the script
        // posts the chosen ones as selectUserNames.
        mvc.perform(get("/handle/backTask?taskId=t1&processInstanceId=pi1"))
                .andExpect(content().string(containsString("{\"activityId\":\"apply\",\"activityName\":\"申请\",\"handlers\":[{")))
                .andExpect(content().string(containsString("\"value\":\"alice\"")))
                .andExpect(content().string(containsString("selectUserNames: f[\"users\" + i].value")));
        // Priority 1 appears in the table as 紧急.
        mvc.perform(get("/process/getProcessPriorities"))
                .andExpect(content().string(containsString("<td>1</td><td>紧急</td>")));
        // Each done task row carries a 取回 action whose URL template fills in {taskId}.
        mvc.perform(get("/task/completeTask"))
                .andExpect(content().string(containsString("[\"taskId\",\"取回\",\"/handle/fetch-task?taskId={taskId}\"]")));
    }

    /**
     * An uploaded BPMN file reaches bpm-define as the multipart part "file", with the session
     * user's id as userId, and bpm-define's model comes back.
     */
    @Test
    public void uploadModel() throws Exception {
        // The part is named "file", the name later checked in what bpm-define received.
        MockMultipartFile file = new MockMultipartFile("file", "p.bpmn", "text/xml", "<definitions/>".getBytes(StandardCharsets.UTF_8));
        mvc.perform(multipart("/ui/v1/models/upload").file(file))
                .andExpect(jsonPath("$.id", is("m9"))).andExpect(jsonPath("$.name", is("uploaded")));
        // startsWith is used because the boundary follows the media type. userId carries the
        // username rather than the account id u-alice.
        assertTrue(received, received.startsWith("multipart/form-data") && received.contains("userId=alice"));
        // The multipart body names its part file and carries the uploaded XML unchanged.
        assertTrue(received, received.contains("name=\"file\"") && received.contains("<definitions/>"));
    }

    /**
     * A notice edit reaches bpm-define as a PATCH through the real Feign client.
     */
    @Test
    public void editNotice() throws Exception {
        // The edit goes to bpm-define's notice context, which records the method and body.
        mvc.perform(patch("/ui/v1/notice").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"n1\",\"name\":\"停电\"}"))
                .andExpect(status().isOk());
        // lastUpdatey, spelled as the field is, is expected to carry the signed-in username.
        assertTrue(received, received.startsWith("PATCH ") && received.contains("\"name\":\"停电\"") && received.contains("\"lastUpdatey\":\"alice\""));
    }

    /**
     * A notice edit leaves the notice's creator and creation time as they are.
     */
    @Test
    public void editNoticeKeepsItsCreator() throws Exception {
        mvc.perform(patch("/ui/v1/notice").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"n1\",\"name\":\"停电\"}"))
                .andExpect(status().isOk());
        // Removing a "createTime":null pair first lets a null creation time pass, while any set
        // value still fails: "createTime":"x" survives the replace and is found.
        assertTrue(received, !received.contains("\"creator\":\"alice\"") && !received.replace("\"createTime\":null", "").contains("\"createTime\""));
    }

    /**
     * The tables ask for 1-based pages; the services take 0-based ones.
     */
    @Test
    public void modelAndDefinitionLists() throws Exception {
        ProcessModel model = new ProcessModel();
        model.setId("m1");
        model.setName("报销");
        // page=2&limit=5 from the table becomes PageRequest.of(1, 5); modelType 0 arrives as an
        // int and the other four filters as null. Any differing argument returns the mock default
        // null instead of this page.
        when(processModelClient.queryProcessModels(isNull(), isNull(), isNull(), isNull(), eq(0), eq(PageRequest.of(1, 5))))
                .thenReturn(new PageImpl<>(Collections.singletonList(model), PageRequest.of(1, 5), 6));
        mvc.perform(get("/ui/v1/process-models?modelType=0&page=2&limit=5"))
                .andExpect(jsonPath("$.code", is(0))).andExpect(jsonPath("$.count", is(6))).andExpect(jsonPath("$.data[0].name", is("报销")));

        ProcessDefinedDto define = new ProcessDefinedDto();
        define.setKey("expense");
        // With no page or limit sent, the lookup is stubbed for the first page of ten,
        // PageRequest.of(0, 10), with the name filter as given.
        when(processDefineClient.getProcessDefines(eq("报"), eq(PageRequest.of(0, 10))))
                .thenReturn(new PageImpl<>(Collections.singletonList(define), PageRequest.of(0, 10), 1));
        mvc.perform(get("/ui/v1/process-defines/page?name=报"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].key", is("expense")));
    }

    /**
     * The to-do list of the signed-in user, and a task opened for handling with its forms in
     * relation order (numeric: 3 before 10).
     */
    @Test
    public void todoListAndOpenTask() throws Exception {
        TaskData task = new TaskData();
        task.setTaskId("t1");
        task.setTaskName("审核");
        task.setFormKey("fk");
        task.setProcessInstanceId("pi1");
        // The to-do query goes by the session username, with the three optional filters null and
        // any paging.
        when(processTaskClient.todoTaskList(eq("alice"), isNull(), isNull(), isNull(), any(Pageable.class)))
                .thenReturn(new PageImpl<>(Collections.singletonList(task)));
        mvc.perform(get("/ui/v1/process-tasks/task-list-undoned"))
                .andExpect(jsonPath("$.count", is(1))).andExpect(jsonPath("$.data[0].taskId", is("t1")));

        when(processTaskClient.getTaskById("t1")).thenReturn(task);
        FormStateDTO ten = new FormStateDTO();
        ten.setFormStateName("ten");
        // relOrder is a string, so "10" sorts before "3" as text; the page has to order the forms
        // as numbers.
        ten.setRelOrder("10");
        ten.setThirdPath("/form/ten");
        FormStateDTO three = new FormStateDTO();
        three.setFormStateName("three");
        three.setRelOrder("3");
        three.setThirdPath("/form/three");
        // Forms are found by the task's formKey fk.
        when(formStateRestClient.listByFormViewKey("fk")).thenReturn(Arrays.asList(ten, three));
        MvcResult result = mvc.perform(get("/handle/open-task?taskId=t1&processInstanceId=pi1"))
                .andExpect(view().name("views/flow/workflow")).andExpect(model().attribute("taskData", task)).andReturn();
        String html = result.getResponse().getContentAsString();
        assertTrue(html.contains("审核"));
        // three appearing before ten in the HTML shows the numeric order.
        assertTrue(html.indexOf("three") < html.indexOf("ten"));
        // Each form link carries the task's instance as processInsId.
        assertTrue(html.contains("/form/three?processInsId=pi1"));
        assertTrue(html.contains("/handle/backTask?taskId=t1&processInstanceId=pi1&"));
        // 返回 from 转发 and 退回 reopens the task with its instance
        for (String page : new String[]{"/handle/openForward/t1?processInstanceId=pi1", "/handle/backTask?taskId=t1&processInstanceId=pi1"}) {
            mvc.perform(get(page)).andExpect(content().string(containsString("/handle/open-task?taskId=t1&processInstanceId=pi1&")));
        }
    }

    /**
     * The task page's 附件 link opens storage-ui's project files of the instance (its pages sit under /document-ui).
     */
    @Test
    public void attachmentLink() throws Exception {
        // Without a taskId the page still renders, and the 附件 link takes the instance id from the
        // query.
        mvc.perform(get("/handle/open-task?processInstanceId=pi1"))
                .andExpect(content().string(containsString("href=\"http://storage-ui/document-ui/file/project?processInsId=pi1\">附件")));
    }

    /**
     * A form view is copied by key: form-app's view of that key is cloned by its id under the new key.
     */
    @Test
    public void cloneFormViewByKey() throws Exception {
        // k1 in the path is the view to copy and k2 in the body is the new key; code 200 is
        // form-app's answer passed on.
        mvc.perform(post("/ui/v1/formKey/cloneByFormViewKey/k1").contentType(MediaType.APPLICATION_JSON).content("{\"formViewKey\":\"k2\"}"))
                .andExpect(jsonPath("$.code", is(200)));
        // The list lookup by k1 comes first and resets received; the clone of the found view v1
        // under k2 is appended after it.
        assertTrue(received, received.startsWith("/form-center/form-view/list/data {") && received.contains("\"formViewKey\":\"k1\""));
        assertTrue(received, received.contains(" /form-center/form-view/clone/v1 {") && received.contains("\"formViewKey\":\"k2\""));
    }

    /**
     * Forwarding completes the task with the chosen node, users and roles; a refused completion
     * answers result false.
     */
    @Test
    public void forwardTask() throws Exception {
        when(taskHandleClient.complete(anyList())).thenReturn(true);
        // One forward whose role field lists two role ids in one comma string and whose user field
        // names one user.
        String body = "[{\"taskId\":\"t1\",\"activityId\":\"a2\",\"opinion\":\"ok\","
                + "\"roleUserList\":[{\"role\":\"r1,r2\",\"user\":\"bob\"}]}]";
        mvc.perform(post("/handle/turn-task").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.result", is(true)));
        // A captor of the raw List class needs the unchecked cast for its List<ForwardTaskDto>
        // type.
        @SuppressWarnings("unchecked")
        ArgumentCaptor<List<ForwardTaskDto>> sent = ArgumentCaptor.forClass(List.class);
        verify(taskHandleClient).complete(sent.capture());
        ForwardTaskDto dto = sent.getValue().get(0);
        assertEquals("t1", dto.getTaskId());
        assertEquals("a2", dto.getActivityId());
        // selectUserNames is the user field as sent.
        assertEquals("bob", dto.getSelectUserNames());
        // The role ids arrive joined by commas in an order the check does not rely on, so the
        // split ids are sorted before comparing with r1, r2.
        assertEquals(new ArrayList<>(Arrays.asList("r1", "r2")), new ArrayList<>(Arrays.asList(dto.getSelectRoleIds().split(",")))
                .stream().sorted().collect(java.util.stream.Collectors.toList()));

        // Restubbed to false, the same request now has to answer result false.
        when(taskHandleClient.complete(anyList())).thenReturn(false);
        mvc.perform(post("/handle/turn-task").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.result", is(false)));
    }

    /**
     * A completed forward stays a success when the message to the next handlers cannot be sent
     * (message-app is not reachable here).
     */
    @Test
    public void forwardDoneWhenMessageFails() throws Exception {
        when(taskHandleClient.complete(anyList())).thenReturn(true);
        // sendMsgUserNameMap asks for a message to bob; with message-app unreachable, the handler
        // still reports the completed forward.
        mvc.perform(post("/handle/turn-task").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"taskId\":\"t1\",\"sendMsgUserNameMap\":{\"sendMsgUserName\":[\"bob\"]}}]"))
                .andExpect(jsonPath("$.result", is(true)));
    }

    /**
     * A form without a form state id links without the id of the form before it.
     */
    @Test
    public void openTaskFormStateIds() throws Exception {
        FormStateDTO first = new FormStateDTO();
        first.setRelOrder("1");
        first.setThirdPath("/form/a");
        first.setFormStateId("s1");
        FormStateDTO second = new FormStateDTO();
        second.setRelOrder("2");
        second.setThirdPath("/form/b");
        // The request has no taskId, and the forms are stubbed for the empty form view key.
        when(formStateRestClient.listByFormViewKey("")).thenReturn(Arrays.asList(first, second));
        String html = mvc.perform(get("/handle/open-task?processInstanceId=pi1")).andReturn().getResponse().getContentAsString();
        // Cuts out the second form's link, from /form/b up to the closing quote of its attribute.
        String link = html.substring(html.indexOf("/form/b"), html.indexOf('"', html.indexOf("/form/b")));
        // The first link has formStateId=s1; the second, whose state id is null, must not take it
        // over.
        assertTrue(html, html.contains("formStateId=s1") && !link.contains("formStateId"));
    }

    /**
     * Personal statistics go by the user, departmental ones by the user's organizations joined
     * with commas; another query type gives an empty table.
     */
    @Test
    public void procStatistics() throws Exception {
        // Personal figures are asked for by username, with the start date from the query and no
        // end date.
        when(procStatisticsClient.getPersonalStatisticsList("alice", "2026-01-01", null))
                .thenReturn(Collections.singletonList(new PersonalProcStatistics()));
        mvc.perform(get("/app/proc/statistics/procStatistics?startDate=2026-01-01")).andExpect(jsonPath("$.count", is(1)));
        // Departmental figures take the @Before organizations joined as "o1,o2", with both dates
        // null.
        when(procStatisticsClient.getDepartmentalStatisticsList("o1,o2", null, null))
                .thenReturn(Arrays.asList(new DepartmentalProcStatistics(), new DepartmentalProcStatistics()));
        mvc.perform(get("/app/proc/statistics/procStatistics?queryType=departmental")).andExpect(jsonPath("$.count", is(2)));
        // An unknown queryType answers an empty table with count 0.
        mvc.perform(get("/app/proc/statistics/procStatistics?queryType=other")).andExpect(jsonPath("$.count", is(0)));
    }
}
