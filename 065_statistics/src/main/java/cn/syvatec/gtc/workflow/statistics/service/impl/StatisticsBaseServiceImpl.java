/*
 * Shared helpers for statistics services. They pick due-time modes, resolve which work calendar
 * applies to a process or task through WorkDayClient, wrap that calendar in a workday helper, and
 * compute due times and elapsed days, hours or minutes. A typical path calls getProcWorkDays or
 * getTaskWorkDays to fetch WorkDay entries, then getAbstractWorkdayHelper to build a helper, then
 * getDueTime or one of the elapsed-time methods with that helper. When no calendar is found the
 * helper is null, and every calculation falls back to plain clock arithmetic. The ES index
 * settings, DocumentService and the date-formatted ObjectMapper are held as package-visible
 * fields.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.helper.AbstractWorkdayHelper;
import cn.syvatec.gtc.workflow.helper.SimpleWorkdayHelper;
import cn.syvatec.gtc.workflow.helper.StrictWorkdayHelper;
import cn.syvatec.gtc.workflow.property.WorkdayProperties;
import cn.syvatec.gtc.workflow.statistics.manager.DocumentService;
import cn.syvatec.gtc.workflow.utils.DateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil.ComputeMode;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;

/**
 * 统计基础方法类
 *
 */
public class StatisticsBaseServiceImpl implements InitializingBean {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Used as the label in error log placeholders, followed by the actual id.
     */
    static final String TASK_ID="TASK_ID";

    static final String PROC_INS_ID="PROC_INS_ID";

    /**
     * Compared case-insensitively with the configured strategy. It selects StrictWorkdayHelper and
     * leaves fallback day-based due times at their start-of-period clock time.
     */
    static final String WORKDAY_STRATEGY_STRICT = "strict";

    /**
     * Each template's two placeholders take an id label, such as TASK_ID, and the id value.
     */
    static final String ERROR_COMPUTE_DUE_DAY = "{}：{}在按天计算到期时间时发生错误";

    static final String ERROR_COMPUTE_DUE_HOUR = "{}：{}在按小时计算到期时间时发生错误";

    static final String ERROR_COMPUTE_TIMEOUT_DAY = "{}：{}在按天计算超期天数时发生错误";

    static final String ERROR_COMPUTE_TIMEOUT_HOUR = "{}：{}在按小时计算超期小时数时发生错误";

    /**
     * Index naming settings read from configuration; if a property is absent, Spring cannot create
     * the bean.
     */
    @Value("${elasticsearch.statisticsTaskIndexPrefix}")
    String statisticsTaskIndexPrefix;
    @Value("${elasticsearch.statisticsTaskIndexSuffixFormat}")
    String statisticsTaskIndexSuffixFormat;

    @Value("${elasticsearch.statisticsProcIndexPrefix}")
    String statisticsProcIndexPrefix;
    @Value("${elasticsearch.statisticsProcIndexSuffixFormat}")
    String statisticsProcIndexSuffixFormat;

    /**
     * Serves both calendar lookups: relation lookup type 0 is a process instance's calendar and
     * type 1 is a person's. It also fetches the WorkDay list for a work id.
     */
    @Autowired
    WorkDayClient workDayClient;
    @Autowired
    WorkdayProperties workdayConfig;
    @Autowired
    DocumentService documentService;

    /**
     * Starts with Jackson defaults; afterPropertiesSet sets its date format.
     */
    ObjectMapper mapper = new ObjectMapper();

    /**
     * Spring calls this after injection, so the mapper reads and writes Date fields as "yyyy-MM-dd
     * HH:mm:ss" text. Jackson config objects are immutable and with() returns a new one, so each
     * result must be put back through setConfig for it to take effect.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        //此格式化针对日期类型的字段查询和存储
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DeserializationConfig dc = mapper.getDeserializationConfig();
        dc = dc.with(df);

        mapper.setConfig(dc);
        SerializationConfig sc = mapper.getSerializationConfig();
        sc = sc.with(df);
        mapper.setConfig(sc);
    }

    /**
     * 获取流程到期类型
     *
     * @param type
     * @return
     */
    ComputeMode getProcDueType(String type) {
        return ComputeMode.getByName(type);
    }

