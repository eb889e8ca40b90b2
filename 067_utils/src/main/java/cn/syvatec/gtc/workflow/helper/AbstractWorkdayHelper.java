package cn.syvatec.gtc.workflow.helper;

import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Work-day arithmetic over a work calendar. Each WorkDay of the calendar sets one date (workDay,
 * yyyy-MM-dd) as a working day (dayType "0") or a rest day (dayType "1"), with its working times
 * (HH:mm:ss). Subclasses decide how dates outside the calendar count.
 */
public abstract class AbstractWorkdayHelper {

    public static final String DAY_TYPE_WORK = "0";
    public static final String DAY_TYPE_REST = "1";

    protected final Map<String, WorkDay> days = new HashMap<>();

    protected AbstractWorkdayHelper(List<WorkDay> workDays) {
        if (workDays != null) {
            for (WorkDay workDay : workDays) {
                if (workDay != null && workDay.getWorkDay() != null) {
                    days.put(workDay.getWorkDay(), workDay);
                }
            }
        }
    }

    /**
     * The calendar entry of the calendar's date, or null.
     */
    protected WorkDay entry(Calendar calendar) {
        return days.get(SyvatecDateUtils.dateToStr(calendar.getTime(), "yyyy-MM-dd"));
    }

    /**
     * Whether the calendar's date is a working day.
     */
    public abstract boolean isWorkDay(Calendar calendar);

    /**
     * A copy of the start moved by the given working days (backwards when negative); rest days are
     * skipped, the time of day is kept.
     */
    public Calendar addDateByWorkDay(Calendar start, Integer count) {
        Calendar result = (Calendar) start.clone();
        int step = count < 0 ? -1 : 1;
        int left = Math.abs(count);
        int guard = 0;
        while (left > 0) {
            result.add(Calendar.DAY_OF_MONTH, step);
            if (isWorkDay(result)) {
                left--;
            }
            if (++guard > 3660) {
                throw new IllegalStateException("no working days in the calendar");
            }
        }
        return result;
    }

    /**
     * Whether the minute that starts at the calendar's time is working time.
     */
    protected abstract boolean isWorkingMinute(Calendar minute);

    /**
     * A copy of the start moved by the given working hours (backwards when negative), counted
     * minute by minute through working time.
     */
    public Calendar addHourByWorkDay(Calendar start, Integer hours) {
        Calendar result = (Calendar) start.clone();
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        int step = hours < 0 ? -1 : 1;
        long left = Math.abs(hours) * 60L;
        long guard = 0;
        while (left > 0) {
            Calendar probe = (Calendar) result.clone();
            if (step < 0) {
                probe.add(Calendar.MINUTE, -1);
            }
            if (isWorkingMinute(probe)) {
                left--;
            }
            result.add(Calendar.MINUTE, step);
            if (++guard > 3660L * 24 * 60) {
                throw new IllegalStateException("no working time in the calendar");
            }
        }
        return result;
    }

    /**
     * Working minutes from start to end (negative when end is before start).
     */
    public int getBetweenMinis(Calendar start, Calendar end) {
        boolean negative = end.before(start);
        Calendar from = (Calendar) (negative ? end : start).clone();
        Calendar to = negative ? start : end;
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        int minutes = 0;
        while (from.before(to)) {
            if (isWorkingMinute(from)) {
                minutes++;
            }
            from.add(Calendar.MINUTE, 1);
        }
        return negative ? -minutes : minutes;
    }

    /**
     * Working hours from start to end, part hours counting whole.
     */
    public int getBetweenHours(Calendar start, Calendar end) {
        return (int) Math.ceil(getBetweenMinis(start, end) / 60.0);
    }

    /**
     * Working days after the start's date up to and including the end's date (negative when end
     * is before start).
     */
    public int getBetweenDays(Calendar start, Calendar end) {
        boolean negative = end.before(start);
        Calendar from = (Calendar) (negative ? end : start).clone();
        Calendar to = negative ? start : end;
        int days = 0;
        from.add(Calendar.DAY_OF_MONTH, 1);
        while (!after(from, to)) {
            if (isWorkDay(from)) {
                days++;
            }
            from.add(Calendar.DAY_OF_MONTH, 1);
        }
        return negative ? -days : days;
    }

    /**
     * Working days by which the end is past the due time start.
     */
    public int getTimeOutDays(Calendar dueTime, Calendar end) {
        return getBetweenDays(dueTime, end);
    }

    private static boolean after(Calendar day, Calendar other) {
        return SyvatecDateUtils.dateToStr(day.getTime(), "yyyy-MM-dd").compareTo(SyvatecDateUtils.dateToStr(other.getTime(), "yyyy-MM-dd")) > 0;
    }
}
