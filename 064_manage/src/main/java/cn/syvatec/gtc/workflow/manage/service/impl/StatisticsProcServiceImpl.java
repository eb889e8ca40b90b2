/*
 * Keeps per-process statistics records in step with a Flowable process instance and publishes each
 * change as a StatisticsProcDto through RabbitMqSender. Creation builds a new StatisticsProc from
 * the running ProcessInstance, stores it through StatisticsProcManager and sends mode 1. End,
 * abandon, suspend and activate load the stored record by instance id, change its status on the
 * loaded object (end and abandon also set the end time) and send mode 2. Delete sends mode 4 and
 * then removes the row. The class-level @Transactional makes every public method roll back on any
 * Exception, checked ones included.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.enums.manage.ProcStatus;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.manage.builder.statistics.StatisticsProcDtoBuilder;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.manage.rabbitmq.RabbitMqSender;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcWorkService;

import java.util.Date;

import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.runtime.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程统计记录的维护
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class StatisticsProcServiceImpl implements StatisticsProcService {
    @Autowired
    private StatisticsProcManager statisticsProcManageService;
    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;
    @Autowired
    private RabbitMqSender rabbitMqSender;

    /**
     * 添加一个流程统计记录
     *
     * @param processInstance  流程实例
     * @param category         业务类别
     * @param startUserAlias   开始人名称
     * @param department       开始人部门
     * @param regionCode       区域编码
     * @param procDueLimt      流程额定时间
     * @return
     */
    @Override
    public StatisticsProc addStatisticsProc(ProcessInstance processInstance, String category, String startUserAlias, String department, String regionCode, Integer procDueLimt) {
        // The record is filled from the running instance plus the caller-supplied labels;
        // procDueLimt is stored as given, null included.
        StatisticsProc statisticsProc = new StatisticsProc();

        //流程开始人员
        String startUserId = processInstance.getStartUserId();

        statisticsProc.setProcDefId(processInstance.getProcessDefinitionId());
        statisticsProc.setProcDefKey(processInstance.getProcessDefinitionKey());
        statisticsProc.setProcInsId(processInstance.getProcessInstanceId());
        statisticsProc.setProcDueLimit(procDueLimt);
        statisticsProc.setProcStartTime(processInstance.getStartTime());
        statisticsProc.setStartUserId(startUserId);
        statisticsProc.setStartUserName(startUserAlias);
        statisticsProc.setStartUserDep(department);
        statisticsProc.setStartRegionCode(regionCode);
        // A new record always starts with zero timeout, not overdue and running; the elapsed-time
        // methods fill in the real values later.
        statisticsProc.setProcTimeoutCount(0);
        statisticsProc.setProcTimeoutStatus(TimeOutStatus.NOT_OVERDUE.getValue());
        statisticsProc.setProcStatus(ProcStatus.RUNNING.getValue());
        statisticsProc.setCategory(category);

        //存储流程到数据库
        statisticsProcManageService.addStatisticsProc(statisticsProc);
        // The DTO is taken after the insert, so it reflects whatever the manager set on the entity
        // while storing it. Mode 1 marks creation.
        StatisticsProcDto statisticsProcDto = statisticsProc.getBean();
        statisticsProcDto.setMode(1).setOptTime(new Date());
        rabbitMqSender.processSend(statisticsProcDto);
        return statisticsProc;
    }

    /**
     * 结束流程
     *
     * @param historicProcessInstance
     */
    @Override
    public void endStatisticsProc(HistoricProcessInstance historicProcessInstance) {
        // When no statistics record exists for the instance, nothing is changed and no message is
        // sent. The same holds for the other lookups below.
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(historicProcessInstance.getId());
        if (statisticsProc != null) {
            // The end time comes from the historic instance, and the status becomes END. Mode 2
            // marks an update message.
            statisticsProc.setProcEndTime(historicProcessInstance.getEndTime());
            statisticsProc.setProcStatus(ProcStatus.END.getValue());
            StatisticsProcDto statisticsProcDto = statisticsProc.getBean();
            statisticsProcDto.setMode(2).setOptTime(new Date());
            rabbitMqSender.processSend(statisticsProcDto);
        }
    }

    /**
     * 流程作废更新
     *
     * @param historicProcessInstance
     */
    @Override
    public void abandonedStatisticsProc(HistoricProcessInstance historicProcessInstance) {
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(historicProcessInstance.getId());
        if (statisticsProc != null) {
            // Handled the same way as ending, except that the status is ABANDON.
            statisticsProc.setProcEndTime(historicProcessInstance.getEndTime());
            statisticsProc.setProcStatus(ProcStatus.ABANDON.getValue());
            StatisticsProcDto statisticsProcDto = statisticsProc.getBean();
            statisticsProcDto.setMode(2).setOptTime(new Date());
            rabbitMqSender.processSend(statisticsProcDto);
        }
    }

    /**
     * 流程挂起计算
     *
     * @param processInstanceId
     */
    @Override
    public void hangStatisticsProc(String processInstanceId) {
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(processInstanceId);
        if (statisticsProc != null) {
            // Suspending changes only the status; the end time is left as it was.
            statisticsProc.setProcStatus(ProcStatus.SUSPEND.getValue());
            StatisticsProcDto statisticsProcDto = statisticsProc.getBean();
            statisticsProcDto.setMode(2).setOptTime(new Date());
            rabbitMqSender.processSend(statisticsProcDto);
        }
    }

    /**
     * 流程激活
     *
     * @param processInstanceId
     */
    @Override
    public void activationStatisticsProc(String processInstanceId) {
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(processInstanceId);
        if (statisticsProc != null) {
            // Activation sets the status back to RUNNING.
            statisticsProc.setProcStatus(ProcStatus.RUNNING.getValue());
            StatisticsProcDto statisticsProcDto = statisticsProc.getBean();
            statisticsProcDto.setMode(2).setOptTime(new Date());
            rabbitMqSender.processSend(statisticsProcDto);
        }
    }

    /**
     * 根据流程实例id取得流程统计信息
     * @param procInsId
     * @return
     */
    @Override
    public StatisticsProcDto findByProcInsId(String procInsId) {
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(procInsId);
        // When no record exists, StatisticsProcDtoBuilder.build receives null.
        return StatisticsProcDtoBuilder.build(statisticsProc);
    }

    /**
     * 删除流程统计信息
     *
     * @param processInstanceId
     */
    @Override
    public void deleteStatisticsProcess(String processInstanceId) {
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(processInstanceId);
        if( null != statisticsProc ){
            // The DTO is built before the row is deleted, so the mode 4 message still carries the
            // record's full data.
            StatisticsProcDto statisticsProcDto = statisticsProc.getBean();
            statisticsProcDto.setMode(4).setOptTime(new Date());
            rabbitMqSender.processSend(statisticsProcDto);
            statisticsProcManageService.delStatisticsProcById(statisticsProc.getId());
        }
    }
}
