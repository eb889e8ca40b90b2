/*
 * Maps one row of form_element_config, which ties an element (form_element_id) to a form state
 * (form_state_id) and adds an element type and a children key. Active-record calls through Model
 * find the row by formElementConfigId, which pkVal returns.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * form_element_config 表单元素配置关系表
 *
 */
@TableName("form_element_config")
public class FormElementConfig extends Model<FormElementConfig> {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key; FormRegConfig rows carry a column with this same name to point at a
     * configuration row.
     */
    @TableId("form_element_config_id")
    private String formElementConfigId;
    @TableField("form_element_type")
    private String formElementType;
    @TableField("form_element_id")
    private String formElementId;
    /**
     * The Java name formstateId differs in case from FormState's formStateId, so the accessors are
     * getFormstateId and setFormstateId, while the annotation still maps it to form_state_id.
     */
    @TableField("form_state_id")
    private String formstateId;
    /**
     * FormProcessConfig has a column with the same name.
     */
    @TableField("children_key")
    private String childrenKey;

    public String getFormElementConfigId() {
        return formElementConfigId;
    }

    public void setFormElementConfigId(String formElementConfigId) {
        this.formElementConfigId = formElementConfigId;
    }

    public String getFormElementType() {
        return formElementType;
    }

    public void setFormElementType(String formElementType) {
        this.formElementType = formElementType;
    }

    public String getFormElementId() {
        return formElementId;
    }

    public void setFormElementId(String formElementId) {
        this.formElementId = formElementId;
    }

    public String getFormstateId() {
        return formstateId;
    }

    public void setFormstateId(String formstateId) {
        this.formstateId = formstateId;
    }

    public String getChildrenKey() {
        return childrenKey;
    }

    public void setChildrenKey(String childrenKey) {
        this.childrenKey = childrenKey;
    }

    @Override
    protected Serializable pkVal() {
        return this.formElementConfigId;
    }

    /**
     * Omits formstateId and childrenKey, so logs show only the id, type and element.
     */
    @Override
    public String toString() {
        return "FormElementConfig{" +
        "formElementConfigId=" + formElementConfigId +
        ", formElementType=" + formElementType +
        ", formElementId=" + formElementId +
        "}";
    }
}
