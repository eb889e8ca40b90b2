/*
 * Element group of a form model, holding its elements.
 */
package cn.syvatec.gtc.formclient.common.dto;

import java.util.List;

import lombok.Data;

/**
 * 表单元素分组
 */
@Data
public class FormElementGroupDTO {
    private String formElementGroupId;
    private String formElementGroupName;
    private String formModelId;
    private List<FormElementDTO> formElements;
}
