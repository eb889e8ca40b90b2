/*
 * Starts the workflow UI service as a Spring Boot application. The custom application annotation
 * registers Feign clients from the listed client packages, and component scanning is limited to
 * the ui package. AppBrand and MessageProperties are bound from configuration, and the RabbitMQ
 * connection and producer configurations are imported. Mongo and JDBC data source
 * auto-configuration are excluded, so the service starts without a database connection.
 */
package cn.syvatec.gtc.workflow.ui;

import cn.syvatec.gtc.common.properties.AppBrand;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitProduceConfig;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;
import cn.syvatec.gtc.workflow.ui.config.handle.MessageProperties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.data.mongo.MongoDataAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

/**
 * Only interfaces inside these packages become Feign clients, so a client in a new package must be
 * added to this list before it can be injected.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients",
        "cn.syvatec.gtc.formclient.common.client",
        "cn.syvatec.gtc.workflow.clients",
        "cn.syvatec.gtc.category.client",
        "cn.syvatec.gtc.storage.clients",
        "cn.syvatec.gtc.msg.client"
})
@ComponentScan(basePackages = "cn.syvatec.gtc.workflow.ui")
@EnableConfigurationProperties({AppBrand.class, MessageProperties.class})
@Import(value = {RabbitMqConfig.class, RabbitProduceConfig.class})
@EnableAutoConfiguration(exclude = {MongoDataAutoConfiguration.class, MongoAutoConfiguration.class, DataSourceAutoConfiguration.class})
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
