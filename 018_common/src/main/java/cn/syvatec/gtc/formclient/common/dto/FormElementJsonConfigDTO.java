package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 校验配置（reg_config 中 JSON 数组的一项）
 */
@Data
public class FormElementJsonConfigDTO {
    private String key;
    private String value;
}
