/*
 * Maps one row of form_element through MyBatis-Plus. Each row records an element by its own id, an
 * HTML id, a display name, the form model it sits in and an element group id. Extending Model
 * gives the row active-record operations, which find it through pkVal, and pkVal returns
 * formElementId.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * form_element 表单元素配置表
 *
 */
@TableName("form_element")
public class FormElement extends Model<FormElement> {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the row; active-record updates and deletes target the row with this id
     * because pkVal returns it.
     */
    @TableId(value = "form_element_id")
    private String formElementId;
    @TableField(value = "form_html_id")
    private String formHtmlId;
    @TableField(value = "form_element_name")
    private String formElementName;
    /**
     * Has the same column name as FormModel's primary key, which ties the element to a model row.
     */
    @TableField(value = "form_model_id")
    private String formModelId;


    /**
     * 所在元素分组编号
     */
    @TableField(value = "form_element_group_id")
    private String formElementGroupId;

    public String getFormElementGroupId() {
        return formElementGroupId;
    }

    public void setFormElementGroupId(String formElementGroupId) {
        this.formElementGroupId = formElementGroupId;
    }

    public String getFormElementId() {
        return formElementId;
    }

    public void setFormElementId(String formElementId) {
        this.formElementId = formElementId;
    }

    public String getFormHtmlId() {
        return formHtmlId;
    }

    public void setFormHtmlId(String formHtmlId) {
        this.formHtmlId = formHtmlId;
    }

    public String getFormElementName() {
        return formElementName;
    }

    public void setFormElementName(String formElementName) {
        this.formElementName = formElementName;
    }

    public String getFormModelId() {
        return formModelId;
    }

    public void setFormModelId(String formModelId) {
        this.formModelId = formModelId;
    }

    /**
     * MyBatis-Plus calls this to learn which row the active-record methods act on.
     */
    @Override
    protected Serializable pkVal() {
        return this.formElementId;
    }

    /**
     * Leaves out formElementGroupId, so log output built from this string never shows the group.
     */
    @Override
    public String toString() {
        return "FormElement{" +
        "formElementId=" + formElementId +
        ", formHtmlId=" + formHtmlId +
        ", formElementName=" + formElementName +
        ", formModelId=" + formModelId +
        "}";
    }
}