    /**
     * 获取任务的到期类型
     *
     * @param processTimeLimitDay
     * @param processTimeLimitHour
     * @return
     */
    WorkDayUtil.ComputeMode getTaskDueType(Integer processTimeLimitDay, Integer processTimeLimitHour) {
        // A day limit wins when both are set: day 3 and hour 5 give DAY. If neither is set, the
        // mode is NONE.
        if (null != processTimeLimitDay) {
            return WorkDayUtil.ComputeMode.DAY;
        }
        if (null != processTimeLimitHour) {
            return WorkDayUtil.ComputeMode.HOUR;
        }
        return WorkDayUtil.ComputeMode.NONE;
    }

    Map<String, Object> getTaskDueInfo(Date dueDate) {
        // Without a due date the map holds only "type" set to NONE, so callers reading the type
        // see no limit.
        if (dueDate == null) {
            HashMap<String, Object> resultMap = new HashMap<>(1);
            resultMap.put("type", WorkDayUtil.ComputeMode.NONE);
            return resultMap;
        }
        return WorkDayUtil.getDueDateNum(dueDate);
    }

    /**
     * 按天计算起始时间到现在的天数
     *
     * @param startTime
     * @param workdayHelper
     * @param nowDate
     * @return
     */
    Integer getBetweenDays(Calendar startTime, AbstractWorkdayHelper workdayHelper, Date nowDate) {
        if (startTime == null) {
            return null;
        }
        if (nowDate == null) {
            nowDate = new Date();
        }
        // With no calendar, the elapsed milliseconds are divided by a day and rounded up: 25 hours
        // gives ceil(1.04) = 2. A start 12 hours in the future gives ceil(-0.5), which is 0.
        if (workdayHelper == null) {
            //不进行工作日历计算
            return (int) Math.ceil(((double) (nowDate.getTime() - startTime.getTimeInMillis())) / (24 * 60 * 60 * 1000));
        }
        return workdayHelper.getBetweenDays(startTime, DateUtils.toCalendar(nowDate));
    }

    /**
     * 按小时计算起始时间到现在的小时数
     *
     * @param startTime
     * @param workdayHelper
     * @param nowDate
     * @return
     */
    Integer getBetweenHours(Calendar startTime, AbstractWorkdayHelper workdayHelper, Date nowDate) throws ParseException {
        if (startTime == null) {
            return null;
        }
        if (nowDate == null) {
            nowDate = new Date();
        }
        // Plain hour count, rounded up: 90 minutes gives ceil(1.5) = 2.
        if (workdayHelper == null) {
            //不进行工作日历计算
            return (int) Math.ceil(((double) (nowDate.getTime() - startTime.getTimeInMillis())) / (60 * 60 * 1000));
        }
        return workdayHelper.getBetweenHours(startTime, DateUtils.toCalendar(nowDate));
    }

    /**
     * 超期天数计算
     *
     * @param startTime
     * @param workdayHelper
     * @return
     */
    Integer getTimeoutDays(Calendar startTime, AbstractWorkdayHelper workdayHelper, Date nowDate) {
        if (startTime == null) {
            return null;
        }
        if (nowDate == null) {
            nowDate = new Date();
        }
        // The no-calendar fallback is the same day count as getBetweenDays. Only the calendar path
        // differs, using the helper's timeout-day rule.
        if (workdayHelper == null) {
            //不进行工作日历计算
            return (int) Math.ceil(((double) (nowDate.getTime() - startTime.getTimeInMillis())) / (24 * 60 * 60 * 1000));
        }
        return workdayHelper.getTimeOutDays(startTime, DateUtils.toCalendar(nowDate));
    }

    /**
     * 计算起始时间到指定时间的分钟数
     *
     * @param startTime
     * @param workdayHelper
     * @return
     */
    Integer getStaticsTimeMins(Calendar startTime, AbstractWorkdayHelper workdayHelper, Date nowDate)
            throws ParseException {
        if (startTime == null) {
            return null;
        }
        if (nowDate == null) {
            nowDate = new Date();
        }
        // Plain minute count, rounded up: 61 seconds gives ceil(1.02) = 2.
        if (workdayHelper == null) {
            //不进行工作日历计算
            return (int) Math.ceil(((double) (nowDate.getTime() - startTime.getTimeInMillis())) / (60 * 1000));
        }
        int time = workdayHelper.getBetweenMinis(startTime, DateUtils.toCalendar(nowDate));
        // A negative calendar result is returned as its magnitude, so -30 becomes 30. The
        // no-calendar branch above can still return a negative value.
        if (time < 0) {
            return 0 - time;
        }
        return time;
    }

