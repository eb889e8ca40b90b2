/*
 * Publishes statistics messages for processes and tasks. Each send turns the object into JSON with
 * ObjectMapperUtils and tags it with a random UUID correlation id. It then sends it to the
 * statistics exchange with the process or task routing key from StatisticsRabbitEnum. The bean
 * registers itself as the template's confirm callback, and confirm only logs the result.
 */
package cn.syvatec.gtc.workflow.manage.rabbitmq;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.workflow.enums.statistics.StatisticsRabbitEnum;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.connection.CorrelationData;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * RabbitMQ发送者
 */
@Component
public class RabbitMqSender implements RabbitTemplate.ConfirmCallback {
    private static final Logger logger = LoggerFactory.getLogger(RabbitMqSender.class);

    @Autowired
    RabbitTemplate rabbitTemplate;

    /**
     * 统计委办提交流程
     *
     * @param msg 消息
     */
    public void processSend(Object msg) {
        // Registers this same bean on every call, so the shared template's confirm callback is
        // always this instance.
        rabbitTemplate.setConfirmCallback(this);
        // This id is what confirm logs later, so a send can be matched with its confirm in the
        // debug log.
        CorrelationData correlationData = new CorrelationData(UUID.randomUUID().toString());
        logger.debug("消息id:{}", correlationData.getId());

        // The payload is a JSON string, which the listeners decode as UTF-8 and parse back into a
        // DTO.
        rabbitTemplate.convertAndSend(StatisticsRabbitEnum.ExchangeName.WORKFLOW_DIRECT_STATISTICS.getName(), StatisticsRabbitEnum.QueueName.PROCESS_QUEUE.getRoutingKey(), ObjectMapperUtils.toJson(msg), correlationData);
    }


    /**
     * 统计委办提交任务
     *
     * @param msg 消息
     */
    public void taskSend(Object msg) {
        rabbitTemplate.setConfirmCallback(this);
        CorrelationData correlationData = new CorrelationData(UUID.randomUUID().toString());
        logger.debug("消息id:{}", correlationData.getId());

        rabbitTemplate.convertAndSend(StatisticsRabbitEnum.ExchangeName.WORKFLOW_DIRECT_STATISTICS.getName(), StatisticsRabbitEnum.QueueName.TASK_QUEUE.getRoutingKey(), ObjectMapperUtils.toJson(msg), correlationData);
    }


    @Override
    public void confirm(CorrelationData correlationData, boolean ack, String cause) {
        logger.debug("消息id:{}", correlationData.getId());
        // A false ack is only logged with its cause. Nothing is resent here.
        if (ack) {
            logger.debug("消息发送确认成功");
        } else {
            logger.debug("消息发送确认失败:{}", cause);
        }
    }


}
