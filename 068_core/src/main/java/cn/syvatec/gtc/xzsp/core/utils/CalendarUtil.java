package cn.syvatec.gtc.xzsp.core.utils;

import java.text.SimpleDateFormat;

/**
 * 日期格式
 */
public class CalendarUtil {
    public static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat SDF_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CalendarUtil() {
    }
}
