/*
 * Lombok data holder for one node of a category tree; child categories and resources stay null
 * until set.
 */
package cn.syvatec.gtc.category.common.dto;

import java.util.Collection;

import lombok.Data;

/**
 * 领域类目：类目树中的一个节点，带子类目和挂在其下的资源
 */
@Data
public class DomainCategory {
    private String id;
    private String name;
    private String description;
    private Collection<DomainCategory> childCategories;
    private Collection<DomainResource> resources;
}
