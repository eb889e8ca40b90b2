/*
 * A category tag in category_tag holding just a name; Group and Model link to it through their own
 * join tables, and it keeps no link back to them.
 */
package cn.syvatec.gtc.bpmnio.define.model.entity;

import cn.syvatec.gtc.bpmnio.define.model.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * @description: 业务分类标签, joined to groups and models
 */
@Entity
@Table(name = "category_tag")
public class CategoryTag extends BaseEntity {

    @Column(name = "name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
