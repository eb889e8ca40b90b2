/*
 * Maps an authority row with user, role and module foreign keys, a free-text authority column of
 * up to 2000 characters, and a list of operations. The operations live in a separate join table,
 * and Lombok generates the setters.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 模块授权：授予用户或角色的模块及其操作
 */
@Entity
@Table(name = "gt_authority")
@Getter
@Setter
public class Authority extends BaseEntity {
    private User user;
    private Role role;
    private Module module;
    private List<Operation> operations;
    private String authority;

    @ManyToOne
    @JoinColumn(name = "user_id")
    public User getUser() {
        return user;
    }

    @ManyToOne
    @JoinColumn(name = "role_id")
    public Role getRole() {
        return role;
    }

    @ManyToOne
    @JoinColumn(name = "module_id")
    public Module getModule() {
        return module;
    }

    /**
     * Operations are stored as authority–operation id pairs in gt_authority_operation_ref, so
     * changing the list rewrites rows there and not any column of gt_authority.
     */
    @ManyToMany
    @JoinTable(name = "gt_authority_operation_ref", joinColumns = @JoinColumn(name = "authority_id"), inverseJoinColumns = @JoinColumn(name = "operation_id"))
    public List<Operation> getOperations() {
        return operations;
    }

    @Column(name = "authority", length = 2000)
    public String getAuthority() {
        return authority;
    }
}
