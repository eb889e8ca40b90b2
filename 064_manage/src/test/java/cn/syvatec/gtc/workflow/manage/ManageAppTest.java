/*
 * Integration test of the manage service through its HTTP endpoints with MockMvc. It runs against
 * a local PostgreSQL database, the Flowable engine, the statistics queues and the document index,
 * while the other services' clients are Mockito beans. A random run prefix (RUN) and a per-test
 * user suffix (me) keep keys, users and rows apart from those left in the shared database by
 * earlier runs and other tests. Before each test the two-step template is deployed under the run's
 * key and the clients are primed. Tests then start processes, hand tasks on and check the lists
 * and the engine state, polling up to 30 seconds where the statistics are worked out
 * asynchronously.
 */
package cn.syvatec.gtc.workflow.manage;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.clients.statistics.TaskStatisticsClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.manage.annotation.FlowableOpLog;
import cn.syvatec.gtc.workflow.manage.aspect.FlowableOpLogAspect;
import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.rabbitmq.ProcessConsumer;
import cn.syvatec.gtc.workflow.manage.rabbitmq.TaskConsumer;
import cn.syvatec.gtc.workflow.manage.service.DocumentService;
import cn.syvatec.gtc.workflow.manage.service.ProcessCountersignService;
import cn.syvatec.gtc.workflow.manage.utils.CompleteRedisHandler;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.Channel;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.StreamUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.BDDMockito.given;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * bpm-manage as App wires it, signed in with spring-security-test, on the workflow database
 * bpmdefine of stubs/services; bpm-define and the account service are other programs and answer
 * through mocks. A two-step definition is deployed to the engine as bpm-define deploys it.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = App.class, properties = {
        "spring.datasource.url=jdbc:postgresql://127.0.0.1:5432/bpmdefine", "spring.datasource.username=postgres",
        "spring.datasource.password=postgres", "eureka.client.enabled=false", "spring.cloud.config.enabled=false",
        "spring.zipkin.enabled=false", "security.oauth2.client.client-id=local-client",
        "security.oauth2.client.client-secret=local-secret",
        "security.oauth2.client.access-token-uri=http://127.0.0.1:8056/oauth/token",
        "security.oauth2.resource.token-info-uri=http://127.0.0.1:8056/oauth/check_token"})
@AutoConfigureMockMvc
@WithMockUser("admin")
public class ManageAppTest {

