/*
 * Starts the workflow management service as a Spring Boot application. The annotations on App bind
 * the workday, Elasticsearch and message property classes and point the platform's application
 * annotation at the listed Feign client packages. They also scan the dao package for MyBatis
 * mappers and import the RabbitMQ, project-property and start-setting beans. Everything under
 * cn.syvatec.gtc.workflow.manage is wired from this class, so a new client package or imported
 * configuration must be registered here.
 */
package cn.syvatec.gtc.workflow.manage;

import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitProduceConfig;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;
import cn.syvatec.gtc.workflow.manage.config.ElasticsearchProperties;
import cn.syvatec.gtc.workflow.property.MessageProperties;
import cn.syvatec.gtc.workflow.property.ProjectProperties;
import cn.syvatec.gtc.workflow.property.WorkdayProperties;

import cn.syvatec.gtc.workflow.biz.store.define.StartSettingStore;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

import tk.mybatis.spring.annotation.MapperScan;

@EnableConfigurationProperties({WorkdayProperties.class, ElasticsearchProperties.class, MessageProperties.class})
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.formclient.common.client",
        "cn.syvatec.gtc.workflow.clients.define", "cn.syvatec.gtc.workflow.clients.statistics",
        "cn.syvatec.gtc.category.client","cn.syvatec.gtc.utilclient.common.client"})
@MapperScan("cn.syvatec.gtc.workflow.manage.dao")
@Import(value = {RabbitMqConfig.class, RabbitProduceConfig.class, ProjectProperties.class, StartSettingStore.class})
public class App {
    public static void main(String[] args) {
        // Builds and refreshes the Spring context; it keeps running until the process is stopped.
        SpringApplication.run(App.class, args);
    }
}
