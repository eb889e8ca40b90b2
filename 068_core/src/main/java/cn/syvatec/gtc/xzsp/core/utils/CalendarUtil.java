/*
 * Two shared FastDateFormat constants, one to the day and one to the second; the private
 * constructor stops outside code from making instances.
 */
package cn.syvatec.gtc.xzsp.core.utils;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * 日期格式
 */
public class CalendarUtil {
    public static final FastDateFormat SDF = FastDateFormat.getInstance("yyyy-MM-dd");
    public static final FastDateFormat SDF_HMS = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");

    private CalendarUtil() {
    }
}
