/*
 * Starts the storage UI as a Spring Boot program. Feign clients come from the two listed packages,
 * StorageClientProperties is bound from configuration, and one load-balanced RestTemplate is
 * supplied for plain HTTP calls.
 */
package cn.syvatec.gtc.storage.ui;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;
import cn.syvatec.gtc.storage.ui.property.StorageClientProperties;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * storage-ui: files, shares and recycle bin over storage-app.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients", "cn.syvatec.gtc.storage.clients"})
@EnableConfigurationProperties(StorageClientProperties.class)
public class StorageUiApplication {

    /**
     * Calls to the account service (app.security.moduleAuthPath) by its service name.
     */
    @Bean
    @LoadBalanced
    public RestTemplate restTemplate() {
        // With @LoadBalanced, the host part of a request URL is resolved as a service name through
        // the client load balancer, so callers write the service name rather than a host and port.
        return new RestTemplate();
    }

    public static void main(String[] args) {
        SpringApplication.run(StorageUiApplication.class, args);
    }
}
