/*
 * Computes due times, elapsed minutes, hours and days, and timeout flags for process and task
 * statistics, measured against a workday calendar when one exists. Calendars come from
 * WorkDayClient through getProcWorkDays or getTaskWorkDays, which also write the chosen calendar
 * id back onto the entity. getAbstractWorkdayHelper turns a calendar list into a strict or simple
 * helper, or null when there is none. getDueTime and the elapsed-time methods use that helper, and
 * fall back to plain clock arithmetic when it is null or when the helper throws. The shared
 * ObjectMapper gets its date format only in afterPropertiesSet.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.helper.AbstractWorkdayHelper;
import cn.syvatec.gtc.workflow.helper.SimpleWorkdayHelper;
import cn.syvatec.gtc.workflow.helper.StrictWorkdayHelper;
import cn.syvatec.gtc.workflow.manage.exception.StatisticsException;
import cn.syvatec.gtc.workflow.manage.service.DocumentService;
import cn.syvatec.gtc.workflow.property.WorkdayProperties;
import cn.syvatec.gtc.workflow.utils.DateUtils;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;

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
 * 流程／任务统计的公共计算：到期时间、超期时长及工作日日历的获取
 */
public class StatisticsBaseServiceImpl implements InitializingBean {
    /**
     * Uses this.getClass(), so an instance of a subclass logs under the subclass's own name.
     */
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    final static String TASK_ID = "TASK_ID";
    final static String PROC_INS_ID = "PROC_INS_ID";
    /**
     * Compared case-insensitively with workdayConfig.getStrategy(). It selects
     * StrictWorkdayHelper, and in getDueTime it also decides whether the natural-day fallback
     * keeps the start time of day.
     */
    final static String WORKDAY_STRATEGY_STRICT = "strict";
    /**
     * SLF4J templates: the first placeholder takes the id kind (TASK_ID or PROC_INS_ID), the
     * second the id value.
     */
    final static String ERROR_COMPUTE_DUE_DAY = "{}：{}在按天计算到期时间时发生错误";
    final static String ERROR_COMPUTE_DUE_HOUR = "{}：{}在按小时计算到期时间时发生错误";
    final static String ERROR_COMPUTE_TIMEOUT_DAY = "{}：{}在按天计算超期天数时发生错误";
    final static String ERROR_COMPUTE_TIMEOUT_HOUR = "{}：{}在按小时计算超期小时数时发生错误";

    @Value("${elasticsearch.statisticsTaskIndexPrefix}")
    String statisticsTaskIndexPrefix;
    @Value("${elasticsearch.statisticsTaskIndexSuffixFormat}")
    String statisticsTaskIndexSuffixFormat;
    @Value("${elasticsearch.statisticsProcIndexPrefix}")
    String statisticsProcIndexPrefix;
    @Value("${elasticsearch.statisticsProcIndexSuffixFormat}")

    String statisticsProcIndexSuffixFormat;
    //工作日日历接口
    @Autowired
    WorkDayClient workDayClient;
    //工作日日历配置
    @Autowired
    WorkdayProperties workdayConfig;
    //es 操作
    @Autowired
    DocumentService documentService;

    //JSON 序列化
    ObjectMapper mapper = new ObjectMapper();

    /**
     * 初始化 JSON 日期格式
     * @throws Exception
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // One pattern serves both directions, so dates the mapper writes can be read back with the
        // same format.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //反序列化时，日期的统一格式
        DeserializationConfig dc = mapper.getDeserializationConfig();
        // with() returns a new config object; without the reassignment and setConfig the mapper
        // would keep its previous date handling.
        dc = dc.with(df);
        mapper.setConfig(dc);

        //序列化时，日期的统一格式
        SerializationConfig sc = mapper.getSerializationConfig();
        sc = sc.with(df);
        mapper.setConfig(sc);
    }

    /**
     * 根据流程期限来源获取流程期限类型
     *
     * @param type
     * @return
     */
    WorkDayUtil.ComputeMode getProcDueType(String type) {
        // The name-to-mode mapping is done entirely by ComputeMode.getByName.
        return WorkDayUtil.ComputeMode.getByName(type);
    }

