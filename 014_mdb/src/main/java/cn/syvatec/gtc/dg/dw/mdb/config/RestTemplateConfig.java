/*
 * Registers one Spring-managed RestTemplate with default settings, so that other beans can inject
 * it for HTTP calls.
 */
package cn.syvatec.gtc.dg.dw.mdb.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {

    /**
     * RestTemplate Bean
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
