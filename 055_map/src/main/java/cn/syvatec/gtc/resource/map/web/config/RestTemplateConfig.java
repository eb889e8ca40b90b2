/*
 * Registers a single RestTemplate bean built with default settings; no timeouts or interceptors
 * are added here.
 */
package cn.syvatec.gtc.resource.map.web.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * 直接访问账号服务（app.security.moduleAuthPath）等地址所用的 RestTemplate
 */
@Configuration
public class RestTemplateConfig {

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
