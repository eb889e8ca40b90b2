/*
 * Starts the service as a Spring Boot application whose class annotations set up the context: they
 * bind CustomConfig properties, scan entities under the common domain package and MyBatis mappers
 * under the mapper package, and enable @Scheduled and @Async processing.
 */
package cn.syvatec.gtc.dg.dw.mdb;

import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * The four client package names are passed to the custom application annotation, so a new client
 * package has to be added to this list.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.common.clients.dm.wdm",
        "cn.syvatec.gtc.storage.clients",
        "cn.syvatec.gtc.clients",
        "cn.syvatec.gtc.gis.clients"})
@EnableConfigurationProperties(CustomConfig.class)
@EntityScan(basePackages = {"cn.syvatec.gtc.common.domain"})
@MapperScan(value = "cn.syvatec.gtc.dg.dw.mdb.mapper")
@EnableScheduling
@EnableAsync
public class App {

    public static void main(String[] args) {
        SpringApplication.run(App.class, args);
    }
}
