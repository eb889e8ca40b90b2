/*
 * Holds one row of the form_element_group table: a group ID, its name and the ID of the form model
 * it belongs to, each a string column. Extending the MyBatis-Plus Model lets an instance act on
 * its own row, and pkVal supplies the key those row operations use.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * @ClassName FormElementGroup
 */
@TableName("form_element_group")
public class FormElementGroup extends Model<FormElementGroup> {

    private static final long serialVersionUID = 1L;
    /**
     * 分组ID
     */
    @TableId("form_element_group_id")
    private String formElementGroupId;
    /**
     * 分组名称
     */
    @TableField("form_element_group_name")
    private String formElementGroupName;
    /**
     * 所属模型ID
     */
    @TableField("form_model_id")
    private String formModelId;


    public String getFormElementGroupId() {
        return formElementGroupId;
    }

    public void setFormElementGroupId(String formElementGroupId) {
        this.formElementGroupId = formElementGroupId;
    }

    public String getFormElementGroupName() {
        return formElementGroupName;
    }

    public void setFormElementGroupName(String formElementGroupName) {
        this.formElementGroupName = formElementGroupName;
    }

    public String getFormModelId() {
        return formModelId;
    }

    public void setFormModelId(String formModelId) {
        this.formModelId = formModelId;
    }

    @Override
    protected Serializable pkVal() {
        // The group ID is the key for the by-ID operations inherited from Model; it stays null
        // until set, as FormElementGroupServiceImpl does with a generated UUID before inserting.
        return this.formElementGroupId;
    }

    @Override
    public String toString() {
        // Field values are concatenated as they are, so unset fields print as null.
        return "FormElementGroup{" +
        "formElementGroupId=" + formElementGroupId +
        ", formElementGroupName=" + formElementGroupName +
        ", formModelId=" + formModelId +
        "}";
    }
}
