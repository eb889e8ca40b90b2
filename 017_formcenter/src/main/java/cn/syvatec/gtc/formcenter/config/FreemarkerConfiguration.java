/*
 * At startup, copies the configured auto imports and the app.storage path into the application's
 * shared FreeMarker configuration, so every template can use them. The nested FreemarkerCfg binds
 * spring.freemarker.config.autoImports. After injection, init reads that map and the injected
 * storage path and writes both into the Configuration bean.
 */
package cn.syvatec.gtc.formcenter.config;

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
     * Resolved from app.storage when the bean is created; no default is given, so the property
     * must be present.
     */
    @Value("${app.storage}")
    private String storagePath;

    /**
     * Runs once after injection and, when auto imports are configured, replaces any auto imports
     * already set on the shared FreeMarker configuration.
     */
    @PostConstruct
    public void init() {
        if (freemarkerCfg.getAutoImports() != null) {
            configuration.setAutoImports(freemarkerCfg.getAutoImports());
        }
        /**系统路径注入到freemarker的一个方法**/
        try {
            // Exposes the path to every template as the variable storagePath. A
            // TemplateModelException is only logged, so startup goes on without the variable.
            configuration.setSharedVariable("storagePath", storagePath);
        }catch (TemplateModelException e){
            log.error("init error:"+e);
        }
    }

    @Configuration
    @ConfigurationProperties(prefix="spring.freemarker.config")
    public static class FreemarkerCfg {
        /**
         * Raw map of namespace to template name, passed as-is to setAutoImports; it stays null
         * when no such property is set, and init then skips it.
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
