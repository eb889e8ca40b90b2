/*
 * Maps one row of form_view, which holds an id plus a key, name and description for a form view
 * model. Extending MyBatis-Plus's Model lets the object persist itself, and pkVal supplies
 * formViewId as the key for those calls.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

@TableName("form_view")
public class FormView extends Model<FormView> {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key in column form_view_id; pkVal returns this value, so it must be set before an
     * id-based update or delete.
     */
    @TableId(value = "form_view_id")
    private String formViewId;

    /**
     * 视图关联标识
     */
    @TableField(value = "form_view_key")
    private String formViewKey;

    /**
     * 表单视图模型名称
     */
    @TableField(value = "form_view_name")
    private String formViewName;

    /**
     * 表单视图模型描述
     */
    @TableField(value = "form_view_desc")
    private String formViewDesc;

    public String getFormViewId() {
        return formViewId;
    }

    public void setFormViewId(String formViewId) {
        this.formViewId = formViewId;
    }

    public String getFormViewKey() {
        return formViewKey;
    }

    public void setFormViewKey(String formViewKey) {
        this.formViewKey = formViewKey;
    }

    public String getFormViewName() {
        return formViewName;
    }

    public void setFormViewName(String formViewName) {
        this.formViewName = formViewName;
    }

    public String getFormViewDesc() {
        return formViewDesc;
    }

    public void setFormViewDesc(String formViewDesc) {
        this.formViewDesc = formViewDesc;
    }

    /**
     * Hands formViewId to the inherited Model methods as the row key.
     */
    @Override
    protected Serializable pkVal() {
        return this.formViewId;
    }

    /**
     * Prints all four fields; null ones appear as null.
     */
    @Override
    public String toString() {
        return "FormView{" +
        "formViewId=" + formViewId +
        ", formViewKey=" + formViewKey +
        ", formViewName=" + formViewName +
        ", formViewDesc=" + formViewDesc +
        "}";
    }
}