    /**
     * 根据超期小时(天)计数返回超期状态
     *
     * @param time 正数表示超期，负数表示未超期
     * @return 1表示超期，0表示非超期
     */
    int getTimeoutStatus(Integer time) {
        // Examples: 3 gives 1; 0, -2 or null give 0.
        return time != null && time > 0 ? 1 : 0;
    }

    /**
     * 获取工作日帮助类
     *
     * @param days
     * @return
     */
    AbstractWorkdayHelper getAbstractWorkdayHelper(List<WorkDay> days) {
        // A null or empty calendar gives a null helper, which sends the calculation methods down
        // their plain-clock branches.
        if (CollectionUtils.isNotEmpty(days)) {
            if (WORKDAY_STRATEGY_STRICT.equalsIgnoreCase(workdayConfig.getStrategy())) {
                return new StrictWorkdayHelper(days);
            } else {
                return new SimpleWorkdayHelper(days);
            }

        }
        return null;
    }

    /**
     * 获取到期时间
     *
     * @param count
     * @param type
     * @param workdayHelper
     * @return
     */
    Date getDueTime(Date startTime, Integer count, ComputeMode type, AbstractWorkdayHelper workdayHelper) {
        // A null count means no limit, so the due time is null. Zero means due at the start time
        // itself.
        if (null == count) {
            return null;
        }
        if (count == 0) {
            return startTime;
        }
        Calendar realDueCalendar = null;
        Calendar startCalendar = DateUtils.toCalendar(startTime);
        if (type == ComputeMode.DAY) {
            //按天计算
            boolean normal = true;
            if (workdayHelper != null) {
                try {
                    // Any failure in the calendar-based addition, or a missing helper, switches to
                    // the plain addition below.
                    realDueCalendar = workdayHelper.addDateByWorkDay(startCalendar, count);
                } catch (Exception e) {
                    normal = false;
                }
            } else {
                normal = false;
            }
            if (!normal) {
                //发生异常使用普通方式计算
                realDueCalendar = DateUtils.addDays(startCalendar, count);
                // Under a non-strict strategy the plain result is moved to the end of its day. A
                // start of Monday 10:00 plus 2 days gives Wednesday 23:59:59. Under the strict
                // strategy it stays at Wednesday 10:00.
                if (!WORKDAY_STRATEGY_STRICT.equalsIgnoreCase(workdayConfig.getStrategy())) {
                    realDueCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    realDueCalendar.set(Calendar.MINUTE, 59);
                    realDueCalendar.set(Calendar.SECOND, 59);
                }
            }
        } else if (type == ComputeMode.HOUR) {
            //按小时计算
            boolean normal = true;
            if (workdayHelper != null) {
                try {
                    realDueCalendar = workdayHelper.addHourByWorkDay(startCalendar, count);
                } catch (Exception e) {
                    normal = false;
                }
            } else {
                normal = false;
            }
            if (!normal) {
                //发生异常使用普通方式计算
                realDueCalendar = DateUtils.addHours(startCalendar, count);
            }
        }
        // For NONE or any other mode nothing was computed, so the result is null.
        if (realDueCalendar != null) {
            return realDueCalendar.getTime();
        }
        return null;
    }

    /**
     * 获取任务工作日历配置信息
     *
     * @param statisticsTask
     * @param procWorkDayRelation
     * @return
     */
    WorkDayRelation getTaskWorkDayRelation(StatisticsTask statisticsTask, WorkDayRelation procWorkDayRelation)
            throws IllegalAccessException {
        if (procWorkDayRelation != null) {
            // A priority of 0 uses the process calendar. A priority of 1 prefers the assignee's
            // personal calendar (lookup type 1) and uses the process calendar when the assignee
            // has none. A missing assignee throws so the caller can fall back. Any other priority,
            // or no process relation, yields null.
            if (procWorkDayRelation.getIsPriority() == 0) {
                return procWorkDayRelation;
            } else if (procWorkDayRelation.getIsPriority() == 1) {
                //找当前任务责任人的个人工作日历是否有配置，存在使用个人工作日历，若不存在则使用流程工作日历
                if (StringUtils.isEmpty(statisticsTask.getTaskAssId())) {
                    throw new IllegalAccessException("未发现人员信息 taskId:" + statisticsTask.getTaskId());
                }
                WorkDayRelation workDayRelation =
                        workDayClient.findWorkDayRelation(statisticsTask.getTaskAssId(), 1);
                if (workDayRelation != null) {
                    return workDayRelation;
                } else {
                    return procWorkDayRelation;
                }
            }
        }

        return null;
    }

