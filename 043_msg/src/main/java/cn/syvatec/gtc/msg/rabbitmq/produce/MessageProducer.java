/*
 * Publishes a ProduceMsgDto as a JSON string to the produce exchange with the produce routing key.
 * Each send is tagged with a fresh random UUID as its correlation id, and that id is logged at
 * debug level.
 */
package cn.syvatec.gtc.msg.rabbitmq.produce;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;
import cn.syvatec.gtc.msg.domain.enums.MessageRabbitEnum;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.connection.CorrelationData;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description: 消息生产者，把消息以JSON发往消息中心的生产交换机
 */
public class MessageProducer {
    private static final Logger logger = LoggerFactory.getLogger(MessageProducer.class);

    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * 发送消息
     *
     * @param msg 消息
     */
    public void send(ProduceMsgDto msg) {
        // The id is created for this send only and handed to the template as correlation data, so
        // any publisher confirm for this message carries it. The id is not part of the message
        // body.
        CorrelationData correlationData = new CorrelationData(UUID.randomUUID().toString());
        logger.debug("消息id:{}", correlationData.getId());
        // The payload is already a JSON String, so the template's converter sends it as a text
        // body. The producer depends on the rabbitTemplate field having been autowired before this
        // call.
        rabbitTemplate.convertAndSend(MessageRabbitEnum.ExchangeName.UAC_MESSAGE_PRODUCE.getName(),
                MessageRabbitEnum.QueueName.PRODUCE_QUEUE.getRoutingKey(), ObjectMapperUtils.toJson(msg), correlationData);
    }
}
