/*
 * Carries one SMS send request as a serializable bean that is posted as the request body to the
 * send endpoint. It holds the channel, that channel's key and secret, a signature, a template
 * code, the recipient, a pass-back value and the template variables.
 */
package cn.syvatec.gtc.msg.domain.dto;

import java.io.Serializable;

/**
 * 阿里短信发送数据
 */
public class AliSmsDto implements Serializable {
    //短信通道 SmsType
    private String platform;
    /**
     * The channel's key and secret travel inside each payload, and nothing here supplies a
     * default, so the builder of the request must fill both.
     */
    private String appKey;
    private String appSecret;
    //短信签名
    private String signName;
    //短信模板编码
    private String templateCode;
    //接收手机号
    private String recNum;
    //回传参数（接收人用户名）
    private String extend;
    //模板变量JSON串
    private String paramString;

    /**
     * Holds an SmsType name such as aliPlatform or aliApp as a raw string, and nothing here checks
     * it against the enum.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getRecNum() {
        return recNum;
    }

    public void setRecNum(String recNum) {
        this.recNum = recNum;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * Template variables arrive already serialized as one JSON string, so a caller must build that
     * JSON before setting it here.
     */
    public String getParamString() {
        return paramString;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }
}
