/*
 * Registers a plain Rabbit listener container factory under the name
 * esRabbitListenerContainerFactory, wired only to the application's ConnectionFactory.
 */
package cn.syvatec.gtc.log.config;

import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @ Description：
 *                     生产端配置
 */
@Configuration
public class EsProduceConfig {
    /**
     * Creation is skipped when a SimpleRabbitListenerContainerFactory bean already exists, since
     * the condition defaults to this method's return type.
     */
    @Bean("esRabbitListenerContainerFactory")
    @ConditionalOnMissingBean
    public SimpleRabbitListenerContainerFactory messageRabbitListenerContainerFactory(ConnectionFactory connectionFactory) {
        SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
        factory.setConnectionFactory(connectionFactory);
        return factory;
    }

}
