/*
 * Holds settings bound from the "form" prefix of the Spring configuration: a database type string,
 * a nested view settings object and a free string-to-string map. Other beans read these values
 * after binding; MybatisPlusConfig, for one, passes dbType to the pagination interceptor.
 */
package cn.syvatec.gtc.formcenter.config;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 表单配置类
 *
 */
@Component
@ConfigurationProperties(prefix = "form")
public class FormProperties {

    /**
     * Handed unchanged to the pagination interceptor as its dialect type, and stays null when the
     * property is not set.
     */
    private String dbType;

    private FormViewProperties formView;

    private Map<String,String> urlConfig;

    public FormViewProperties getFormView() {
        return formView;
    }

    public void setFormView(FormViewProperties formView) {
        this.formView = formView;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public Map<String, String> getUrlConfig() {
        return urlConfig;
    }

    public void setUrlConfig(Map<String, String> urlConfig) {
        this.urlConfig = urlConfig;
    }


}
