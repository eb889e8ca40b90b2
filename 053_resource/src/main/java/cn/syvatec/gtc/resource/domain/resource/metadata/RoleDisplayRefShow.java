/*
 * Maps one row of gt_role_display_ref_show, linking a role id to a display-centre id as two plain
 * string columns alongside the identifier inherited from ID.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 直征目录角色关联表
 *
 */
@Entity
@Table(name = "gt_role_display_ref_show")
public class RoleDisplayRefShow extends ID {

    /**
     * 直征目录角色id
     */
    @Column(name = "role_id")
    private String roleId;
    /**
     * 直征目录id
     */
    @Column(name = "display_center_id")
    private String displayCenterId;

    /**
     * Both ids are stored exactly as given, with no check that they refer to existing rows.
     */
    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getDisplayCenterId() {
        return displayCenterId;
    }

    public void setDisplayCenterId(String displayCenterId) {
        this.displayCenterId = displayCenterId;
    }
}
