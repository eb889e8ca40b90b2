/*
 * Links a key and resource type to its owning category; the back-reference is left out of
 * toString, equals and hashCode, breaking the cycle through the category's resources.
 */
package cn.syvatec.gtc.category.common.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 领域类目资源：按资源类型挂在类目下的一个键
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString(exclude = "domainCategory")
@EqualsAndHashCode(exclude = "domainCategory")
public class DomainResource {
    private String id;
    private String key;
    private DomainCategory domainCategory;
    private ResourceType resourceType;
}
