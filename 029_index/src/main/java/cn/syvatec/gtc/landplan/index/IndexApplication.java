/*
 * Starts the index service as a Spring Boot application, scanning components from this package and
 * the core config package, entities from the core index entity package, and passing two client
 * packages to the custom cloud annotation.
 */
package cn.syvatec.gtc.landplan.index;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;

/**
 * 评估服务启动类
 */
@ComponentScan(value = {"cn.syvatec.gtc.landplan.index", "cn.syvatec.gtc.landplan.core.config"})
@EntityScan(value = "cn.syvatec.gtc.landplan.core.entity.index")
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.landplan.core.clients"})
public class IndexApplication {
    public static void main(String[] args) {
        // Builds and starts the application context from this class's annotations.
        SpringApplication.run(IndexApplication.class, args);
    }
}
