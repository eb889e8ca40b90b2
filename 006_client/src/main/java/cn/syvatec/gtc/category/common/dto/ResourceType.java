/*
 * Lombok data holder of a resource type, compared by name and description.
 */
package cn.syvatec.gtc.category.common.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 资源类型
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResourceType {
    private String name;
    private String description;
}
