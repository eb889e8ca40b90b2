/*
 * JPA entity for table gt_tpl_role_ref in which each row links one template id to one role id. It
 * extends ID.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.tpl;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "gt_tpl_role_ref")
public class TplRoleRef extends ID {
    /**
     * Both links are plain string columns and not entity relations, so no join is mapped, and the
     * Java names differ from the column names tpl_id and role_id.
     */
    @Column(name = "tpl_id")
    private String tpl;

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
