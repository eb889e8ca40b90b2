/*
 * Carries a group of elements: its id, name and sort order, the ElementsDto items in it and its
 * category tags. Both lists are held by reference, just as they were set.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

import java.util.List;

/**
 * 元素组, with its elements and category tags
 */
public class GroupDto {
    private String id;

    private String name;

    /**
     * A primitive int, so a group whose sort was never set reads as 0 rather than null.
     */
    private int sort;

    private List<ElementsDto> elementsDtos;

    private List<CategoryTagDto> categoryTagDtos;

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<ElementsDto> getElementsDtos() {
        return elementsDtos;
    }

    public void setElementsDtos(List<ElementsDto> elementsDtos) {
        this.elementsDtos = elementsDtos;
    }

    public List<CategoryTagDto> getCategoryTagDtos() {
        return categoryTagDtos;
    }

    public void setCategoryTagDtos(List<CategoryTagDto> categoryTagDtos) {
        this.categoryTagDtos = categoryTagDtos;
    }
}
