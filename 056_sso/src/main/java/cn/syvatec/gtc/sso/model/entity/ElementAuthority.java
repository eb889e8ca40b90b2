/*
 * Holds per-element access rules as a JPA entity in gt_element_authority. Each row must belong to
 * a Module through the non-null module_id column and is looked up by a non-unique index on code.
 * Four role lists mark an element as read-only, hidden, required or available. Each list is one
 * large text value (LOB) that is requested to load lazily.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

/**
 * 元素权限对象.
 */
@Entity
@Table(
        name = "gt_element_authority",
        indexes = {
                @Index(name = "element_code_index", columnList = "code")
        }
)
public class ElementAuthority extends BaseEntity {
    /**
     * 所属模块.
     */
    private Module module;
    /**
     * 唯一编号.
     */
    private String code;
    /**
     * 描述.
     */
    private String description;

    /**
     * 只读属性角色.
     */
    private String readonlyRoles;
    /**
     * 隐藏属性角色.
     */
    private String hiddenRoles;
    /**
     * 必填属性角色.
     */
    private String requiredRoles;
    /**
     * 可用属性角色.
     */
    private String availableRoles;


    // The join column is non-null, so a row cannot be saved without a module. DETACH cascade means
    // detaching this entity also detaches its module.
    @ManyToOne
    @JoinColumn(name = "module_id", nullable = false)
    @Cascade(value = {CascadeType.DETACH})
    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    // The index on code is not unique, so several rows may share a code, for example under
    // different modules.
    @Column(name = "code", length = 64, nullable = false)
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Lazy loading of a basic LOB is only a hint to the persistence provider. The role list format
    // is not interpreted in this class.
    @Lob
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "readonly_roles")
    public String getReadonlyRoles() {
        return readonlyRoles;
    }

    public void setReadonlyRoles(String readonlyRoles) {
        this.readonlyRoles = readonlyRoles;
    }

    @Lob
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "hidden_roles")
    public String getHiddenRoles() {
        return hiddenRoles;
    }

    public void setHiddenRoles(String hiddenRoles) {
        this.hiddenRoles = hiddenRoles;
    }

    // The column name is require_roles, not required_roles, which matters when writing SQL by
    // hand.
    @Lob
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "require_roles")
    public String getRequiredRoles() {
        return requiredRoles;
    }

    public void setRequiredRoles(String requiredRoles) {
        this.requiredRoles = requiredRoles;
    }

    @Lob
    @Basic(fetch = FetchType.LAZY)
    @Column(name = "available_roles")
    public String getAvailableRoles() {
        return availableRoles;
    }

    public void setAvailableRoles(String availableRoles) {
        this.availableRoles = availableRoles;
    }
}
