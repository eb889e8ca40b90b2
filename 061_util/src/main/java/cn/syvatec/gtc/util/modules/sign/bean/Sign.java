/*
 * JPA entity for the util_sign table that records one signature: the process instance and sign key
 * it belongs to, who signed, their display name, their opinion and a picture id. The mapping
 * annotations sit on the getters, so the provider reads and writes through these accessors. The
 * indexes on process_ins_id and sign_key back the lookups that SignRepo and SignSpec make.
 */
package cn.syvatec.gtc.util.modules.sign.bean;

import cn.syvatec.gtc.util.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.Table;

/**
 * 表单、数据元素、各种其他材料后面的签名
 */
@Entity
@Table(name = "util_sign", indexes = {
        @Index(columnList = "process_ins_id", name = "sign_process_ins_id_index"),
        @Index(columnList = "sign_key", name = "sign_key_index"),
})
public class Sign extends BaseEntity {
    /**
     * 对应的流程实例id
     */
    private String processInsId;
    /**
     * 需要签名的内容
     */
    private String signKey;

    /**
     * 对应签名的用户
     */
    private String username;

    /**
     * 字段说明：签名人姓名
     */
    private String userAlias;

    /**
     * 对应签名人的意见
     */
    private String signOpinion;

    /**
     * 字段说明：签名图片
     */
    private String pictureId;

    // Putting Column annotations on getters selects property access for the whole entity;
    // processInsId is the only column here declared not null.
    @Column(name = "process_ins_id", length = 64, nullable = false)
    public String getProcessInsId() {
        return processInsId;
    }

    // Setters return this so SignServiceImpl can chain calls such as
    // setProcessInsId(...).setSignKey(...).
    public Sign setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
        return this;
    }

    @Column(name = "sign_key", length = 64)
    public String getSignKey() {
        return signKey;
    }

    public Sign setSignKey(String signKey) {
        this.signKey = signKey;
        return this;
    }

    @Column(name = "username", length = 64)
    public String getUsername() {
        return username;
    }

    public Sign setUsername(String username) {
        this.username = username;
        return this;
    }

    @Column(name = "user_alias", length = 64)
    public String getUserAlias() {
        return userAlias;
    }

    public Sign setUserAlias(String userAlias) {
        this.userAlias = userAlias;
        return this;
    }

    // Opinion text may hold up to 1000 characters, while the identifier columns are 64 wide.
    @Column(name = "sign_opinion", length = 1000)
    public String getSignOpinion() {
        return signOpinion;
    }

    // Unlike the other setters this one returns void, so it cannot be chained.
    public void setSignOpinion(String signOpinion) {
        this.signOpinion = signOpinion;
    }

    @Column(name = "picture_id", length = 32)
    public String getPictureId() {
        return pictureId;
    }

    public Sign setPictureId(String pictureId) {
        this.pictureId = pictureId;
        return this;
    }
}
