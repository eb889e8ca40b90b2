/*
 * Declares a single RestTemplate bean with default constructor settings, so Spring injects this
 * same instance wherever a RestTemplate is autowired.
 */
package cn.syvatec.gtc.resource.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * 向账号服务（app.security.moduleAuthPath）取访问令牌所用的 RestTemplate
 */
@Configuration
public class RestTemplateConfig {

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
