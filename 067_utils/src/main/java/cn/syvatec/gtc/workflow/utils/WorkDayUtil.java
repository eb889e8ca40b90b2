package cn.syvatec.gtc.workflow.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Due limits of the process models. The modeler keeps a limit as a date: a limit of n days is the
 * date 2000-01-01 plus n days, a limit of n hours is 2100-01-01 plus n days (see the define
 * service's deployment). This class turns such dates back into a count and its unit.
 */
public class WorkDayUtil {

    private static final String DAY_BASE = "2000-01-01";
    private static final String HOUR_BASE = "2100-01-01";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * How a due limit is counted.
     */
    public enum ComputeMode {
        DAY, HOUR, NONE;

        /**
         * The mode of the given name (any letter case); NONE for null or an unknown name.
         */
        public static ComputeMode getByName(String name) {
            if (name != null) {
                for (ComputeMode mode : values()) {
                    if (mode.name().equalsIgnoreCase(name.trim())) {
                        return mode;
                    }
                }
            }
            return NONE;
        }
    }

    /**
     * The date (yyyy-MM-dd) that lies the given days after the base date (yyyy-MM-dd).
     */
    public static String getDateByAddDays(String baseDate, Integer days) {
        Date base = SyvatecDateUtils.strToDate(baseDate, DAY_PATTERN);
        return SyvatecDateUtils.dateToStr(SyvatecDateUtils.addDays(base, days == null ? 0 : days), DAY_PATTERN);
    }

    /**
     * The limit a due date stands for: "type" (ComputeMode) and "num" (the count). Dates from
     * 2100-01-01 on are hours, dates from 2000-01-01 on are days, earlier dates are no limit (NONE,
     * num 0).
     */
    public static Map<String, Object> getDueDateNum(Date dueDate) {
        Map<String, Object> result = new HashMap<>(2);
        Date dayBase = SyvatecDateUtils.strToDate(DAY_BASE, DAY_PATTERN);
        Date hourBase = SyvatecDateUtils.strToDate(HOUR_BASE, DAY_PATTERN);
        if (dueDate != null && !dueDate.before(hourBase)) {
            result.put("type", ComputeMode.HOUR);
            result.put("num", DateUtils.calcDayOffset(hourBase, dueDate));
        } else if (dueDate != null && !dueDate.before(dayBase)) {
            result.put("type", ComputeMode.DAY);
            result.put("num", DateUtils.calcDayOffset(dayBase, dueDate));
        } else {
            result.put("type", ComputeMode.NONE);
            result.put("num", 0);
        }
        return result;
    }

    /**
     * When timeouts are next computed: the start of the next whole hour.
     */
    public static Date getNextReckonTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTime();
    }
}
