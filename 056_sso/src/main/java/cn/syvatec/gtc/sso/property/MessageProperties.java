/*
 * Spring Boot binding for the system.message settings. Spring fills it through the setters after
 * construction, and each setter replaces the default held in its field. The SMS and disconnect
 * templates each contain one %s, so a caller that formats them with String.format passes exactly
 * one value, such as the verification code or the new login address.
 */
package cn.syvatec.gtc.sso.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 账号服务发往消息中心的消息配置（system.message.*）
 */
@ConfigurationProperties(prefix = "system.message")
public class MessageProperties {

    /**
     * 消息所属客户端
     */
    private String clientId = "account";

    /**
     * 短信验证码内容，%s 处填验证码
     */
    private String smsTemplate = "您的验证码为：%s";

    /**
     * 被挤下线时发给用户的提示，%s 处填新登录的地址
     */
    private String disconnectTemplate = "您的账号已在 %s 登录";

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSmsTemplate() {
        return smsTemplate;
    }

    public void setSmsTemplate(String smsTemplate) {
        this.smsTemplate = smsTemplate;
    }

    public String getDisconnectTemplate() {
        return disconnectTemplate;
    }

    public void setDisconnectTemplate(String disconnectTemplate) {
        this.disconnectTemplate = disconnectTemplate;
    }
}
