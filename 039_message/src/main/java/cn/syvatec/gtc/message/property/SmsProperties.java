/*
 * Binds the sms.* configuration: the channel, the send mode (defaulting to "direct"), the ali
 * account map, and per-message-type maps of template codes and signatures. The two ali helpers
 * read single entries from the ali map, and the other accessors return the bound values as they
 * are.
 */
package cn.syvatec.gtc.message.property;

import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * @description: 短信配置（sms.*）
 */
@Component
@ConfigurationProperties(prefix = "sms")
public class SmsProperties {

    /**
     * 短信通道 SmsType
     */
    private String platform;

    /**
     * 发送方式：transit 转发至短信服务，其他为直接发送
     */
    private String send = "direct";

    /**
     * 阿里短信账号：appKey、appSecret
     */
    private Map<String, String> ali;

    /**
     * 消息类型对应的短信模板编码
     */
    private Map<String, String> template;

    /**
     * 消息类型对应的短信签名
     */
    private Map<String, String> sign;

    /**
     * Returns null when ali is unset, when it is empty, or when it lacks appKey, so callers cannot
     * tell these cases apart. getAliAppSecret works the same way for appSecret.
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public Map<String, String> getAli() {
        return ali;
    }

    public void setAli(Map<String, String> ali) {
        this.ali = ali;
    }

    /**
     * This returns the bound map itself, which is null when no sms.template entries are
     * configured; a message type without an entry gives null from get.
     */
    public Map<String, String> getTemplate() {
        return template;
    }

    public void setTemplate(Map<String, String> template) {
        this.template = template;
    }

    public Map<String, String> getSign() {
        return sign;
    }

    public void setSign(Map<String, String> sign) {
        this.sign = sign;
    }
}
