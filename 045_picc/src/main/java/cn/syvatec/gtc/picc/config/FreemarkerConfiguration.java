/*
 * Exposes the configured server context path to every FreeMarker template as the shared variable
 * "base", once the injected configuration and the property value are ready.
 */
package cn.syvatec.gtc.picc.config;

import freemarker.template.TemplateModelException;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FreemarkerConfiguration {
    @Autowired
    freemarker.template.Configuration configuration;

    @Value("${server.context-path}")
    private String base;

    @PostConstruct
    public void init(){
        try {
            configuration.setSharedVariable("base", base);
        } catch (TemplateModelException e) {
            // If registering fails, only the stack trace is printed and startup carries on without
            // "base".
            e.printStackTrace();
        }
    }
}
