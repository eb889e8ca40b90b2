/*
 * Counts time against the work calendar alone, so a date missing from it, or listed with a dayType
 * other than "0", is a rest day. The base class's day and hour arithmetic asks isWorkingMinute
 * about each minute, which counts only when it falls inside the morning or afternoon span of its
 * day.
 */
package cn.syvatec.gtc.workflow.helper;

import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Only the working days of the calendar count, and hours count only inside their morning and
 * afternoon working times.
 */
public class StrictWorkdayHelper extends AbstractWorkdayHelper {

    public StrictWorkdayHelper(List<WorkDay> workDays) {
        super(workDays);
    }

    @Override
    public boolean isWorkDay(Calendar calendar) {
        WorkDay workDay = entry(calendar);
        return workDay != null && DAY_TYPE_WORK.equals(workDay.getDayType());
    }

    @Override
    protected boolean isWorkingMinute(Calendar minute) {
        WorkDay workDay = entry(minute);
        if (workDay == null || !DAY_TYPE_WORK.equals(workDay.getDayType())) {
            return false;
        }
        // The entry's own yyyy-MM-dd date is joined with each HH:mm:ss bound, so the span is built
        // for the same day as the minute being tested.
        String day = workDay.getWorkDay();
        Date time = minute.getTime();
        return within(time, day, workDay.getMorningTimeStart(), workDay.getMorningTimeEnd())
                || within(time, day, workDay.getAfternoonTimeStart(), workDay.getAfternoonTimeEnd());
    }

    private boolean within(Date time, String day, String from, String to) {
        // A missing bound means that half of the day adds no working time.
        if (from == null || to == null) {
            return false;
        }
        Date start = SyvatecDateUtils.strToDate(day + " " + from);
        Date end = SyvatecDateUtils.strToDate(day + " " + to);
        // The span includes its start and excludes its end, so 08:30:00 to 12:00:00 counts the
        // minutes 08:30 through 11:59, which is 210 minutes; a bound that fails to parse also
        // yields false.
        return start != null && end != null && !time.before(start) && time.before(end);
    }
}