    /**
     * 根据指定的期限来源获取其期限类型
     *
     * @param dueHours
     * @return
     */
    WorkDayUtil.ComputeMode getTaskDueType(Integer dueDays, Integer dueHours){
        // Days take precedence over hours. For example (2, 8) gives DAY, (null, 8) gives HOUR and
        // (null, null) gives NONE.
        if(null != dueDays){
            return WorkDayUtil.ComputeMode.DAY;
        }else if(null != dueHours) {
            return WorkDayUtil.ComputeMode.HOUR;
        }
        return WorkDayUtil.ComputeMode.NONE;
    }

    /**
     * 获取任务到期时间 有到期天数则按工作日 没有则按小时的计算 时间单位分钟
     *
     * @return
     */
    Map<String, Object> getTaskDueInfo(Date dueDate) {
        // A missing due date yields a one-entry map holding only type NONE; otherwise
        // WorkDayUtil.getDueDateNum builds the whole map.
        if(dueDate == null){
            Map<String, Object> resultMap = new HashMap<>(1);
            resultMap.put("type", WorkDayUtil.ComputeMode.NONE);
            return resultMap;
        }
       return WorkDayUtil.getDueDateNum(dueDate);
    }

    /**
     *获取两个时间之间差的天数，不计算出差天数，休息天数
     *
     * @return
     */
    Integer getBetweenDays(Calendar calendar, AbstractWorkdayHelper workdayHelper, Date nowDate) {
        // A null start yields null rather than 0, so callers must be ready for a missing result.
        if(calendar == null){
            return null;
        }
        // A missing end time means "until now".
        if(nowDate == null){
            nowDate = new Date();
        }
        // Without a helper, the elapsed milliseconds are divided by 86,400,000 and rounded up. For
        // example, 25 hours gives 1.04 and therefore 2 days, and a start 1.5 days in the future
        // gives ceil(-1.5) = -1.
        if (workdayHelper == null) {
            //不带工作日的计算方式
            return (int) Math.ceil((1.0 * (nowDate.getTime() - calendar.getTimeInMillis())) / (3600000 * 24));
        } else {
            // With a helper, the helper alone decides which days count.
            return workdayHelper.getBetweenDays(calendar, DateUtils.toCalendar(nowDate));
        }
    }

    /**
     *获取两个时间之间差的小时数，不计算出差天数，休息天数
     *
     * @return
     */
    Integer getBetweenHours(Calendar calendar, AbstractWorkdayHelper workdayHelper, Date nowDate)throws ParseException {
        if(calendar == null){
            return null;
        }
        if(nowDate == null){
            nowDate = new Date();
        }
        // Without a helper, milliseconds are divided by 3,600,000 and rounded up, so 90 minutes
        // becomes 1.5 and then 2 hours.
        if (workdayHelper == null) {
            //不带工作日的计算方式
            return (int) Math.ceil((1.0 * (nowDate.getTime() - calendar.getTimeInMillis())) / 3600000);
        } else {
            return workdayHelper.getBetweenHours(calendar, DateUtils.toCalendar(nowDate));
        }
    }

    /**
     * 获取以分钟为单位的时间长度
     *
     * @return
     */
    Integer getStaticsTimeMins(Calendar calendar, AbstractWorkdayHelper workdayHelper, Date nowDate) throws ParseException {
        if (calendar == null) {
            return null;
        }
        if (nowDate == null) {
            nowDate = new Date();
        }
        // Without a helper, the span is rounded up to whole minutes and keeps its sign. For
        // example, 61 seconds gives 2, and a start that lies in the future gives a negative value.
        if (workdayHelper == null) {
            //不带工作日的计算方式
            return (int) Math.ceil((nowDate.getTime() - calendar.getTimeInMillis()) * 1.0 / (1000 * 60));
        } else {
            int time = workdayHelper.getBetweenMinis(calendar, DateUtils.toCalendar(nowDate));
            // Only the helper branch turns a negative result into its magnitude, so -30 becomes
            // 30.
            if (time < 0) {
                return 0 - time;
            } else {
                return time;
            }
        }
    }

    /**
     * 判断超时标识
     */
    int getTimeoutStatus(Integer timeoutCount) {
        // A positive count gives 1; null, zero or a negative count gives 0.
        return timeoutCount != null && timeoutCount > 0 ? 1 : 0;
    }

