package cn.syvatec.gtc.ui.config;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * What the API pass-through needs: the HTTP client it forwards with, and the service names the
 * browser may use in /api/{serviceName}/** mapped to registered services (app.api-services).
 */
@Configuration
public class UiConfig {

    @Bean
    public HttpClient httpClient() {
        return HttpClients.createDefault();
    }

    @Bean
    @ConfigurationProperties(prefix = "app.api-services")
    public Map<String, String> apiServices() {
        return new LinkedHashMap<>();
    }
}
