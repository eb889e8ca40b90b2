/*
 * Consumes statistics sync messages from RabbitMQ and forwards them to the process and task
 * statistics services that write to ES. onMessage decodes the body as UTF-8 JSON text and passes
 * it to doSync, which picks a service call by the integer "mode" field. A delivery is acknowledged
 * after doSync returns. If an exception escapes, the delivery is negatively acknowledged and
 * requeued.
 */
package cn.syvatec.gtc.workflow.manage.rabbitmq;

import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcWorkService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskWorkService;
import cn.syvatec.gtc.workflow.manage.service.TransmitService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.Channel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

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
import org.springframework.transaction.annotation.Transactional;

@Component
@AutoConfigureAfter(RabbitMqConfig.class)
@Transactional
public class SyncConsumer {

    private static final Logger logger = LoggerFactory.getLogger(SyncConsumer.class);

    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;

    @Autowired
    private StatisticsTaskWorkService statisticsTaskWorkService;

    @Autowired
    private TransmitService transmitService;

    /**
     * Declares a durable queue bound to a durable direct exchange with routing key "sync".
     * Declaration errors on the exchange are ignored, and the named container factory supplies the
     * listener settings.
     */
    @RabbitListener(containerFactory = "staticsRabbitListenerContainerFactory", bindings = @QueueBinding(
            value = @Queue(value = "sync.statistics.queue", durable = "true"),
            exchange = @Exchange(value = "workflow.direct.statistics", durable = "true", type = "direct", ignoreDeclarationExceptions = "true"),
            key = "sync"
    ))
    @RabbitHandler
    public void onMessage(Message message, Channel channel) throws IOException {
        String json = new String(message.getBody(), StandardCharsets.UTF_8);

        try {
            doSync(json);
            // Acknowledges only this delivery tag, because multiple is false.
            channel.basicAck(message.getMessageProperties().getDeliveryTag(), false);
        } catch (Exception e) {
            logger.error("TaskConsumer", e);
            logger.error("异常处理消息返回队列：" + json);
            // requeue is true, so the broker redelivers the same message, which can repeat while
            // the failure persists.
            channel.basicNack(message.getMessageProperties().getDeliveryTag(), false, true);
        }
    }

    /**
     * Exceptions from parsing or from the services are logged here and not rethrown, so onMessage
     * still acknowledges such a message. A message without "mode", or with a mode other than 8 to
     * 11, does nothing.
     */
    private void doSync(String json) {
        logger.info("===========doSync 当前同步数据：{}", json);
        try {
            JSONObject object = JSON.parseObject(json);
            if (object.containsKey("mode")) {
                int mode = object.getIntValue("mode");
                // Mode 8 resyncs both the process and the task statistics for the processInsId in
                // the message.
                if (mode == 8) {
                    statisticsProcWorkService.syncProcEs(object.getString("processInsId"));
                    statisticsTaskWorkService.syncProcEs(object.getString("processInsId"));
                } else if (mode == 9) {
                    String esMode = object.getString("es_mode");
                    StatisticsTask statisticsTask = JSON.parseObject(object.getString("task"), StatisticsTask.class);
                    // Any es_mode other than "add", including a missing one, goes to update. For
                    // example, {"mode":9,"es_mode":"add","task":{...}} adds the parsed task.
                    if ("add".equals(esMode)) {
                        statisticsTaskWorkService.addStatisticsTaskToEs(statisticsTask);
                    } else {
                        statisticsTaskWorkService.updateStatisticsTaskToEs(statisticsTask);
                    }
                } else if (mode == 10) {
                    String esMode = object.getString("es_mode");
                    StatisticsProc statisticsProc = JSON.parseObject(object.getString("proc"), StatisticsProc.class);
                    if ("add".equals(esMode)) {
                        statisticsProcWorkService.addStatisticsProcToEs(statisticsProc);
                    } else {
                        statisticsProcWorkService.updateStatisticsProcToEs(statisticsProc);
                    }
                } else if (mode == 11) {
                    StatisticsProc statisticsProc = JSON.parseObject(object.getString("proc"), StatisticsProc.class);
                    // Mode 11 skips the call when the proc field yields no object.
                    if (statisticsProc != null) {
                        statisticsProcWorkService.addStatisticsProcCustomStatsToEs(statisticsProc);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("doStatisticsTask", e);
        }
    }
}
