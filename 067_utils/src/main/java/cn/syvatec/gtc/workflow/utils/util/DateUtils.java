/*
 * Static helpers that parse text with a pattern chosen by its length, format to the second, and
 * build midnight bounds from one calendar cleared below the hour.
 */
package cn.syvatec.gtc.workflow.utils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the Elasticsearch sync: parsing the requested bounds and the window of the daily sync
 * (yesterday 00:00 up to today 00:00).
 */
public class DateUtils {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd".
     */
    public static Date StringFormmatDate(String date) throws ParseException {
        // Trimmed text longer than 10 characters uses the date-time pattern. A full 19-character
        // value with a time therefore parses to the second, and a bare 10-character date parses as
        // midnight.
        String pattern = date.trim().length() > DATE_FORMAT.length() ? DATE_TIME_FORMAT : DATE_FORMAT;
        return new SimpleDateFormat(pattern).parse(date.trim());
    }

    public static String dateFormmat(Date date) {
        return date == null ? null : new SimpleDateFormat(DATE_TIME_FORMAT).format(date);
    }

    /**
     * Yesterday 00:00:00.
     */
    public static Date getStartTime() {
        Calendar calendar = today();
        // Stepping one day back from today's midnight keeps the local time, so the window ends
        // exactly at getEndTime.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Today 00:00:00.
     */
    public static Date getEndTime() {
        return today().getTime();
    }

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        // The current time in the default time zone, with hour, minute, second and millisecond
        // cleared, is local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
