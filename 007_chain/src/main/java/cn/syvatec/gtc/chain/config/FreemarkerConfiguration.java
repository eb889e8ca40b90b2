/*
 * After startup it adds FreeMarker auto-imports from the spring.freemarker.config properties and
 * exposes the servlet context path to every template as the shared variable blockchainPath.
 */
package cn.syvatec.gtc.chain.config;

import freemarker.template.TemplateModelException;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FreemarkerConfiguration {
    private static final Logger log = LoggerFactory.getLogger(FreemarkerConfiguration.class);
    @Autowired
    freemarker.template.Configuration configuration;
    @Autowired
    FreemarkerCfg freemarkerCfg;

    /**
     * With no context path configured this is an empty string, so templates can prefix links with
     * it either way.
     */
    @Value("${server.context-path:}")
    private String contextPath;


    /**
     * Runs once, after both collaborators are injected and before any template is rendered.
     */
    @PostConstruct
    public void init() {
        configuration.setAutoImports(freemarkerCfg.getAutoImports());
        try {
            // If wrapping the value fails, only a warning is logged and startup continues without
            // the variable.
            configuration.setSharedVariable("blockchainPath", contextPath);
        } catch (TemplateModelException e) {
            log.warn("init FreemarkerCfg", e);
        }
    }

    /**
     * Binds a map such as spring.freemarker.config.auto-imports.x=path, where each key becomes the
     * namespace under which that template is auto-imported.
     */
    @Configuration
    @ConfigurationProperties(prefix = "spring.freemarker.config")
    public static class FreemarkerCfg {
        private Map autoImports;

        public Map getAutoImports() {
            return autoImports;
        }

        public void setAutoImports(Map autoImports) {
            this.autoImports = autoImports;
        }
    }
}
