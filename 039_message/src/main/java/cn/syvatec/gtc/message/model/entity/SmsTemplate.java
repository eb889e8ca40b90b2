/*
 * JPA entity for table gt_uac_sms_template, describing one SMS template: its name, its code on the
 * SMS platform, the channel, the signature, a sort order and the content. The id and creation time
 * come from BaseEntity, and the mapping annotations are on getters as there.
 */
package cn.syvatec.gtc.message.model.entity;

import cn.syvatec.gtc.message.model.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * @description: 短信模板bean
 */
@Entity
@Table(name = "gt_uac_sms_template")
public class SmsTemplate extends BaseEntity {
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

    @Column(name = "name", length = 100)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * code is the template's code on the SMS platform, not the entity id, and holds up to 100
     * characters.
     */
    @Column(name = "code", length = 100)
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * plat_type names the channel with values from SmsType, according to the field comment, in at
     * most 20 characters.
     */
    @Column(name = "plat_type", length = 20)
    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    @Column(name = "sign_name", length = 100)
    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    /**
     * sort is an Integer rather than an int, so unlike Message's int columns it can be null when
     * no order is given.
     */
    @Column(name = "sort")
    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * template_content is limited to 500 characters, far narrower than Message's 4000-character
     * content.
     */
    @Column(name = "template_content", length = 500)
    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }
}
