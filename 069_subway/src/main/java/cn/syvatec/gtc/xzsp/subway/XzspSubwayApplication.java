/*
 * Starts the Spring Boot service that this class configures through its annotations. These
 * annotations register the two RabbitMQ configuration classes, scan components in the subway and
 * shared core packages, and look for JPA entities only under subway.entity. The custom application
 * annotation is given the client packages to use through feignClientsPackages.
 */
package cn.syvatec.gtc.xzsp.subway;

import cn.syvatec.gtc.msg.rabbitmq.config.RabbitMqConfig;
import cn.syvatec.gtc.msg.rabbitmq.config.RabbitProduceConfig;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;

/**
 * The RabbitMQ configuration classes are imported explicitly because their package lies outside
 * both component-scan roots, so scanning alone would not find them.
 */
@Import(value = {RabbitMqConfig.class, RabbitProduceConfig.class})
@ComponentScan(value = {"cn.syvatec.gtc.xzsp.subway", "cn.syvatec.gtc.xzsp.core"})
@EntityScan("cn.syvatec.gtc.xzsp.subway.entity")
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.gis.clients.sde", "cn.syvatec.gtc.gis.clients.analysis",
        "cn.syvatec.gtc.workflow.clients", "cn.syvatec.gtc.category.client", "cn.syvatec.gtc.storage.clients",
        "cn.syvatec.gtc.formclient.common.client","cn.syvatec.gtc.msg.client"})
public class XzspSubwayApplication {
    public static void main(String[] args) {
        // Passing this class as the primary source makes its annotations drive the whole context
        // setup.
        SpringApplication.run(XzspSubwayApplication.class, args);
    }
}
