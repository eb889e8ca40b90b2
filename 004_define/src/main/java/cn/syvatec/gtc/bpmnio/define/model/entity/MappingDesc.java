/*
 * A mapping description in mapping_desc: a name, a free description and the element it belongs to.
 * It owns the link behind Elements.mappingDescs, so a description is attached only by setting its
 * element and saving it. ElementsServiceImpl.save does this after saving the element, and removing
 * the element removes its descriptions.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * @description: 字段映射关系描述, owned by one element
 */
@Entity
@Table(name = "mapping_desc")
public class MappingDesc extends BaseEntity {

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    private Elements elements;

    /**
     * ele_id links the description to its Elements row.
     */
    @ManyToOne
    @JoinColumn(name = "ele_id")
    public Elements getElements() {
        return elements;
    }

    public void setElements(Elements elements) {
        this.elements = elements;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
