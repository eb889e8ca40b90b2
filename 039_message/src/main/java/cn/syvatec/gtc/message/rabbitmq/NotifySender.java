/*
 * Publishes a NotifyMsgDto, serialised to JSON, to the UAC_MESSAGE_NOTIFY exchange with an empty
 * routing key.
 */
package cn.syvatec.gtc.message.rabbitmq;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.NotifyMsgDto;
import cn.syvatec.gtc.msg.domain.enums.MessageRabbitEnum;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.connection.CorrelationData;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 通告发送
 */
@Component
public class NotifySender {
    private static final Logger logger = LoggerFactory.getLogger(NotifySender.class);

    @Autowired
    private RabbitTemplate rabbitTemplate;

    public void sendNotify(NotifyMsgDto msg){
        // Each send gets a new random UUID so that publisher confirm callbacks can match an
        // acknowledgement to this particular message.
        CorrelationData correlationData = new CorrelationData(UUID.randomUUID().toString());
        // The routing key is empty, so the exchange's bindings alone decide which queues receive
        // the notification.
        rabbitTemplate.convertAndSend(MessageRabbitEnum.ExchangeName.UAC_MESSAGE_NOTIFY.getName(),"" ,ObjectMapperUtils.toJson(msg),correlationData);
    }

}
