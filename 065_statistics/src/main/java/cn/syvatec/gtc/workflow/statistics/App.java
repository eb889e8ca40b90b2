/*
 * Boots the statistics service as a Spring application, enabling the three bound property classes,
 * MyBatis mapper scanning of the dao package, scheduled jobs and the imported RabbitMQ
 * configuration.
 */
package cn.syvatec.gtc.workflow.statistics;

import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitProduceConfig;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;
import cn.syvatec.gtc.workflow.property.MessageProperties;
import cn.syvatec.gtc.workflow.property.WorkdayProperties;
import cn.syvatec.gtc.workflow.statistics.config.ElasticsearchProperties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * Feign clients are registered only from the two listed packages, so a client interface placed in
 * any other package is not picked up.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.workflow.clients.define"})
@EnableConfigurationProperties({MessageProperties.class, WorkdayProperties.class, ElasticsearchProperties.class})
@MapperScan("cn.syvatec.gtc.workflow.statistics.dao")
@EnableScheduling
@Import({RabbitMqConfig.class, RabbitProduceConfig.class})
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
