/*
 * Maps one row of form_view_state_rel, which places a form model state within a form view. The row
 * is ordered by relOrder and tied to a form menu. As a MyBatis-Plus active-record entity it can
 * save and delete itself, using the id returned by pkVal as the key.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

@TableName("form_view_state_rel")
public class FormViewStateRel extends Model<FormViewStateRel> {

    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * 表单视图模型编号
     */
    @TableField(value = "form_view_id")
    private String formViewId;

    /**
     * 表单模型状态编号
     */
    @TableField(value = "form_state_id")
    private String formStateId;

    /**
     * 表单模型状态编号排序
     */
    @TableField(value = "rel_order")
    private Integer relOrder;

    /**
     * 所在表单菜单编号
     */
    @TableField(value = "form_menu_id")
    private String formMenuId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFormViewId() {
        return formViewId;
    }

    public void setFormViewId(String formViewId) {
        this.formViewId = formViewId;
    }

    public String getFormStateId() {
        return formStateId;
    }

    public void setFormStateId(String formStateId) {
        this.formStateId = formStateId;
    }

    /**
     * Integer rather than int, so it is null when unset instead of zero.
     */
    public Integer getRelOrder() {
        return relOrder;
    }

    public void setRelOrder(Integer relOrder) {
        this.relOrder = relOrder;
    }

    public String getFormMenuId() {
        return formMenuId;
    }

    public void setFormMenuId(String formMenuId) {
        this.formMenuId = formMenuId;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Prints only id, formViewId and formStateId; relOrder and formMenuId never appear in its
     * output.
     */
    @Override
    public String toString() {
        return "FormViewStateRel{" +
        "id=" + id +
        ", formViewId=" + formViewId +
        ", formStateId=" + formStateId +
        "}";
    }
}
