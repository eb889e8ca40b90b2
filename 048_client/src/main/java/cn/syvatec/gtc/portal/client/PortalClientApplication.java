/*
 * Starts the portal client as a Spring Boot service. It registers Feign clients from the listed
 * packages, takes MyBatis mappers from the client mapper package, and scans components in both the
 * client and core packages. It also binds MessageProperties from configuration and pulls in the
 * RabbitMQ connection and producer setup alongside MyBatis-Plus.
 */
package cn.syvatec.gtc.portal.client;

import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitProduceConfig;
import cn.syvatec.gtc.xzsp.core.config.MessageProperties;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;
import cn.syvatec.gtc.xzsp.core.config.MybatisPlusConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

@EnableConfigurationProperties(MessageProperties.class)
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.workflow.clients",
        "cn.syvatec.gtc.category.client", "cn.syvatec.gtc.storage.clients", "cn.syvatec.gtc.formclient.common.client",
        "cn.syvatec.gtc.msg.client", "com.alnerex.oa.common.client"
        ,"cn.syvatec.gtc.portal.common.clients","cn.syvatec.gtc.portal.core.clients","cn.syvatec.gtc.utilclient.common.client"
        ,"cn.syvatec.gtc.xzsp.common.client"})
@MapperScan(basePackages = "cn.syvatec.gtc.portal.client.mapper")
@ComponentScan({"cn.syvatec.gtc.portal.client","cn.syvatec.gtc.portal.core"})
// MybatisPlusConfig: the paging interceptor that the paged mapper queries need
@Import({RabbitMqConfig.class, RabbitProduceConfig.class, MybatisPlusConfig.class})
public class PortalClientApplication {

    // The Spring context is built from the annotations on this class, so a new Feign client
    // package or component package must be added there to be picked up.
    public static void main(String[] args) {
        SpringApplication.run(PortalClientApplication.class, args);
    }
}
