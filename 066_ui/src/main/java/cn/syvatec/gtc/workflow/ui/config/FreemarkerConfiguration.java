/*
 * Makes values visible to FreeMarker templates through the shared FreeMarker Configuration. After
 * injection, init copies the auto-import map bound from spring.freemarker.config and registers
 * appBrand, bpmUiPath and formUiPath as shared variables. The nested FreemarkerCfg is the
 * properties holder that supplies that auto-import map.
 */
package cn.syvatec.gtc.workflow.ui.config;

import cn.syvatec.gtc.common.properties.AppBrand;

import freemarker.template.TemplateModelException;

import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FreemarkerConfiguration {
    @Autowired
    freemarker.template.Configuration configuration;
    @Autowired
    FreemarkerCfg freemarkerCfg;
    @Autowired
    AppBrand appBrand;

    /**
     * Neither placeholder has a default, so startup fails if the server context path or
     * app.formUiPath property cannot be resolved.
     */
    @Value("${server.servlet.context-path}")
    private String bpmUiPath;

    @Value("${app.formUiPath}")
    private String formUiPath;


    @PostConstruct
    public void init() {
       configuration.setAutoImports(freemarkerCfg.getAutoImports());
        try {
            configuration.setSharedVariable("appBrand", appBrand);
            configuration.setSharedVariable("bpmUiPath", bpmUiPath);
            configuration.setSharedVariable("formUiPath", formUiPath);
        } catch (TemplateModelException e) {
            e.printStackTrace();
        }
    }

    @Configuration
    @ConfigurationProperties(prefix = "spring.freemarker.config")
    public static class FreemarkerCfg {
        /**
         * Raw map bound from the spring.freemarker.config.auto-imports entries and passed to
         * FreeMarker as is.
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
