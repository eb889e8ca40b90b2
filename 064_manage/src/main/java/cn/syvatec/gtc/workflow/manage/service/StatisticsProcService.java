package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.runtime.ProcessInstance;

/**
 * Statistics rows follow the instance lifecycle. Creation takes a runtime ProcessInstance, and end
 * and abandon take a HistoricProcessInstance. Hang, activate, lookup and delete take only an
 * instance id. commonMode is a boxed Integer and may be null.
 */
public interface StatisticsProcService {
    /**
     * 新增流程统计
     *
     * @param instance    活动流程实例
     * @param processName 流程名称
     * @param businessKey 流程业务key
     * @param startUserId 发起人id
     * @param assignee    发起人Name
     * @param commonMode
     * @return StatisticsProc
     */
    StatisticsProc addStatisticsProc(ProcessInstance instance, String processName, String businessKey, String startUserId, String assignee, Integer commonMode);

    /**
     * 结束流程统计
     *
     * @param instance 历史流程实例
     */
    void endStatisticsProc(HistoricProcessInstance instance);

    /**
     * 废弃流程统计
     *
     * @param instance 历史流程实例
     */
    void abandonedStatisticsProc(HistoricProcessInstance instance);

    /**
     * 挂起流程统计
     *
     * @param instanceId 历史流程实例id
     */
    void hangStatisticsProc(String instanceId);

    /**
     * 根据实例id获取流程统计
     *
     * @param instanceId 流程实例id
     * @return StatisticsProcDto
     */
    StatisticsProcDto findByProcInsId(String instanceId);

    /**
     * 单个删除流程统计
     *
     * @param procInstId 流程实例Id
     */
    void deleteStatisticsProcess(String procInstId);


    /**
     * Counterpart of hangStatisticsProc; takes an instance id, not a historic instance.
     */
    void activationStatisticsProc(String processInsId);
}
