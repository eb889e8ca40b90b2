/*
 * Maps one row of the form_model_instance table to a MyBatis-Plus active-record object. The row
 * ties a form model id, a ywbsId and a model entity instance id to the row's own id. Because the
 * class extends Model, an instance can insert, update or delete itself, and pkVal gives those
 * calls the key they act on.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

@TableName("form_model_instance")
public class FormModelInstance extends Model<FormModelInstance> {

    /**
     * Fixed serial version for the serializable Model subclass; changing it stops earlier
     * serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 表单模型实例编号
     */
    @TableId(value = "form_model_instance_id")
    private String formModelInstanceId;

    /**
     * 表单模型编号
     */
    @TableField(value = "form_model_id")
    private String formModelId;

    @TableField(value = "ywbs_id")
    private String ywbsId;

    /**
     * 模型实体实例编号
     */
    @TableField(value = "model_entity_instance_id")
    private String modelEntityInstanceId;

    public String getFormModelInstanceId() {
        return formModelInstanceId;
    }

    public void setFormModelInstanceId(String formModelInstanceId) {
        this.formModelInstanceId = formModelInstanceId;
    }

    public String getFormModelId() {
        return formModelId;
    }

    public void setFormModelId(String formModelId) {
        this.formModelId = formModelId;
    }

    public String getYwbsId() {
        return ywbsId;
    }

    public void setYwbsId(String ywbsId) {
        this.ywbsId = ywbsId;
    }

    public String getModelEntityInstanceId() {
        return modelEntityInstanceId;
    }

    public void setModelEntityInstanceId(String modelEntityInstanceId) {
        this.modelEntityInstanceId = modelEntityInstanceId;
    }

    /**
     * Returns formModelInstanceId as the key that Model's id-based calls, such as updateById and
     * deleteById, match on, so it must be set before those calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.formModelInstanceId;
    }

    /**
     * Prints all four fields; string concatenation shows unset ones as null.
     */
    @Override
    public String toString() {
        return "FormModelInstance{" +
        "formModelInstanceId=" + formModelInstanceId +
        ", formModelId=" + formModelId +
        ", ywbsId=" + ywbsId +
        ", modelEntityInstanceId=" + modelEntityInstanceId +
        "}";
    }
}
