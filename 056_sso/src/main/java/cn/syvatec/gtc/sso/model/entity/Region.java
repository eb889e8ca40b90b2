/*
 * JPA entity for an administrative region in a tree via parent_id, with a unique code and a level
 * that defaults to 1. Organizations point to a region through their region_id column, and orgs is
 * the read side of that link.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.core.Enable;
import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 行政区域；regionLevel 1 为根
 */
@Entity
@Table(name = "gt_region", indexes = {@Index(name = "region_code_index", unique = true, columnList = "code")})
@Getter
@Setter
public class Region extends BaseEntity implements Enable {
    private String name;
    private String code;
    private int enabled = 1;
    private int regionLevel = 1;
    private String description;
    private Region parent;
    private List<Region> children;
    private List<Organization> orgs;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    public Region getParent() {
        return parent;
    }

    @OneToMany(mappedBy = "parent")
    public List<Region> getChildren() {
        return children;
    }

    // Inverse of Organization.region. Set the organization's region to change what this list holds
    // in the database.
    @OneToMany(mappedBy = "region")
    public List<Organization> getOrgs() {
        return orgs;
    }
}
