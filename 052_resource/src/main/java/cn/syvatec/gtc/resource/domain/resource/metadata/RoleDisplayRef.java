/*
 * JPA entity mapped to table gt_role_display_ref that links a role to a display center by storing
 * both as plain string ids. The key comes from the ID superclass, and no JPA association is
 * declared, so neither id is resolved to an entity.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "gt_role_display_ref")
public class RoleDisplayRef extends ID {

    @Column(name = "role_id")
    private String roleId;

    @Column(name = "display_center_id")
    private String displayCenterId;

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
