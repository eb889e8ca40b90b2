/*
 * Registers a RabbitMQ listener container factory under the name
 * messageRabbitListenerContainerFactory, bound to the application's ConnectionFactory with every
 * other setting left at its default.
 */
package cn.syvatec.gtc.message.config;

import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ProduceConfig {
    @Bean("messageRabbitListenerContainerFactory")
    @ConditionalOnMissingBean
    public SimpleRabbitListenerContainerFactory messageRabbitListenerContainerFactory(ConnectionFactory connectionFactory) {
        SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
        factory.setConnectionFactory(connectionFactory);
        return factory;
    }
}
