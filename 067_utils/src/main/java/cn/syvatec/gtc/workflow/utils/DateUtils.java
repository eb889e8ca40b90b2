package cn.syvatec.gtc.workflow.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Natural-day and hour arithmetic on calendars (used when no work-day calendar applies).
 */
public class DateUtils {

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * A copy of the calendar moved by the given natural days.
     */
    public static Calendar addDays(Calendar calendar, Integer days) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }

    /**
     * A copy of the calendar moved by the given hours.
     */
    public static Calendar addHours(Calendar calendar, Integer hours) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.HOUR_OF_DAY, hours);
        return result;
    }

    /**
     * Calendar days from start to end (by date, not by 24-hour spans); negative when end is before
     * start.
     */
    public static int calcDayOffset(Date start, Date end) {
        long startDay = dayNumber(start);
        long endDay = dayNumber(end);
        return (int) (endDay - startDay);
    }

    /**
     * Whole hours from start to end (negative when end is before start).
     */
    public static int getTimeDifferenceInHoursByDate(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / (60 * 60 * 1000L));
    }

    private static long dayNumber(Date date) {
        Calendar calendar = toCalendar(date);
        long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, 24 * 60 * 60 * 1000L);
    }
}
