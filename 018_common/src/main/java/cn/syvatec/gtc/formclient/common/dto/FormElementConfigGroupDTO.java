/*
 * Groups element configurations under one group id and name.
 */
package cn.syvatec.gtc.formclient.common.dto;

import java.util.List;

import lombok.Data;

/**
 * 按分组归集的表单元素配置
 */
@Data
public class FormElementConfigGroupDTO {
    private String formElementGroupId;
    private String formElementGroupName;
    private List<FormElementConfigDTO> formElementConfigs;
}