    /**
     * 获取工作日计算方式 当无工作日时采用自然日计算
     *
     * @return
     */
    AbstractWorkdayHelper getAbstractWorkdayHelper(List<WorkDay> workDayList) {
        // A null or empty list returns null, which the time methods treat as plain clock
        // arithmetic.
        if (CollectionUtils.isNotEmpty(workDayList)) {
            if (WORKDAY_STRATEGY_STRICT.equalsIgnoreCase(workdayConfig.getStrategy())) {
                return new StrictWorkdayHelper(workDayList);
            } else {
                return new SimpleWorkdayHelper(workDayList);
            }
        } else {
            return null;
        }
    }

    /**
     * 根据流程额定到期时间和工作日计算实际到期时间
     */
    Date getDueTime(Date startTime, Integer count, WorkDayUtil.ComputeMode type, AbstractWorkdayHelper workdayHelper) {
        // A null count means there is no limit and so no due time. A count of 0 means the item is
        // due at its start.
        if (null == count) {
            return null;
        } else if (count == 0) {
            return startTime;
        }

        //返回实际到期日
        Calendar realDueCalendar = null;
        // A mode other than DAY or HOUR, such as NONE, leaves realDueCalendar null, so the method
        // returns null.
        Calendar startCalendar = DateUtils.toCalendar(startTime);
        if(type == WorkDayUtil.ComputeMode.DAY) {
            boolean normal = true;
            if (workdayHelper != null) {
                try {
                    // Any exception from the helper, like a missing helper, switches to the
                    // natural-day fallback below.
                    realDueCalendar = workdayHelper.addDateByWorkDay(startCalendar, count);
                } catch (Exception e) {
                    normal = false;
                }
            } else {
                normal = false;
            }
            if (!normal) {
                // In non-strict mode the fallback is pushed to the end of the day. For example,
                // 10:00 on Monday plus 2 gives Wednesday at 23:59:59, while strict mode keeps
                // 10:00.
                realDueCalendar = DateUtils.addDays(startCalendar,count);
                if(!WORKDAY_STRATEGY_STRICT.equalsIgnoreCase(workdayConfig.getStrategy())) {
                    realDueCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    realDueCalendar.set(Calendar.MINUTE, 59);
                    realDueCalendar.set(Calendar.SECOND, 59);
                }
            }
        } else if (type == WorkDayUtil.ComputeMode.HOUR) {
            boolean normal = true;
            if (workdayHelper != null) {
                try {
                    // An exception from the helper, or a missing helper, falls back to plain
                    // hours, so 10:00 plus 3 gives 13:00.
                    realDueCalendar = workdayHelper.addHourByWorkDay(startCalendar, count);
                } catch (Exception e) {
                    normal = false;
                }
            } else {
                normal = false;
            }
            if (!normal) {
                realDueCalendar = DateUtils.addHours(startCalendar,count);
            }
        }
        if(realDueCalendar != null){
            return realDueCalendar.getTime();
        }
        return null;
    }

    /**
     * 根据任务对应的流程的统计对象StatisticsProc获取工作日计算优先顺序
     * 1、priority为0：根据流程中所关联工作日。
     * 2、priority为1：根据人员偏好，如在工作日日历设置界面上设置了某个人偏好某工作日，则根据偏好设置取得该流程对应的工作日。
     * 若不存在人员偏好设置，则按照priority为0处理
     *
     * @return
     */
    WorkDayRelation getTaskWorkDayRelation(StatisticsTask statisticsTask, WorkDayRelation processRelation) throws IllegalAccessException {
        // A null process relation, or a priority other than null, 0 or 1, produces null, and the
        // caller then leaves the task without a calendar.
        if ( processRelation != null ){
            // A relation without a priority counts as 0. Values other than 0 and 1 fall through and
            // return null.
            if( processRelation.getIsPriority() == null || processRelation.getIsPriority() == 0){
                return processRelation;
            }else if( processRelation.getIsPriority() == 1){
                // Priority 1 needs an assignee. If none is set, the method throws
                // IllegalAccessException, which getTaskWorkDays catches and answers with the
                // process calendar.
                if(StringUtils.isEmpty(statisticsTask.getTaskAssId())){
                    throw new IllegalAccessException("未发现人员信息 taskId:" + statisticsTask.getTaskId());
                }
                // The assignee's preference is looked up with type 1; if there is none, the
                // process relation is used.
                WorkDayRelation userWorkDayRelation = this.workDayClient.findWorkDayRelation(statisticsTask.getTaskAssId(), 1);
                if(userWorkDayRelation != null){
                    return userWorkDayRelation;
                }else{
                    return processRelation;
                }
            }
        }
        return null;
    }

