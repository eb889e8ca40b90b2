/*
 * Keeps one statistics record per process instance, holding its due time, timeout count and
 * accumulated time, and mirrors that record into a date-partitioned ES index. A web-triggered
 * create computes the due time from the work-day calendar, and later status changes are routed to
 * end, suspend or resume handlers. Each handler updates the record, saves it through the
 * StatisticsProcManager and then rewrites the ES document. The record carries all state between
 * calls: reckonTime marks where the current counting interval began, statisticsTime accumulates
 * time across intervals, and procTimeoutCount is negative while time remains. ES failures are only
 * logged, while an hour-mode counting failure throws and rolls back the transaction.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import org.apache.commons.collections4.CollectionUtils;
import java.util.HashMap;
import java.util.Collections;
import cn.syvatec.gtc.workflow.enums.statistics.StatisticsRabbitEnum;
import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import cn.syvatec.gtc.workflow.manage.manager.ProjectExtendConfigManager;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.enums.manage.ProcStatus;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.helper.AbstractWorkdayHelper;
import cn.syvatec.gtc.workflow.manage.exception.StatisticsException;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcWorkService;
import cn.syvatec.gtc.workflow.utils.DateUtils;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 统计流程，任务信息
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsProcWorkServiceImpl extends StatisticsBaseServiceImpl implements StatisticsProcWorkService {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Database access for statistics records; every state change goes through it before the
     * matching ES write.
     */
    @Autowired
    private StatisticsProcManager statisticsProcManageService;

    @Override
    public void addStatisticsProcToEs(StatisticsProc statisticsProc) {
        // The index name is the prefix plus the process start time formatted with the suffix
        // pattern, so a record always lands in the index for its start period and procStartTime
        // must be set; every ES method here builds the name the same way.
        DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
        String indexName = statisticsProcIndexPrefix + "-" + df.format(statisticsProc.getProcStartTime());
        try {

            String json = mapper.writeValueAsString(statisticsProc);
            documentService.add(indexName, "doc", statisticsProc.getProcInsId(), json);
        } catch (Exception e) {
            logger.error("流程统计信息存储到ES过程中出现异常",e);
        }
    }

    @Override
    public void updateStatisticsProcToEs(StatisticsProc statisticsProc) {
        DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
        String indexName = statisticsProcIndexPrefix + "-" + df.format(statisticsProc.getProcStartTime());
        try {
            String json = mapper.writeValueAsString(statisticsProc);
            documentService.update(indexName, "doc", statisticsProc.getProcInsId(), json);
        } catch (Exception e) {
            logger.error("流程统计信息存储到ES过程中出现异常",e);
        }
    }

    @Override
    public void delStatisticsProcFromEs(StatisticsProc statisticsProc){
        // A null record is ignored; a record with a null start time would still fail in the
        // formatter, outside the try block.
        if(statisticsProc!=null){
            DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
            String indexName = statisticsProcIndexPrefix + "-" + df.format(statisticsProc.getProcStartTime());
            try {
                documentService.delete(indexName, "doc",statisticsProc.getProcInsId());
            } catch (Exception e) {
                logger.error("流程统计信息从ES中删除过程中出现异常",e);
            }
        }
    }

    /**
     * 通过实体初始化统计表相关信息
     *
     * @param statisticsProc 统计的信息
     */
    @Override
    public void addStatisticsProcByWeb(final StatisticsProc statisticsProc) {
        String procInsId = statisticsProc.getProcInsId();
        // The relation lookup only supplies the work calendar id; without one, workDayList stays
        // null and that null is what getAbstractWorkdayHelper receives.
        WorkDayRelation workDayRelation = workDayClient.findWorkDayRelation(procInsId, 0);
        if (workDayRelation != null) {
            statisticsProc.setWorkId(workDayRelation.getWorkId());
        }
        List<WorkDay> workDayList = null;
        if (null != statisticsProc.getWorkId()) {
            workDayList = workDayClient.getWorkDays(statisticsProc.getWorkId(), SyvatecDateUtils.dateToStr(statisticsProc.getProcStartTime(), "yyyy-MM-dd"), "");
        }
        try {
            // A failure anywhere in the due-time calculation is logged and skipped, so the record
            // is still saved below, just without a due time or initial timeout count.
            AbstractWorkdayHelper workdayHelper = getAbstractWorkdayHelper(workDayList);
            WorkDayUtil.ComputeMode type = getProcDueType(statisticsProc.getProcDueType());
            Integer dueNum = statisticsProc.getProcDueLimit();
            Date dueTime = getDueTime(statisticsProc.getProcStartTime(), dueNum, type, workdayHelper);
            statisticsProc.setProcDueTime(dueTime);
            // A limit of 5 gives a timeout count of -5, meaning 5 units (days or hours, per the
            // due type) still remain.
            if(null!=dueNum){
                statisticsProc.setProcTimeoutCount(-dueNum);
            }
        } catch (Exception e) {
            logger.error("addStatisticsProcByWeb", procInsId, e);
        }
        // The first counting interval starts at the process start, with no time accumulated and
        // the status not overdue.
        statisticsProc.setReckonTime(statisticsProc.getProcStartTime());
        statisticsProc.setStatisticsTime(0L);
        statisticsProc.setProcTimeoutStatus(TimeOutStatus.NOT_OVERDUE.getValue());
        statisticsProcManageService.updateStatisticsProc(statisticsProc);
        addStatisticsProcToEs(statisticsProc);
    }

    /**
     * Fills in fields on records created before reckonTime existed; a record that already has
     * reckonTime is left untouched.
     */
    public void changeOldData(StatisticsProc statisticsProc){
        /**
         * reckonTime为空时以流程开始时间作为统计起点。
         * statisticsTime为空时初始化为0。
         * procTimeoutCount按办理期限初始化为负数，表示剩余时间。
         */
        if(statisticsProc.getReckonTime()==null){
            statisticsProc.setReckonTime(statisticsProc.getProcStartTime());
            if(statisticsProc.getStatisticsTime()==null){
                statisticsProc.setStatisticsTime(0L);
            }
            if(statisticsProc.getProcDueLimit()!=null){
                statisticsProc.setProcTimeoutCount(-statisticsProc.getProcDueLimit());
            }
        }
    }

    /**
     * 1.暂停 ->修改业务统计时间 reckonTime，暂停后时间
     * 2.结束 ->修改业务统计时间 reckonTime，结束后时间
     * 3.激活 ->修改业务统计时间 reckonTime，激活后时间
     * 注意：reckonTime 包含上次 统计时间，超期相关都要修改
     * 超期次数的正负表示是否超期，大于0,超期。小于0表示还剩下多少时间。实际办理时间-理论办理时间
     */
    @Override
    public void updateStatisticsProcByWeb(final StatisticsProc statisticsProc, final Date optTime) {
        // Must run first, because the handlers below all measure from reckonTime and add to
        // statisticsTime.
        changeOldData(statisticsProc);
        String newProcStatus = statisticsProc.getProcStatus();
        // Ended and abandoned processes are both closed through endStatistics; any status other
        // than those four changes nothing and saves nothing.
        if (ProcStatus.END.getValue().equals(newProcStatus) || ProcStatus.ABANDON.getValue().equals(newProcStatus)) {
            //统计结束任务
            endStatistics(statisticsProc);
        } else if (ProcStatus.SUSPEND.getValue().equals(newProcStatus)) {
            //统计暂停任务
            suspendStatistics(statisticsProc, optTime);
        } else if (ProcStatus.RUNNING.getValue().equals(newProcStatus)) {
            //统计激活任务
            activityStatistics(statisticsProc, optTime);
        }
    }

    @Override
    public void syncStatisticsProc(StatisticsProc proc,Date optTime) {
        // Unlike the handlers, this writes the given record as it is, with no recomputation, and
        // then rewrites the ES document.
        statisticsProcManageService.updateWithNull(proc);
        updateStatisticsProcToEs(proc);
    }

    @Override
    public void addProcessExtend(Map<String,Object> params,String procInsId, Date procStartTime){
        DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
        String indexName = statisticsProcIndexPrefix + "-" + df.format(procStartTime);
        try {

            // The extension map is serialised with Gson rather than the shared mapper, and it uses
            // the process instance id as document id, so it addresses the same document as the
            // process record for that start time.
            String json = new Gson().toJson(params);
            documentService.add(indexName, "doc", procInsId, json);
        } catch (Exception e) {
            logger.error("流程统计扩展信息存储到ES过程中出现异常",e);
        }
    }

    @Override
    public void updateProcessExtend(Map<String,Object> params,String procInsId, Date procStartTime) {
        DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
        String indexName = statisticsProcIndexPrefix + "-" + df.format(procStartTime);
        try {
            String json = new Gson().toJson(params);
            documentService.update(indexName, "doc", procInsId.toString(), json);
        } catch (Exception e) {
            logger.error("流程统计信息存储到ES过程中出现异常",e);
        }
    }

    @Override
    public void delProcessExtend(String procInsId, Date procStartTime){
        // A blank id skips the delete entirely.
        if(StringUtils.isNotBlank(procInsId)){
            DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
            String indexName = statisticsProcIndexPrefix + "-" + df.format(procStartTime);
            try {
                documentService.delete(indexName, "doc",procInsId);
            } catch (Exception e) {
                logger.error("流程统计信息从ES中删除过程中出现异常",e);
            }
        }
    }

    /**
     *  重新设置预计结束时间，无需计算。
     * @param proc
     */
    private void activityStatistics(final StatisticsProc proc, Date optTime) {
        // Resuming starts a new counting interval at optTime.
        proc.setReckonTime(optTime);
        // A negative count is the remaining time, so the new due time is optTime plus that
        // remainder: a count of -3 in DAY mode gives a due time three days after optTime, as the
        // helper computes them.
        if (proc.getProcTimeoutCount() != null && proc.getProcTimeoutCount() < 0) {
            List<WorkDay> workDayList = getProcWorkDays(proc, proc.getProcStartTime(), null);
            AbstractWorkdayHelper workdayHelper = getAbstractWorkdayHelper(workDayList);
            WorkDayUtil.ComputeMode type = getProcDueType(proc.getProcDueType());
            Date newDueTime = getDueTime(optTime, proc.getProcTimeoutCount() * -1, type, workdayHelper);
            // When no due time can be computed, resuming falls back to treating optTime itself as
            // due.
            if (newDueTime == null) {
                newDueTime = optTime;
            }
            proc.setProcDueTime(newDueTime);
        } else if (proc.getProcTimeoutCount() != null && proc.getProcTimeoutCount() == 0) {
            proc.setProcDueTime(optTime);
        }
        statisticsProcManageService.updateStatisticsProc(proc);
        updateStatisticsProcToEs(proc);
    }

    /**
     * 暂停统计，流程超期状态信息修改
     * @param proc
     */
    private void suspendStatistics(final StatisticsProc proc, final Date optTime) {
        // The work-day calendar is loaded from the start date so that the interval since
        // reckonTime is measured in working units.
        List<WorkDay> workDayList = getProcWorkDays(proc, proc.getProcStartTime(), null);
        AbstractWorkdayHelper workdayHelper = getAbstractWorkdayHelper(workDayList);
        WorkDayUtil.ComputeMode type = getProcDueType(proc.getProcDueType());
        //计算从reckonTime到当前暂停时间之间的超时次数
        int timeoutCount = getTimeBetweenCount(proc.getProcInsId(), proc.getReckonTime(), optTime, workdayHelper, type);
        // The elapsed interval is added to the count: a count of -5 with 3 units elapsed becomes
        // -2, and it turns positive once the limit is passed.
        if (proc.getProcTimeoutCount() != null) {
            proc.setProcTimeoutCount(proc.getProcTimeoutCount() + timeoutCount);
        }
        // The status is taken before reckonTime is moved to optTime below, and the due time is
        // compared with the pause time.
        proc.setProcTimeoutStatus(TimeOutStatus.getStatus(proc.getProcDueTime(), optTime).getValue());
        //统计时间计算：reckonTime
        int time = getProTimeBetweenMins(proc.getProcInsId(), proc.getReckonTime(),  optTime, workdayHelper);
        // Elapsed time is measured from the old reckonTime, so this must run before reckonTime is
        // moved.
        proc.setStatisticsTime(proc.getStatisticsTime() + time);
        // Moving reckonTime to the pause time means the paused period is never counted; the next
        // resume restarts the interval.
        proc.setReckonTime(optTime);
        statisticsProcManageService.updateStatisticsProc(proc);
        updateStatisticsProcToEs(proc);
    }

    /**
     * 结束超时，统计的数据存储到数据库
     * @param proc 统计的信息
     */
    private void endStatistics(final StatisticsProc proc) {
        List<WorkDay> workDayList = getProcWorkDays(proc, proc.getProcStartTime(), null);
        AbstractWorkdayHelper workdayHelper = getAbstractWorkdayHelper(workDayList);
        WorkDayUtil.ComputeMode type = getProcDueType(proc.getProcDueType());
        //计算从reckonTime到结束时间之间的超时次数
        int timeoutCount = getTimeBetweenCount(proc.getProcInsId(), proc.getReckonTime(), proc.getProcEndTime(), workdayHelper, type);
        // Same counting as on suspend, but the interval ends at the process end time.
        if (proc.getProcTimeoutCount() != null)
            proc.setProcTimeoutCount(proc.getProcTimeoutCount() + timeoutCount);
        proc.setProcTimeoutStatus(TimeOutStatus.getStatus(proc.getProcDueTime(), proc.getProcEndTime()).getValue());
        //统计时间计算：reckonTime
        int time = getProTimeBetweenMins(proc.getProcInsId(), proc.getReckonTime(), proc.getProcEndTime(), workdayHelper);
        proc.setStatisticsTime(proc.getStatisticsTime() + time);
        // A zero total becomes 1, so an ended record never carries the 0 that a newly created
        // record starts with.
        if(proc.getStatisticsTime()==0){
            proc.setStatisticsTime(1L);
        }
        // reckonTime is moved to the end time, closing the last interval.
        proc.setReckonTime(proc.getProcEndTime());
        statisticsProcManageService.updateStatisticsProc(proc);
        updateStatisticsProcToEs(proc);
    }

    /**
     * 计算从reckonTime到指定时间之间的超时次数 注意负的问题
     *
     * @return 超时次数
     */
    private int getTimeBetweenCount(String procInsId, Date startTime, Date endTime, AbstractWorkdayHelper workdayHelper, WorkDayUtil.ComputeMode type) {
        // Modes other than DAY and HOUR leave the count at 0, so such records never change their
        // timeout count.
        Integer timeoutCount = 0;
        Calendar reckonTime = DateUtils.toCalendar(startTime);
        if (type == WorkDayUtil.ComputeMode.DAY) {
            timeoutCount = getBetweenDays(reckonTime, workdayHelper, endTime);
        } else if (type == WorkDayUtil.ComputeMode.HOUR) {
            try {
                timeoutCount = getBetweenHours(reckonTime, workdayHelper, endTime);
            } catch (Exception e) {
                // Hour-mode errors are rethrown as StatisticsException; because the class rolls
                // back on any exception, the whole status update fails rather than saving a
                // partial result.
                logger.error("{}：{}在按小时计算超期小时数时发生错误", "PROC_INS_ID", procInsId, e);
                throw new StatisticsException("计算流程超期时间时存在异常");
            }
        }
        return timeoutCount;
    }

    @Autowired
    private ProjectExtendConfigManager projectExtendConfigManager;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Override
    public void syncProcEs(String procInsId) {
        // Rebuilds the ES document from the database copy; an unknown id does nothing.
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(procInsId);
        if (statisticsProc != null) {
            addStatisticsProcToEs(statisticsProc);
        }
    }

    @Override
    public void addStatisticsProcCustomStatsToEs(StatisticsProc statisticsProc) {
        // The full record is written first, so that the partial update below has a document to
        // merge into.
        addStatisticsProcToEs(statisticsProc);
        List<Map<String, Object>> extend = projectExtendConfigManager.listProcessInsCustomExtendByProcessInsId(statisticsProc.getProcInsId());
        // Only the first custom extension row is used; it is wrapped under the key "doc" to form
        // the partial-update body.
        if (CollectionUtils.isNotEmpty(extend)) {
            DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
            String indexName = statisticsProcIndexPrefix + "-" + df.format(statisticsProc.getProcStartTime());
            try {
                documentService.updatePartial(indexName, "doc", statisticsProc.getProcInsId(),
                        mapper.writeValueAsString(Collections.singletonMap("doc", extend.get(0))));
            } catch (Exception e) {
                logger.error("流程统计信息存储到ES过程中出现异常", e);
            }
        }
    }

    @Override
    public void sendProcSyncEs(StatisticsProc statisticsProc, String esMode) {
        // The message carries a mode value, the caller's ES mode and the record itself.
        Map<String, Object> msg = new HashMap<>();
        msg.put("mode", 10);
        msg.put("es_mode", esMode);
        // The record is serialised to a JSON string and nested inside the message, so a consumer
        // has to decode it twice.
        msg.put("proc", ObjectMapperUtils.toJson(statisticsProc));
        // Sent to the workflow statistics direct exchange with routing key "sync", so only queues
        // bound with that key receive it.
        rabbitTemplate.convertAndSend(StatisticsRabbitEnum.ExchangeName.WORKFLOW_DIRECT_STATISTICS.getName(), "sync", ObjectMapperUtils.toJson(msg));
    }
}
