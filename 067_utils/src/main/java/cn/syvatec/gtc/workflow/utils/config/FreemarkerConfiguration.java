/*
 * At startup, copies the auto-import map bound from spring.freemarker.config into the shared
 * FreeMarker Configuration. It also publishes the application brand and the server context path as
 * shared variables, so every template can use those macros and values without declaring them. init
 * runs as a PostConstruct hook because it needs all three injected beans in place.
 */
package cn.syvatec.gtc.workflow.utils.config;

import cn.syvatec.gtc.common.properties.AppBrand;

import freemarker.template.TemplateModelException;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 模板封装宏
 */

@Configuration
public class FreemarkerConfiguration {
    @Autowired
    freemarker.template.Configuration configuration;

    @Autowired
    FreemarkerCfg freemarkerCfg;

    @Autowired
    AppBrand appBrand;

    @Value("${server.context-path}")
    private String bpmUiPath;

    /**
     * 将宏封装在页面中
     */
    @PostConstruct
    public void init() {
        // Each auto-import maps a namespace name to a template path; this call replaces any
        // earlier map.
        configuration.setAutoImports(freemarkerCfg.getAutoImports());
        try {
            configuration.setSharedVariable("appBrand",appBrand);
            configuration.setSharedVariable("bpmUiPath",bpmUiPath);
        } catch (TemplateModelException e) {
            e.printStackTrace();
        }
    }

    @Configuration
    @ConfigurationProperties(prefix = "spring.freemarker.config")
    public static class FreemarkerCfg {
        /**
         * Spring Boot fills this from spring.freemarker.config.auto-imports through relaxed
         * property binding.
         */
        private Map autoImports;

        public Map getAutoImports() {
            return autoImports;
        }

        public void setAutoImports(Map autoImports) {
            this.autoImports = autoImports;
        }
    }

}
