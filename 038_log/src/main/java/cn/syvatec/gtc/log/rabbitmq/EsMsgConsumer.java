/*
 * Listens on a durable RabbitMQ queue bound to a direct exchange with routing key produce, using a
 * named listener container factory. Each String message is parsed into an EsMsgDto and handed to
 * CustomRecordService.saveProduceMsgAsync, which saves or deletes the record the message names.
 * The exchange declaration ignores declaration errors, so a clash with an existing exchange does
 * not stop the listener from starting.
 */
package cn.syvatec.gtc.log.rabbitmq;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.log.service.CustomRecordService;
import cn.syvatec.gtc.msg.domain.dto.EsMsgDto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * es 记录消息消费者：保存或删除消息所指的记录
 */
@Component
@RabbitListener(containerFactory = "esRabbitListenerContainerFactory", bindings = @QueueBinding(value = @Queue(value = "uac.es.produce.queue", durable = "true")
        , exchange = @Exchange(value = "uac.es.produce", durable = "true", type = "direct", ignoreDeclarationExceptions = "true"),
        key = "produce"))
public class EsMsgConsumer {
    protected static final Logger logger = LoggerFactory.getLogger(EsMsgConsumer.class);

    @Autowired
    private CustomRecordService customRecordService;

    // Parsing and hand-off share one try block. A message that fails to parse is logged at warn
    // with its exception and dropped without a service call, and no exception reaches the listener
    // container.
    @RabbitHandler
    public void recProduceMsg(String msg) {
        try {
            EsMsgDto msgDto = ObjectMapperUtils.toObject(msg, EsMsgDto.class);
            customRecordService.saveProduceMsgAsync(msgDto);
        } catch (Exception e) {
            logger.warn("EsMsgConsumer", e);
        }
    }
}
