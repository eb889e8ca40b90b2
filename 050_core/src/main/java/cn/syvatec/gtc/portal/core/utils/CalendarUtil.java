/*
 * Formats and parses dates as day strings or day-plus-time strings, using the default time zone
 * and calendar. Parsing goes through formatDate and formatting through formateDatetoStr, so every
 * listed day has the same text form.
 */
package cn.syvatec.gtc.portal.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具（格式 yyyy-MM-dd）
 */
public class CalendarUtil {
    public static final String DAY = "yyyy-MM-dd";
    public static final String DAY_HMS = "yyyy-MM-dd HH:mm:ss";

    private CalendarUtil() {
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getNowTime(String pattern) {
        // A new formatter is built per call, so each call has its own SimpleDateFormat instance.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 本月第一天
     */
    public static String getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // The time of day is kept, but only the date part is printed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formateDatetoStr(calendar.getTime());
    }

    /**
     * 本月最后一天
     */
    public static String getDefaultDay() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum follows the current month, e.g. 29 for February in a leap year and 31
        // for January.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formateDatetoStr(calendar.getTime());
    }

    /**
     * 日期转 yyyy-MM-dd，null 为空串
     */
    public static String formateDatetoStr(Date date) {
        return date == null ? "" : new SimpleDateFormat(DAY).format(date);
    }

    /**
     * yyyy-MM-dd（或 yyyy-MM-dd HH:mm:ss）转日期，无法解析为 null
     */
    public static Date formatDate(String str) {
        try {
            // Text longer than 10 characters, the length of yyyy-MM-dd, is parsed with the time
            // pattern. Null text falls to the day pattern, and parse then throws.
            return new SimpleDateFormat(str != null && str.length() > 10 ? DAY_HMS : DAY).parse(str);
        } catch (ParseException | NullPointerException e) {
            // Null or unparseable text gives null, so callers must check the result.
            return null;
        }
    }

    /**
     * 日期是当月第几天
     */
    public static String getDateDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 两个日期之间的每一天（含首尾）
     */
    public static List<String> getTwoDaysDay(String begin, String end) {
        List<String> days = new ArrayList<>();
        Date b = formatDate(begin);
        Date e = formatDate(end);
        if (b != null && e != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(b);
            // Both ends are included. If begin is after end, or either one fails to parse, the
            // list is empty.
            while (!calendar.getTime().after(e)) {
                days.add(formateDatetoStr(calendar.getTime()));
                calendar.add(Calendar.DATE, 1);
            }
        }
        return days;
    }
}
