package cn.syvatec.gtc.workflow.manage;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.manage.service.DocumentService;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.UUID;

import org.flowable.engine.RepositoryService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.MediaType;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.StreamUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.BDDMockito.given;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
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

    private static final String RUN = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);

    @Autowired
    private MockMvc mvc;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private RepositoryService repositoryService;
    @Autowired
    private DocumentService documentService;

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

    private String key;

    @Before
    public void deployAndSetUp() throws Exception {
        key = RUN + "leave";
        String xml = StreamUtils.copyToString(new ClassPathResource("two-step.bpmn20.xml").getInputStream(), java.nio.charset.StandardCharsets.UTF_8)
                .replace("KEY", key);
        repositoryService.createDeployment().addString(key + ".bpmn20.xml", xml).category("hr").deploy();
        StartSettingDto setting = new StartSettingDto();
        setting.setId("s1");
        setting.setProcessDeadLine(5);
        setting.setPriorityUser(0);
        setting.setWorkdaySettingId("w1");
        given(startUpSettingClient.getStartSettingByBusinessKey(anyString())).willReturn(setting);
        ProcessDefineConfigDto config = new ProcessDefineConfigDto();
        config.setProcessDefKey(key);
        given(processDefineConfigClient.getProcessDefineConfigByProcessDefKey(anyString())).willReturn(config);
        for (String name : new String[]{"first" + RUN, "second" + RUN, "hold" + RUN}) {
            UserDto user = new UserDto();
            user.setId(name);
            user.setUsername(name);
            user.setAlias(name);
            user.setAdmin(0);
            given(userManagerClient.getUserDetailByUsername(name)).willReturn(user);
        }
    }

    private JsonNode json(MockHttpServletRequestBuilder request) throws Exception {
        String body = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return body.isEmpty() ? null : objectMapper.readTree(body);
    }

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
        JsonNode started = json(post("/manage/v1/process-instances/direct-startUp").param("processDefKey", key).param("userName", first));
        String processInstanceId = started.get("processInstanceId").asText();
        String firstTask = started.get("taskId").asText();

        JsonNode todo = json(get("/manage/v1/process-tasks/task-list-undoned").param("userId", first));
        assertEquals(1, todo.get("totalElements").asInt());
        assertEquals(firstTask, todo.get("content").get(0).get("taskId").asText());

        forward(firstTask, "approve", second, "please approve");
        JsonNode secondTodo = json(get("/manage/v1/process-tasks/task-list-undoned").param("userId", second));
        assertEquals(1, secondTodo.get("totalElements").asInt());
        String secondTask = secondTodo.get("content").get(0).get("taskId").asText();
        ForwardTaskDto end = new ForwardTaskDto();
        end.setTaskId(secondTask);
        end.setOpinion("approved");
        assertTrue(json(post("/manage/v1/task-handel/forward/end").contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(end))).asBoolean());

        JsonNode done = json(get("/manage/v1/process-tasks/task-list-finished").param("userId", first));
        assertEquals(1, done.get("totalElements").asInt());
        JsonNode all = json(get("/manage/v1/process-tasks/process-ins/all").param("processInsId", processInstanceId));
        assertEquals(2, all.size());
        assertEquals("please approve", all.get(0).get("comments").get("forwardBeforeOpinion").asText());
        JsonNode opinion = json(get("/manage/v1/opinion").param("processInsId", processInstanceId).param("taskId", firstTask)
                .param("type", "forwardBeforeOpinion"));
        assertEquals("please approve", opinion.get("opinion").asText());

        // the statistics rows of both tasks reach the task index (through the task queue) for their users
        String query = "{\"query\":{\"term\":{\"procInsId.keyword\":\"" + processInstanceId + "\"}}}";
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
        assertTrue(json(post("/manage/v1/task-handel/" + processInstanceId + "/task-suspension").param("reason", "wait")).asBoolean());
        JsonNode hung = json(get("/manage/v1/process-tasks/process-ins/all").param("processInsId", processInstanceId)).get(0);
        assertTrue(hung.hasNonNull("hangTime"));
        assertTrue(!hung.hasNonNull("activeTime"));
        assertEquals("wait", hung.get("comments").get("suspendOpinion").asText());
        assertTrue(json(post("/manage/v1/task-handel/" + processInstanceId + "/task-activate")).asBoolean());
        JsonNode resumed = json(get("/manage/v1/process-tasks/process-ins/all").param("processInsId", processInstanceId)).get(0);
        assertTrue(resumed.hasNonNull("activeTime"));
    }
}
