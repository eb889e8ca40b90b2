/*
 * Provides a single RestTemplate bean marked @LoadBalanced, so request URLs naming a service are
 * resolved through the Spring Cloud client load balancer.
 */
package cn.syvatec.gtc.landplan.core.config;

import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * @Description: RestTemplate负载均衡配置
 */
@Configuration
public class RestTemplateConfig {

    @Bean
    @LoadBalanced
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
