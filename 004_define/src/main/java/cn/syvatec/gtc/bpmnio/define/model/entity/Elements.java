/*
 * An element entity in bpmn_elements: name, type, icon and sort columns, the Group it belongs to
 * through group_id, and the Property and MappingDesc rows that point at it. Both child lists are
 * inverse sides, so a child is attached only by setting its elements field and saving the child.
 * ElementsServiceImpl.save does that after it has saved the element.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.PrePersist;
import javax.persistence.Table;

/**
 * @description: 流程构件 (元素), one of a group, with its properties and mapping descriptions
 */
@Entity
@Table(name = "bpmn_elements")
public class Elements extends BaseEntity {

    @Column(name = "name")
    private String name;

    /**
     * Holds a BPMN element type name; the tests use bpmn:ServiceTask.
     */
    @Column(name = "type")
    private String type;

    @Column(name = "icon")
    private String icon;

    /**
     * Null when a save does not give it, so saveNotNull keeps the stored value; a new row gets 0.
     */
    @Column(name = "sort")
    private Integer sort = 0;

    /**
     * Owning side of the group link, mapped on getGroup: the group set when the element is saved
     * is what goes into group_id.
     */
    private Group group;

    private List<Property> properties;

    private List<MappingDesc> mappingDescs;

    @ManyToOne
    @JoinColumn(name = "group_id")
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Inverse side: the ele_id column is set through Property.setElements. Removing the element
     * removes its properties.
     */
    @OneToMany(mappedBy = "elements", cascade = CascadeType.REMOVE)
    @OrderBy("sort")
    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    /**
     * The same inverse mapping as properties but with no ordering, so mapping descriptions come
     * back in whatever order the database gives.
     */
    @OneToMany(mappedBy = "elements", cascade = CascadeType.REMOVE)
    public List<MappingDesc> getMappingDescs() {
        return mappingDescs;
    }

    public void setMappingDescs(List<MappingDesc> mappingDescs) {
        this.mappingDescs = mappingDescs;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getSort() {
        return sort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Runs only before the row is first inserted, so a new element saved with a null sort is
     * stored with 0; it does not run on updates.
     */
    @PrePersist
    void sortDefault() {
        if (sort == null) {
            sort = 0;
        }
    }
}
