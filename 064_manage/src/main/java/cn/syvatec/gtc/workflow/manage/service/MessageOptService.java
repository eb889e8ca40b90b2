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
     * @param taskInfo       当前任务
     * @param forwardTaskDto 转发信息
     * @param tasks          后续任务
     */
    void completeMessage(TaskInfo taskInfo, ForwardTaskDto forwardTaskDto, List<TaskEntityImpl> tasks);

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
     * @param taskEntities
     */
    void backMessageSend(TaskInfo task, List<TaskEntityImpl> taskEntities, String opinion);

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
     * @param reason       挂起原因
     * @param username
     */
    void hangProcessMsg(String processInsId, String reason, String username);

    /**
     * 流程激活消息推送
     *
     * @param processInsId 流程实例Id
     * @param reason       激活原因
     * @param username
     */
    void activationProcessMsg(String processInsId, String reason, String username);

    /**
     * 任务签收消息推送
     *
     * @param username 签收用户名
     * @param taskId   任务Id
     */
    void taskClaimMsg(String username, String taskId);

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
     * @param username
     */
    void taskDelegationMsg(String taskId, String username);

}
