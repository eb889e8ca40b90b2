/*
 * Starts the model service as a Spring Boot application with retry, async execution, scheduling
 * and Swagger 2 enabled. It scans components in the model and category client packages, and the
 * category client package is also given as the Feign client package.
 */
package cn.syvatec.gtc.model;

import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.retry.annotation.EnableRetry;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 <p>
 主程序
 </p>

 */
@SyvaTecCloudApplication(feignClientsPackages = "cn.syvatec.gtc.category.client")
@EnableRetry
@EnableAsync
@EnableScheduling
@EnableSwagger2
@ComponentScan({"cn.syvatec.gtc.model", "cn.syvatec.gtc.category.client"})
public class ModelApp {
    public static void main(String[] args) {
        SpringApplication.run(ModelApp.class, args);
    }
}
