/*
 * Maps one row of ACT_SJD: a material entry attached to a model key, with an integer xh, a
 * material name, media and count, and a remark. It is Serializable and its accessors pass values
 * through unchanged.
 */
package cn.syvatec.gtc.workflow.define.entity;

import java.io.Serializable;

import cn.syvatec.gtc.workflow.define.utils.UUIdGenId;

import tk.mybatis.mapper.annotation.KeySql;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "ACT_SJD")
public class ReceiptBean implements Serializable{

    @Id
    @KeySql(genId = UUIdGenId.class)
    private String id;

    /**
     * Plain string reference to a model key; several rows may share one key, since nothing here
     * makes it unique.
     */
    private String modelKey;

    private Integer xh;

    private String materialName;

    private String materialMedia;

    private Integer materialNum;

    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public Integer getXh() {
        return xh;
    }

    public void setXh(Integer xh) {
        this.xh = xh;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialMedia() {
        return materialMedia;
    }

    public void setMaterialMedia(String materialMedia) {
        this.materialMedia = materialMedia;
    }

    public Integer getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(Integer materialNum) {
        this.materialNum = materialNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
