package cn.syvatec.gtc.workflow.statistics.util;

import cn.syvatec.gtc.workflow.domain.statistics.UserTaskCountDto;
import cn.syvatec.gtc.workflow.enums.statistics.DateType;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class StatisticsDateUtils {

    /**
     * 获取UserTaskCountDto 集合中第一个的dateStr  或者 根据endTime DateType 最近时间的起始时期
     * @param endTime  上次统计的截止时间
     * @param dtos   UserTaskCountDto 集合，所包含时间
     * @param dateType  数据的跨度
     * @return 起始时间字符串
     */
    public static String getResStartStr(long endTime,List<UserTaskCountDto> dtos,DateType dateType) {
        // When data exists, the first bucket's label is the start. This assumes dtos are in time
        // order.
        if (CollectionUtils.isNotEmpty(dtos)) {
            return dtos.get(0).getDateStr();
        }

        Date end = new Date(endTime);
        // Week periods are labelled by their Monday. Other spans only format endTime with the
        // dateType pattern.
        if (DateType.WEEK.equals(dateType)) {
            return SyvatecDateUtils.dateToStr(getWeekStartDate(end),dateType.getFormat());
        }
        return SyvatecDateUtils.dateToStr(end,dateType.getFormat());
    }

    /**
     * 获取UserTaskCountDto 集合中 最后一个的Date 的下一个周期
     * @param dtos   UserTaskCountDto 集合，所包含时间
     * @param dateType  数据的跨度
     * @return 下一个周期的开始时间字符串，集合为空时为null
     */
    public static String getResEndStr(List<UserTaskCountDto> dtos,DateType dateType) {
        if (CollectionUtils.isNotEmpty(dtos)) {
            // The end is the period after the last bucket. For example, with MONTH and a last
            // bucket in March, the result is April's label.
            return getNextStartStr(dtos.get(dtos.size() - 1).getDate(),dateType);
        }
        return null;
    }

    /**
     * 获取本周周一的日期
     * @param time  业务中会以每周一  0 : 00 来作为数据的时间范围
     * @return 本周周一 0 : 00
     */
    public static Date getWeekStartDate(Date time) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(time);
        // Weeks start on Monday whatever the default locale, so a Sunday moves back to the
        // Monday of the same week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND,0);
        // Milliseconds keep the value from the input time.
        return cal.getTime();
    }

    /**
     * 获取起始时间，可能是一周开始，一月开始，一年开始，一天开始
     * @param start   毫秒数时间
     * @param dateType  数据的跨度
     * @return 起始时间字符串
     */
    public static String getQueryStr (Long start,DateType dateType) {
        Date startDate = new Date(start);
        if (DateType.WEEK.equals(dateType)) {
            return SyvatecDateUtils.dateToStr(getWeekStartDate(startDate),dateType.getFormat());
        }
        return SyvatecDateUtils.dateToStr(startDate,dateType.getFormat());
    }

    /**
     * 根据时间粒度获取上一个周期的结束 得到下次的开始
     * @param startDate 本周期的开始时间
     * @param dateType  数据的跨度
     * @return 下一个周期的开始时间字符串
     */
    public static String getNextStartStr(Date startDate,DateType dateType) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // Any other dateType leaves the date unchanged, so the result is the same period's label.
        if (DateType.DAY.equals(dateType)) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        } else if (DateType.WEEK.equals(dateType)) {
            cal.add(Calendar.DAY_OF_MONTH, 7);
        } else if (DateType.MONTH.equals(dateType)) {
            cal.add(Calendar.MONTH, 1);
        } else if (DateType.YEAR.equals(dateType)) {
            cal.add(Calendar.YEAR, 1);
        }
        return SyvatecDateUtils.dateToStr(cal.getTime(),dateType.getFormat());
    }
}
