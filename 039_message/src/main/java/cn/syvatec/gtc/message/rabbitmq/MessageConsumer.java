/*
 * Declares and listens on the durable queue uac.message.produce.queue, which is bound with the key
 * "produce" to a durable direct exchange. Errors raised while declaring the exchange are ignored.
 * Each text body is parsed from JSON into a ProduceMsgDto and passed to
 * ProduceMsgService.saveProduceMsgAsync, which queues the work on a thread pool and returns.
 */
package cn.syvatec.gtc.message.rabbitmq;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.message.service.ProduceMsgService;
import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;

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
 * @description: 消息队列消费者
 */
@Component
@RabbitListener(containerFactory = "messageRabbitListenerContainerFactory" ,bindings = @QueueBinding(value = @Queue(value = "uac.message.produce.queue" ,durable = "true")
            ,exchange = @Exchange(value = "uac.message.produce",durable = "true",type = "direct" ,ignoreDeclarationExceptions = "true"),
        key = "produce"))
public class MessageConsumer {
    protected static final Logger logger = LoggerFactory.getLogger(MessageConsumer.class);

    @Autowired
    private ProduceMsgService produceMsgService;

    @RabbitHandler
    public void recProduceMs(String msg) {
        try {
            // A malformed JSON body throws at this point and falls through to the catch below.
            ProduceMsgDto msgDto = ObjectMapperUtils.toObject(msg,ProduceMsgDto.class);
            logger.debug(msgDto.toString());
            // Only the handoff happens on the listener thread, so later save or send failures are
            // handled inside the service, not here.
            produceMsgService.saveProduceMsgAsync(msgDto);
        } catch (Exception e) {
            // Every exception is logged at warn level and swallowed, so the handler returns
            // normally to the listener container.
            logger.warn("AbstractMessageConsumer", e);
        }
    }

}
