package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.manage.utils.HttpUtilResult;

import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * Description 抵偿日志
 */
public interface CompensationService {

    /**
     * @param processInsId 流程id
     * @description 工作流删除任务回调
     */
    void doBeforeDelete(String processInsId);

    /**
     * @param processInsId 流程id
     * @description 工作流终止回调
     */
    void doAbandoned(String processInsId);

    /**
     * @param taskInfo taskInfo
     * @return 回调结果
     * @description 任务提前办结回调
     */
    HttpUtilResult doBeforeForward(TaskInfo taskInfo);

    /**
     * @param compensationResult  抵偿结果
     * @param processInsId 流程id
     * @param assignee 负责人
     * @param compSubTaskId 子任务id或父任务id
     * @param remark 抵偿结果
     * @description 接收抵偿响应
     */
    void doCompensation(String compensationResult, String processInsId, String assignee, String compSubTaskId, String remark);


    /**
     * @param taskEntity taskEntity
     * @param workFlowcode 流程编码
     */
    void doFinishEvnent(TaskEntityImpl taskEntity, String workFlowcode);

    /**
     * 任务提前办结回调
     * @param taskInfo
     */
    void doAfterForward(TaskInfo taskInfo);
}
