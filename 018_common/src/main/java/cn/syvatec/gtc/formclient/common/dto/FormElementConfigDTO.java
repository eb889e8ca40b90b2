/*
 * Configuration of one element in one form state: the element's type, ids and name, and its nested
 * validation and event rules.
 */
package cn.syvatec.gtc.formclient.common.dto;

import java.util.List;

import lombok.Data;

/**
 * 表单元素配置（某状态下某元素的类型与校验配置）
 */
@Data
public class FormElementConfigDTO {
    private String formElementConfigId;
    private String formElementType;
    private String formElementId;
    private String formstateId;
    private String childrenKey;
    private String formHtmlId;
    private String formElementName;
    private List<String> formStateIdList;
    private List<FormRegConfigDTO> formRegConfigDTOList;
}
