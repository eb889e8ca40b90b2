/*
 * Maps one row of ACT_RE_PROCDEF_EXTEND, holding an abbreviation, a background colour and a sort
 * order for a model key, and is marked deprecated. The accessors copy values straight in and out.
 */
package cn.syvatec.gtc.workflow.define.entity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * @description: 流程定义扩展实体类
 *
 */
@Deprecated
@Table(name = "ACT_RE_PROCDEF_EXTEND")
public class ProcessDefineExtendBean {
    /**
     * This key has no generator, unlike the config entity, so the caller must set modelKey before
     * inserting a row.
     */
    @Id
    @Column(name = "MODEL_KEY_")
    private String modelKey;

    @Column(name = "ABBREVIATION")
    private String abbreviation;

    @Column(name = "BG_COLOR")
    private String bgColor;

    @Column(name = "SORT")
    private Integer sort;

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
