/*
 * Maps one row of form_reg_config, which attaches a regular expression, a configuration string and
 * event settings to an element configuration via form_element_config_id. configType and
 * configEventType are Integer, so a null column stays null instead of becoming zero; unboxing them
 * into an int would throw on null. Active-record calls locate the row by formRegConfigId through
 * pkVal.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * form_reg_config 表单元素正则配置信息表
 *
 */
@TableName("form_reg_config")
public class FormRegConfig extends Model<FormRegConfig> {

    private static final long serialVersionUID = 1L;

    @TableId("form_reg_config_id")
    private String formRegConfigId;
    /**
     * Has the same column name as FormElementConfig's primary key, which ties this rule to an
     * element configuration row.
     */
    @TableField("form_element_config_id")
    private String formElementConfigId;
    /**
     * Stored as text only; nothing in this class compiles or checks the expression.
     */
    @TableField("regex_expression")
    private String regexExpression;
    @TableField("reg_config")
    private String regConfig;
    /**
     * Integer rather than int, so callers must handle null before comparing it with a number.
     */
    @TableField("config_type")
    private Integer configType;
    @TableField("config_event_type")
    private Integer configEventType;
    @TableField("config_event_func")
    private String configEventFunc;

    public String getFormRegConfigId() {
        return formRegConfigId;
    }

    public void setFormRegConfigId(String formRegConfigId) {
        this.formRegConfigId = formRegConfigId;
    }

    public String getFormElementConfigId() {
        return formElementConfigId;
    }

    public void setFormElementConfigId(String formElementConfigId) {
        this.formElementConfigId = formElementConfigId;
    }

    public String getRegexExpression() {
        return regexExpression;
    }

    public void setRegexExpression(String regexExpression) {
        this.regexExpression = regexExpression;
    }

    public String getRegConfig() {
        return regConfig;
    }

    public void setRegConfig(String regConfig) {
        this.regConfig = regConfig;
    }



    /**
     * MyBatis-Plus uses this value to find the row for active-record updates and deletes.
     */
    @Override
    protected Serializable pkVal() {
        return this.formRegConfigId;
    }

    /**
     * Omits configType, configEventType and configEventFunc, so logs do not show the event
     * settings.
     */
    @Override
    public String toString() {
        return "FormRegConfig{" +
        "formRegConfigId=" + formRegConfigId +
        ", formElementConfigId=" + formElementConfigId +
        ", regexExpression=" + regexExpression +
        ", regConfig=" + regConfig +
        "}";
    }

    public Integer getConfigType() {
        return configType;
    }

    public void setConfigType(Integer configType) {
        this.configType = configType;
    }

    public Integer getConfigEventType() {
        return configEventType;
    }

    public void setConfigEventType(Integer configEventType) {
        this.configEventType = configEventType;
    }

    public String getConfigEventFunc() {
        return configEventFunc;
    }

    public void setConfigEventFunc(String configEventFunc) {
        this.configEventFunc = configEventFunc;
    }
}
