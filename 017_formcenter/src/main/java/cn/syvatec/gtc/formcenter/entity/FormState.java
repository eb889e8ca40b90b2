/*
 * Maps one row of form_state: a state id, a name, a description, content and source text, the
 * owning form model id, a form type, a third path and a validSql string. Its key, form_state_id,
 * is the column that FormElementConfig and FormProcessConfig rows use to point at a state, and
 * form_model_id matches FormModel's key. Through Model, a row can save, update or delete itself,
 * with pkVal supplying formStateId.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * form_state 流程表单状态
 *
 */
@TableName("form_state")
public class FormState extends Model<FormState> {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key; pkVal returns it, and two other tables refer to states by a column of this
     * name.
     */
    @TableId("form_state_id")
    private String formStateId;
    @TableField("form_state_name")
    private String formStateName;
    @TableField("form_state_desc")
    private String formStateDesc;
    @TableField("form_state_content")
    private String formStateContent;
    @TableField("form_state_source")
    private String formStateSource;
    /**
     * Has the same column name as FormModel's primary key, which links the state to its model.
     */
    @TableField("form_model_id")
    private String formModelId;
    @TableField("form_type")
    private String formType;
    @TableField("third_path")
    private String thirdPath;
    /**
     * Held as plain text; nothing in this class runs or checks it.
     */
    @TableField("valid_sql")
    private String validSql;

    public String getFormStateId() {
        return formStateId;
    }

    public void setFormStateId(String formStateId) {
        this.formStateId = formStateId;
    }

    public String getFormStateName() {
        return formStateName;
    }

    public void setFormStateName(String formStateName) {
        this.formStateName = formStateName;
    }

    public String getFormStateDesc() {
        return formStateDesc;
    }

    public void setFormStateDesc(String formStateDesc) {
        this.formStateDesc = formStateDesc;
    }

    public String getFormStateContent() {
        return formStateContent;
    }

    public void setFormStateContent(String formStateContent) {
        this.formStateContent = formStateContent;
    }

    public String getFormStateSource() {
        return formStateSource;
    }

    public void setFormStateSource(String formStateSource) {
        this.formStateSource = formStateSource;
    }

    public String getFormModelId() {
        return formModelId;
    }

    public void setFormModelId(String formModelId) {
        this.formModelId = formModelId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getThirdPath() {
        return thirdPath;
    }

    public void setThirdPath(String thirdPath) {
        this.thirdPath = thirdPath;
    }

    public String getValidSql() {
        return validSql;
    }

    public void setValidSql(String validSql) {
        this.validSql = validSql;
    }



    /**
     * Active-record methods act on the row whose key this returns, so the id must be set before an
     * update or delete.
     */
    @Override
    protected Serializable pkVal() {
        return this.formStateId;
    }

    /**
     * Omits formType, thirdPath and validSql, but prints content and source in full.
     */
    @Override
    public String toString() {
        return "FormState{" +
        "formStateId=" + formStateId +
        ", formStateName=" + formStateName +
        ", formStateDesc=" + formStateDesc +
        ", formStateContent=" + formStateContent +
        ", formStateSource=" + formStateSource +
        ", formModelId=" + formModelId +
        "}";
    }
}
