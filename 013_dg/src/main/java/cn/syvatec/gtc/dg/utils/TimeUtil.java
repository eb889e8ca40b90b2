package cn.syvatec.gtc.dg.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * The same time of day, the given number of days earlier.
     */
    public static Date getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -days);
        return calendar.getTime();
    }

    /**
     * The last millisecond of the date's day.
     */
    public static Date getEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
