/*
 * Declares the exchange, queue and binding for produced messages: a durable direct exchange and a
 * durable queue, bound with the produce routing key. A send to that exchange with that key
 * therefore lands in the queue.
 */
package cn.syvatec.gtc.msg.rabbitmq.config;

import cn.syvatec.gtc.msg.domain.enums.MessageRabbitEnum;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.DirectExchange;
import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: 消息生产交换机与队列，由RabbitAdmin在连接时声明，
 * 消息中心未启动时发出的消息留在队列中
 */
@Configuration
public class RabbitProduceConfig {

    @Bean
    DirectExchange messageProduceExchange() {
        // The exchange is durable and not auto-deleted, so it survives a broker restart and the
        // loss of its last binding.
        return new DirectExchange(MessageRabbitEnum.ExchangeName.UAC_MESSAGE_PRODUCE.getName(), true, false);
    }

    @Bean
    Queue messageProduceQueue() {
        // The queue is durable, not exclusive and not auto-deleted, so it outlives the declaring
        // connection, and messages wait in it while no consumer is running.
        return new Queue(MessageRabbitEnum.QueueName.PRODUCE_QUEUE.getName(), true, false, false);
    }

    @Bean
    Binding bindingMessageProduceQueue() {
        // Inside a @Configuration class, calling the other @Bean methods returns the container's
        // single instances, so the binding refers to the same exchange and queue that were
        // declared.
        return BindingBuilder.bind(messageProduceQueue()).to(messageProduceExchange())
                .with(MessageRabbitEnum.QueueName.PRODUCE_QUEUE.getRoutingKey());
    }
}
