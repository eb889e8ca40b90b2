/*
 * Runs once after injection to set up the shared FreeMarker configuration. It copies in the
 * auto-imports read from the spring.freemarker.config properties. It also registers template-wide
 * variables for the drive client, the brand, the UI context path, the storage server and the video
 * server. The nested FreemarkerCfg holds the bound auto-import map that init copies in.
 */
package cn.syvatec.gtc.storage.ui.config;

import cn.syvatec.gtc.common.properties.AppBrand;
import cn.syvatec.gtc.storage.ui.property.StorageClientProperties;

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
    private freemarker.template.Configuration configuration;

    @Autowired
    private FreemarkerCfg freemarkerCfg;

    @Autowired
    private StorageClientProperties storageClientProperties;

    @Autowired
    private AppBrand appBrand;

    @Value("${server.servlet.context-path}")
    private String storageUiPath;

    @Value("${app.storage}")
    private String storageServerPath;

    @Value("${app.video.server}")
    private String videoServer;

    @PostConstruct
    public void init() {
        // Each map entry pairs a namespace name with a template path, so every template gets those
        // imports without declaring them.
        configuration.setAutoImports(freemarkerCfg.getAutoImports());
        // All registrations share one try block, so if one value cannot be wrapped, the later
        // variables stay unset and only a warning is logged.
        try {
            configuration.setSharedVariable("yunpanClient", storageClientProperties.getYunpan());
            configuration.setSharedVariable("appBrand", appBrand);
            configuration.setSharedVariable("storageUiPath", storageUiPath);
            configuration.setSharedVariable("storageServerPath", storageServerPath);
            configuration.setSharedVariable("videoServer", videoServer);
        } catch (TemplateModelException e) {
            log.warn("init FreemarkerCfg", e);
        }
    }


    /**
     * @description 读取配置文件中关于freemarker配置的全局项（springboot）
     */
    @Configuration
    @ConfigurationProperties(prefix = "spring.freemarker.config")
    public static class FreemarkerCfg {

        /**
         * Raw map bound from the autoImports key under the spring.freemarker.config prefix.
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
