/*
 * Runs once after Spring injects its beans, copying auto-imports bound from
 * spring.freemarker.config and three shared variables into the FreeMarker Configuration so every
 * template can use them without adding them to a model. The nested FreemarkerCfg only carries the
 * bound auto-import map that init reads.
 */
package cn.syvatec.gtc.account.ui.config;

import cn.syvatec.gtc.common.properties.AppBrand;

import freemarker.template.TemplateModelException;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * @Description: freemarker配置
 */
@Configuration
public class FreemarkerConfiguration {
    private static final Logger log = LoggerFactory.getLogger(FreemarkerConfiguration.class);

    @Autowired
    freemarker.template.Configuration configuration;
    @Autowired
    FreemarkerCfg freemarkerCfg;
    @Autowired
    AppBrand appBrand;

    @Value("${app.accountUiPath}")
    private String accountUiPath;

    /**
     * The trailing colon gives an empty default, so a missing context path does not stop startup
     * as the other two properties would.
     */
    @Value("${server.servlet.context-path:}")
    private String contextPath;

    @Value("${app.brand.footer}")
    private String footer;

    @PostConstruct
    public void init() {
        // Sits outside the try block, so auto-imports still apply if wrapping a shared variable
        // fails.
        configuration.setAutoImports(freemarkerCfg.getAutoImports());
        try {
            configuration.setSharedVariable("appBrand", appBrand);
            configuration.setSharedVariable("accountUiPath", contextPath);
            configuration.setSharedVariable("footer", footer);
        } catch (TemplateModelException e) {
            // A wrapping failure is only logged, so startup continues and any later variables in
            // the block stay unset.
            log.warn("init FreemarkerCfg", e);
        }
    }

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
