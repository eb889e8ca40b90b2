/*
 * Reads task statistics messages from the durable queue task.statistics.queue. The queue is bound
 * with key task to the direct exchange workflow.direct.statistics. onMessage decodes the body and
 * hands it to doStatisticsTask, which builds a StatisticsTask and picks a
 * StatisticsTaskWorkService call by the DTO's mode. Success acks the delivery. Any exception nacks
 * it with requeue, so the same message is delivered again.
 */
package cn.syvatec.gtc.workflow.manage.rabbitmq;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskWorkService;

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
 * Description 任务监听
 */
@Component
@AutoConfigureAfter(RabbitMqConfig.class)
public class TaskConsumer {
    private static final Logger logger = LoggerFactory.getLogger(TaskConsumer.class);
    @Autowired
    private StatisticsTaskWorkService statisticsTaskWorkService;

    /**
     * 统计任务信息
     *
     * @param message 任务
     * @param channel 队列
     */
    @RabbitListener(containerFactory = "staticsRabbitListenerContainerFactory", bindings = {
            @QueueBinding(
                    value = @Queue(value = "task.statistics.queue", durable = "true"),
                    exchange = @Exchange(value = "workflow.direct.statistics", durable = "true", type = "direct", ignoreDeclarationExceptions = "true"),
                    key = "task"
            )
    })
    @RabbitHandler
    public void onMessage(Message message, Channel channel) throws IOException {

        // Kept outside the try so the raw text can be logged when handling fails.
        String json = new String(message.getBody(), "utf-8");

        try {
            doStatisticsTask(json);

            // Acks just this delivery tag, after the work has returned, so a message is removed
            // only once handled.
            channel.basicAck(message.getMessageProperties().getDeliveryTag(), false);
        } catch (Exception e) {
            logger.error("TaskConsumer", e);
            logger.error("异常处理消息返回队列：" + json);
            // requeue is true, so a failing message is returned to the queue and redelivered
            // rather than dropped.
            channel.basicNack(message.getMessageProperties().getDeliveryTag(), false, true);
        }
    }

    /**
     * Exceptions are logged and passed on, so onMessage puts a message that failed to save back on
     * the queue. A body that does not parse gives a null DTO and, like a mode outside 1 to 4, is
     * ignored.
     */
    public void doStatisticsTask(String json) {
        try {
            StatisticsTaskDto statisticsTaskDto = ObjectMapperUtils.toObject(json, StatisticsTaskDto.class);
            if (statisticsTaskDto != null) {
                // Created before the mode check, so it is built even for a mode that matches no
                // branch.
                StatisticsTask statisticsTask = new StatisticsTask(statisticsTaskDto);
                // Modes map to calls as follows: 1 adds and 2 updates, both with the flow due date
                // and optTime. 4 deletes, and 3 syncs with optTime alone. For example, mode 2
                // calls updateStatisticsTaskByWeb(entity, flowDueDate, optTime).
                if (statisticsTaskDto.getMode() == 1) {
                    statisticsTaskWorkService.addStatisticsTaskByWeb(statisticsTask, statisticsTaskDto.getFlowDueDate(), statisticsTaskDto.getOptTime());
                } else if (statisticsTaskDto.getMode() == 2) {
                    statisticsTaskWorkService.updateStatisticsTaskByWeb(statisticsTask, statisticsTaskDto.getFlowDueDate(), statisticsTaskDto.getOptTime());
                } else if (statisticsTaskDto.getMode() == 4) {
                    statisticsTaskWorkService.delStatisticsTaskFromEs(statisticsTask);
                } else if (statisticsTaskDto.getMode() == 3) {
                    statisticsTaskWorkService.syncStatisticsTask(statisticsTask, statisticsTaskDto.getOptTime());
                }
            }
        } catch (Exception e) {
            logger.error("doStatisticsTask", e);
            // Rethrown after logging so onMessage's catch runs and nacks the message.
            throw e;
        }
    }
}
