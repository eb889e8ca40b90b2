/*
 * Builds yyyy-MM-dd date strings through one shared FastDateFormat, which is thread-safe. One
 * method formats the day N days before now; the other fills the current day into a fixed index
 * path.
 */
package cn.syvatec.gtc.log.util;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * 时间工具
 */
public class CalendarUtil {
    public static final FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd");

    /**
     * 标准时间，前N天
     *
     * @param count 相差的天数：如昨天就是1
     * @return 标准时间
     */
    public static String getPreDay(int count) {
        //目标时间
        String str = "";
        //当前日期
        Calendar lastDate = Calendar.getInstance();
        // A count of 1 gives yesterday and 0 gives today. A negative count moves forward to a
        // later day.
        lastDate.add(Calendar.DATE, -count);
        //时间格式化
        str=sdf.format(lastDate.getTime());

        return str;
    }


    /**
     * 获取es记录所在index
     *
     * @return 当天的index路径
     */
    public static String getNowIndex() {
        String str = sdf.format(new Date());
        // The single * in the fixed pattern is replaced by today's formatted date, giving a path
        // of the form /zipkin-yyyy-MM-dd.
        return StringUtils.replace("/zipkin-*", "*", str);
    }
}
