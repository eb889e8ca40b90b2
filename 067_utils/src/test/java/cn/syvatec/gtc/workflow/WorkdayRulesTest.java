/*
 * Checks the due-limit dates of WorkDayUtil, the two work-day helpers built from a list of WorkDay
 * entries, the search body built by EsSearchJsonUtils, and one count query of
 * StatisticsTaskManagerImpl with a mocked DAO. The helper tests compare full date-time text, so
 * both the day reached and the time of day are fixed. In the WorkDay lists, type "1" marks a rest
 * day and "0" a working day, as the assertions expect.
 */
package cn.syvatec.gtc.workflow;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.helper.SimpleWorkdayHelper;
import cn.syvatec.gtc.workflow.helper.StrictWorkdayHelper;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;
import cn.syvatec.gtc.workflow.utils.dao.StatisticsTaskDao;
import cn.syvatec.gtc.workflow.utils.manager.Impl.StatisticsTaskManagerImpl;
import cn.syvatec.gtc.workflow.utils.manager.EsSearchJsonUtils;
import cn.syvatec.gtc.workflow.utils.manager.ProjectExtendConfigUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.mockito.Mockito;
import org.springframework.test.util.ReflectionTestUtils;

import tk.mybatis.mapper.entity.Config;
import tk.mybatis.mapper.mapperhelper.EntityHelper;

import static org.junit.Assert.assertEquals;

/**
 * The due-limit encoding of the models, the work-day arithmetic of the helpers and the search
 * bodies built from request conditions.
 */
public class WorkdayRulesTest {

    /**
     * The text must be full yyyy-MM-dd HH:mm:ss, the default pattern of strToDate.
     */
    private static Calendar at(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(SyvatecDateUtils.strToDate(time));
        return calendar;
    }

    /**
     * Formats date and time, so each assertion compares to the second.
     */
    private static String day(Calendar calendar) {
        return SyvatecDateUtils.dateToStr(calendar.getTime());
    }

    /**
     * Every listed day gets the same sessions of 3 and 4 hours, 7 working hours in all; only the
     * date and the day type vary.
     */
    private static WorkDay workDay(String date, String type) {
        WorkDay day = new WorkDay();
        day.setWorkDay(date);
        day.setDayType(type);
        day.setMorningTimeStart("09:00:00");
        day.setMorningTimeEnd("12:00:00");
        day.setAfternoonTimeStart("13:00:00");
        day.setAfternoonTimeEnd("17:00:00");
        return day;
    }

    @Test
    public void dueLimitsAreReadBackFromTheirDates() {
        // The day base plus 3 days reads back as DAY 3. The hour base plus 5 days reads back as
        // HOUR 5, because hours are stored as days past that base.
        String days = WorkDayUtil.getDateByAddDays("2000-01-01", 3);
        assertEquals("2000-01-04", days);
        Map<String, Object> info = WorkDayUtil.getDueDateNum(SyvatecDateUtils.strToDate(days, "yyyy-MM-dd"));
        assertEquals(WorkDayUtil.ComputeMode.DAY, info.get("type"));
        assertEquals(3, info.get("num"));
        info = WorkDayUtil.getDueDateNum(SyvatecDateUtils.strToDate(WorkDayUtil.getDateByAddDays("2100-01-01", 5), "yyyy-MM-dd"));
        assertEquals(WorkDayUtil.ComputeMode.HOUR, info.get("type"));
        assertEquals(5, info.get("num"));
        // A day before the day base gives NONE, and name lookup ignores case and maps null to
        // NONE.
        assertEquals(WorkDayUtil.ComputeMode.NONE, WorkDayUtil.getDueDateNum(SyvatecDateUtils.strToDate("1999-12-31", "yyyy-MM-dd")).get("type"));
        assertEquals(WorkDayUtil.ComputeMode.NONE, WorkDayUtil.ComputeMode.getByName(null));
        assertEquals(WorkDayUtil.ComputeMode.HOUR, WorkDayUtil.ComputeMode.getByName("hour"));
    }

    /** 2026-12-18 is a Friday; the calendar makes Monday the 21st a rest day. */
    @Test
    public void simpleHelperSkipsWeekendsAndRestDays() {
        SimpleWorkdayHelper helper = new SimpleWorkdayHelper(Arrays.asList(workDay("2026-12-21", "1"), workDay("2026-12-19", "0")));
        // The worked Saturday is the first step. Sunday and the rest-day Monday are skipped, so
        // the second step lands on Tuesday at the same time of day, and -2 walks back the same
        // way.
        assertEquals("2026-12-22 10:00:00", day(helper.addDateByWorkDay(at("2026-12-18 10:00:00"), 2)));
        assertEquals("2026-12-18 10:00:00", day(helper.addDateByWorkDay(at("2026-12-22 10:00:00"), -2)));
        // The count is 2 even though the end is earlier in the day than the start; reversed
        // arguments give -2.
        assertEquals(2, helper.getBetweenDays(at("2026-12-18 10:00:00"), at("2026-12-22 08:00:00")));
        assertEquals(-2, helper.getBetweenDays(at("2026-12-22 08:00:00"), at("2026-12-18 10:00:00")));
        // the Saturday worked counts round the clock: 14h left of Friday, then 24h of Saturday
        assertEquals(38, helper.getBetweenHours(at("2026-12-18 10:00:00"), at("2026-12-20 10:00:00")));
    }

