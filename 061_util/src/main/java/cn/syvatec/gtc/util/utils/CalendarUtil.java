/*
 * Formats and parses dates with two shared patterns. Each shared format is locked for the length
 * of a call, because SimpleDateFormat keeps mutable state between calls.
 */
package cn.syvatec.gtc.util.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具: dates as yyyy-MM-dd (SDF) and yyyy-MM-dd HH:mm:ss (SDF_HMS).
 */
public class CalendarUtil {
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat SDF_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CalendarUtil() {
    }

    /**
     * A null date gives null rather than an exception.
     */
    public static String format(Date date, DateFormat format) {
        if (date == null) {
            return null;
        }
        // The lock is the format object itself, so calls through these methods on the same format
        // never overlap.
        synchronized (format) {
            return format.format(date);
        }
    }

    public static Date parse(String date, DateFormat format) throws ParseException {
        synchronized (format) {
            return format.parse(date);
        }
    }

    public static String formateToStHMSDate(Date date) {
        return format(date, SDF_HMS);
    }

    /**
     * Wraps the checked ParseException in an unchecked IllegalArgumentException; formatDate below
     * lets it through instead.
     */
    public static Date formateDateByHMSDate(String date) {
        try {
            return parse(date, SDF_HMS);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Date formatDate(String date) throws ParseException {
        return parse(date, SDF);
    }
}
