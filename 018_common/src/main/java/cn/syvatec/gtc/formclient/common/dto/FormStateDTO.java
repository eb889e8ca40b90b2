/*
 * Form state of a model, with its element configs, role records, operations and a validSql text.
 */
package cn.syvatec.gtc.formclient.common.dto;

import java.util.List;

import lombok.Data;

/**
 * 表单状态
 */
@Data
public class FormStateDTO {
    private String formStateId;
    private String formStateName;
    private String formStateDesc;
    private String formStateContent;
    private String formStateSource;
    private String formModelId;
    private String formModelName;
    private String formType;
    private String thirdPath;
    /**
     * relOrder is a String here, while FormViewStateRelDTO holds it as an Integer.
     */
    private String relOrder;
    private String validSql;
    private List<FormElementConfigDTO> formElementConfigs;
    private List<String> roleRecords;
    private List<String> operations;
}
