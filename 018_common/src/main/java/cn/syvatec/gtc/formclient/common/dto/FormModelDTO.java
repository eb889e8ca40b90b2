/*
 * Form model carrying its content, source and type, a thirdPath for externally hosted forms, its
 * elements nested in formElements, and a category id with resources used for filtering.
 */
package cn.syvatec.gtc.formclient.common.dto;

import cn.syvatec.gtc.category.common.dto.DomainResource;

import java.util.Collection;
import java.util.List;

import lombok.Data;

/**
 * 表单模型（含外接表单）
 */
@Data
public class FormModelDTO {
    private String formModelId;
    private String formModelName;
    private String formModelDesc;
    private String formModelContent;
    private String formModelSource;
    private String modelEntity;
    private String formType;
    private String thirdPath;
    private String categoryId;
    private List<FormElementDTO> formElements;
    /**
     * 所选分类下的资源，用于按资源过滤
     */
    private Collection<DomainResource> resources;
}
