/*
 * Static helpers that turn text into dates and back and shift a date by calendar days; each
 * single-argument overload forwards to its pattern overload with DEFAULT_PATTERN.
 */
package cn.syvatec.gtc.workflow.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date text conversions; the default pattern is yyyy-MM-dd HH:mm:ss. Text that does not parse
 * gives null.
 */
public class SyvatecDateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date strToDate(String str) {
        return strToDate(str, DEFAULT_PATTERN);
    }

    public static Date strToDate(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            // Surrounding blanks are trimmed first, and a new SimpleDateFormat per call keeps
            // concurrent callers from sharing formatter state.
            return new SimpleDateFormat(pattern).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToStr(Date date) {
        return dateToStr(date, DEFAULT_PATTERN);
    }

    public static String dateToStr(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH carries over month and year ends, so the last day of a month plus
        // 1 gives the first of the next; negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
