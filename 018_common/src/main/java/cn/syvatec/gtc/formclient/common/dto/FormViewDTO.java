/*
 * Logical form (view) with a key, a name, a category, and two arrays, formStateIds and orders.
 */
package cn.syvatec.gtc.formclient.common.dto;

import cn.syvatec.gtc.category.common.dto.DomainResource;

import java.util.Collection;

import lombok.Data;

/**
 * 逻辑表单（表单视图）
 */
@Data
public class FormViewDTO {
    private String formViewId;
    private String formViewKey;
    private String formViewName;
    private String formViewDesc;
    private String categoryId;
    private String[] formStateIds;
    private Integer[] orders;
    /**
     * 所选分类下的资源，用于按资源过滤
     */
    private Collection<DomainResource> resources;
}