    // "t" plus the first 8 hex digits of a UUID, for example t3f9a0c12. It is static, so it stays
    // the same for every test of one run, while me changes per test.
    private static final String RUN = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);

    @Autowired
    private MockMvc mvc;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private RepositoryService repositoryService;
    // Reads the task statistics index directly, to check what the task queue has written there.
    @Autowired
    private DocumentService documentService;
    @Autowired
    private TaskService taskService;
    @Autowired
    private ProcessCountersignService processCountersignService;
    @Autowired
    private StatisticsProcManager statisticsProcManager;
    @Autowired
    private RuntimeService runtimeService;
    @Autowired
    private JdbcTemplate jdbc;
    // Stores forward requests per process and activity, and answers whether one is already stored.
    @Autowired
    private CompleteRedisHandler completeRedisHandler;
    @Autowired
    private FlowableOpLogAspect flowableOpLogAspect;
    @Autowired
    private ProcessConsumer processConsumer;
    @Autowired
    private TaskConsumer taskConsumer;
    @Autowired
    private StatisticsTaskManager statisticsTaskManager;

    // Each @MockBean replaces that client in the context with a Mockito mock. Calls that are not
    // stubbed return null, empty collections or zero.
    @MockBean
    private StartUpSettingClient startUpSettingClient;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private RoleManagerClient roleManagerClient;
    @MockBean
    private OrganizationManagerClient organizationManagerClient;
    @MockBean
    private WorkDayClient workDayClient;
    @MockBean
    private ProcessDefineConfigClient processDefineConfigClient;
    @MockBean
    private DomainCategoryClient domainCategoryClient;
    @MockBean
    private TaskStatisticsClient taskStatisticsClient;

    // Both are set anew in @Before, before every test.
    private String key;
    private String me;

    @Before
    public void deployAndSetUp() throws Exception {
        // The key is the same for every test of a run, so each @Before deploys a new version of
        // one definition, and starts by key run on the latest version.
        key = RUN + "leave";
        // Every KEY in the template is replaced, the process id and its name "Two steps KEY"
        // included, which is the name theProcessesOfTheToDoTasksAreListed expects.
        String xml = StreamUtils.copyToString(new ClassPathResource("two-step.bpmn20.xml").getInputStream(), java.nio.charset.StandardCharsets.UTF_8)
                .replace("KEY", key);
        // The deployment category hr is the one the category tree tests look for.
        repositoryService.createDeployment().addString(key + ".bpmn20.xml", xml).category("hr").deploy();
        StartSettingDto setting = new StartSettingDto();
        setting.setId("s1");
        setting.setProcessDeadLine(5);
        setting.setPriorityUser(0);
        setting.setWorkdaySettingId("w1");
        // The same start setting answers for any business key: deadline 5, priority user 0, work
        // day setting w1.
        given(startUpSettingClient.getStartSettingByBusinessKey(anyString())).willReturn(setting);
        // The default category answer is one empty category. Tests that need the hr tree call
        // givenTheCategoryHr, whose later stubbing takes over.
        given(domainCategoryClient.list(anyString())).willReturn(PageResult.from(Collections.singletonList(new DomainCategory())));
        ProcessDefineConfigDto config = new ProcessDefineConfigDto();
        config.setProcessDefKey(key);
        // The same configuration answers for any key and names this run's key.
        given(processDefineConfigClient.getProcessDefineConfigByProcessDefKey(anyString())).willReturn(config);
        // "u" plus 8 hex digits of a UUID; the first 8 characters of a UUID never include a
        // hyphen.
        me = "u" + UUID.randomUUID().toString().substring(0, 8);
        // Names ending in RUN serve the first two tests; those ending in me serve the rest. Only
        // the claim user carries the role role+me, which offerToRole puts on a task.
        for (String name : new String[]{"first" + RUN, "second" + RUN, "hold" + RUN, "first" + me, "second" + me, "hold" + me, "claim" + me}) {
            UserDto user = new UserDto();
            user.setId(name);
            user.setUsername(name);
            user.setAlias(name);
            user.setAdmin(0);
            RoleDto role = new RoleDto();
            role.setId("role" + me);
            user.setRoleRecordList(name.startsWith("claim") ? Collections.singletonList(role) : null);
            // Stubbed for these exact names only, so any other name, such as nobody+me, gets null
            // from the mock as if the account service knew no such user.
            given(userManagerClient.getUserDetailByUsername(name)).willReturn(user);
        }
    }

    /** category-center answers one root whose only child is the category hr. */
    private void givenTheCategoryHr() {
        DomainCategory hr = new DomainCategory();
        hr.setName("hr");
        DomainCategory root = new DomainCategory();
        root.setChildCategories(Collections.singletonList(hr));
        // Replaces the @Before answer for the rest of this test.
        given(domainCategoryClient.list(anyString())).willReturn(PageResult.from(Collections.singletonList(root)));
    }

    // Every call through here must answer 200. An empty body gives null, which
    // theDoneListOfNoUserIsEmpty relies on.
    private JsonNode json(MockHttpServletRequestBuilder request) throws Exception {
        String body = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return body.isEmpty() ? null : objectMapper.readTree(body);
    }

    // Hands the task on to activityId with one user, given both as a list and as selectUserNames
    // text. The endpoint takes a list of such requests and answers true when it has handled them.
    private void forward(String taskId, String activityId, String user, String opinion) throws Exception {
        ForwardTaskDto dto = new ForwardTaskDto();
        dto.setTaskId(taskId);
        dto.setActivityId(activityId);
        dto.setOpinion(opinion);
        dto.setUsernames(Collections.singletonList(user));
        dto.setSelectUserNames(user);
        JsonNode done = json(post("/manage/v1/task-handel/forward/complete").contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(Collections.singletonList(dto))));
        assertTrue(done.asBoolean());
    }

    @Test
    public void aTwoStepProcessIsStartedHandedOnAndFinished() throws Exception {
        String first = "first" + RUN;
        String second = "second" + RUN;
        // The start answers the process instance id and the id of its first task.
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", first)
                .param("processInstanceName", "leave of " + first));
        String processInstanceId = started.get("processInstanceId").asText();
        String firstTask = started.get("taskId").asText();
        assertEquals("leave of " + first, json(get("/manage/v1/process-instances/" + processInstanceId + "/processInstance")).get("name").asText());

        // The user name is new to this run, so exactly one task can be on its to-do list.
        JsonNode todo = json(get("/manage/v1/process-tasks/task-list-undoned").param("userId", first));
        assertEquals(1, todo.get("totalElements").asInt());
        assertEquals(firstTask, todo.get("content").get(0).get("taskId").asText());

        forward(firstTask, "approve", second, "please approve");
        JsonNode secondTodo = json(get("/manage/v1/process-tasks/task-list-undoned").param("userId", second));
        assertEquals(1, secondTodo.get("totalElements").asInt());
        String secondTask = secondTodo.get("content").get(0).get("taskId").asText();
        // The end request names no node; the process is ended from the second task.
        ForwardTaskDto end = new ForwardTaskDto();
        end.setTaskId(secondTask);
        end.setOpinion("approved");
        assertTrue(json(post("/manage/v1/task-handel/forward/end").contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(end))).asBoolean());

        // The first user now has exactly one done task, the one handed on.
        JsonNode done = json(get("/manage/v1/process-tasks/task-list-finished").param("userId", first));
        assertEquals(1, done.get("totalElements").asInt());
        // Both tasks are listed, the first task first, with its forward opinion under
        // comments.forwardBeforeOpinion.
        JsonNode all = json(get("/manage/v1/process-tasks/process-ins/all").param("processInsId", processInstanceId));
        assertEquals(2, all.size());
        assertEquals("please approve", all.get(0).get("comments").get("forwardBeforeOpinion").asText());
        JsonNode opinion = json(get("/manage/v1/opinion").param("processInsId", processInstanceId).param("taskId", firstTask)
                .param("type", "forwardBeforeOpinion"));
        assertEquals("please approve", opinion.get("opinion").asText());

        // the statistics rows of both tasks reach the task index (through the task queue) for their users
        String query = "{\"query\":{\"term\":{\"procInsId.keyword\":\"" + processInstanceId + "\"}}}";
        // The index is filled through the queue, so it is polled every 500 ms, 60 times at most
        // (30 s), until both rows are found. An empty answer counts as 0, and hits.total is read
        // as a number.
        int hits = 0;
        for (int i = 0; i < 60 && hits < 2; i++) {
            Thread.sleep(500);
            String found = documentService.queryCommom("statistics-task-*", "doc", query);
            hits = found.isEmpty() ? 0 : objectMapper.readTree(found).get("hits").get("total").asInt();
        }
        assertEquals(2, hits);
    }

    @Test
    public void aSuspendedProcessShowsWhenItsTaskWasHungAndResumed() throws Exception {
        String user = "hold" + RUN;
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", user));
        String processInstanceId = started.get("processInstanceId").asText();
        // The hang reason becomes the task's suspendOpinion comment.
        assertTrue(json(post("/manage/v1/task-handel/" + processInstanceId + "/task-suspension").param("reason", "wait")).asBoolean());
        // While the task is hung, only hangTime is set; activeTime appears only after activation.
        JsonNode hung = json(get("/manage/v1/process-tasks/process-ins/all").param("processInsId", processInstanceId)).get(0);
        assertTrue(hung.hasNonNull("hangTime"));
        assertTrue(!hung.hasNonNull("activeTime"));
        assertEquals("wait", hung.get("comments").get("suspendOpinion").asText());
        assertTrue(json(post("/manage/v1/task-handel/" + processInstanceId + "/task-activate")).asBoolean());
        JsonNode resumed = json(get("/manage/v1/process-tasks/process-ins/all").param("processInsId", processInstanceId)).get(0);
        assertTrue(resumed.hasNonNull("activeTime"));
    }

    // the task-extend lists (ProcessTaskCustomExtendController): a process started by first and handed on to second

    private String[] startAndHandOn() throws Exception {
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", "first" + me));
        forward(started.get("taskId").asText(), "approve", "second" + me, "ok");
        return new String[]{started.get("processInstanceId").asText(), started.get("taskId").asText()};
    }

    // Posts the conditions as the JSON body with pageSize 10, signed in as user for this request
    // instead of the class's mock admin. params are name/value pairs, so ("username", "claim"+me)
    // adds username=claim+me.
    private JsonNode extend(String path, String user, String conditions, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/manage/v1/" + path).with(user(user)).contentType(MediaType.APPLICATION_JSON)
                .content(conditions).param("pageSize", "10");
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // pageNumber=0 is added unless the first pair is pageNumber; only params[0] is checked, so
        // a pageNumber pair must come first.
        return json(params.length > 0 && "pageNumber".equals(params[0]) ? request : request.param("pageNumber", "0"));
    }

    // Builds a one-condition list: by("taskAssigin", "eq", "x") gives
    // [{"requestKey":"taskAssigin","requestJudge":"eq","requestValue":"x"}]. Values are not
    // escaped, so they must contain no quotes.
    private static String by(String key, String judge, String value) {
        return "[{\"requestKey\":\"" + key + "\",\"requestJudge\":\"" + judge + "\",\"requestValue\":\"" + value + "\"}]";
    }

    @Test
    public void theToDoListHoldsTheHandedOnTask() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        JsonNode todo = extend("process-task-custom-extend/task-list-undoned", "second" + me, "[]");
        assertEquals(1, todo.get("totalElements").asInt());
        // Approve is the name of the approve node in the template.
        assertEquals("Approve", todo.get("content").get(0).get("taskName").asText());
        assertEquals(processInstanceId, todo.get("content").get(0).get("processInstanceId").asText());
    }

    @Test
    public void theDoneListCountsOnlyWhenAsked() throws Exception {
        String firstTask = startAndHandOn()[1];
        // The done list is filtered to the tasks whose handler is the first user.
        JsonNode done = extend("process-task-custom-extend/task-list-finished", "first" + me, by("taskAssigin", "eq", "first" + me));
        assertEquals(1, done.get("totalElements").asInt());
        assertEquals(firstTask, done.get("content").get(0).get("taskId").asText());
        // The end time comes as text in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(done.get("content").get(0).get("endTime").asText().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // without the count the total is what this page has seen
        JsonNode uncounted = extend("process-task-custom-extend/task-list-finished", "first" + me, "[{\"requestKey\":\"pageCount\"}]", "pageNumber", "1");
        // Page 1 of size 10 reports 10, though the list holds one row.
        assertEquals(10, uncounted.get("totalElements").asInt());
    }

    @Test
    public void theProcessesOfTheToDoTasksAreListed() throws Exception {
        startAndHandOn();
        // Only this process lies behind the second user's to-do tasks, and it is listed with the
        // definition's name.
        JsonNode keys = json(get("/manage/v1/completeTask/processDefKey/queryCondition").param("userName", "second" + me));
        assertEquals(1, keys.size());
        assertEquals(key, keys.get(0).get("processKey").asText());
        assertEquals("Two steps " + key, keys.get(0).get("processDefName").asText());
    }

    private void offerToRole() throws Exception {
        // The task starts assigned to its starter; unclaim clears the assignee so that only the
        // candidate group offers it.
        String task = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", "hold" + me)).get("taskId").asText();
        taskService.unclaim(task);
        // role+me is the role id of the claim user set up in @Before.
        taskService.addCandidateGroup(task, "role" + me);
    }

    @Test
    public void aTaskOfferedToTheUsersRoleCanBeClaimed() throws Exception {
        offerToRole();
        // Apply is the name of the first node in the template.
        JsonNode claimable = extend("process-task-custom-extend/task-list-claim", "claim" + me, "[]", "username", "claim" + me);
        assertEquals(1, claimable.get("totalElements").asInt());
        assertEquals("Apply", claimable.get("content").get(0).get("taskName").asText());
        // a user without roles has nothing to claim
        assertEquals(0, extend("process-task-custom-extend/task-list-claim", "first" + me, "[]", "username", "first" + me).get("totalElements").asInt());
    }

    @Test
    public void theProcessesOfTheClaimableTasksAreListed() throws Exception {
        offerToRole();
        JsonNode keys = json(get("/manage/v1/claimTask/processDefKey/queryCondition").param("userName", "claim" + me));
        assertEquals(1, keys.size());
        assertEquals(key, keys.get(0).get("processKey").asText());
    }

    @Test
    public void allTasksLeaveOutTheReturnedOnesUnlessAsked() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        // After the hand-on the instance has one open task, the second.
        String secondTask = taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult().getId();
        BackTaskDto back = new BackTaskDto();
        back.setTaskId(secondTask);
        back.setOpinion("again");
        // The return sends the task back to the process's first node.
        assertTrue(json(post("/manage/v1/task-handel/back/to-first").contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(back))).asBoolean());
        String byProcess = by("processInstanceId", "eq", processInstanceId);
        // With backInfo the list holds all three tasks: the first task, the returned second one
        // and the new first task.
        JsonNode all = extend("process-task-custom-extend/all-task", "first" + me,
                byProcess.replace("]", ",{\"requestKey\":\"backInfo\"}]"));
        assertEquals(3, all.get("totalElements").asInt());
        // both tasks before the return are returned ones; the new first task is left
        assertEquals(1, extend("process-task-custom-extend/all-task", "first" + me, byProcess).get("totalElements").asInt());
    }

    @Test
    public void allProjectsAreFoundByInstance() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        // An "in" condition takes a comma list; the id x matches nothing and does not stop the
        // real one from being found.
        JsonNode all = extend("process-task-custom-extend/project-all", "first" + me, by("procInsId", "in", processInstanceId + ",x"));
        assertEquals(1, all.get("totalElements").asInt());
        assertEquals("first" + me, all.get("content").get(0).get("startUserId").asText());
    }

    @Test
    public void personalProjectsAreThoseTheUserWorkedOn() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        String byProcess = by("procInsId", "in", processInstanceId);
        // The second user has a task in the process and the hold user none, so only the second
        // user's personal list holds it.
        assertEquals(1, extend("process-task-custom-extend/project-personal", "second" + me, byProcess).get("totalElements").asInt());
        assertEquals(0, extend("process-task-custom-extend/project-personal", "hold" + me, byProcess).get("totalElements").asInt());
    }

    @Test
    public void finishedProjectsAreThoseWithTheUsersDoneTask() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        String byProcess = by("procInsId", "in", processInstanceId);
        assertEquals(1, extend("process-task-custom-extend/project-finish", "first" + me, byProcess).get("totalElements").asInt());
        // second's task is still open
        assertEquals(0, extend("process-task-custom-extend/project-finish", "second" + me, byProcess).get("totalElements").asInt());
    }

    @Test
    public void theReceiptListsTheDoneTasksUnpaged() throws Exception {
        String[] ids = startAndHandOn();
        // The condition key carries its operator as a suffix (_eq) and no requestJudge. No page
        // parameters are sent, and the request runs as the class's mock admin.
        JsonNode receipt = json(post("/manage/v1/process-task-custom-extend/task-receipt").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"requestKey\":\"processInstanceId_eq\",\"requestValue\":\"" + ids[0] + "\"}]"));
        assertEquals(1, receipt.get("content").size());
        assertEquals(ids[1], receipt.get("content").get(0).get("taskId").asText());
    }

    // the task-extend lists of ProcessTaskRestController (v1), the statistics row, the category tree, the counts, the activities

    @Test
    public void theV1TaskAndProjectListsHoldTheHandedOnProcess() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        // The v1 lists answer the instance id as procInsId.
        JsonNode todo = extend("process-tasks/task-list-undoned/processIns-extend", "second" + me, "[]");
        assertEquals(1, todo.get("totalElements").asInt());
        assertEquals(processInstanceId, todo.get("content").get(0).get("procInsId").asText());
        assertEquals("Approve", todo.get("content").get(0).get("taskName").asText());
        assertEquals(1, extend("process-tasks/task-list-finished/processIns-extend", "first" + me, "[]").get("totalElements").asInt());
        // Here the key is processInstanceId_in with the judge in.
        JsonNode projects = extend("process-tasks/processIns-extend", "first" + me, by("processInstanceId_in", "in", processInstanceId));
        assertEquals(1, projects.get("totalElements").asInt());
        assertEquals(processInstanceId, projects.get("content").get(0).get("procInsId").asText());
    }

    @Test
    public void theEndCheckAnswersWhetherTheTasksNodeMayBeEnded() throws Exception {
        String[] ids = startAndHandOn();
        String secondTask = taskService.createTaskQuery().processInstanceId(ids[0]).singleResult().getId();
        // approve is the last node before the end, so its task may both be ended and be forced
        // closed.
        JsonNode second = json(get("/manage/v1/process-nodes/forward/is-end-or-force-closed").param("taskId", secondTask));
        assertTrue(second.get("isForceEnd").asBoolean() && second.get("isForwardEnd").asBoolean());
        JsonNode first = json(get("/manage/v1/process-nodes/forward/is-end-or-force-closed").param("taskId", ids[1]));
        // The first task's node comes before approve, so neither is allowed.
        assertTrue(!first.get("isForceEnd").asBoolean() && !first.get("isForwardEnd").asBoolean());
    }

    @Test
    public void aReadTaskIsASpecialTask() throws Exception {
        String secondTask = taskService.createTaskQuery().processInstanceId(startAndHandOn()[0]).singleResult().getId();
        // The body is a JSON list of user names; a read task is made as a subtask of the second
        // task, which getSubTasks then finds.
        mvc.perform(post("/manage/v1/task-handel/read-tasks").param("taskId", secondTask).param("nextActivityId", "approve")
                .contentType(MediaType.APPLICATION_JSON).content("[\"second" + me + "\"]")).andExpect(status().isOk());
        String readTask = taskService.getSubTasks(secondTask).get(0).getId();
        assertTrue(json(get("/manage/v1/statistics-task/tasks/by-task/" + readTask)).get("isSpecReasTask").asBoolean());
        assertFalse(json(get("/manage/v1/statistics-task/tasks/by-task/" + secondTask)).get("isSpecReasTask").asBoolean());
    }

    @Test
    public void forwardingTheLastTaskClosesTheStatisticsRow() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        String secondTask = taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult().getId();
        // Handing the last task on to the end node finishes the process. The statistics row then
        // reaches procStatus 3 asynchronously, so it is polled for up to 30 s.
        forward(secondTask, "end", "second" + me, "done");
        JsonNode row = null;
        for (int i = 0; i < 60 && (row == null || !"3".equals(row.path("procStatus").asText())); i++) {
            Thread.sleep(500);
            row = json(get("/manage/v1/process-statistics/" + processInstanceId));
        }
        assertEquals("3", row.get("procStatus").asText());
        assertTrue(row.hasNonNull("procEndTime"));
    }

    @Test
    public void theNewTaskTreeGroupsByTheDeploymentsCategory() throws Exception {
        givenTheCategoryHr();
        JsonNode tree = json(get("/manage/v1/process-tasks/all-category-process"));
        // The single root's child hr comes first, and the definitions deployed under hr, this
        // run's key among them, are listed below it.
        assertEquals("hr", tree.get(0).get("name").asText());
        assertTrue(tree.get(0).get("processList").toString().contains("\"" + key + "\""));
    }

    @Test
    public void theToDoTreeCountsTheUsersTasksUnderTheirCategory() throws Exception {
        startAndHandOn();
        givenTheCategoryHr();
        // The second user's one to-do task is counted under hr, and its definition key is the
        // first child's code.
        JsonNode tree = json(get("/manage/v1/process-tasks/task-tree/todo").param("userName", "second" + me));
        assertEquals("hr", tree.get(0).get("code").asText());
        assertEquals(1, tree.get(0).get("count").asInt());
        assertEquals(key, tree.get(0).get("children").get(0).get("code").asText());
    }

    @Test
    public void theTaskMessageCountAnswers() throws Exception {
        // With no active statistics for the user, the notice total is 0. The request parameter is
        // named useName, as the endpoint reads it.
        given(taskStatisticsClient.getActiveByUserId("first" + me)).willReturn(Collections.emptyList());
        JsonNode count = json(get("/manage/v1/statistics-task/task-message/count").param("useName", "first" + me));
        assertEquals(0, count.get("noticeTotal").asInt());
    }

    @Test
    public void theActivityNodesOfAProcessAreListed() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        // The nodes a task of this process may go on to include approve.
        JsonNode nodes = json(get("/manage/v1/process-nodes/" + processInstanceId + "/activity-Forward"));
        assertTrue(nodes.toString(), nodes.toString().contains("\"activityId\":\"approve\""));
    }

    @Test
    public void theHistoricActivitiesOfAProcessAreListed() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        // The history holds the first user's activity and the approve activity reached by the
        // hand-on.
        JsonNode activities = json(get("/manage/v1/historic-process/" + processInstanceId + "/historic-list-activity"));
        assertTrue(activities.toString(), activities.toString().contains("\"assignee\":\"first" + me + "\""));
        assertTrue(activities.toString().contains("\"activityId\":\"approve\""));
    }

    // a task moved by hand to a node that names no users, task variables that are not task-local, and a
    // parallel review whose users are chosen when the task is handed on

    @Test
    public void aTaskJumpsToANodeThatNamesNoUsers() throws Exception {
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", "first" + me));
        String processInstanceId = started.get("processInstanceId").asText();
        // The path carries the task id and then the target node id; approve names no assignee in
        // the template, and the jump must still make its task.
        mvc.perform(post("/manage/v1/process-instances/" + started.get("taskId").asText() + "/approve/arbitrary-node-jump")).andExpect(status().isOk());
        assertEquals("approve", taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult().getTaskDefinitionKey());
    }

    @Test
    public void taskVariablesThatAreNotLocalReachTheProcess() throws Exception {
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", "first" + me));
        String processInstanceId = started.get("processInstanceId").asText();
        // isLocal 0 sets the variable on the process rather than on the task, so the process
        // instance's variable endpoint reads it back as the text 3.
        mvc.perform(post("/manage/v1/task-variables/" + started.get("taskId").asText()).param("isLocal", "0")
                .contentType(MediaType.APPLICATION_JSON).content("{\"days\":\"3\"}")).andExpect(status().isOk());
        assertEquals("3", json(get("/manage/v1/process-instances/" + processInstanceId + "/days/variable")).asText());
    }

    @Test
    public void aTaskIsHandedOnToAParallelReviewOfTheChosenUsers() throws Exception {
        String review = key + "review";
        // The variant gives approve the assignee ${user} and a parallel multi-instance over the
        // collection users, inserted after the template's extensionElements.
        String xml = StreamUtils.copyToString(new ClassPathResource("two-step.bpmn20.xml").getInputStream(), java.nio.charset.StandardCharsets.UTF_8)
                .replace("KEY", review).replace("name=\"Approve\"", "name=\"Approve\" flowable:assignee=\"${user}\"")
                .replace("</extensionElements>", "</extensionElements><multiInstanceLoopCharacteristics isSequential=\"false\" flowable:collection=\"users\" flowable:elementVariable=\"user\"/>");
        repositoryService.createDeployment().addString(review + ".bpmn20.xml", xml).category("hr").deploy();
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", review).param("userName", "first" + me));
        ForwardTaskDto dto = new ForwardTaskDto();
        dto.setTaskId(started.get("taskId").asText());
        dto.setActivityId("approve");
        dto.setUsernames(java.util.Arrays.asList("second" + me, "hold" + me));
        // Two chosen users give two parallel approve tasks.
        dto.setSelectUserNames("second" + me + ",hold" + me);
        assertTrue(json(post("/manage/v1/task-handel/forward/complete").contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(Collections.singletonList(dto)))).asBoolean());
        assertEquals(2, taskService.createTaskQuery().processInstanceId(started.get("processInstanceId").asText()).taskDefinitionKey("approve").count());
    }

    // countersign nodes after a start event and before an end event, extension attributes from the body,
    // a return to a node that is neither the first nor the previous one, and the lists of a user the
    // account service does not know

    private JsonNode countersign(String taskId, String firstNodeId, String lastNodeId, String nodeId) throws Exception {
        return json(post("/manage/v1/process-instances/proInsEdit").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"taskId\":\"" + taskId + "\",\"firstNodeId\":\"" + firstNodeId + "\",\"lastNodeId\":\"" + lastNodeId
                        + "\",\"countersignNodeId\":\"" + nodeId + "\",\"countersignNodeName\":\"Sign\",\"assignee\":\"second" + me + "\"}]"));
    }

    @Test
    public void countersignNodesFollowTheStartEventAndPrecedeTheEndEvent() throws Exception {
        String task = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", "first" + me)).get("taskId").asText();
        // The stored node pair is "first,last", here the start event and apply.
        assertEquals(0, countersign(task, "start", "apply", "sign" + me).asInt());
        assertEquals("start,apply", processCountersignService.findRuProcessCountersignByFirstCouId("sign" + me).getTaskDefId());
        // The second countersign ends at the end event.
        assertEquals(0, countersign(task, "approve", "end", "last" + me).asInt());
    }

    @Test
    public void aCountersignIsFoundByItsWholeNodeIdOnly() {
        RuProcessCountersign row = new RuProcessCountersign();
        row.setProcessInstanceId("p" + me);
        // The row holds two node ids; n1 is a prefix of n10 but not a whole id.
        row.setTaskDefId("n10,n2");
        processCountersignService.addRuProcessCountersign(row);
        assertNull(processCountersignService.findRuProcessCountersignByTaskDefId("p" + me, "n1"));
        // n2 matches because it is a whole item of the comma list.
        assertEquals("n10,n2", processCountersignService.findRuProcessCountersignByTaskDefId("p" + me, "n2").getTaskDefId());
    }

    @Test
    public void extensionAttributesAreAddedFromTheRequestBody() throws Exception {
        // The body maps column names to values; the row is read back with lower-case column names,
        // so PROC_INS_ID comes back as proc_ins_id.
        mvc.perform(post("/manage/v1/processInsId-custom-extend/column-name").contentType(MediaType.APPLICATION_JSON)
                .content("{\"ID\":\"x" + me + "\",\"PROC_INS_ID\":\"p" + me + "\"}")).andExpect(status().isOk());
        assertEquals("p" + me, json(get("/manage/v1/processInsId-custom-extend/x" + me)).get(0).get("proc_ins_id").asText());
    }

    @Test
    public void aTaskIsReturnedToAnOtherNode() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        String secondTask = taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult().getId();
        assertTrue(json(post("/manage/v1/task-handel/back/general").contentType(MediaType.APPLICATION_JSON)
                .content("{\"otherNodeList\":[{\"taskId\":\"" + secondTask + "\",\"activityId\":\"apply\",\"opinion\":\"again\",\"selectUserNames\":\"first" + me + "\"}]}")).asBoolean());
        org.flowable.task.api.Task task = taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult();
        assertEquals("apply", task.getTaskDefinitionKey());
        // The user chosen in the return becomes the new task's assignee.
        assertEquals("first" + me, task.getAssignee());
    }

    @Test
    public void anUnknownUserSeesNoProjects() throws Exception {
        // nobody+me is unknown to the mocked account service, so both project lists are empty;
        // queryType 1 is sent as well.
        assertEquals(0, extend("process-tasks/processIns-extend", "nobody" + me, "[]").get("totalElements").asInt());
        assertEquals(0, extend("process-task-custom-extend/project-all", "nobody" + me, "[]", "queryType", "1").get("totalElements").asInt());
    }

    @Test
    public void theDoneListOfNoUserIsEmpty() throws Exception {
        startAndHandOn();
        // Without userId the endpoint answers an empty body, which json turns into null.
        assertTrue(json(get("/manage/v1/process-tasks/task-list-finished")) == null);
    }

    // a start that forks into two tasks, an instance's custom attributes, a tree child of a suspended definition,
    // and a process whose due time passes before it is paused or ended

    private String deploy(String suffix, String from, String to) throws Exception {
        // Replaces KEY and then one fragment of the template, and deploys the result under key
        // plus suffix.
        String xml = StreamUtils.copyToString(new ClassPathResource("two-step.bpmn20.xml").getInputStream(), java.nio.charset.StandardCharsets.UTF_8)
                .replace("KEY", key + suffix).replace(from, to);
        repositoryService.createDeployment().addString(key + suffix + ".bpmn20.xml", xml).category("hr").deploy();
        return key + suffix;
    }

    @Test
    public void aProcessWhoseStartForksIntoTwoTasksStarts() throws Exception {
        // The start-to-apply flow is replaced by a parallel gateway fork leading to both apply and
        // approve; the flow id f1 is kept for start-to-fork.
        String fork = deploy("fork", "<sequenceFlow id=\"f1\" sourceRef=\"start\" targetRef=\"apply\"/>", "<parallelGateway id=\"fork\"/>"
                + "<sequenceFlow id=\"f1\" sourceRef=\"start\" targetRef=\"fork\"/><sequenceFlow id=\"f1a\" sourceRef=\"fork\" targetRef=\"apply\"/>"
                + "<sequenceFlow id=\"f1b\" sourceRef=\"fork\" targetRef=\"approve\"/>");
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", fork).param("userName", "first" + me));
        // Both forked tasks go to the starter.
        assertEquals(2, taskService.createTaskQuery().processInstanceId(started.get("processInstanceId").asText()).taskAssignee("first" + me).count());
    }

    @Test
    public void theCustomAttributesOfAnInstanceAreSavedAndDeleted() throws Exception {
        String id = UUID.randomUUID().toString();
        String processInstanceId = "p" + id;
        // A condition with an empty key comes first in the list; the id and procInsId conditions
        // set the row.
        mvc.perform(post("/manage/v1/processInsId-custom-extend/alias").contentType(MediaType.APPLICATION_JSON).content("[{\"requestKey\":\"\"},"
                + "{\"requestKey\":\"id\",\"requestValue\":\"" + id + "\"},{\"requestKey\":\"procInsId\",\"requestValue\":\"" + processInstanceId + "\"}]"))
                .andExpect(status().isOk());
        assertEquals(1, json(get("/manage/v1/processInsId-custom-extend/" + id)).size());
        // The delete is keyed by process instance id, while the read is keyed by row id.
        mvc.perform(patch("/manage/v1/processInsId-custom-extend/" + processInstanceId))
                .andExpect(status().isOk());
        assertEquals(0, json(get("/manage/v1/processInsId-custom-extend/" + id)).size());
    }

    @Test
    public void theToDoTreeHoldsTheTasksOfASuspendedDefinition() throws Exception {
        // "Apply" is replaced by itself, so only the key differs from the main definition.
        String other = deploy("other", "Apply", "Apply");
        json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", "first" + me));
        json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", other).param("userName", "first" + me));
        // Only the second definition is suspended; its running task stays on the tree.
        repositoryService.suspendProcessDefinitionByKey(other);
        givenTheCategoryHr();
        JsonNode tree = json(get("/manage/v1/process-tasks/task-tree/todo").param("userName", "first" + me));
        // Both tasks, one per definition, are counted under hr, with one child per definition.
        assertEquals(2, tree.get(0).get("count").asInt());
        assertEquals(2, tree.get(0).get("children").size());
    }

    /** Once the start is counted, the process falls due right after it started. */
    private String startDueAtOnce() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        StatisticsProc proc = null;
        // Polls up to 30 s until the process statistics row shows procTimeoutCount -5, then moves
        // the due time.
        for (int i = 0; i < 60 && (proc == null || !Integer.valueOf(-5).equals(proc.getProcTimeoutCount())); i++) {
            Thread.sleep(500);
            proc = statisticsProcManager.selectByProcInsId(processInstanceId);
        }
        // The due time is 1 ms after the start, so any later pause or end counts as overdue.
        proc.setProcDueTime(new Date(proc.getProcStartTime().getTime() + 1));
        statisticsProcManager.updateStatisticsProc(proc);
        return processInstanceId;
    }

    // Polls the statistics endpoint every 500 ms, 60 times at most, until procStatus reads the
    // wanted value, then asserts it.
    private JsonNode rowOnceStatus(String processInstanceId, String procStatus) throws Exception {
        JsonNode row = null;
        for (int i = 0; i < 60 && (row == null || !procStatus.equals(row.path("procStatus").asText())); i++) {
            Thread.sleep(500);
            row = json(get("/manage/v1/process-statistics/" + processInstanceId));
        }
        assertEquals(procStatus, row.get("procStatus").asText());
        return row;
    }

    @Test
    public void aProcessPausedAfterItsDueTimeIsOverdue() throws Exception {
        String processInstanceId = startDueAtOnce();
        // The pause sets procStatus 2.
        assertTrue(json(post("/manage/v1/task-handel/" + processInstanceId + "/task-suspension").param("reason", "wait")).asBoolean());
        assertEquals(TimeOutStatus.OVERDUE.getValue(), rowOnceStatus(processInstanceId, "2").get("procTimeoutStatus").asText());
    }

    @Test
    public void aProcessEndedAfterItsDueTimeIsOverdue() throws Exception {
        String processInstanceId = startDueAtOnce();
        // Handing on to the end node finishes the process and sets procStatus 3.
        forward(taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult().getId(), "end", "second" + me, "done");
        assertEquals(TimeOutStatus.OVERDUE.getValue(), rowOnceStatus(processInstanceId, "3").get("procTimeoutStatus").asText());
    }

    // the sort word and the role text of a list request, a process started in the engine alone, a user
    // without roles, and a role of more than one page of users

    @Test
    public void theListsTakeASortWordAndRolesAsText() throws Exception {
        String processInstanceId = startAndHandOn()[0];
        // The sort is given as a condition with the word startTime_desc.
        JsonNode done = extend("process-tasks/task-list-finished/processIns-extend", "first" + me, by("orderBy", "eq", "startTime_desc"));
        assertEquals(1, done.get("totalElements").asInt());
        // The taskRole_in condition gives roles as comma text. Roles that match no task leave the
        // project list empty.
        JsonNode projects = extend("process-tasks/processIns-extend", "first" + me,
                by("processInstanceId_in", "in", processInstanceId).replace("]", ",{\"requestKey\":\"taskRole_in\",\"requestValue\":\"a" + me + ",b" + me + "\"}]"));
        assertEquals(0, projects.get("totalElements").asInt());
    }

    @Test
    public void aTaskOfAProcessStartedInTheEngineAloneJumps() throws Exception {
        // Started in the engine alone, the process has no start by the manage service behind it.
        String processInstanceId = runtimeService.startProcessInstanceByKey(key).getId();
        String task = taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult().getId();
        mvc.perform(post("/manage/v1/process-instances/" + task + "/approve/arbitrary-node-jump")).andExpect(status().isOk());
        assertEquals("approve", taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult().getTaskDefinitionKey());
    }

    @Test
    public void aUserWithoutRolesHasNoRoleIds() throws Exception {
        // The first user's role list was stubbed as null, and the answer is an empty list.
        assertEquals(0, json(get("/manage/v1/task-roles/first" + me + "/login-roles")).size());
    }

    @Test
    public void allUsersOfALargeRoleAreListed() throws Exception {
        // Page 0 answers 100 users and every later page 50, with a total of 150, so all 150 are
        // found only when every page is read.
        given(roleManagerClient.listAllUsersByRoleId(any(Pageable.class), eq("big" + me))).willAnswer(call -> {
            Pageable page = call.getArgument(0);
            int size = page.getPageNumber() == 0 ? 100 : 50;
            return new PageImpl<>(Collections.nCopies(size, new UserDto()), page, 150);
        });
        JsonNode users = json(post("/manage/v1/task-users/users").contentType(MediaType.APPLICATION_JSON).content("[\"big" + me + "\"]"));
        assertEquals(150, users.size());
    }

    @Test
    public void aPageOfTheDefinitionsOfAUsersRoleCountsThemAll() throws Exception {
        String other = key + "b";
        repositoryService.createDeployment().addString(other + ".bpmn20.xml", StreamUtils.copyToString(new ClassPathResource("two-step.bpmn20.xml")
                .getInputStream(), java.nio.charset.StandardCharsets.UTF_8).replace("KEY", other)).category("hr").deploy();
        for (String k : new String[]{key, other}) {
            // Grants both definition keys to the role named grant+me with TYPE 1; the row id is
            // the key plus r.
            jdbc.update("INSERT INTO ACT_CF_PROCDEFKEY_ROLE (ID, PROCESS_DEF_KEY, USER_ROLE_ID, TYPE) VALUES (?, ?, ?, 1)", k + "r", k, "grant" + me);
        }
        RoleDto role = new RoleDto();
        // Only the role's name is set; the grants above are keyed by that name.
        role.setName("grant" + me);
        UserDto user = new UserDto();
        user.setAdmin(0);
        user.setRoleRecordList(Collections.singletonList(role));
        given(userManagerClient.getUserDetailByUsername("grant" + me)).willReturn(user);
        // With a page size of 1 the page holds this run's key, and the total still counts both
        // definitions.
        JsonNode page = json(get("/manage/v1/process-definitions/grant" + me + "/list").param("size", "1"));
        assertEquals(2, page.get("totalElements").asInt());
        assertEquals(key, page.get("content").get(0).get("processDefKey").asText());
    }

    @Test
    public void aPageAskedForAnUnknownUserLeavesTheNextListWhole() throws Exception {
        // Unknown to the mocked account service, the user gets 404.
        mvc.perform(get("/manage/v1/process-definitions/nobody" + me + "/list").param("size", "1")).andExpect(status().isNotFound());
        UserDto admin = new UserDto();
        admin.setAdmin(1);
        given(userManagerClient.getUserDetailByUsername("admin" + me)).willReturn(admin);
        // An admin (admin 1) asked for next gets more than one definition.
        assertTrue(json(get("/manage/v1/process-definitions/admin" + me + "/user-procDef")).size() > 1);
    }

    @Test
    public void aStoredForwardIsFoundAgain() {
        ForwardTaskDto dto = new ForwardTaskDto();
        dto.setTaskId("t" + me);
        // Stored under process p+me and activity a1; hasValue must find the same request under the
        // same pair.
        completeRedisHandler.store("p" + me, "a1", dto);
        assertTrue(completeRedisHandler.hasValue("p" + me, "a1", dto));
    }

    // a logged operation that fails, and a process or task statistics message whose work fails

    public static class Logged {
        @FlowableOpLog(event = "fail")
        public void fail() {
            throw new IllegalStateException("fail");
        }
    }

    @Test(expected = IllegalStateException.class)
    public void aLoggedOperationThatFailsPassesItsFailureOn() {
        // The aspect from the context is woven around a plain instance, so the call runs through
        // the logging advice.
        AspectJProxyFactory factory = new AspectJProxyFactory(new Logged());
        factory.addAspect(flowableOpLogAspect);
        ((Logged) factory.getProxy()).fail();
    }

    @Test
    public void statisticsMessagesWhoseWorkFailsGoBackToTheQueue() throws Exception {
        // The calendar call fails for this process, so the work of both messages fails.
        given(workDayClient.findWorkDayRelation("p" + me, 0)).willThrow(new IllegalStateException("bpm-define is down"));
        MessageProperties properties = new MessageProperties();
        properties.setDeliveryTag(7);
        Channel channel = Mockito.mock(Channel.class);
        // A process message and a task message share delivery tag 7.
        processConsumer.onMessage(new Message(("{\"procInsId\":\"p" + me + "\",\"procStartTime\":0,\"mode\":1}").getBytes("utf-8"), properties), channel);
        taskConsumer.onMessage(new Message(("{\"taskId\":\"t" + me + "\",\"procInsId\":\"p" + me + "\",\"taskAssId\":\"first" + me
                + "\",\"taskStartDate\":0,\"mode\":1}").getBytes("utf-8"), properties), channel);
        // Each message is nacked once with requeue true and never acked.
        Mockito.verify(channel, Mockito.times(2)).basicNack(7, false, true);
        Mockito.verify(channel, Mockito.never()).basicAck(7, false);
    }

    /** A task hung before its start was counted, in a process whose calendar link has no priority set. */
    @Test
    public void aTaskHungBeforeItsTimeIsCountedIsSuspended() throws Exception {
        WorkDayRelation relation = new WorkDayRelation();
        relation.setWorkId("w" + me);
        given(workDayClient.findWorkDayRelation("p" + me, 0)).willReturn(relation);
        StatisticsTask task = new StatisticsTask();
        task.setTaskId("t" + me);
        task.setProcInsId("p" + me);
        // The task row starts one hour (3,600,000 ms) before now.
        task.setTaskStartDate(new Date(System.currentTimeMillis() - 3600000));
        statisticsTaskManager.addStatisticsTask(task);
        MessageProperties properties = new MessageProperties();
        properties.setDeliveryTag(8);
        Channel channel = Mockito.mock(Channel.class);
        // The message hangs the task (taskStatus 2, mode 2) at optTime, one hour after the start.
        taskConsumer.onMessage(new Message(("{\"taskId\":\"t" + me + "\",\"procInsId\":\"p" + me + "\",\"taskStartDate\":" + task.getTaskStartDate().getTime()
                + ",\"taskStatus\":2,\"mode\":2,\"optTime\":" + (task.getTaskStartDate().getTime() + 3600000) + "}").getBytes("utf-8"), properties), channel);
        StatisticsTask hung = statisticsTaskManager.selectByTaskId("t" + me);
        // The row is deleted before the assertions, so it is removed even when one of them fails.
        statisticsTaskManager.delStatisticsTask("t" + me);
        Mockito.verify(channel).basicAck(8, false);
        assertEquals("w" + me, hung.getWorkId());
        // One hour of counted time is read back as 60, 3,600,000 ms in minutes.
        assertEquals(Long.valueOf(60), hung.getStatisticsTime());
    }

    @Test
    public void theDefinitionsAreListedWhenOneHasNoName() throws Exception {
        // The name attribute is removed, so the new definition has no name.
        String xml = StreamUtils.copyToString(new ClassPathResource("two-step.bpmn20.xml").getInputStream(), java.nio.charset.StandardCharsets.UTF_8)
                .replace("KEY", key + "n").replace(" name=\"Two steps " + key + "n\"", "");
        String deployment = repositoryService.createDeployment().addString(key + "n.bpmn20.xml", xml).category("hr").deploy().getId();
        try {
            JsonNode all = json(get("/manage/v1/process-definitions/all-procDef"));
            // The nameless definition is expected last in the list.
            assertFalse(all.get(all.size() - 1).hasNonNull("name"));
            givenTheCategoryHr();
            assertEquals("hr", json(get("/manage/v1/process-tasks/all-category-process")).get(0).get("name").asText());
        } finally {
            // The deployment and its instances are deleted even when an assertion fails.
            repositoryService.deleteDeployment(deployment, true);
        }
    }
}
