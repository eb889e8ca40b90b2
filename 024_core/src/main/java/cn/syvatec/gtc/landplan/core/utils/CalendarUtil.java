/*
 * Date helpers built on shared SimpleDateFormat instances. format and formatDate lock on the
 * formatter they use because SimpleDateFormat keeps mutable state between calls. Callers that use
 * the public constants directly go around that lock.
 */
package cn.syvatec.gtc.landplan.core.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class CalendarUtil {

    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat SDF_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SDF_HM_OTHER = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat SDF_TIME_MS = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; Sunday is 1, so index 0 is Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 按格式输出日期，日期为 null 时返回 null
     */
    public static String format(Date date, DateFormat format) {
        if (date == null) {
            return null;
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * 解析 yyyy-MM-dd
     */
    public static Date formatDate(String date) throws ParseException {
        synchronized (SDF) {
            return SDF.parse(date);
        }
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurStrDate() {
        return format(new Date(), SDF);
    }

    /**
     * 当前时间，精确到秒
     */
    public static Date getCurHMSDate() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the milliseconds makes two calls within the same second return equal dates.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * yyyy-MM-dd 日期是星期几，无法解析时返回空串
     */
    public static String getWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(formatDate(date));
            // Example: "2020-01-01" is a Wednesday, DAY_OF_WEEK 4, index 3. SDF is lenient by
            // default, so "2020-13-01" is read as 2021-01-01 instead of failing.
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 当前年份
     */
    public static String getCurrYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 当前日期 yyyy年MM月dd日
     */
    public static String getCurChinaYMDStrDate() {
        // Creates a new formatter on every call, so no lock is needed.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /**
     * 当前时间，精确到秒
     */
    public static Date getNowTimeHms() {
        return getCurHMSDate();
    }

    /**
     * 当前时间
     */
    public static Date getNowTime() {
        return new Date();
    }
}
