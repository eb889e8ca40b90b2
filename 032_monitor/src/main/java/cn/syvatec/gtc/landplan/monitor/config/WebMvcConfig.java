/*
 * Registers one Spring MVC static resource handler, so requests matching the api-docs.html pattern
 * are served from files under the classpath folder META-INF/resources.
 */
package cn.syvatec.gtc.landplan.monitor.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * @desc   页面访问静态资源配置类
 */
@Configuration
public class WebMvcConfig extends WebMvcConfigurerAdapter {


    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("api-docs.html").addResourceLocations("classpath:/META-INF/resources/");
    }

}
