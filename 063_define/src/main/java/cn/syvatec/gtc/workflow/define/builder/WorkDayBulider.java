/*
 * Converts working-day records between WorkDay, which carries the day and the four morning and
 * afternoon boundaries as strings, and WorkDayBean, which carries them as java.util.Date. Going to
 * the bean, each time string is joined to the day string and parsed into a full date-time. Coming
 * back, the day and the times are formatted separately, so the date part of each time field is
 * dropped. Unlike the decision table builders, a null record converts to null.
 */
package cn.syvatec.gtc.workflow.define.builder;

import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 工作日实体创造者
 */
public class WorkDayBulider {
    private static final Logger LOGGER = LoggerFactory.getLogger(WorkDayBulider.class);

    /**
     * The day is parsed with an explicit midnight suffix and pattern. Each time boundary is parsed
     * from "<day> <time>" with strToDate's own default pattern, so the time strings must fit that
     * pattern's time portion.
     */
    public static WorkDayBean buliderToWorkDayBean(WorkDay workDay) {
        WorkDayBean workDayBean = new WorkDayBean();
        if (workDay != null) {
            workDayBean.setWorkId(workDay.getWorkId());
            workDayBean.setDayType(workDay.getDayType());
            workDayBean.setId(workDay.getId());
            workDayBean.setWorkDay(SyvatecDateUtils.strToDate(workDay.getWorkDay() + " 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            workDayBean.setAfternoonTimeEnd(SyvatecDateUtils.strToDate(workDay.getWorkDay() + " " + workDay.getAfternoonTimeEnd()));
            workDayBean.setAfternoonTimeStart(SyvatecDateUtils.strToDate(workDay.getWorkDay() + " " + workDay.getAfternoonTimeStart()));
            workDayBean.setMorningTimeEnd(SyvatecDateUtils.strToDate(workDay.getWorkDay() + " " + workDay.getMorningTimeEnd()));
            workDayBean.setMorningTimeStart(SyvatecDateUtils.strToDate(workDay.getWorkDay() + " " + workDay.getMorningTimeStart()));
            workDayBean.setDuraction(workDay.getDuraction());
            workDayBean.setDayDesc(workDay.getDayDesc());
            return workDayBean;
        }
        return null;
    }

    /**
     * A null element maps to a null entry, keeping one output for each input; null or empty input
     * gives the immutable Collections.emptyList().
     */
    public static List<WorkDayBean> buildListByWorkDay(Collection<WorkDay> workDayList) {
        if (CollectionUtils.isNotEmpty(workDayList)) {
            List<WorkDayBean> dtos = new ArrayList<>();
            workDayList.stream().forEach(workDay -> {
                dtos.add(buliderToWorkDayBean(workDay));
            });
            return dtos;
        }
        return Collections.emptyList();
    }


    public static WorkDay buliderToWorkDay(WorkDayBean workDayBean) {
        WorkDay workDay = new WorkDay();
        if (workDayBean != null) {
            workDay.setWorkId(workDayBean.getWorkId());
            workDay.setDayType(workDayBean.getDayType());
            workDay.setId(workDayBean.getId());
            // true selects the yyyy-MM-dd day and false selects the HH:mm:ss time; for example, a
            // morning start stored as a date-time at 08:30 comes back as "08:30:00" with its date
            // removed.
            workDay.setWorkDay(dateStrFormat(workDayBean.getWorkDay(), true));
            workDay.setAfternoonTimeEnd(dateStrFormat(workDayBean.getAfternoonTimeEnd(), false));
            workDay.setAfternoonTimeStart(dateStrFormat(workDayBean.getAfternoonTimeStart(), false));
            workDay.setMorningTimeEnd(dateStrFormat(workDayBean.getMorningTimeEnd(), false));
            workDay.setMorningTimeStart(dateStrFormat(workDayBean.getMorningTimeStart(), false));
            workDay.setDuraction(workDayBean.getDuraction());
            workDay.setDayDesc(workDayBean.getDayDesc());
            return workDay;
        }
        return null;
    }

    /**
     * Reverse of buildListByWorkDay, with the same null-element and empty-input handling.
     */
    public static List<WorkDay> buildListByWorkDayBean(Collection<WorkDayBean> workDayBeanList) {
        if (CollectionUtils.isNotEmpty(workDayBeanList)) {
            List<WorkDay> dtos = new ArrayList<>();
            workDayBeanList.stream().forEach(workDayBean -> {
                dtos.add(buliderToWorkDay(workDayBean));
            });
            return dtos;
        }
        return Collections.emptyList();
    }


    /**
     * Formats a date as either its calendar day or its time of day. Any exception from the
     * formatter is logged at info level and gives null, so one bad value blanks that field instead
     * of failing the whole conversion.
     */
    private static String dateStrFormat(Date date, boolean formatBefore) {
        try {
            if (formatBefore) {
                return SyvatecDateUtils.dateToStr(date, "yyyy-MM-dd");
            } else {
                return SyvatecDateUtils.dateToStr(date, "HH:mm:ss");
            }
        } catch (Exception e) {
            LOGGER.info(e.getMessage(), e);
        }
        return null;
    }
}
