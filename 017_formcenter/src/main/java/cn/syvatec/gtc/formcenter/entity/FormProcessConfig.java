/*
 * Maps one row of form_process_config, which links a process instance id and its configuration
 * text to a form state through form_state_id, with a children key. Model's active-record methods
 * locate the row by formProcessConfigId, which pkVal returns.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * form_process_config 流程表实例实例配置
 *
 */
@TableName("form_process_config")
public class FormProcessConfig extends Model<FormProcessConfig> {

    private static final long serialVersionUID = 1L;

    @TableId("form_process_config_id")
    private String formProcessConfigId;
    @TableField("process_ins_id")
    private String processInsId;
    /**
     * Held as a single string with no parsing or checks in this class.
     */
    @TableField("process_ins_config")
    private String processInsConfig;
    /**
     * Has the same column name as FormState's primary key and as the state column in
     * FormElementConfig.
     */
    @TableField("form_state_id")
    private String formStateId;
    /**
     * FormElementConfig has a column with the same name.
     */
    @TableField("children_key")
    private String childrenKey;

    public String getFormProcessConfigId() {
        return formProcessConfigId;
    }

    public void setFormProcessConfigId(String formProcessConfigId) {
        this.formProcessConfigId = formProcessConfigId;
    }

    public String getProcessInsId() {
        return processInsId;
    }

    public void setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
    }

    public String getProcessInsConfig() {
        return processInsConfig;
    }

    public void setProcessInsConfig(String processInsConfig) {
        this.processInsConfig = processInsConfig;
    }

    public String getFormStateId() {
        return formStateId;
    }

    public void setFormStateId(String formStateId) {
        this.formStateId = formStateId;
    }

    public String getChildrenKey() {
        return childrenKey;
    }

    public void setChildrenKey(String childrenKey) {
        this.childrenKey = childrenKey;
    }



    /**
     * Active-record updates and deletes act on the row whose key this returns.
     */
    @Override
    protected Serializable pkVal() {
        return this.formProcessConfigId;
    }

    /**
     * Leaves out formStateId and childrenKey, so the state link is not shown in logs.
     */
    @Override
    public String toString() {
        return "FormProcessConfig{" +
        "formProcessConfigId=" + formProcessConfigId +
        ", processInsId=" + processInsId +
        ", processInsConfig=" + processInsConfig +
        "}";
    }
}
