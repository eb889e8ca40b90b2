/*
 * Free-form configType and configValue pair attached to one form state.
 */
package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 表单状态自定义配置
 */
@Data
public class FormStateCustomConfigDTO {
    private String formStateCustomConfigId;
    private String formStateId;
    private String configType;
    private String configValue;
}
