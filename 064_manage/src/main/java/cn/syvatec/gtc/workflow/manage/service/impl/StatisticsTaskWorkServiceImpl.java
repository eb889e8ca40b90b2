/*
 * Keeps one statistics record per workflow task in the database and mirrors it into an ES index
 * whose name is the configured prefix plus the task start date formatted with the configured
 * suffix pattern. addStatisticsTaskByWeb sets the first due date and a negative timeout count.
 * updateStatisticsTaskByWeb picks a working-day calendar and sends the record to the end, suspend
 * or resume handler according to its new status. Those handlers add the time since reckonTime,
 * then move reckonTime forward, so no interval is counted twice. Every path writes the database
 * first and ES second; ES errors are only logged.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import org.apache.commons.collections4.CollectionUtils;
import java.util.HashMap;
import cn.syvatec.gtc.workflow.enums.statistics.StatisticsRabbitEnum;
import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.helper.AbstractWorkdayHelper;
import cn.syvatec.gtc.workflow.manage.exception.StatisticsException;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.service.HiTaskWorkService;
import cn.syvatec.gtc.workflow.manage.service.RuTaskWorkService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcWorkService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskWorkService;
import cn.syvatec.gtc.workflow.utils.DateUtils;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * manage 服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsTaskWorkServiceImpl extends StatisticsBaseServiceImpl implements StatisticsTaskWorkService {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private RuTaskWorkService ruTaskWorkService;
    @Autowired
    private HiTaskWorkService hiTaskWorkService;
    @Autowired
    private StatisticsTaskManager statisticsTaskManageService;
    @Autowired
    private StatisticsProcManager statisticsProcManageService;
    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;

    /**
     * Defaults to "claim" and is compared case-insensitively with CompleteMode.CLAIM; in that mode
     * a task's clock starts at the operation time passed in rather than at the task start date.
     */
    @Value("${statistics.time:claim}")
    private String statTime;

    @Override
    public void addStatisticsTaskToEs(StatisticsTask statisticsTask) {
        // The start date is formatted outside the try block, so a record with no start date fails
        // here instead of being logged.
        DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
        String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
        try {
            // Serialisation and index errors are caught and logged, so they never roll back the
            // database write that callers have already made in the same transaction.
            String json = mapper.writeValueAsString(statisticsTask);
            documentService.add(indexName, "doc", statisticsTask.getTaskId(), json);
        } catch (Exception e) {
            logger.error("任务统计信息存储到ES过程中出现异常", e);
        }
    }

    @Override
    public void updateStatisticsTaskToEs(StatisticsTask statisticsTask) {
        DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
        String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
        try {
            String json = mapper.writeValueAsString(statisticsTask);
            documentService.update(indexName, "doc", statisticsTask.getTaskId(), json);
        } catch (Exception e) {
            logger.error("任务统计信息存储到ES过程中出现异常", e);
        }
    }

    @Override
    public void delStatisticsTaskFromEs(StatisticsTask statisticsTask) {
        // A null record is ignored; delete errors are logged, not thrown.
        if (statisticsTask != null) {
            DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
            String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
            try {
                documentService.delete(indexName, "doc", statisticsTask.getTaskId());
            } catch (Exception e) {
                logger.error("流程统计信息从ES中删除过程中出现异常", e);
            }
        }
    }

    @Override
    public boolean existsInEs(StatisticsTask statisticsTask) {
        DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
        String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
        try {
            String response = documentService.queryById(indexName, "doc", statisticsTask.getTaskId());
            // Any response that parses but has no "found" field counts as absent, because
            // getBooleanValue yields false for a missing key.
            return checkByJson(response);
        } catch (Exception e) {
            logger.error("查询任务统计信息在ES中是否存在时出现异常", e);
        }
        //异常信息表示不存在
        return false;
    }


    private boolean checkByJson(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        return jsonObject.getBooleanValue("found");
    }

    @Override
    public void addStatisticsTaskByWeb(StatisticsTask statisticsTask, Date flowDueDate, Date optTime) {
        //签收模式下新增篡改为更新
        if (CompleteMode.CLAIM.value().equalsIgnoreCase(statTime) && StringUtils.isEmpty(statisticsTask.getTaskAssId())) {
            // With no assignee in claim mode, the record is saved and indexed as given and the
            // method returns before any due date or timeout is computed.
            statisticsTaskManageService.updateStatisticsTask(statisticsTask);
            addStatisticsTaskToEs(statisticsTask);
            return;
        }
        Date startTime = statisticsTask.getTaskStartDate();
        if (CompleteMode.CLAIM.value().equalsIgnoreCase(statTime)) {
            startTime = optTime;
        }
        String procInsId = statisticsTask.getProcInsId();
        // Process-level calendar relation, which getTaskWorkDayRelation may narrow to a
        // task-specific one.
        WorkDayRelation workDayRelation = workDayClient.findWorkDayRelation(procInsId, 0);
        List<WorkDay> workDayList = null;
        //获取任务的工作流
        try {
            // An IllegalAccessException here aborts the whole add with nothing saved, unlike
            // updateStatisticsTaskByWeb, which falls back to this process relation.
            WorkDayRelation relation = getTaskWorkDayRelation(statisticsTask, workDayRelation);
            if (null != relation) {
                workDayList = workDayClient.getWorkDays(relation.getWorkId(), SyvatecDateUtils.dateToStr(statisticsTask.getTaskStartDate(), "yyyy-MM-dd"), "");
                statisticsTask.setWorkId(relation.getWorkId());
            }
        } catch (IllegalAccessException e) {
            logger.warn("addStatisticsTaskByWeb", e);
            return;
        }
        try {
            // Any failure while computing the due date is only logged; the record is still saved
            // below without due fields.
            AbstractWorkdayHelper workdayHelper = getAbstractWorkdayHelper(workDayList);
            //计算预期结束时间与任务持续时间
            Map<String, Object> info = getTaskDueInfo(flowDueDate);
            // Only DAY and HOUR set due fields; any other mode leaves the due date and counts
            // empty.
            WorkDayUtil.ComputeMode type = (WorkDayUtil.ComputeMode) MapUtils.getObject(info, "type");
            if (type == WorkDayUtil.ComputeMode.DAY) {
                int dueNum = MapUtils.getIntValue(info, "num", 0);
                Date dueTime = getDueTime(startTime, dueNum, type, workdayHelper);
                statisticsTask.setTaskDueDate(dueTime);
                statisticsTask.setTaskDueDays(dueNum);
                // The timeout count starts at minus the allowance and grows as time is used. For
                // example, a 3-day limit stores -3; after 1 working day it reads -2, and at 0 or
                // above the task is overdue.
                statisticsTask.setTaskTimeoutDays(-dueNum);
            } else if (type == WorkDayUtil.ComputeMode.HOUR) {
                int dueNum = MapUtils.getIntValue(info, "num", 0);
                Date dueTime = getDueTime(startTime, dueNum, type, workdayHelper);
                statisticsTask.setTaskDueDate(dueTime);
                statisticsTask.setTaskDueHours(dueNum);
                statisticsTask.setTaskTimeoutHours(-dueNum);
            }
        } catch (Exception e) {
            logger.warn("add Reckon error", e);
        }
        // Elapsed time starts at zero and is added to by the suspend and end handlers, each
        // measuring from reckonTime.
        statisticsTask.setStatisticsTime(0L);
        statisticsTask.setReckonTime(startTime);
        statisticsTask.setTaskTimeoutStatus(TimeOutStatus.getStatus(startTime, statisticsTask.getReckonTime()).getValue());
        statisticsTaskManageService.updateStatisticsTask(statisticsTask);
        addStatisticsTaskToEs(statisticsTask);
    }

    /**
     * Gives a record that has no reckonTime a starting point: the task start date, with timeouts
     * reset to minus the due allowance. The later accumulation steps need this base. Records that
     * already have a reckonTime are left untouched.
     */
    public void changeOldData(StatisticsTask statisticsTask) {
        if (statisticsTask.getReckonTime() == null) {
            statisticsTask.setReckonTime(statisticsTask.getTaskStartDate());
            if (statisticsTask.getTaskDueDays() != null) {
                statisticsTask.setTaskTimeoutDays(-statisticsTask.getTaskDueDays());
            }
            if (statisticsTask.getTaskDueHours() != null) {
                statisticsTask.setTaskTimeoutHours(-statisticsTask.getTaskDueHours());
            }
        }
    }

    @Override
    public void updateStatisticsTaskByWeb(StatisticsTask statisticsTask, Date flowDueDate, Date optTime) {
        // A missing operation time means now.
        if (null == optTime) {
            optTime = new Date();
        }
        changeOldData(statisticsTask);
        // Used only to confirm the task exists; the incoming object, not this stored copy, is what
        // gets computed and saved.
        StatisticsTask curStatisticsTask = statisticsTaskManageService.selectByTaskId(statisticsTask.getTaskId());
        if (null == curStatisticsTask) {
            logger.warn("updateStatisticsTaskByWeb not find task: {}", statisticsTask.getTaskId());
            return;
        }
        WorkDayRelation workDayRelation = workDayClient.findWorkDayRelation(statisticsTask.getProcInsId(), 0);
        List<WorkDay> workDayList = null;
        //获取任务的工作流
        try {
            WorkDayRelation relation = getTaskWorkDayRelation(statisticsTask, workDayRelation);
            if (null != relation) {
                workDayList = workDayClient.getWorkDays(relation.getWorkId(), SyvatecDateUtils.dateToStr(statisticsTask.getTaskStartDate(), "yyyy-MM-dd"), "");
                statisticsTask.setWorkId(relation.getWorkId());
            }
        } catch (IllegalAccessException e) {
            // On this failure the process-level relation, if there is one, still supplies the
            // calendar, so the update goes on.
            logger.warn("endStatisticsTask", e);
            if (workDayRelation != null) {
                workDayList = workDayClient.getWorkDays(workDayRelation.getWorkId(), SyvatecDateUtils.dateToStr(statisticsTask.getTaskStartDate(), "yyyy-MM-dd"), "");
                statisticsTask.setWorkId(workDayRelation.getWorkId());
            }
        }
        AbstractWorkdayHelper workdayHelper = getAbstractWorkdayHelper(workDayList);
        //任务超期时间
        WorkDayUtil.ComputeMode type = getTaskDueType(statisticsTask.getTaskDueDays(), statisticsTask.getTaskDueHours());
        Integer newTaskStatus = statisticsTask.getTaskStatus();
        // Any other status does nothing after the lookups.
        if (TaskStatus.END.getValue().equals(newTaskStatus)) {
            // 当前操作为流程结束
            endStatisticsTask(statisticsTask, type, workdayHelper);
        } else if (TaskStatus.SUSPEND.getValue().equals(newTaskStatus)) {
            // 当前操作为流程挂起
            suspendStatisticsTask(statisticsTask, type, workdayHelper, optTime);
        } else if (TaskStatus.RUNNING.getValue().equals(newTaskStatus)) {
            // 当前操作为流程解挂
            activityStatisticsTask(statisticsTask, type, workdayHelper, optTime);
        }
    }

    @Override
    public void syncStatisticsTask(StatisticsTask statisticsTask, Date optTime) {
        // Writes the record as given to the database and then overwrites its ES document, without
        // recomputing any times.
        statisticsTaskManageService.updateWithNull(statisticsTask);
        updateStatisticsTaskToEs(statisticsTask);
    }

    /**
     * On suspend, the working time since reckonTime is added to both the timeout count and the
     * elapsed time. reckonTime is then set to the suspend moment, and resume resets it again, so
     * the suspended span is never counted.
     */
    private void suspendStatisticsTask(StatisticsTask statisticsTask, WorkDayUtil.ComputeMode type, AbstractWorkdayHelper workdayHelper, Date optTime) {
        // 流程挂起，收集当前用时并增加超期时间
        int timeoutCount = getTimeBetweenCount(statisticsTask.getTaskId(), statisticsTask.getReckonTime(), optTime, workdayHelper, type);
        if (type == WorkDayUtil.ComputeMode.DAY) {
            statisticsTask.setTaskTimeoutDays(statisticsTask.getTaskTimeoutDays() + timeoutCount);
        } else if (type == WorkDayUtil.ComputeMode.HOUR) {
            statisticsTask.setTaskTimeoutHours(statisticsTask.getTaskTimeoutHours() + timeoutCount);
        }
        //计算并累计实际时间
        int time = getTaskTimeBetweenMins(statisticsTask.getTaskId(), statisticsTask.getReckonTime(), optTime, workdayHelper);
        // A null elapsed time counts as 0 before adding.
        statisticsTask.setStatisticsTime((statisticsTask.getStatisticsTime() == null ? 0L : statisticsTask.getStatisticsTime()) + time);
        statisticsTask.setReckonTime(optTime);
        statisticsTask.setTaskTimeoutStatus(TimeOutStatus.getStatus(statisticsTask.getTaskDueDate(), statisticsTask.getReckonTime()).getValue());
        statisticsTaskManageService.updateStatisticsTask(statisticsTask);
        updateStatisticsTaskToEs(statisticsTask);
    }

    /**
     * On resume, the new due date is the remaining allowance counted from the resume time. For
     * example, a timeout of -2 days gives a due date 2 working days after optTime. A count of
     * exactly 0 makes the task due now and marks it overdue. A positive count keeps the old due
     * date and status.
     */
    private void activityStatisticsTask(StatisticsTask statisticsTask, WorkDayUtil.ComputeMode type, AbstractWorkdayHelper workdayHelper, Date optTime) {
        // 流程解挂，计算超期结束时间
        statisticsTask.setReckonTime(optTime);
        // A null count skips the due-date update, but reckonTime is still moved and saved.
        if (type == WorkDayUtil.ComputeMode.DAY && statisticsTask.getTaskTimeoutDays() != null) {
            if (statisticsTask.getTaskTimeoutDays() < 0) {
                Integer limit = statisticsTask.getTaskTimeoutDays() * -1;
                Date newDueTime = getDueTime(optTime, limit, type, workdayHelper);
                statisticsTask.setTaskDueDate(newDueTime);
            } else if (statisticsTask.getTaskTimeoutDays() == 0) {
                statisticsTask.setTaskDueDate(optTime);
                statisticsTask.setTaskTimeoutStatus(TimeOutStatus.OVERDUE.getValue());
            }
        } else if (type == WorkDayUtil.ComputeMode.HOUR && statisticsTask.getTaskTimeoutHours() != null) {
            if (statisticsTask.getTaskTimeoutHours() < 0) {
                Integer limit = statisticsTask.getTaskTimeoutHours() * -1;
                Date newDueTime = getDueTime(optTime, limit, type, workdayHelper);
                statisticsTask.setTaskDueDate(newDueTime);
            } else if (statisticsTask.getTaskTimeoutHours() == 0) {
                statisticsTask.setTaskDueDate(optTime);
                statisticsTask.setTaskTimeoutStatus(TimeOutStatus.OVERDUE.getValue());
            }
        }
        statisticsTaskManageService.updateStatisticsTask(statisticsTask);
        updateStatisticsTaskToEs(statisticsTask);
    }

    private void endStatisticsTask(StatisticsTask statisticsTask, WorkDayUtil.ComputeMode type, AbstractWorkdayHelper workdayHelper) {
        // A task ending without an end date is treated as ending now.
        if (statisticsTask.getTaskEndDate() == null) {
            statisticsTask.setTaskEndDate(new Date());
        }
        // A failure in either measurement, including the StatisticsException from hour counting,
        // is logged here. The record is still closed at its end date.
        try {
            //计算并累计超时时间
            int timeoutCount = getTimeBetweenCount(statisticsTask.getTaskId(), statisticsTask.getReckonTime(), statisticsTask.getTaskEndDate(), workdayHelper, type);
            if (type == WorkDayUtil.ComputeMode.DAY) {
                statisticsTask.setTaskTimeoutDays(statisticsTask.getTaskTimeoutDays() + timeoutCount);
            } else if (type == WorkDayUtil.ComputeMode.HOUR) {
                statisticsTask.setTaskTimeoutHours(statisticsTask.getTaskTimeoutHours() + timeoutCount);
            }
            //计算并累计实际时间
            int time = getTaskTimeBetweenMins(statisticsTask.getTaskId(), statisticsTask.getReckonTime(), statisticsTask.getTaskEndDate(), workdayHelper);
            statisticsTask.setStatisticsTime((statisticsTask.getStatisticsTime() == null ? 0L : statisticsTask.getStatisticsTime()) + time);
            // A finished task always shows at least 1 unit of elapsed time, even if its measured
            // time came to 0 or less.
            if (statisticsTask.getStatisticsTime() <= 0) {
                statisticsTask.setStatisticsTime(1L);
            }
        } catch (Exception e) {
            logger.warn("endStatisticsTask " + statisticsTask.getTaskId(), e);
        }
        // Moves the clock to the end date so that a repeated end call measures nothing extra.
        statisticsTask.setReckonTime(statisticsTask.getTaskEndDate());
        statisticsTask.setTaskTimeoutStatus(TimeOutStatus.getStatus(statisticsTask.getTaskDueDate(), statisticsTask.getReckonTime()).getValue());
        statisticsTaskManageService.updateStatisticsTask(statisticsTask);
        updateStatisticsTaskToEs(statisticsTask);
    }

    /**
     * Counts working days or hours from startTime to endTime on the given calendar; any other mode
     * returns 0.
     */
    private int getTimeBetweenCount(String taskId, Date startTime, Date endTime, AbstractWorkdayHelper workdayHelper, WorkDayUtil.ComputeMode type) {
        Integer timeoutCount = 0;
        Calendar reckonTime = DateUtils.toCalendar(startTime);
        if (type == WorkDayUtil.ComputeMode.DAY) {
            timeoutCount = getBetweenDays(reckonTime, workdayHelper, endTime);
        } else if (type == WorkDayUtil.ComputeMode.HOUR) {
            try {
                // Hour-counting errors are rethrown as StatisticsException. Suspend does not catch
                // it, so the surrounding transaction rolls back; endStatisticsTask catches it.
                timeoutCount = getBetweenHours(reckonTime, workdayHelper, endTime);
            } catch (Exception e) {
                logger.error("{}：{}在按小时计算超期小时数时发生错误", "TASK_ID", taskId, e);
                throw new StatisticsException("计算流程超期时间时存在异常");
            }
        }
        return timeoutCount;
    }

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Override
    public void syncProcEs(String procInsId) {
        // Re-indexes every task of the process with an add call; a process with no tasks does
        // nothing.
        List<StatisticsTask> tasks = statisticsTaskManageService.listByProcInsId(procInsId);
        if (CollectionUtils.isNotEmpty(tasks)) {
            tasks.forEach(this::addStatisticsTaskToEs);
        }
    }

    @Override
    public void sendTaskSyncEs(StatisticsTask statisticsTask, String esMode) {
        // The task is itself serialised to a JSON string inside the JSON message, so the consumer
        // must parse it twice. The message goes to the direct statistics exchange with routing key
        // "sync".
        Map<String, Object> msg = new HashMap<>();
        msg.put("mode", 9);
        msg.put("es_mode", esMode);
        msg.put("task", ObjectMapperUtils.toJson(statisticsTask));
        rabbitTemplate.convertAndSend(StatisticsRabbitEnum.ExchangeName.WORKFLOW_DIRECT_STATISTICS.getName(), "sync", ObjectMapperUtils.toJson(msg));
    }
}
