package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.entity.AppointTask;

import java.util.List;

import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * 流程实例任务办理
 */
public interface TaskHandleService {

    /**
     * 任务锁定
     *
     * @param taskId taskId
     * @param username username
     * @return boolean
     * 任务锁定
     */
    boolean lockTask(String taskId, String username);

    /**
     * 任务解锁
     *
     * @param taskId taskId
     * @return boolean
     * 任务解锁
     */
    boolean unlockTask(String taskId);


    /**
     * 流程删除
     *
     * @param taskId taskId
     * @return boolean
     * 流程删除
     */
    boolean deleteTask(String taskId);

    /**
     * 流程删除
     *
     * @param processInstanceId processInstanceId
     * @return boolean
     * 流程删除
     */
    boolean deleteProcess(String processInstanceId);

    /**
     * 强制删除
     *
     * @param processInstanceId
     * @return
     */
    boolean forceDeleteProcess(String processInstanceId);


    /**
     * 流程挂起
     *
     * @param processInstanceId processInstanceId
     * @param reason            reason
     * @param username          username
     * @return boolean
     * 流程挂起
     */
    boolean hangProcess(String processInstanceId, String reason, String username);

    /**
     * 流程激活
     *
     * @param processInstanceId processInstanceId
     * @param reason
     * @param username
     * @return boolean
     * 流程激活
     */
    boolean activationProcess(String processInstanceId, String reason, String username);

    /**
     * 必须结束这个节点的流程
     * @param taskId
     * @return
     */
    boolean processEndOfMandatory(String taskId);


    /**
     * 强制办结
     *
     * @param processInsId
     * @param userName
     * @return
     */
    boolean mandatoryFinishProcess(String processInsId, String userName);

    /**
     * 任务所在节点是否允许强制办结
     *
     * @param taskId
     * @return
     */
    boolean isAllowEndTask(String taskId);

    /**
     * 流程废弃
     *
     * @param processInstanceId
     * @param deleteReason
     * @return
     */
    boolean abandonedProcess(String processInstanceId, String deleteReason);

    /**
     * 任务签收
     *
     * @param username username
     * @param taskIds taskIds
     * @return boolean
     * 任务签收
     */
    boolean taskClaim(String username, List<String> taskIds);

    /**
     * 任务委托
     *
     * @param taskId taskId
     * @param userId userId
     * @return boolean
     * 任务委托
     */
    boolean taskDelegation(String taskId, String userId);

    /**
     * 流程任意节点跳转
     *
     * @param taskId       taskId
     * @param targetNodeId targetNodeId
     */
    void arbitraryNodeJump(String taskId, String targetNodeId) throws Exception;

    /**
     * @param taskId 任务实例id
     * @return 是否取消签收成功
     * 取消签收任务
     */
    boolean unClaimTask(String taskId);

    /**
     * 流程批量挂起
     * @param processInsIds 流程实例IDS
     * @param reason 原因
     * @return 结果列表
     */
    List<ProcessOptResultDto> batchTaskHang(List<String> processInsIds, String reason);

    /**
     * 流程批量激活
     * @param processInsIds 流程实例IDS
     * @param reason 原因
     * @return 结果列表
     */
    List<ProcessOptResultDto> batchTaskActivation(List<String> processInsIds, String reason);

    /**
     * 任务批量取消签收
     * @param taskIds 任务IDS
     * @return 结果列表
     */
    List<ProcessOptResultDto> batchUnClaimTasks(List<String> taskIds);


    /**
     * 任务合并
     *
     * @param mainTask
     * @param completeMode
     */
    void mergeTask(TaskEntityImpl mainTask, CompleteMode completeMode, AppointTask appointTask);


    /**
     * 创建并行任务
     *
     * @param parentTaskId
     * @param activitId
     * @param userIds
     */
    void createReadTask(String parentTaskId, String activitId, List<String> userIds);

    /**
     * 创建加签任务
     * @param parentTaskId
     * @param activitId
     * @param userIds
     */
    void createJoinTask(String parentTaskId, String activitId, List<String> userIds);


    /**
     * 完成所有子并行任务
     * @param taskId
     */
    void endAllSubReadTask(String taskId);

    /**
     * 所有子并行任务已经完成
     * @param taskId
     * @return
     */
    boolean isCompleteSubReadTask(String taskId);

    /**
     * 所有子加签任务已经完成
     * @param taskId
     * @return
     */
    boolean isCompleteSubHelpTask(String taskId);

    /**
     * 结束并行任务
     * @param taskId
     */
    void endSpecialTask(String taskId);


    /**
     * 查询所有并行任务
     * @param taskId
     * @return
     */
    List<TaskData> queryAllSpecialTaskList(String taskId);
}
