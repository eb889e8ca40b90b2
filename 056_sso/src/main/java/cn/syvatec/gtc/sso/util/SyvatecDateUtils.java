/*
 * Date helpers that shift a date by seconds through Calendar and parse one fixed text form.
 */
package cn.syvatec.gtc.sso.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class SyvatecDateUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private SyvatecDateUtils() {
    }

    public static Date addSeconds(Date date, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negative seconds move backwards, and Calendar carries into minutes, hours and days.
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTime();
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析
     */
    public static Date strToDate(String value) {
        try {
            // Creates a new formatter per call because SimpleDateFormat is not thread-safe;
            // failures carry the input as message.
            return new SimpleDateFormat(DATE_TIME_PATTERN).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException(value, e);
        }
    }
}
