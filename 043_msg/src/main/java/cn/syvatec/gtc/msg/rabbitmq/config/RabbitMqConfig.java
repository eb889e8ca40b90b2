/*
 * Builds a caching RabbitMQ connection from the spring.rabbitmq.* properties, then exposes an
 * admin, a template and the message producer on that one connection. The admin declares the
 * exchange, queue and binding beans when a connection opens. The producer receives the template
 * through field autowiring, because it is created here with new.
 */
package cn.syvatec.gtc.msg.rabbitmq.config;

import cn.syvatec.gtc.msg.rabbitmq.produce.MessageProducer;

import org.springframework.amqp.rabbit.annotation.EnableRabbit;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.boot.autoconfigure.amqp.RabbitProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: RabbitMQ连接、管理、发送及消息生产者（spring.rabbitmq.* 配置）
 */
@Configuration
@EnableRabbit
@EnableConfigurationProperties(RabbitProperties.class)
public class RabbitMqConfig {

    @Bean
    public ConnectionFactory connectionFactory(RabbitProperties properties) {
        // The host and port come from the determine methods, which also account for the addresses
        // form of the properties rather than only the host and port fields.
        CachingConnectionFactory factory = new CachingConnectionFactory(properties.determineHost(), properties.determinePort());
        factory.setUsername(properties.determineUsername());
        factory.setPassword(properties.determinePassword());
        // A virtual host is set only when one is configured, so otherwise the factory keeps its
        // own default.
        if (properties.determineVirtualHost() != null) {
            factory.setVirtualHost(properties.determineVirtualHost());
        }
        // Publisher confirms follow the property. Without them, the correlation data that
        // MessageProducer attaches is never acknowledged by the broker, and this class sets no
        // confirm callback on the template.
        factory.setPublisherConfirms(properties.isPublisherConfirms());
        return factory;
    }

    @Bean
    public RabbitAdmin rabbitAdmin(ConnectionFactory connectionFactory) {
        return new RabbitAdmin(connectionFactory);
    }

    @Bean
    public RabbitTemplate rabbitTemplate(ConnectionFactory connectionFactory) {
        return new RabbitTemplate(connectionFactory);
    }

    @Bean
    public MessageProducer messageProducer() {
        return new MessageProducer();
    }
}
