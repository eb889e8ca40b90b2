package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;

import java.util.List;

import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * @Description 流程系统邮件消息/短信消息
 */
public interface MessageOptService {

    /**
     * 流程办理消息
     *
     * @param taskEntity 当前任务
     * @param ft         转发信息
     * @param taskInfo   后续任务
     */
    void completeMessage(TaskInfo taskEntity, ForwardTaskDto ft, List<TaskEntityImpl> taskInfo);

    /**
     * 发送业务办结消息
     *
     * @param task
     */
    void processEnd(HistoricProcessInstance historicProcessInstance, TaskInfo task);

    /**
     * 发送流程回退消息
     *
     * @param task
     * @param begainTask
     */
    void backMessageSend(TaskInfo task, List<TaskEntityImpl> begainTask, String reason);

    /**
     * 流程删除消息推送
     *
     * @param processInsId 流程实例Id
     */
    void deleteProcess(String processInsId);

    /**
     * 流程挂起消息推送
     *
     * @param processInsId 流程实例Id
     * @param userId
     * @param reason       挂起原因
     */
    void hangProcessMsg(String processInsId, String userId, String reason);

    /**
     * 流程激活消息推送
     *
     * @param processInsId 流程实例Id
     * @param userId
     * @param reason       激活原因
     */
    void activationProcessMsg(String processInsId, String userId, String reason);

    /**
     * 任务签收消息推送
     *
     * @param taskId  任务Id
     * @param userIds 签收用户id
     */
    void taskClaimMsg(String taskId, String userIds);

    /**
     * 工作流转发收回推送消息
     *
     * @param msgList
     * @param task
     */
    void fetchBackMsg(List<ProduceMsgDto> msgList, HistoricTaskInstance task);

    /**
     * 任务委托消息
     *
     * @param taskId
     * @param userIds
     */
    void taskDelegationMsg(String taskId, String userIds);

}
