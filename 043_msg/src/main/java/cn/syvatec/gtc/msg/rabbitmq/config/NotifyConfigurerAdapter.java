/*
 * Declares, through RabbitAdmin at bean creation, a fanout exchange and a durable queue for this
 * client, and binds the two. A listener container reads that queue, decodes each body as UTF-8
 * JSON into a NotifyMsgDto and hands it to the subclass's recNotify. Because the exchange is
 * fanout, every queue bound to it receives each published notification.
 */
package cn.syvatec.gtc.msg.rabbitmq.config;

import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.msg.domain.dto.NotifyMsgDto;
import cn.syvatec.gtc.msg.domain.enums.MessageRabbitEnum;

import com.rabbitmq.client.Channel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.listener.api.ChannelAwareMessageListener;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * @ClassName: NotifyConfigurerAdapter
 * @Description:通知队列配置
 **/
@Import({RabbitMqConfig.class})
public abstract class NotifyConfigurerAdapter {
    protected static final Logger logger = LoggerFactory.getLogger(NotifyConfigurerAdapter.class);

    @Value("${security.oauth2.client.client-id}")
    private String clientId;

    private String getQueueName(){
        // The queue name is the notify prefix plus the configured OAuth2 client id. Both the
        // declaration and the listener container use this name, so they always refer to the same
        // queue.
        return MessageRabbitEnum.QueueName.NOTIFY_QUEUE.getName() + clientId;
    }

    @Autowired
    RabbitAdmin rabbitAdmin;

    @Bean("messageFanoutExchange")
    FanoutExchange messageFanoutExchange() {
        FanoutExchange exchange =  new FanoutExchange(MessageRabbitEnum.ExchangeName.UAC_MESSAGE_NOTIFY.getName());
        // Declares the exchange on the broker at once, while the bean is being created.
        rabbitAdmin.declareExchange(exchange);
        return exchange;
    }

    @Bean
    Queue notifyQueue() {
        // The arguments mean durable, not exclusive, not auto-deleted, with no extra arguments, so
        // the queue outlives connections and broker restarts.
        Queue queue = new Queue(getQueueName(),
                true, false, false, null);
        rabbitAdmin.declareQueue(queue);
        return queue;
    }

    @Bean
    Binding bindingNotifyQueue() {
        // No routing key is given because a fanout exchange ignores it.
        Binding binding = BindingBuilder.bind(notifyQueue()).to(messageFanoutExchange());
        rabbitAdmin.declareBinding(binding);
        return binding;
    }

    /**
     * 消息实现流程
     * @param notifyMsg 消息体
     */
    protected abstract void recNotify(NotifyMsgDto notifyMsg);


    public ChannelAwareMessageListener handleService()
    {
        return new ChannelAwareMessageListener(){
            @Override
            public void onMessage(Message message, Channel channel) throws Exception {
                try {
                    String body = new String(message.getBody(), "utf-8");
                    logger.debug("消息回调通知:{}", body);
                    NotifyMsgDto notify = ObjectMapperUtils.toObject(body, NotifyMsgDto.class);
                    recNotify(notify);
                } catch (Exception e) {
                    logger.warn("notify.onMessage", e);
                }
            }
        };
    }

    @Bean("notifyMessageContainer")
    public SimpleMessageListenerContainer notifyMessageContainer(ConnectionFactory connectionFactory) {
        SimpleMessageListenerContainer container = new SimpleMessageListenerContainer(connectionFactory);
        // Listens on the queue declared by notifyQueue.
        container.setQueueNames(getQueueName());
        container.setMessageListener(handleService());
        return container;
    }
}
