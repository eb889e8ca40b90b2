/*
 * Holds values bound from properties under sms: platform as one string, and template as a map with
 * one entry per sms.template.<code> key. Both are null until binding sets them.
 */
package cn.syvatec.gtc.workflow.ui.config.handle;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 配置文件中 sms 配置：渠道平台与消息模板编码（如 TRANSMIT）
 */
@ConfigurationProperties(prefix = "sms")
public class MessageProperties {

    /**
     * 渠道平台
     */
    private String platform;

    /**
     * 配置的消息模板
     */
    private Map<String, String> template;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Map<String, String> getTemplate() {
        return template;
    }

    public void setTemplate(Map<String, String> template) {
        this.template = template;
    }
}
