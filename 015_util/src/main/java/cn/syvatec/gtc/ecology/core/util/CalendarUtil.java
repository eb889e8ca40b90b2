/*
 * Formats and parses dates with shared SimpleDateFormat instances. Each one is locked while in use
 * because SimpleDateFormat keeps mutable state between calls.
 */
package cn.syvatec.gtc.ecology.core.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化；共用的格式对象在使用时加锁
 */
public class CalendarUtil {

    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat SDF_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CalendarUtil() {
    }

    public static String format(Date date, DateFormat format) {
        if (date == null) {
            return null;
        }
        // The lock is the format object itself, so code that uses SDF or SDF_HMS directly must
        // hold the same lock.
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * 按 yyyy-MM-dd 解析
     */
    public static Date formatDate(String date) throws ParseException {
        synchronized (SDF) {
            return SDF.parse(date);
        }
    }
}
