/*
 * Spring MVC setup for the model service. It opens cross-origin access to the model definition and
 * instance paths, serves the bundled static files under /ui, and publishes an outgoing
 * RestTemplate and a default Apache HttpClient as beans for other components to inject.
 */
package cn.syvatec.gtc.model.configure;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class WebConfig extends WebMvcConfigurerAdapter {
    private static final String MODEL_DEF_PATTERN = "/model-def/**";
    private static final String MODEL_INST_PATTERN = "/model/**";

    @Override
    public void addCorsMappings(CorsRegistry registry) {
        // Cross-origin calls on definition paths may only use GET, while instance paths also
        // accept POST, PUT and DELETE.
        registry.addMapping(MODEL_DEF_PATTERN).allowedMethods("GET");
        registry.addMapping(MODEL_INST_PATTERN).allowedMethods("GET", "POST", "PUT", "DELETE");
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/ui/**").addResourceLocations("classpath:/static/");
    }

    @Bean
    public RestTemplate getRestTemplate() {
        RestTemplate restTemplate = new RestTemplate();
        List<HttpMessageConverter<?>> messageConverters = restTemplate.getMessageConverters();
        // Walks the list from its last index down to zero and swaps the first
        // StringHttpMessageConverter it meets for a UTF-8 one at the same index, so converter
        // order is kept. Without this, plain text falls back to that converter's ISO-8859-1
        // default.
        for (int i = messageConverters.size(); i-- > 0; ) {
            if (messageConverters.get(i) instanceof StringHttpMessageConverter) {
                messageConverters.remove(i);
                messageConverters.add(i, new StringHttpMessageConverter(StandardCharsets.UTF_8));
                break;
            }
        }
        return restTemplate;
    }

    @Bean
    public HttpClient getHttpClient(){
        return HttpClients.createDefault();
    }
}
