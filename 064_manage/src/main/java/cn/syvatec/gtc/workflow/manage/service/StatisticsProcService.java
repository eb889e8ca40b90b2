package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.runtime.ProcessInstance;

/**
 * Statistics rows follow the instance lifecycle. Creation takes a runtime ProcessInstance, and end
 * and abandon take a HistoricProcessInstance. Hang, activate, lookup and delete take only an
 * instance id. procDueLimt is a boxed Integer and may be null.
 */
public interface StatisticsProcService {
    /**
     * 新增流程统计
     *
     * @param processInstance 活动流程实例
     * @param category        业务类别
     * @param startUserAlias  发起人名称
     * @param department      发起人部门
     * @param regionCode      区域编码
     * @param procDueLimt     流程额定时间
     * @return StatisticsProc
     */
    StatisticsProc addStatisticsProc(ProcessInstance processInstance, String category, String startUserAlias, String department, String regionCode, Integer procDueLimt);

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
