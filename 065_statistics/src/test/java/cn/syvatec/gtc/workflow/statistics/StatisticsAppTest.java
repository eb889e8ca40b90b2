package cn.syvatec.gtc.workflow.statistics;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineClient;
import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.statistics.dao.StatisticsProcDao;
import cn.syvatec.gtc.workflow.statistics.dao.StatisticsTaskDao;
import cn.syvatec.gtc.workflow.statistics.job.ProcessStatisticsJob;
import cn.syvatec.gtc.workflow.statistics.manager.AccountManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.elasticsearch.client.RestClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.util.NestedServletException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.BDDMockito.given;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * bpm-statistics as App wires it, signed in with spring-security-test: statistics rows in H2
 * (PostgreSQL mode), task documents in the Elasticsearch of stubs/elasticsearch; bpm-define and the
 * account service are other programs and answer through mocks.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = App.class, properties = {
        "spring.datasource.url=jdbc:h2:mem:statistics;MODE=PostgreSQL;DB_CLOSE_DELAY=-1",
        "spring.datasource.driver-class-name=org.h2.Driver", "spring.datasource.username=sa",
        "spring.datasource.password=", "eureka.client.enabled=false", "spring.cloud.config.enabled=false",
        "spring.zipkin.enabled=false", "security.oauth2.client.client-id=local-client",
        "security.oauth2.client.client-secret=local-secret", "app.security.moduleAuthPath=http://127.0.0.1:8056/",
        "security.oauth2.resource.token-info-uri=http://127.0.0.1:8056/oauth/check_token"})
@AutoConfigureMockMvc
@WithMockUser("admin")
public class StatisticsAppTest {

