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
     * @param processDefinId 流程定义id
     * @param activityId     节点id
     * @param processInstId  流程实例id
     * @param taskId         任务id
     * @param opinion        意见
     * @description 接收抵偿响应
     */
    void doCompensation(String processDefinId, String activityId, String processInstId, String taskId, String opinion);


    /**
     * @param taskEntity taskEntity
     * @param username 用户名
     */
    void doFinishEvnent(TaskEntityImpl taskEntity, String username);

    /**
     * 任务提前办结回调
     * @param taskInfo
     */
    void doAfterForward(TaskInfo taskInfo);
}
