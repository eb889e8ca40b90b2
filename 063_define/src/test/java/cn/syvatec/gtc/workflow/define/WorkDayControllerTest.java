/*
 * Creates work calendars and their days through the handlers, then feeds the stored days into
 * SimpleWorkdayHelper and StrictWorkdayHelper. This shows that days set over HTTP change both
 * work-day and work-hour arithmetic. Calendars are found by name through the Condition query and
 * linked to a relation id, through which their days are read and finally removed. Every stored day
 * uses the same two shifts, 09:00 to 12:00 and 13:00 to 17:00, and the strict hour count relies on
 * them.
 */
package cn.syvatec.gtc.workflow.define;

import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.helper.SimpleWorkdayHelper;
import cn.syvatec.gtc.workflow.helper.StrictWorkdayHelper;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Work calendars, their days and relations (WorkDayController), and what the work-day helpers
 * compute from the days set there.
 */
public class WorkDayControllerTest extends DefineAppTest {

    /**
     * The create answer is not used; the id is taken from the first match of the run-unique name.
     */
    private String newWork(String name) throws Exception {
        Map<String, Object> work = new HashMap<>();
        work.put("name", name);
        call(body(post("/define/v1/works"), work));
        return json(get("/define/v1/works/Condition").param("name", name)).get("content").get(0).get("id").asText();
    }

    /**
     * Day type 0 marks a working day and type 1 a rest day, as the helper results below show.
     */
    private WorkDay day(String workId, String date, String type) {
        WorkDay day = new WorkDay();
        day.setWorkId(workId);
        day.setWorkDay(date);
        day.setDayType(type);
        day.setMorningTimeStart("09:00:00");
        day.setMorningTimeEnd("12:00:00");
        day.setAfternoonTimeStart("13:00:00");
        day.setAfternoonTimeEnd("17:00:00");
        return day;
    }

    /**
     * Reads back the stored days of the one month that all test days fall in.
     */
    private List<WorkDay> days(String workId) throws Exception {
        return objectMapper.readValue(call(get("/define/v1/works/" + workId + "/work-days")
                .param("startDate", "2026-12-01").param("endDate", "2026-12-31")), new TypeReference<List<WorkDay>>() { });
    }

    /**
     * Parses a date-time string with SyvatecDateUtils into a Calendar for the helpers.
     */
    private static Calendar at(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(SyvatecDateUtils.strToDate(time));
        return calendar;
    }

    /** Friday 2026-12-18 plus one working day is Monday; a rest day set on that Monday moves it on. */
    @Test
    public void daysSetHereChangeTheWorkDayArithmetic() throws Exception {
        String workId = newWork("日历" + RUN);
        call(body(post("/define/v1/work-days/batch"), Arrays.asList(day(workId, "2026-12-18", "0"), day(workId, "2026-12-22", "0"))));
        Calendar friday = at("2026-12-18 10:00:00");
        // The Monday after the Friday is not stored, yet the simple helper counts it as a working
        // day.
        assertEquals("2026-12-21", SyvatecDateUtils.dateToStr(new SimpleWorkdayHelper(days(workId)).addDateByWorkDay(friday, 1).getTime(), "yyyy-MM-dd"));

        call(body(post("/define/v1/work-days/batch"), Arrays.asList(day(workId, "2026-12-21", "1"))));
        // Posting a further day adds to the calendar rather than replacing it, so three days are
        // now stored.
        assertEquals(3, days(workId).size());
        // With the Monday now a rest day, one working day after Friday lands on Tuesday. For the
        // strict helper, 10:00 to 12:00 and 13:00 to 17:00 use 6 hours, the Monday is skipped, and
        // the last hour ends at 10:00 on Tuesday.
        assertEquals("2026-12-22", SyvatecDateUtils.dateToStr(new SimpleWorkdayHelper(days(workId)).addDateByWorkDay(friday, 1).getTime(), "yyyy-MM-dd"));
        // strictly only listed working time counts: 7 hours remain on the 18th after 10:00, then the 22nd from 09:00
        assertEquals("2026-12-22 10:00:00", SyvatecDateUtils.dateToStr(new StrictWorkdayHelper(days(workId)).addHourByWorkDay(friday, 7).getTime()));
        // The count endpoint answers 3 for the month in which three days are stored.
        assertEquals(3, json(get("/define/v1/work-days/workday-count").param("workId", workId).param("sDay", "2026-12-01")
                .param("eDay", "2026-12-31")).asInt());

        // Deleting days 21 to 31 of the month removes the Monday and the Tuesday, leaving only the
        // Friday.
        call(delete("/define/v1/work-days/batch").param("workId", workId).param("sDay", "2026-12-21").param("eDay", "2026-12-31"));
        assertEquals(1, days(workId).size());
    }

    @Test
    public void calendarIsFoundThroughItsRelation() throws Exception {
        String workId = newWork("关联" + RUN);
        call(body(post("/define/v1/work-days/batch"), Arrays.asList(day(workId, "2026-12-24", "1"))));
        Map<String, Object> relation = new HashMap<>();
        relation.put("workId", workId);
        relation.put("relationId", "proc-" + RUN);
        relation.put("type", 0);
        // Relation type 0 links the calendar to the run's relation id, and the lookups pass the
        // same id and type.
        call(body(post("/define/v1/works/relation"), relation));
        JsonNode found = json(get("/define/v1/workday-relation/workDayRelation").param("relationId", "proc-" + RUN).param("type", "0"));
        assertEquals(workId, found.get("workId").asText());
        assertEquals("2026-12-24", json(get("/define/v1/work-days/workDays").param("relationId", "proc-" + RUN).param("type", "0"))
                .get(0).get("workDay").asText());

        // Deleting the calendar's sub path leaves the relation lookup with no days.
        call(delete("/define/v1/works/" + workId + "/sub"));
        assertEquals(0, json(get("/define/v1/work-days/workDays").param("relationId", "proc-" + RUN).param("type", "0")).size());
    }
}