    /**
     * 工作日计算 获取流程相关工作日
     *
     * @param proc
     * @param startTime
     * @param endTime
     * @return
     */
    List<WorkDay> getProcWorkDays(StatisticsProc proc, Date startTime, Date endTime) {
        // The calendar is fetched starting from the process start date, with an empty end
        // argument. It stays null when neither a workId nor a relation is found.
        List<WorkDay> workDayList = null;
        // The commons-lang3 check treats a whitespace-only workId as absent.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(proc.getWorkId())) {
            //获取流程绑定的工作日
            workDayList = this.workDayClient.getWorkDays(proc.getWorkId(), SyvatecDateUtils.dateToStr(proc.getProcStartTime(), "yyyy-MM-dd"), "");
        } else {
            WorkDayRelation workDayRelation = this.workDayClient.findWorkDayRelation(proc.getProcInsId(),0);
            if (workDayRelation != null) {
                // Writing the relation's workId onto proc means the caller's object now carries
                // it, and the later lookup below reads it from there.
                proc.setWorkId(workDayRelation.getWorkId());
                //获取流程绑定的工作日
                workDayList = this.workDayClient.getWorkDays(proc.getWorkId(), SyvatecDateUtils.dateToStr(proc.getProcStartTime(), "yyyy-MM-dd"), "");
            }
        }
        return workDayList;
    }

    /**
     * 工作日计算 获取任务相关工作日
     *
     * @param task
     * @param startTime
     * @param endTime
     * @return
     */
    List<WorkDay> getTaskWorkDays(StatisticsTask task, Date startTime, Date endTime) {
        //查询任务对应流程绑定的工作日
        WorkDayRelation workDayRelation = this.workDayClient.findWorkDayRelation(task.getProcInsId(),0);
        List<WorkDay> workDayList = null;
        try {
            // Resolves either the process calendar or the assignee's preferred one. The task
            // records whichever workId it ends up using.
            WorkDayRelation relation = getTaskWorkDayRelation(task, workDayRelation);
            if (null != relation) {
                //获取任务使用的工作日
                workDayList = this.workDayClient.getWorkDays(relation.getWorkId(), SyvatecDateUtils.dateToStr(task.getTaskStartDate(), "yyyy-MM-dd"), "");
                //保存当前任务使用工作作息日历Id
                task.setWorkId(relation.getWorkId());
            }
        } catch (IllegalAccessException e) {
            //无人员信息时按流程绑定的工作日处理
            if( workDayRelation != null ){
                // This is the no-assignee path: it uses the process relation found above, and
                // returns null if that relation is missing too.
                workDayList = this.workDayClient.getWorkDays(workDayRelation.getWorkId(), SyvatecDateUtils.dateToStr(task.getTaskStartDate(), "yyyy-MM-dd"), "");
                task.setWorkId(workDayRelation.getWorkId());
            }
        }
        return workDayList;
    }

    /**
     * 获取流程两个时间差分钟数
     *
     * @return
     */
    int getProTimeBetweenMins(String procInsId, Date startTime, Date endTime, AbstractWorkdayHelper workdayHelper) {
        // Any failure in the minute calculation is logged with the process instance id. It is then
        // rethrown as StatisticsException, so callers handle a single exception type.
        Integer mins = 0;
        Calendar reckonTime = DateUtils.toCalendar(startTime);
        try{
            mins = getStaticsTimeMins(reckonTime,workdayHelper,endTime);
        }catch (Exception e){
            logger.error(ERROR_COMPUTE_TIMEOUT_HOUR, PROC_INS_ID, procInsId, e);
            throw new StatisticsException("计算流程超期时间时存在异常");
        }
        return mins;
    }

    /**
     * 获取任务两个时间差分钟数
     *
     * @return
     */
    int getTaskTimeBetweenMins(String taskId, Date startTime, Date endTime, AbstractWorkdayHelper workdayHelper) {
        // Works the same way as the process variant, but the error is logged under TASK_ID with
        // the task id.
        Integer mins = 0;
        Calendar reckonTime = DateUtils.toCalendar(startTime);
        try{
            mins = getStaticsTimeMins(reckonTime,workdayHelper,endTime);
        }catch (Exception e){
            logger.error(ERROR_COMPUTE_TIMEOUT_HOUR, TASK_ID, taskId, e);
            throw new StatisticsException("计算流程超期时间时存在异常");
        }
        return mins;
    }
}
