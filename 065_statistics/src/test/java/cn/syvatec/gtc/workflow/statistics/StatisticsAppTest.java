/*
 * Drives the statistics endpoints and the scheduled job end to end through MockMvc, checking the
 * JSON returned against rows the tests put into H2 and documents they index into Elasticsearch.
 * Every id, user, department and index name carries the RUN suffix, so each test finds only its
 * own data among what other tests left in the shared database. ProcessDefineClient, WorkDayClient
 * and AccountManager are Mockito beans that answer from each test's given(...) stubs.
 */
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
import org.springframework.jdbc.core.JdbcTemplate;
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

    // Eight hex characters of a random UUID, fixed once per class load; an example is tab12cd34,
    // which gives ids like a1tab12cd34. DB_CLOSE_DELAY=-1 keeps H2 alive for the whole JVM and no
    // H2 rows are deleted, so this suffix keeps one test's rows out of another's counts.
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
    @Autowired
    private JdbcTemplate jdbc;

    // These replace the real beans in the context, and calls left unstubbed get Mockito defaults
    // such as null or an empty list.
    @MockBean
    private ProcessDefineClient processDefineClient;
    @MockBean
    private WorkDayClient workDayClient;
    @MockBean
    private AccountManager accountManager;

    // Issues a GET, fails unless the status is 200, and parses the body. An exception left
    // unhandled by the controller comes out of perform instead.
    private JsonNode json(String url) throws Exception {
        return objectMapper.readTree(mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    // Builds an unsaved task in process p-RUN of definition leaveRUN, category c1 and department
    // d-RUN, with handling time 5. The caller picks the id, the assignee and the status.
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
        // Both rows belong to the same user, one with status 1 and one with status 3, and only the
        // status-1 row is expected back.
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
            // The refresh parameter makes each document searchable as soon as the PUT returns, so
            // the queries below see both tasks at once.
            restClient.performRequest("PUT", "/" + index + "/doc/" + t[0] + "?refresh", Collections.emptyMap(),
                    new NStringEntity(objectMapper.writeValueAsString(task), ContentType.APPLICATION_JSON));
        }
        ProcessDefinedDto def = new ProcessDefinedDto();
        def.setKey("leave" + RUN);
        def.setName("Leave");
        // The definition key matches the tasks' procDefKey, and the by-user row is expected to
        // carry this stub's name, Leave.
        given(processDefineClient.getProcessDefineList(anyString())).willReturn(Collections.singletonList(def));
        UserDto user = new UserDto();
        user.setUsername("first" + RUN);
        user.setAdmin(0);
        given(accountManager.getUserDto("first" + RUN)).willReturn(user);

        JsonNode byUser = json("/rest/task-statistics/v1/users/first" + RUN + "/statistics");
        assertEquals(1, byUser.size());
        assertEquals("step-e1", byUser.get(0).get("taskName").asText());
        assertEquals("Leave", byUser.get(0).get("procDefName").asText());

        // Other tests may index tasks too, so only entries for this run's department are summed.
        // Both e1 and e2 sit in d-RUN with status 3 and an end date, which gives 2.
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
        // Both tasks carry statisticsTime 5, so the first entry's sum is 5 whichever task it is.
        assertEquals(5, times.get(0).get("sum").asLong());

        // 86400000 ms is one day, so the window runs from a day before now to a day after and
        // holds the new end dates. Only firstRUN's task counts, so the buckets total 1.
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
    public void aTimeRangeFindsTheTasksAsBpmManageWritesThem() throws Exception {
        String index = "statistics-task-" + RUN + "w";
        // setDateFormat makes Jackson write each Date as yyyy-MM-dd HH:mm:ss text, and the
        // epoch-millisecond range query below must still find a document stored that way.
        ObjectMapper manage = new ObjectMapper().setDateFormat(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        restClient.performRequest("PUT", "/" + index + "/doc/w1?refresh", Collections.emptyMap(),
                new NStringEntity(manage.writeValueAsString(task("w1", "w" + RUN, 3)), ContentType.APPLICATION_JSON));
        long now = System.currentTimeMillis();
        JsonNode byUser = json("/rest/task-statistics/v1/users/w" + RUN + "/statistics?startTime=" + (now - 86400000L) + "&endTime=" + (now + 86400000L));
        assertEquals(1, byUser.size());
        assertEquals("step-w1", byUser.get(0).get("taskName").asText());
        restClient.performRequest("DELETE", "/" + index);
    }

    @Test
    public void anUnknownStatisticsTypeIsRejected() throws Exception {
        try {
            // MockMvc rethrows an exception no handler resolved, wrapped in
            // NestedServletException. The AssertionError thrown when the request is accepted is
            // not caught here, so it fails the test.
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
        // Process and task both started five days ago, and the task was due four days ago with one
        // due day. The task begins with timeout status 5 and 0 timeout days.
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

        // With empty work-day answers from the mock, one run should move the task's status from 5
        // to 6 and give it a positive count of timeout days.
        processStatisticsJob.processJob();

        StatisticsTask after = statisticsTaskDao.selectByPrimaryKey("j" + RUN);
        assertEquals("6", after.getTaskTimeoutStatus());
        assertTrue(after.getTaskTimeoutDays() > 0);
    }

    @Test
    public void aSecondRunBeforeTheNextReckonTimeCountsNoMoreOverdueDays() throws Exception {
        StatisticsProc proc = new StatisticsProc();
        proc.setId("r" + RUN);
        proc.setProcInsId("pr-" + RUN);
        proc.setProcStatus("1");
        proc.setProcDueType("DAY");
        proc.setProcTimeoutCount(0);
        proc.setProcStartTime(new Date(System.currentTimeMillis() - 5 * 86400000L));
        proc.setStatisticsTime(0L);
        statisticsProcDao.insertSelective(proc);

        // The two runs follow each other at once, so the second comes before any next reckon time.
        // The first must count overdue days for the DAY due type five days after start, and the
        // second must leave that count unchanged.
        processStatisticsJob.processJob();
        int counted = statisticsProcDao.selectByPrimaryKey("r" + RUN).getProcTimeoutCount();
        processStatisticsJob.processJob();
        assertTrue(counted > 0);
        assertEquals(counted, (int) statisticsProcDao.selectByPrimaryKey("r" + RUN).getProcTimeoutCount());
        // Removes the document the job indexed for this process, which sits in statistics-proc-
        // followed by the start time's year.
        restClient.performRequest("DELETE", "/statistics-proc-" + new java.text.SimpleDateFormat("yyyy").format(proc.getProcStartTime()) + "/doc/pr-" + RUN);
    }

    // Inserts a process row started ago milliseconds before now. Every row from this helper shares
    // definition def-RUN and key keyRUN.
    private StatisticsProc proc(String id, String user, String dep, String status, int timeoutCount, long ago) {
        StatisticsProc p = new StatisticsProc();
        p.setId(id + RUN);
        p.setProcInsId("pi-" + id + RUN);
        p.setProcDefId("def-" + RUN);
        p.setProcDefKey("key" + RUN);
        p.setProcStatus(status);
        p.setProcTimeoutCount(timeoutCount);
        p.setProcDueType("DAY");
        p.setStartUserId(user);
        p.setStartUserDep(dep);
        p.setProcStartTime(new Date(System.currentTimeMillis() - ago));
        statisticsProcDao.insertSelective(p);
        return p;
    }

    /** The engine's tables that the statistics read (bpm-manage's database holds them). */
    private void engineTables() {
        // IF NOT EXISTS lets each test call this against the one shared database.
        jdbc.execute("CREATE TABLE IF NOT EXISTS ACT_RE_PROCDEF (ID_ varchar(64), NAME_ varchar(255), CATEGORY_ varchar(255))");
        jdbc.execute("CREATE TABLE IF NOT EXISTS ACT_HI_PROCINST (ID_ varchar(64), PROC_INST_ID_ varchar(64), BUSINESS_KEY_ varchar(255),"
                + " PROC_DEF_ID_ varchar(64), START_TIME_ timestamp, END_TIME_ timestamp, DURATION_ bigint, START_USER_ID_ varchar(255),"
                + " START_ACT_ID_ varchar(255), END_ACT_ID_ varchar(255), DELETE_REASON_ varchar(4000), NAME_ varchar(255))");
        jdbc.execute("CREATE TABLE IF NOT EXISTS ACT_HI_TASKINST (ID_ varchar(64), PROC_INST_ID_ varchar(64), ASSIGNEE_ varchar(255))");
        // WHERE NOT EXISTS keeps a single definition row per run, named LeaveRUN with category
        // cRUN. rowOf selects by that name, and the my-proc test filters on that category.
        jdbc.update("INSERT INTO ACT_RE_PROCDEF SELECT ?, ?, ? WHERE NOT EXISTS (SELECT 1 FROM ACT_RE_PROCDEF WHERE ID_ = ?)",
                "def-" + RUN, "Leave" + RUN, "c" + RUN, "def-" + RUN);
    }

    // Picks this run's definition, since the lists may hold others too, and shows the whole list
    // when it is absent.
    private JsonNode rowOf(JsonNode list) {
        for (JsonNode n : list) {
            if (("Leave" + RUN).equals(n.get("procDefName").asText())) {
                return n;
            }
        }
        throw new AssertionError("no row: " + list);
    }

    @Test
    public void processesAreCountedPerDefinitionForAllAUserAndADepartment() throws Exception {
        engineTables();
        long day = 86400000L;
        // Row a is started by u in d, running (status 1), with timeout count 2 and start time now.
        // Row b is started by v in e, status 3, count -1, now. Row c is started by u in d, status
        // 3, count 0, ten days ago.
        proc("a", "u" + RUN, "d" + RUN, "1", 2, 0);
        proc("b", "v" + RUN, "e" + RUN, "3", -1, 0);
        proc("c", "u" + RUN, "d" + RUN, "3", 0, 10 * day);
        StatisticsTask task = task("b" + RUN, "u" + RUN, 3);
        task.setProcInsId("pi-b" + RUN);
        statisticsTaskDao.insertSelective(task);
        // Yesterday's date keeps a and b, started now, and drops c, started ten days ago.
        String from = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - day));

        JsonNode all = rowOf(json("/rest/proc-statistics/v1/normal?startDate=" + from));
        // Total 2 is a and b, and start 2 is both of them. Pending 1 is a, the only status-1 row.
        // Timeout 1 is a, the only positive count, and 1 of 2 gives a rate starting with 50. A
        // timeoutDays of 2 matches a's count.
        assertEquals(2, all.get("totalCount").asInt());
        assertEquals(2, all.get("startCount").asInt());
        assertEquals(1, all.get("pendingCount").asInt());
        assertEquals(1, all.get("timeoutCount").asInt());
        assertTrue(all.get("timeoutRate").asText().startsWith("50"));
        assertEquals("2", all.get("timeoutDays").asText());

        // For u, a (started by u) and b (where u is an assignee) give total 2 but start 1. Without
        // startDate, c counts too, which makes 3.
        JsonNode mine = rowOf(json("/rest/proc-statistics/v1/personal?userId=u" + RUN + "&startDate=" + from));
        assertEquals(2, mine.get("totalCount").asInt());
        assertEquals(1, mine.get("startCount").asInt());
        assertEquals(3, rowOf(json("/rest/proc-statistics/v1/personal?userId=u" + RUN)).get("totalCount").asInt());

        // The first task's department is d-RUN, not dRUN. With this second task in xRUN, dRUN and
        // xRUN cover a (started in dRUN) and b: total 2, start 1.
        task.setTaskId("b2" + RUN);
        task.setTaskAssDepId("x" + RUN);
        statisticsTaskDao.insertSelective(task);
        JsonNode dep = rowOf(json("/rest/proc-statistics/v1/departmental?departId=d" + RUN + ",x" + RUN + "&startDate=" + from));
        assertEquals(2, dep.get("totalCount").asInt());
        assertEquals(1, dep.get("startCount").asInt());
    }

    @Test
    public void myProcessesAreThoseStartedOrTakenPartIn() throws Exception {
        engineTables();
        for (String[] p : new String[][]{{"m1", "u" + RUN, "报销"}, {"m2", "v" + RUN, "请假"}, {"m3", "u" + RUN, "请假"}}) {
            jdbc.update("INSERT INTO ACT_HI_PROCINST (ID_, PROC_INST_ID_, PROC_DEF_ID_, START_TIME_, START_USER_ID_, NAME_) VALUES (?, ?, ?, ?, ?, ?)",
                    p[0] + RUN, p[0] + RUN, "def-" + RUN, new Date(), p[1], p[2]);
        }
        // u takes a task in m2, which v started, so u becomes a participant there.
        jdbc.update("INSERT INTO ACT_HI_TASKINST VALUES (?, ?, ?)", "t" + RUN, "m2" + RUN, "u" + RUN);

        // m1 and m3 are u's processes under def-RUN's category, so totalElements is 2 while size=1
        // puts one of them in the page.
        JsonNode started = json("/rest/my-proc/v1/starter?userId=u" + RUN + "&category=c" + RUN + "&page=0&size=1");
        assertEquals(2, started.get("totalElements").asInt());
        assertEquals(1, started.get("content").size());
        JsonNode named = json("/rest/my-proc/v1/starter?userId=u" + RUN + "&processInstanceName=报销").get("content");
        assertEquals("m1" + RUN, named.get(0).get("procInstId").asText());
        // Only m2 is expected, since u started m1 and m3 and is just an assignee in m2.
        JsonNode part = json("/rest/my-proc/v1/participant?userId=u" + RUN).get("content");
        assertEquals(1, part.size());
        assertEquals("m2" + RUN, part.get(0).get("procInstId").asText());
    }
}
