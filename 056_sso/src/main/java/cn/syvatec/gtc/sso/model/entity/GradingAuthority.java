/*
 * Links a Role to a Module as a JPA entity in gt_grading_authority. The module link is required
 * (non-null module_id), while role_id may be null. Both associations cascade only DETACH, so
 * saving or deleting this row never touches the role or module itself.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

/**
 * 分级权限.
 *
 */
@Entity
@Table(name = "gt_grading_authority")
public class GradingAuthority extends BaseEntity {
    /**
     * 角色.
     */
    private Role role;
    /**
     * 模块.
     */
    private Module module;

    @ManyToOne
    @JoinColumn(name = "role_id")
    @Cascade(value = {CascadeType.DETACH})
    public Role getRole() {
        return role;
    }

    /**
     * No check is made here; a null role is stored as a null role_id.
     */
    public void setRole(Role role) {
        this.role = role;
    }

    @ManyToOne
    @JoinColumn(name = "module_id", nullable = false)
    @Cascade(value = {CascadeType.DETACH})
    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }
}
