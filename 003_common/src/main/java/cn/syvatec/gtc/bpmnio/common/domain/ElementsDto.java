/*
 * Carries one element: its id, name, type, icon and sort order, the id of the group it sits in,
 * and its property and mapping description lists. GroupDto holds a list of these, and each
 * MappingDescDto points back to its element through elementsId.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

import java.util.List;

/**
 * 元素, with its group id, properties and mapping descriptions
 */
public class ElementsDto {
    private String id;

    private String name;

    private String type;

    private String icon;

    /**
     * Boxed, so unlike the int sort of GroupDto it can be null when no order has been set.
     */
    private Integer sort;

    private String groupId;

    /**
     * Both lists are stored and returned as given, not copied, so the caller and this object share
     * the same list.
     */
    private List<PropertyDto> propertiesDtos;

    private List<MappingDescDto> mappingDescDtos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<PropertyDto> getPropertiesDtos() {
        return propertiesDtos;
    }

    public void setPropertiesDtos(List<PropertyDto> propertiesDtos) {
        this.propertiesDtos = propertiesDtos;
    }

    public List<MappingDescDto> getMappingDescDtos() {
        return mappingDescDtos;
    }

    public void setMappingDescDtos(List<MappingDescDto> mappingDescDtos) {
        this.mappingDescDtos = mappingDescDtos;
    }
}