    private static final String RUN = "t" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);

    @Autowired
    private MockMvc mvc;
    @Autowired
    private ObjectMapper objectMapper;
    @Autowired
    private RestClient restClient;
    @Autowired
    private StatisticsTaskDao statisticsTaskDao;
    @Autowired
    private StatisticsProcDao statisticsProcDao;
    @Autowired
    private ProcessStatisticsJob processStatisticsJob;

    @MockBean
    private ProcessDefineClient processDefineClient;
    @MockBean
    private WorkDayClient workDayClient;
    @MockBean
    private AccountManager accountManager;

    private JsonNode json(String url) throws Exception {
        return objectMapper.readTree(mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    private StatisticsTask task(String id, String user, int status) {
        StatisticsTask t = new StatisticsTask();
        t.setTaskId(id);
        t.setProcInsId("p-" + RUN);
        t.setProcDefKey("leave" + RUN);
        t.setCategory("c1");
        t.setTaskName("step-" + id);
        t.setTaskStartDate(new Date());
        t.setTaskStatus(status);
        t.setTaskAssId(user);
        t.setTaskAssDepId("d-" + RUN);
        t.setStatisticsTime(5L);
        return t;
    }

    @Test
    public void activeTasksOfAUserAreItsRunningRows() throws Exception {
        statisticsTaskDao.insertSelective(task("a1" + RUN, "u-" + RUN, 1));
        statisticsTaskDao.insertSelective(task("a2" + RUN, "u-" + RUN, 3));
        JsonNode list = json("/rest/task-statistics/v1/users/u-" + RUN + "/active-tasks");
        assertEquals(1, list.size());
        assertEquals("a1" + RUN, list.get(0).get("taskId").asText());
    }

    @Test
    public void tasksIndexedAreCountedPerUserAndDepartment() throws Exception {
        String index = "statistics-task-" + RUN;
        for (String[] t : new String[][]{{"e1", "first"}, {"e2", "second"}}) {
            StatisticsTask task = task(t[0], t[1] + RUN, 3);
            task.setTaskEndDate(new Date());
            restClient.performRequest("PUT", "/" + index + "/doc/" + t[0] + "?refresh", Collections.emptyMap(),
                    new NStringEntity(objectMapper.writeValueAsString(task), ContentType.APPLICATION_JSON));
        }
        ProcessDefinedDto def = new ProcessDefinedDto();
        def.setKey("leave" + RUN);
        def.setName("Leave");
        given(processDefineClient.getProcessDefineList(anyString())).willReturn(Collections.singletonList(def));
        UserDto user = new UserDto();
        user.setUsername("first" + RUN);
        user.setAdmin(0);
        given(accountManager.getUserDto("first" + RUN)).willReturn(user);

        JsonNode byUser = json("/rest/task-statistics/v1/users/first" + RUN + "/statistics");
        assertEquals(1, byUser.size());
        assertEquals("step-e1", byUser.get(0).get("taskName").asText());
        assertEquals("Leave", byUser.get(0).get("procDefName").asText());

        JsonNode orgs = json("/rest/task-statistics/v1/orgs/statistics?statisticsType=end&category=c1");
        int inDept = 0;
        for (JsonNode n : orgs) {
            if (("d-" + RUN).equals(n.get("orgId").asText())) {
                inDept += n.get("count").asInt();
            }
        }
        assertEquals(2, inDept);

        JsonNode users = json("/rest/task-statistics/v1/users/statistics?statisticsType=end&orgId=d-" + RUN);
        assertEquals(2, users.size());

        JsonNode times = json("/rest/task-statistics/v1/process/task/statistics/time?orgId=d-" + RUN);
        assertEquals(2, times.size());
        assertEquals(5, times.get(0).get("sum").asLong());

        long now = System.currentTimeMillis();
        JsonNode days = json("/rest/task-statistics/v1/users/task/count?username=first" + RUN + "&startTime=" + (now - 86400000L)
                + "&endTime=" + (now + 86400000L) + "&dateType=day");
        int total = 0;
        for (JsonNode n : days) {
            total += n.get("count").asInt();
        }
        assertEquals(1, total);
        restClient.performRequest("DELETE", "/" + index);
    }

    @Test
    public void anUnknownStatisticsTypeIsRejected() throws Exception {
        try {
            mvc.perform(get("/rest/task-statistics/v1/orgs/statistics?statisticsType=other"));
            throw new AssertionError("accepted");
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void helpersRecalculateHandlingTimes() throws Exception {
        assertEquals("true", mvc.perform(get("/rest/statistics-helper/v1/proc/init-statistics-time"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
        assertEquals("true", mvc.perform(get("/rest/statistics-helper/v1/task/init-statistics-time"))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void theJobMarksARunningTaskPastItsDueDateOverdue() {
        long day = 86400000L;
        StatisticsProc proc = new StatisticsProc();
        proc.setId("j" + RUN);
        proc.setProcInsId("pj-" + RUN);
        proc.setProcStatus("1");
        proc.setProcStartTime(new Date(System.currentTimeMillis() - 5 * day));
        proc.setStatisticsTime(0L);
        statisticsProcDao.insertSelective(proc);
        StatisticsTask task = task("j" + RUN, "uj-" + RUN, 1);
        task.setProcInsId("pj-" + RUN);
        task.setTaskStartDate(new Date(System.currentTimeMillis() - 5 * day));
        task.setTaskDueDays(1);
        task.setTaskDueDate(new Date(System.currentTimeMillis() - 4 * day));
        task.setTaskTimeoutDays(0);
        task.setTaskTimeoutStatus("5");
        statisticsTaskDao.insertSelective(task);
        given(workDayClient.getWorkDays(anyString(), anyString(), anyString())).willReturn(Collections.emptyList());
        given(workDayClient.findWorkDayRelation(anyString(), any())).willReturn(null);

        processStatisticsJob.processJob();

        StatisticsTask after = statisticsTaskDao.selectByPrimaryKey("j" + RUN);
        assertEquals("6", after.getTaskTimeoutStatus());
        assertTrue(after.getTaskTimeoutDays() > 0);
    }
}
