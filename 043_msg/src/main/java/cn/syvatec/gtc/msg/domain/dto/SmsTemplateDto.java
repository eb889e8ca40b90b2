/*
 * Holds one stored SMS template as a serializable bean, as returned by the template lookups by
 * platform type and codes or by name. It holds the name, the template code, the channel, the
 * signature, a sort key and the template text.
 */
package cn.syvatec.gtc.msg.domain.dto;

import java.io.Serializable;

/**
 * 短信模板
 */
public class SmsTemplateDto implements Serializable {
    private String id;
    //模板名称
    private String name;
    //模板编码（短信平台的模板code）
    private String code;
    //短信通道 SmsType
    private String platType;
    //短信签名
    private String signName;
    //排序
    private Integer sort;
    //模板内容
    private String templateContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The code is the template's identifier on the SMS platform, the value that a send request
     * carries as templateCode.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Holds an SmsType name such as aliPlatform as a raw string. It is the value that the lookup
     * by platform type matches on.
     */
    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    /**
     * The sort key is a boxed Integer, so it may be null, and a caller that sorts by it must
     * decide where null goes.
     */
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }
}
