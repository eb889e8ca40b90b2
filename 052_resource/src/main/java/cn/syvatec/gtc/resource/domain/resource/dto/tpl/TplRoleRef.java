/*
 * JPA entity for table gt_tpl_role_ref; each row pairs a template id in column tpl_id with a role
 * id in column role_id, held as plain strings rather than entity references, so nothing related is
 * loaded.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.tpl;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 静态模板和角色关系
 */
@Entity
@Table(name = "gt_tpl_role_ref")
public class TplRoleRef extends ID {
    /**
     * 静态模板id
     */
    @Column(name = "tpl_id")
    private String tpl;

    /**
     * 角色id
     */
    @Column(name = "role_id")
    private String role;

    public String getTpl() {
        return tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
