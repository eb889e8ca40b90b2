/*
 * JPA entity for a role, unique by name, that links to other roles through three self-referencing
 * join tables: parents for inheritance, excludeRole for exclusion, and gradingAdmins through
 * gt_role_authorization_ref. It also owns links to the organizations it belongs to and,
 * separately, to grading organizations. Users are read through User.roles, and the
 * GradingAuthority rows that point back to the role are listed.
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
 * 角色；roleLevel 1 为超级管理员，2 为安全管理员
 */
@Entity
@Table(name = "gt_role", indexes = {@Index(name = "role_name_index", unique = true, columnList = "name")})
@Getter
@Setter
public class Role extends BaseEntity implements Enable {
    private String name;
    private String alias;
    private int enabled = 1;
    // Starts at 0, so a new role is neither of the two levels named in the class comment until one
    // is set.
    private int roleLevel = 0;
    private String description;
    private List<Role> parents;
    private List<Role> excludeRole;
    private List<Role> beExclude;
    private List<Role> gradingAdmins;
    private List<Organization> orgs;
    private List<Organization> gradingOrgs;
    private List<User> users;
    private List<GradingAuthority> gradingAuthority;

    // Required, at most 64 characters, and unique across roles through role_name_index.
    @Column(name = "name", length = 64, nullable = false)
    public String getName() {
        return name;
    }

    // Owning side of inheritance: each row in gt_role_inherit_ref pairs this role with one parent.
    @ManyToMany
    @JoinTable(name = "gt_role_inherit_ref", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "parent_id"))
    public List<Role> getParents() {
        return parents;
    }

    // Owning side of exclusion. beExclude reads the same table from the other direction, so an
    // exclusion is stored once, under the excluding role.
    @ManyToMany
    @JoinTable(name = "gt_role_exclude_ref", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "exclude_role_id"))
    public List<Role> getExcludeRole() {
        return excludeRole;
    }

    // Roles that list this one in their excludeRole. Changes made here are not written; edit the
    // other role's list instead.
    @ManyToMany(mappedBy = "excludeRole")
    public List<Role> getBeExclude() {
        return beExclude;
    }

    // Owning side of gt_role_authorization_ref, pairing this role with other roles by
    // authorization_role_id.
    @ManyToMany
    @JoinTable(name = "gt_role_authorization_ref", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "authorization_role_id"))
    public List<Role> getGradingAdmins() {
        return gradingAdmins;
    }

    // Owning side of the organization link; Organization.roles only mirrors it.
    @ManyToMany
    @JoinTable(name = "gt_org_role_ref", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "org_id"))
    public List<Organization> getOrgs() {
        return orgs;
    }

    // Kept apart from orgs in its own join table, with no inverse mapped on Organization.
    @ManyToMany
    @JoinTable(name = "gt_role_grading_org_ref", joinColumns = @JoinColumn(name = "role_id"), inverseJoinColumns = @JoinColumn(name = "org_id"))
    public List<Organization> getGradingOrgs() {
        return gradingOrgs;
    }

    // Inverse of User.roles. Assign roles on the user to persist membership.
    @ManyToMany(mappedBy = "roles")
    public List<User> getUsers() {
        return users;
    }

    // GradingAuthority rows whose role field points at this role.
    @OneToMany(mappedBy = "role")
    public List<GradingAuthority> getGradingAuthority() {
        return gradingAuthority;
    }
}
