/*
 * One validation or event rule of an element configuration. regConfig holds the rule as text, and
 * formElementJsonConfigDTOList holds its items as key/value objects.
 */
package cn.syvatec.gtc.formclient.common.dto;

import java.util.List;

import lombok.Data;

/**
 * 表单元素校验与事件配置
 */
@Data
public class FormRegConfigDTO {
    private String formRegConfigId;
    private String formElementConfigId;
    private String regexExpression;
    private String regConfig;
    private Integer configType;
    private Integer configEventType;
    private String configEventFunc;
    private List<FormElementJsonConfigDTO> formElementJsonConfigDTOList;
}
