/*
 * JPA entity for an organization in a tree linked by parent_id, with a unique code and children
 * ordered by sort. It belongs to one region. It is the inverse side of two many-to-many links:
 * users and roles are both mapped by their own orgs field, so membership is written from the User
 * or Role side. It implements Enable and starts with enabled set to 1.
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
 * 组织机构
 */
@Entity
@Table(name = "gt_organization", indexes = {@Index(name = "org_code_index", unique = true, columnList = "code")})
@Getter
@Setter
public class Organization extends BaseEntity implements Enable {
    private String name;
    private String code;
    private int enabled = 1;
    private Integer sort;
    private int weight = 0;
    private String rootId;
    private String description;
    private Organization parent;
    private List<Organization> children;
    private Region region;
    private List<User> users;
    private List<Role> roles;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    public Organization getParent() {
        return parent;
    }

    @OneToMany(mappedBy = "parent")
    @OrderBy("sort")
    public List<Organization> getChildren() {
        return children;
    }

    @ManyToOne
    @JoinColumn(name = "region_id")
    public Region getRegion() {
        return region;
    }

    // Inverse side: the rows live in gt_user_org_ref and are written through User.orgs. Adding a
    // user only to this list is not persisted.
    @ManyToMany(mappedBy = "orgs")
    public List<User> getUsers() {
        return users;
    }

    // Mirror of Role.orgs, which owns gt_org_role_ref. Role.gradingOrgs uses a different table and
    // is not reflected here.
    @ManyToMany(mappedBy = "orgs")
    public List<Role> getRoles() {
        return roles;
    }
}
