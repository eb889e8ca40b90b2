/*
 * A group of elements in bpmn_group with a name, a sort order and category tags. The elements own
 * the group link, so this list only reads them back, ordered by their sort. The tag list is owned
 * here and is written as group_id/category_tag_id rows of group_category_tag_rel when the group is
 * saved.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

/**
 * @description: 流程构件分组 (the table is not named "group", an SQL keyword)
 */
@Entity
@Table(name = "bpmn_group")
public class Group extends BaseEntity {

    @Column(name = "name")
    private String name;

    /**
     * A primitive, so never null, unlike Elements.sort: a copy that skips only null properties
     * always carries it, and a group built without a sort carries 0.
     */
    @Column(name = "sort")
    private int sort = 0;

    private List<Elements> elements;

    private List<CategoryTag> categoryTags;

    /**
     * Inverse side: Elements.setGroup stores the link. Removing the group removes its elements.
     */
    @OneToMany(mappedBy = "group", cascade = CascadeType.REMOVE)
    @OrderBy("sort")
    public List<Elements> getElements() {
        return elements;
    }

    /**
     * GroupServiceImpl.save sets this to null before saving and saves the elements itself
     * afterwards.
     */
    public void setElements(List<Elements> elements) {
        this.elements = elements;
    }

    /**
     * This side owns group_category_tag_rel; GroupSpec joins it to filter by tag ids.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "group_category_tag_rel",
            joinColumns = {@JoinColumn(name = "group_id", referencedColumnName = "id")},
            inverseJoinColumns = {@JoinColumn(name = "category_tag_id", referencedColumnName = "id")})
    public List<CategoryTag> getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(List<CategoryTag> categoryTags) {
        this.categoryTags = categoryTags;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
