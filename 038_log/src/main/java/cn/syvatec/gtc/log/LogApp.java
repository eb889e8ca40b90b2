/*
 * Starts the log service with Spring Boot under the platform's cloud application annotation. It
 * binds the elastic settings into ElasticProperties so other beans can inject them.
 */
package cn.syvatec.gtc.log;

import cn.syvatec.gtc.log.property.ElasticProperties;
import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

@SyvaTecCloudApplication
@EnableConfigurationProperties(ElasticProperties.class)
public class LogApp {

    public static void main(String[] args) {
        SpringApplication.run(LogApp.class, args);
    }
}