    /**
     * 获取流程对应的工作日历
     *
     * @param param
     * @return
     */
    List<WorkDay> getProcWorkDays(StatisticsProc param, Date st, Date et) {
        List<WorkDay> workDays = null;
        // A work id already on the record is used directly. Otherwise the process instance's
        // relation (type 0) is looked up and its work id is copied onto the caller's object, so a
        // second call with the same object takes this first branch.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(param.getWorkId())) {
            //使用指定的工作日历配置
            workDays = workDayClient.getWorkDays(param.getWorkId(), "", "");
        } else {
            //未指定工作日历配置
            WorkDayRelation procWorkDayRelation =
                    workDayClient.findWorkDayRelation(param.getProcInsId(), 0);
            if (procWorkDayRelation != null) {
                param.setWorkId(procWorkDayRelation.getWorkId());
                workDays = workDayClient.getWorkDays(param.getWorkId(), "", "");
            }
        }
        // Null when the process has neither a work id nor a relation.
        return workDays;
    }


    /**
     * 获取任务对应的工作日历
     *
     * @param param
     * @return
     */
    List<WorkDay> getTaskWorkDays(StatisticsTask param, Date st, Date et) {
        // The process relation is fetched first because it serves both as the default and as the
        // fallback when the task's own lookup fails.
        WorkDayRelation procWorkDayRelation =
                workDayClient.findWorkDayRelation(param.getProcInsId(), 0);
        List<WorkDay> workDays = null;
        try {
            WorkDayRelation taskDayRelation = getTaskWorkDayRelation(param, procWorkDayRelation);
            if (null != taskDayRelation) {
                workDays = workDayClient.getWorkDays(taskDayRelation.getWorkId(), "", "");
                // Records the chosen calendar id on the caller's task object.
                param.setWorkId(taskDayRelation.getWorkId());
            }
        } catch (IllegalAccessException e) {
            // Reached only when the assignee is missing under personal priority. The task then
            // uses the process calendar if one exists, otherwise null.
            if (procWorkDayRelation != null) {
                workDays = workDayClient.getWorkDays(procWorkDayRelation.getWorkId(), "", "");
                param.setWorkId(procWorkDayRelation.getWorkId());
            }
        }
        return workDays;
    }

    /**
     * 流程两个时间的差值计算（单位：分钟）
     *
     * @param procInsId
     * @param st
     * @param et
     * @param workdayHelper
     * @return
     */
    int getProTimeBetweenMins(String procInsId, Date st, Date et, AbstractWorkdayHelper workdayHelper) {
        // Any calculation error is logged under the process instance id and rethrown as an
        // unchecked IllegalStateException. Callers therefore need no checked-exception handling,
        // but still stop on failure.
        Integer time = 0;
        Calendar startTime = DateUtils.toCalendar(st);
        try {
            time = getStaticsTimeMins(startTime, workdayHelper, et);
        } catch (Exception e) {
            logger.error(ERROR_COMPUTE_TIMEOUT_HOUR,
                    PROC_INS_ID, procInsId, e);
            throw new IllegalStateException("计算流程超期时间时存在异常");
        }
        return time;
    }

    /**
     * 获取两个时间的时间差（单位：分钟）
     *
     * @param taskId
     * @param st
     * @param et
     * @param workdayHelper
     * @return
     */
    int getTaskTimeBetweenMins(String taskId, Date st, Date et, AbstractWorkdayHelper workdayHelper) {
        // Same contract as getProTimeBetweenMins, but the log entry carries the task id label and
        // value instead.
        Integer newTime = 0;
        Calendar startTime = DateUtils.toCalendar(st);
        try {
            newTime = getStaticsTimeMins(startTime, workdayHelper, et);
        } catch (Exception e) {
            logger.error(ERROR_COMPUTE_TIMEOUT_HOUR,
                    TASK_ID, taskId, e);
            throw new IllegalStateException("计算流程超期时间时存在异常");
        }
        return newTime;
    }

}
