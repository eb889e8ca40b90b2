/*
 * Maps one row of form_model: a model id, a name, a description, content and source text, an
 * entity string, a form type and a third path. FormElement and FormState rows carry a
 * form_model_id column with the same name as this key. Extending Model lets a row save, update or
 * delete itself, and pkVal returns formModelId to pick the row.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * form_model 表单模型表
 *
 */
@TableName("form_model")
public class FormModel extends Model<FormModel> {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key returned by pkVal; FormElement and FormState use a column of the same name.
     */
    @TableId("form_model_id")
    private String formModelId;
    @TableField("form_model_name")
    private String formModelName;
    @TableField("form_model_desc")
    private String formModelDesc;
    /**
     * Stored as one string with no length check here; toString prints it in full.
     */
    @TableField("form_model_content")
    private String formModelContent;
    @TableField("form_model_source")
    private String formModelSource;
    @TableField("model_entity")
    private String modelEntity;
    /**
     * Plain text with no check on allowed values here; FormState has a column of the same name.
     */
    @TableField("form_type")
    private String formType;
    @TableField("third_path")
    private String thirdPath;

    public String getFormModelId() {
        return formModelId;
    }

    public void setFormModelId(String formModelId) {
        this.formModelId = formModelId;
    }

    public String getFormModelName() {
        return formModelName;
    }

    public void setFormModelName(String formModelName) {
        this.formModelName = formModelName;
    }

    public String getFormModelDesc() {
        return formModelDesc;
    }

    public void setFormModelDesc(String formModelDesc) {
        this.formModelDesc = formModelDesc;
    }

    public String getFormModelContent() {
        return formModelContent;
    }

    public void setFormModelContent(String formModelContent) {
        this.formModelContent = formModelContent;
    }

    public String getFormModelSource() {
        return formModelSource;
    }

    public void setFormModelSource(String formModelSource) {
        this.formModelSource = formModelSource;
    }

    public String getModelEntity() {
        return modelEntity;
    }

    public void setModelEntity(String modelEntity) {
        this.modelEntity = modelEntity;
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

    /**
     * MyBatis-Plus active-record methods call this to locate the row, so the id must be set before
     * an update or delete.
     */
    @Override
    protected Serializable pkVal() {
        return this.formModelId;
    }

    /**
     * Prints only the id, name, description and content; the entity, form type, source and third
     * path are left out.
     */
    @Override
    public String toString() {
        return "FormModel{" +
        "formModelId=" + formModelId +
        ", formModelName=" + formModelName +
        ", formModelDesc=" + formModelDesc +
        ", formModelContent=" + formModelContent +
        "}";
    }
}
