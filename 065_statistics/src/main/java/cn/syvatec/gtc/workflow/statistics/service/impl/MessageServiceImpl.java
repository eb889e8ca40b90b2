/*
 * Sends a timeout notice for a statistics task to the task's assignee through the message
 * producer. It builds an unread, personal, system-produced message whose body is a JSON map of the
 * task's identifiers. Nothing is sent when the timeout switch in MessageProperties is off. Any
 * failure while building or sending is logged rather than thrown.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.ConsumerType;
import cn.syvatec.gtc.msg.domain.enums.NotifyType;
import cn.syvatec.gtc.msg.domain.enums.OperationType;
import cn.syvatec.gtc.msg.domain.enums.ProducerType;
import cn.syvatec.gtc.msg.rabbitmq.produce.MessageProducer;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.rabbitmq.WorkflowMsgType;
import cn.syvatec.gtc.workflow.property.MessageProperties;
import cn.syvatec.gtc.workflow.statistics.service.MessageService;

import com.google.common.collect.Maps;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 消息发送实现类
 *
 */
@Service
public class MessageServiceImpl implements MessageService {
    private static final Logger logger = LoggerFactory.getLogger(MessageServiceImpl.class);
    @Autowired
    private MessageProperties messageProperties;
    @Autowired
    private MessageProducer messageProducer;
    @Value("${security.oauth2.client.client-id}")
    private String clientId;

    public void sendTaskTimeOutMsg(StatisticsTask statisticsTask) {
        if (messageProperties.isTimeOut()) {
            try {
                ProduceMsgDto msg = new ProduceMsgDto();
                // The message code is "task:" plus the task id, so task id 42 gives "task:42". The
                // configured OAuth2 client id serves as both client and producer, and the task
                // assignee is the consumer.
                msg.setClientId(clientId).setMsgCode("task:".concat(statisticsTask.getTaskId())).setRead(0).
                        setMsgType(WorkflowMsgType.TASK_TIME_OUT.getValue()).setMsgTypeName(WorkflowMsgType.TASK_TIME_OUT.getRemark()).
                        setProducer(clientId).setProducerType(ProducerType.SYSTEM.getName()).setNotifyType(NotifyType.RABBITMQ.getName()).
                        setOptions(OperationType.SAVE.getName()).setConsumer(statisticsTask.getTaskAssId()).
                        setConsumerType(ConsumerType.PERSONAL.getName());
                msg.setMsgTitle(statisticsTask.getTaskName());
                // The body holds the process definition key, task id, task name and process
                // instance id, serialised as one JSON object.
                Map<String, String> contentMap = Maps.newHashMap();
                contentMap.put("processDefKey", statisticsTask.getProcDefKey());
                contentMap.put("taskId", statisticsTask.getTaskId());
                contentMap.put("taskName", statisticsTask.getTaskName());
                contentMap.put("processInsId", statisticsTask.getProcInsId());
                msg.setMsgContent(ObjectMapperUtils.toJson(contentMap));
                messageProducer.send(msg);
            } catch (Exception e){
                logger.error("sendTaskTimeOutMsg", e);
            }
        }
    }

}