    @Test
    public void strictHelperCountsOnlyWorkingTimes() {
        StrictWorkdayHelper helper = new StrictWorkdayHelper(Arrays.asList(workDay("2026-12-18", "0"), workDay("2026-12-22", "0")));
        // One hour to noon, the lunch break skipped, then one hour from 13:00 gives 14:00.
        assertEquals("2026-12-18 14:00:00", day(helper.addHourByWorkDay(at("2026-12-18 11:00:00"), 2)));
        // Friday has 6 working hours left after 10:00. The seventh hour falls on the next listed
        // working day, which is Tuesday, ending at 10:00.
        assertEquals("2026-12-22 10:00:00", day(helper.addHourByWorkDay(at("2026-12-18 10:00:00"), 7)));
        assertEquals("2026-12-18 10:00:00", day(helper.addHourByWorkDay(at("2026-12-22 10:00:00"), -7)));
        // From 11:30, 30 minutes of the morning plus 120 of the afternoon up to 15:00 gives 150.
        // The hour count expects 3 for these 2.5 hours.
        assertEquals(150, helper.getBetweenMinis(at("2026-12-18 11:30:00"), at("2026-12-18 15:00:00")));
        assertEquals(3, helper.getBetweenHours(at("2026-12-18 11:30:00"), at("2026-12-18 15:00:00")));
        assertEquals(1, helper.getTimeOutDays(at("2026-12-18 17:00:00"), at("2026-12-23 09:00:00")));
    }

    @Test
    public void conditionsBecomeTermsOfTheSearch() {
        // Registers deadline as a timestamp extension column in the static type map, so the
        // builder matches it on deadlineInLong.
        ProjectExtendConfigUtils.ProjectExtendConfigCloumnTypeMap.put("deadline", "timestamp");
        RequestCondition assignee = new RequestCondition();
        assignee.setRequestKey("taskAssigin_eq");
        assignee.setRequestValue("admin");
        RequestCondition ids = new RequestCondition();
        ids.setRequestKey("taskId_in");
        ids.setRequestValue("a,b");
        RequestCondition deadline = new RequestCondition();
        deadline.setRequestKey("deadline");
        // An explicit judge is needed here because the key has no _ suffix.
        deadline.setRequestJudge("eq");
        deadline.setRequestValue(1L);
        // An empty value is dropped, so the expected body holds three clauses.
        RequestCondition empty = new RequestCondition();
        empty.setRequestKey("name_like");
        empty.setRequestValue("");
        // No where clause is given; the database type only feeds the date-column check.
        JSONObject json = EsSearchJsonUtils.spliceBoolCommomJson(Arrays.asList(assignee, ids, deadline, empty), null, "postgresql");
        EsSearchJsonUtils.spliceDefalutOrderJson(json, "priority", "startTimeInLong");
        // The expected text fixes the clause order, the comma split of a,b and the value 1 staying
        // a number.
        assertEquals("{\"query\":{\"bool\":{\"must\":[{\"term\":{\"taskAssigin\":\"admin\"}},{\"terms\":{\"taskId\":[\"a\",\"b\"]}},"
                + "{\"term\":{\"deadlineInLong\":1}}]}},\"sort\":[{\"priority\":{\"order\":\"desc\"}},{\"startTimeInLong\":{\"order\":\"desc\"}}]}",
                json.toJSONString());
    }

    /** A sync from a start time alone pages over the tasks ended since then, so their count is not 0. */
    @Test
    public void endedTasksAreCountedFromAStartTimeAlone() {
        // Registers the tk.mybatis table mapping of StatisticsTask so an Example for it can be
        // built without Spring.
        EntityHelper.initEntityNameMap(StatisticsTask.class, new Config());
        StatisticsTaskDao dao = Mockito.mock(StatisticsTaskDao.class);
        Mockito.when(dao.selectCountByExample(Mockito.any())).thenReturn(2);
        StatisticsTaskManagerImpl manager = new StatisticsTaskManagerImpl();
        // The mock answers 2 for any Example, so the result shows that the count comes from the
        // DAO when only a start time is given.
        ReflectionTestUtils.setField(manager, "statisticsTaskDao", dao);
        assertEquals(2, (int) manager.countStatisticsEndTask(new Date(), null));
    }
}
