/*
 * Binds configuration under the `sms` prefix: a platform name, a send mode that defaults to
 * "direct", and three string-to-string maps for ali, template and sign. Setters are how Spring
 * fills the fields. The ali helpers read the fixed keys "appKey" and "appSecret".
 */
package cn.syvatec.gtc.xzsp.core.config;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * description 配置文件中sms配置的
 */
@Component
@ConfigurationProperties(prefix = "sms")
public class MessageProperties {


    /**
     * 渠道平台
     */
    private String platform;

    /**
     * 发送类型
     */
    private String send = "direct";

    /**
     * ali的配置信息
     */
    private Map<String, String> ali;

    /**
     * 配置的消息模板
     */
    private Map<String, String> template;

    /**
     * 内部配置的短信内容
     */
    private Map<String, String> sign;

    /**
     * Returns null when the ali map is null or empty, and also when it simply lacks an "appKey"
     * entry.
     */
    public String getAliAppKey() {
        if (!CollectionUtils.isEmpty(ali)) {
            return ali.get("appKey");
        }
        return null;
    }

    public String getAliAppSecret() {
        if (!CollectionUtils.isEmpty(ali)) {
            return ali.get("appSecret");
        }
        return null;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSend() {
        return send;
    }

    public Map<String, String> getAli() {
        return ali;
    }

    public Map<String, String> getTemplate() {
        return template;
    }

    public Map<String, String> getSign() {
        return sign;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setAli(Map<String, String> ali) {
        this.ali = ali;
    }

    public void setTemplate(Map<String, String> template) {
        this.template = template;
    }

    public void setSign(Map<String, String> sign) {
        this.sign = sign;
    }
}
