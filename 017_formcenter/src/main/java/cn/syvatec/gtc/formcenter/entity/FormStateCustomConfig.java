/*
 * Maps one row of form_state_custom_config, a typed configuration value attached to a form state
 * record through form_state_id. Both the type and the value are plain strings, so any format
 * inside config_value is left to the code that reads it. As a MyBatis-Plus Model an instance can
 * insert, update or delete its own row, keyed by the ID that pkVal returns.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * @ClassName FormStateCustomConfig 外部配置实体
 */
@TableName("form_state_custom_config")
public class FormStateCustomConfig extends Model<FormStateCustomConfig> {

    private static final long serialVersionUID = 1L;
    /**
     * 外部配置ID
     */
    @TableId("form_state_custom_config_id")
    private String formStateCustomConfigId;
    /**
     * 表单数据列表配置ID
     */
    @TableField("form_state_id")
    private String formStateId;
    /**
     * 配置类型
     */
    @TableField("config_type")
    private String configType;
    /**
     * 配置值
     */
    @TableField("config_value")
    private String configValue;


    public String getFormStateCustomConfigId() {
        return formStateCustomConfigId;
    }

    public void setFormStateCustomConfigId(String formStateCustomConfigId) {
        this.formStateCustomConfigId = formStateCustomConfigId;
    }

    public String getFormStateId() {
        return formStateId;
    }

    public void setFormStateId(String formStateId) {
        this.formStateId = formStateId;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    @Override
    protected Serializable pkVal() {
        // Supplies form_state_custom_config_id as the key for the by-ID operations inherited from
        // Model, so the ID must be set before those calls address a row.
        return this.formStateCustomConfigId;
    }

    @Override
    public String toString() {
        // All four fields, including configValue in full, appear in the output; unset fields print
        // as null.
        return "FormStateCustomConfig{" +
        "formStateCustomConfigId=" + formStateCustomConfigId +
        ", formStateId=" + formStateId +
        ", configType=" + configType +
        ", configValue=" + configValue +
        "}";
    }
}
