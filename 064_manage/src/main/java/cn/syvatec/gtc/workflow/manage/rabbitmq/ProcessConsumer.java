/*
 * Reads process statistics messages from the durable queue process.statistics.queue. The queue is
 * bound with key process to the direct exchange workflow.direct.statistics. onMessage decodes the
 * body and passes it to doStatisticsProc, which turns it into a StatisticsProc and picks a
 * StatisticsProcWorkService call by the DTO's mode. The delivery is acked only after that work
 * returns. Any exception instead nacks it with requeue, so the broker delivers the same message
 * again.
 */
package cn.syvatec.gtc.workflow.manage.rabbitmq;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcWorkService;

import com.rabbitmq.client.Channel;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.stereotype.Component;

/**
 * Description 流程监听
 */
@Component
@AutoConfigureAfter(RabbitMqConfig.class)
public class ProcessConsumer {
    private static final Logger logger = LoggerFactory.getLogger(ProcessConsumer.class);
    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;

    /**
     * 统计流程信息
     *
     * @param message 流程
     * @param channel 队列
     */
    @RabbitListener(containerFactory = "staticsRabbitListenerContainerFactory", bindings = {
            @QueueBinding(
                    value = @Queue(value = "process.statistics.queue", durable = "true"),
                    exchange = @Exchange(value = "workflow.direct.statistics", durable = "true", type = "direct", ignoreDeclarationExceptions = "true"),
                    key = "process"
            )
    })
    @RabbitHandler
    public void onMessage(Message message, Channel channel) throws IOException {
        // Decoded before the try so the text is still in scope for the error log in the catch
        // block.
        String json = new String(message.getBody(), "utf-8");
        try {
            doStatisticsProc(json);

            // Acks only this delivery tag (multiple is false), and only after the work succeeded,
            // so a message leaves the queue only once it has been handled.
            channel.basicAck(message.getMessageProperties().getDeliveryTag(), false);
        } catch (Exception e) {
            logger.warn("ProcessConsumer", e);
            logger.error("异常处理消息返回队列：" + json);
            // requeue is true, so the message goes back on the queue and is delivered again. A
            // body that fails every time keeps coming back.
            channel.basicNack(message.getMessageProperties().getDeliveryTag(), false, true);
        }
    }

    /**
     * Exceptions are logged and passed on, so the caller puts a message that failed to save back on
     * the queue. A body that does not parse gives a null DTO and, like a mode other than 1 to 4, is
     * dropped without effect.
     */
    private void doStatisticsProc(String json) {
        try {
            StatisticsProcDto statisticsProcDto = ObjectMapperUtils.toObject(json, StatisticsProcDto.class);
            if (statisticsProcDto != null) {
                // Built before the mode is checked, so it is created even when no branch below
                // matches.
                StatisticsProc statisticsProc = new StatisticsProc(statisticsProcDto);
                // Modes map to calls as follows: 1 adds, 2 updates, 3 syncs and 4 deletes. Modes 2
                // and 3 also pass the DTO's optTime. For example, mode 3 calls
                // syncStatisticsProc(entity, optTime).
                if (statisticsProcDto.getMode() == 1) {
                    statisticsProcWorkService.addStatisticsProcByWeb(statisticsProc);
                } else if (statisticsProcDto.getMode() == 2) {
                    statisticsProcWorkService.updateStatisticsProcByWeb(statisticsProc, statisticsProcDto.getOptTime());
                } else if (statisticsProcDto.getMode() == 3) {
                    statisticsProcWorkService.syncStatisticsProc(statisticsProc, statisticsProcDto.getOptTime());
                } else if (statisticsProcDto.getMode() == 4) {
                    statisticsProcWorkService.delStatisticsProcFromEs(statisticsProc);
                }
            }
        } catch (Exception e) {
            logger.error("doStatisticsProc", e);
            throw e;
        }
    }
}
