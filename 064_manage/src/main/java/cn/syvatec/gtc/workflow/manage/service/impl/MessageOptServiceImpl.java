/*
 * Turns workflow events (process end, task return, process deletion, suspension, activation, task
 * claim, delegation, completion and fetched-back tasks) into ProduceMsgDto notifications sent
 * through MessageProducer with the RABBITMQ notify type. Most methods first check a
 * MessageProperties switch for their event, load the ProcessDefinition through ProcessManager, and
 * fill title and content through ProduceMsgDtoBuilder before setting producer and consumer.
 * Message codes are the "task:" or "process:" prefix plus an id, and the same code is reused by
 * the SAVE messages and the later DELETE messages of a task. Each method wraps its building and
 * sending in a try block that only logs a warning, so a failed notification never reaches the
 * caller's workflow operation.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.NotifyType;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.msg.domain.enums.ProducerType;
import cn.syvatec.gtc.msg.rabbitmq.produce.MessageProducer;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.enums.rabbitmq.WorkflowMsgType;
import cn.syvatec.gtc.workflow.manage.builder.ProduceMsgDtoBuilder;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.MessageOptService;
import cn.syvatec.gtc.workflow.property.MessageProperties;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.HistoryService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.identitylink.api.IdentityLink;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

@Service
public class MessageOptServiceImpl implements MessageOptService {

    private static final Logger logger = LoggerFactory.getLogger(MessageOptServiceImpl.class);

    @Autowired
    private ProcessManager processManager;

    @Autowired
    private MessageProducer messageProducer;

    @Autowired
    private HistoryService historyService;

    @Autowired
    private TaskManager taskManager;

    @Autowired
    private MessageProperties messageProperties;

    /**
     * Stamped as the client id on every message this service builds, including the caller-supplied
     * messages in fetchBackMsg.
     */
    @Value("${security.oauth2.client.client-id}")
    private String clientId;

    /**
     * Prefix of message codes keyed by a task id, e.g. task id "42" gives "task:42".
     */
    private static final String TASK = "task:";

    /**
     * Prefix of message codes keyed by a process instance id, used by the end, delete, suspend and
     * activate messages.
     */
    private static final String PROCESS = "process:";


    /**
     * Notifies the user who started the process that it has ended, with the assignee of the given
     * task as producer. The title joins definition name and task name, e.g. definition "Leave" and
     * task "Approve" give "Leave-Approve". A null definition or name throws inside the try and is
     * only logged.
     */
    @Override
    public void processEnd(HistoricProcessInstance historicProcessInstance, TaskInfo taskInfo) {
        if (messageProperties.isProcessEnd()) {
            try {
                ProduceMsgDto msg = new ProduceMsgDto();
                msg.setClientId(clientId).setMsgCode(PROCESS.concat(historicProcessInstance.getId())).setRead(0)
                        .setMsgType(WorkflowMsgType.END.getValue()).setMsgTypeName(WorkflowMsgType.END.getRemark())
                        .setProducer(taskInfo.getAssignee()).setProducerType(ProducerType.PERSONAL.getName())
                        .setNotifyType(NotifyType.RABBITMQ.getName())
                        .setOptions(OperationType.SAVE.getName()).setConsumer(historicProcessInstance.getStartUserId())
                        .setConsumerType(ConsumerType.PERSONAL.getName());
                ProcessDefinition definition = processManager.findByDefinitionId(historicProcessInstance.getProcessDefinitionId());
                msg.setMsgTitle(definition.getName().concat("-").concat(taskInfo.getName()))
                        .setMsgContent(ProduceMsgDtoBuilder.getMsgContent(definition, taskInfo, null));
                messageProducer.send(msg);
            } catch (Exception e) {
                logger.warn("processEnd", e);
            }
        }
    }

    /**
     * Sends one message per task the process was returned to, addressed to that task's assignee.
     * Every message carries the code of the task that was returned from (taskInfo), not of the
     * target task. The definition is loaded once before the loop. An empty list sends nothing, and
     * an exception part way through skips the remaining tasks because the try surrounds the whole
     * loop.
     */
    @Override
    public void backMessageSend(TaskInfo taskInfo, List<TaskEntityImpl> taskEntities, String opinion) {
        if (messageProperties.isBack()) {
            try {
                ProcessDefinition definition = processManager.findByDefinitionId(taskInfo.getProcessDefinitionId());
                for (TaskEntityImpl taskEntity : taskEntities) {
                    ProduceMsgDto msg = new ProduceMsgDto();
                    msg.setClientId(clientId).setMsgCode(TASK.concat(taskInfo.getId())).setRead(0)
                            .setMsgType(WorkflowMsgType.BACK.getValue()).setMsgTypeName(WorkflowMsgType.BACK.getRemark())
                            .setProducer(taskInfo.getAssignee()).setProducerType(ProducerType.PERSONAL.getName())
                            .setNotifyType(NotifyType.RABBITMQ.getName())
                            .setOptions(OperationType.SAVE.getName()).setConsumer(taskEntity.getAssignee())
                            .setConsumerType(ConsumerType.PERSONAL.getName());
                    // Title and content use the target task, so the opinion text is rendered
                    // against the task being returned to.
                    msg.setMsgTitle(definition.getName().concat("-").concat(taskEntity.getName()))
                            .setMsgContent(ProduceMsgDtoBuilder.getMsgContent(definition, taskEntity, opinion));
                    messageProducer.send(msg);
                }
            } catch (Exception e) {
                logger.warn("backMessageSend", e);
            }

        }
    }

    /**
     * Unlike processEnd, the switch is read inside the try. The producer is the name of the
     * current Authentication, so this needs an authenticated security context; without one the
     * resulting exception is logged and no message is sent.
     */
    @Override
    public void deleteProcess(String processInstanceId) {
        try {
            if (messageProperties.isDelete()) {
                HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
                ProcessDefinition definition = processManager.findByDefinitionId(historicProcessInstance.getProcessDefinitionId());
                ProduceMsgDto msg = new ProduceMsgDto();
                msg.setClientId(clientId).setMsgCode(PROCESS.concat(processInstanceId)).setRead(0)
                        .setMsgType(WorkflowMsgType.DELETE.getValue()).setMsgTypeName(WorkflowMsgType.DELETE.getRemark())
                        .setProducer(SecurityContextHolder.getContext().getAuthentication().getName()).setProducerType(ProducerType.PERSONAL.getName())
                        .setNotifyType(NotifyType.RABBITMQ.getName())
                        .setOptions(OperationType.SAVE.getName()).setConsumer(historicProcessInstance.getStartUserId())
                        .setConsumerType(ConsumerType.PERSONAL.getName());
                msg.setMsgTitle(definition.getName())
                        .setMsgContent(ProduceMsgDtoBuilder.getMsgContentByProcess(definition, processInstanceId, null));
                messageProducer.send(msg);
            }
        } catch (Exception e) {
            logger.warn("deleteProcess", e);
        }
    }

    /**
     * Same shape as deleteProcess, but the producer is the given username rather than the security
     * context, and the suspension reason goes into the content.
     */
    @Override
    public void hangProcessMsg(String processInstanceId, String reason, String username) {
        try {
            if (messageProperties.isHang()) {
                HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
                ProcessDefinition definition = processManager.findByDefinitionId(historicProcessInstance.getProcessDefinitionId());
                ProduceMsgDto msg = new ProduceMsgDto();
                msg.setClientId(clientId).setMsgCode(PROCESS.concat(processInstanceId)).setRead(0)
                        .setMsgType(WorkflowMsgType.HANG.getValue()).setMsgTypeName(WorkflowMsgType.HANG.getRemark())
                        .setProducer(username).setProducerType(ProducerType.PERSONAL.getName())
                        .setNotifyType(NotifyType.RABBITMQ.getName())
                        .setOptions(OperationType.SAVE.getName()).setConsumer(historicProcessInstance.getStartUserId())
                        .setConsumerType(ConsumerType.PERSONAL.getName());
                msg.setMsgTitle(definition.getName())
                        .setMsgContent(ProduceMsgDtoBuilder.getMsgContentByProcess(definition, processInstanceId, reason));
                messageProducer.send(msg);
            }
        } catch (Exception e) {
            logger.warn("hangProcessMsg", e);
        }
    }

    /**
     * Mirrors hangProcessMsg with the ACTIVATION type; the reason is passed into the content in
     * the same way.
     */
    @Override
    public void activationProcessMsg(String processInstanceId, String reason, String username) {
        try {
            if (messageProperties.isActivation()) {
                HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
                ProcessDefinition definition = processManager.findByDefinitionId(historicProcessInstance.getProcessDefinitionId());
                ProduceMsgDto msg = new ProduceMsgDto();
                msg.setClientId(clientId).setMsgCode(PROCESS.concat(processInstanceId)).setRead(0)
                        .setMsgType(WorkflowMsgType.ACTIVATION.getValue()).setMsgTypeName(WorkflowMsgType.ACTIVATION.getRemark())
                        .setProducer(username).setProducerType(ProducerType.PERSONAL.getName())
                        .setNotifyType(NotifyType.RABBITMQ.getName())
                        .setOptions(OperationType.SAVE.getName()).setConsumer(historicProcessInstance.getStartUserId())
                        .setConsumerType(ConsumerType.PERSONAL.getName());
                msg.setMsgTitle(definition.getName())
                        .setMsgContent(ProduceMsgDtoBuilder.getMsgContentByProcess(definition, processInstanceId, reason));
                messageProducer.send(msg);
            }
        } catch (Exception e) {
            logger.warn("hangProcessMsg", e);
        }
    }

    /**
     * Builds a DELETE message with no consumer, title or content; only the code "task:" plus
     * taskId identifies which earlier task messages it refers to. The producer again comes from
     * the current Authentication.
     */
    @Override
    public void taskClaimMsg(String username, String taskId) {
        try {
            if (messageProperties.isClaim()) {
                ProduceMsgDto msg = new ProduceMsgDto();
                msg.setClientId(clientId).setMsgCode(TASK.concat(taskId)).setRead(0)
                        .setMsgType(WorkflowMsgType.CLAIM.getValue()).setMsgTypeName(WorkflowMsgType.CLAIM.getRemark())
                        .setProducer(SecurityContextHolder.getContext().getAuthentication().getName())
                        .setProducerType(ProducerType.PERSONAL.getName()).setNotifyType(NotifyType.RABBITMQ.getName())
                        .setOptions(OperationType.DELETE.getName());
                messageProducer.send(msg);
            }
        } catch (Exception e) {
            logger.warn("taskClaimMsg", e);
        }
    }

    /**
     * Re-sends messages supplied by the caller as DELETE operations, changing the given objects in
     * place. The type follows the same rule completeMessage uses: a message with a non-blank
     * consumer becomes COMPLETE and is gated by the forward switch, and one with a blank consumer
     * becomes CLAIM and is gated by the claim switch.
     */
    @Override
    public void fetchBackMsg(List<ProduceMsgDto> msgDtos, HistoricTaskInstance historicTaskInstance) {
        try {
            for (ProduceMsgDto msg : msgDtos) {
                // These fields are overwritten on every message before the switch checks, so even
                // a message that is not sent leaves this method changed.
                msg.setClientId(clientId).setRead(0).setNotifyType(NotifyType.RABBITMQ.getName())
                        .setOptions(OperationType.DELETE.getName());
                if (StringUtils.isNotBlank(msg.getConsumer())) {
                    if (messageProperties.isForward()) {
                        msg.setMsgType(WorkflowMsgType.COMPLETE.getValue()).setMsgTypeName(WorkflowMsgType.COMPLETE.getRemark());
                        messageProducer.send(msg);
                    }
                } else {
                    if (messageProperties.isClaim()) {
                        msg.setMsgType(WorkflowMsgType.CLAIM.getValue()).setMsgTypeName(WorkflowMsgType.CLAIM.getRemark());
                        messageProducer.send(msg);
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("fetchBackMsg", e);
        }

    }

    /**
     * The task is loaded through TaskManager, then its historic process instance, then the
     * definition, so a missing task or instance ends in a logged exception. The task's current
     * assignee is the producer and the given username is the consumer.
     */
    @Override
    public void taskDelegationMsg(String taskId, String username) {
        try {
            if (messageProperties.isDelegation()) {
                TaskInfo taskInfo = taskManager.getTaskInfo(taskId, true);
                HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(taskInfo.getProcessInstanceId());
                ProcessDefinition definition = processManager.findByDefinitionId(historicProcessInstance.getProcessDefinitionId());
                ProduceMsgDto msg = new ProduceMsgDto();
                msg.setClientId(clientId).setMsgCode(TASK.concat(taskId)).setRead(0)
                        .setNotifyType(NotifyType.RABBITMQ.getName())
                        .setOptions(OperationType.SAVE.getName());
                msg.setProducer(taskInfo.getAssignee()).setProducerType(ProducerType.PERSONAL.getName())
                        .setConsumer(username).setConsumerType(ConsumerType.PERSONAL.getName())
                        .setMsgType(WorkflowMsgType.DELEGATION.getValue()).setMsgTypeName(WorkflowMsgType.DELEGATION.getRemark());
                msg.setMsgTitle(definition.getName().concat("-").concat(taskInfo.getName()))
                        .setMsgContent(ProduceMsgDtoBuilder.getMsgContent(definition, taskInfo, null));
                messageProducer.send(msg);
            }
        } catch (Exception e) {
            logger.warn("taskDelegationMsg", e);
        }
    }

    /**
     * Builds one message per newly created task; a null or empty list returns before any lookup.
     * No switch guards the method as a whole: each message is fully built and only the send is
     * gated by the forward or claim switch, depending on the branch taken.
     */
    @Override
    public void completeMessage(TaskInfo taskInfo, ForwardTaskDto forwardTaskDto, List<TaskEntityImpl> tasks) {
        if (CollectionUtils.isNotEmpty(tasks)) {
            try {
                ProcessDefinition definition = processManager.findByDefinitionId(taskInfo.getProcessDefinitionId());
                // The try surrounds the forEach, so an exception for one task also stops the
                // messages for the tasks after it.
                tasks.forEach(taskEntity -> {
                    ProduceMsgDto msg = new ProduceMsgDto();
                    msg.setClientId(clientId).setMsgCode(TASK.concat(taskEntity.getId())).setRead(0)
                            .setProducer(taskInfo.getAssignee()).setProducerType(ProducerType.PERSONAL.getName())
                            .setNotifyType(NotifyType.RABBITMQ.getName())
                            .setOptions(OperationType.SAVE.getName())
                            .setMsgTitle(definition.getName().concat("-").concat(taskEntity.getName()))
                            .setMsgContent(ProduceMsgDtoBuilder.getMsgContent(definition, taskEntity,
                                    forwardTaskDto != null ? forwardTaskDto.getOpinion() : null));
                    // A task that already has an assignee gets a COMPLETE message addressed
                    // personally to that assignee.
                    if (StringUtils.isNotBlank(taskEntity.getAssignee())) {
                        msg.setMsgType(WorkflowMsgType.COMPLETE.getValue()).setMsgTypeName(WorkflowMsgType.COMPLETE.getRemark())
                                .setConsumer(taskEntity.getAssignee()).setConsumerType(ConsumerType.PERSONAL.getName());
                        if (messageProperties.isForward()) {
                            messageProducer.send(msg);
                        }
                    } else {
                        // A task with no assignee gets a CLAIM message addressed to roles, with a
                        // comma-separated list of role ids as the consumer.
                        msg.setMsgType(WorkflowMsgType.CLAIM.getValue()).setMsgTypeName(WorkflowMsgType.CLAIM.getRemark());
                        String roleIds = "";
                        // Role ids chosen explicitly in the forward request take priority over the
                        // task's own identity links.
                        if (forwardTaskDto != null && StringUtils.isNotBlank(forwardTaskDto.getSelectRoleIds())) {
                            roleIds = forwardTaskDto.getSelectRoleIds();
                        } else {
                            // Otherwise the group ids of the task's identity links are joined with
                            // commas, and links without a group id are skipped. Example: links
                            // with groups "r1", none and "r2" build "r1,r2," which is then trimmed
                            // to "r1,r2".
                            List<IdentityLink> links = taskManager.getIdentityLinksForTask(taskEntity.getId());
                            if (CollectionUtils.isNotEmpty(links)) {
                                for (IdentityLink link : links) {
                                    if (StringUtils.isNotBlank(link.getGroupId())) {
                                        roleIds = roleIds.concat(link.getGroupId()).concat(",");
                                    }
                                }
                                // Removes the trailing comma. The length check avoids substring(0,
                                // -1) when no link had a group, in which case the consumer stays
                                // the empty string.
                                if (roleIds.length() > 0) {
                                    roleIds = roleIds.substring(0, roleIds.length() - 1);
                                }
                            }
                        }
                        msg.setConsumer(roleIds).setConsumerType(ConsumerType.ROLE.getName());
                        // The message is still built when claim notifications are turned off; only
                        // this send is skipped.
                        if (messageProperties.isClaim()) {
                            messageProducer.send(msg);
                        }
                    }
                });
            } catch (Exception e) {
                logger.warn("completeMessage", e);
            }
        }
    }
}
