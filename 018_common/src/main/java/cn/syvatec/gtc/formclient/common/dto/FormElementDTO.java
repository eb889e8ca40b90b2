/*
 * One form element, linked by id to its model and its element group.
 */
package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 表单元素
 */
@Data
public class FormElementDTO {
    private String formElementId;
    private String formHtmlId;
    private String formElementName;
    private String formModelId;
    private String formElementGroupId;
}
