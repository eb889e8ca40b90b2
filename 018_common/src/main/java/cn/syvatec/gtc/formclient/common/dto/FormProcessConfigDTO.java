/*
 * Element configuration of one form state within a process instance; processInsConfig is held as
 * text.
 */
package cn.syvatec.gtc.formclient.common.dto;

import java.util.List;

import lombok.Data;

/**
 * 流程中表单状态的元素配置
 */
@Data
public class FormProcessConfigDTO {
    private String formProcessConfigId;
    private String processInsId;
    private String processInsConfig;
    private String formStateId;
    private String childrenKey;
    private List<FormElementConfigDTO> formElementConfigDTOList;
}
