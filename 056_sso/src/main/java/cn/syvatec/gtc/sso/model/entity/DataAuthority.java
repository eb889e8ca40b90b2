/*
 * JPA entity recording one grant of a data resource to a user, a role or an organization, together
 * with the user who saved it and the granted value. Each target is its own nullable foreign key,
 * and DataAuthorityServiceImpl writes all three from the DTO on every save.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 数据权限：授予用户、角色或组织的数据资源
 */
@Entity
@Table(name = "gt_data_authority")
@Getter
@Setter
public class DataAuthority extends BaseEntity {
    private User user;
    private Role role;
    private Organization organization;
    private DataResource dataResource;
    private User optUser;
    /**
     * Widened to 2000 characters. DataAuthorityServiceImpl passes the values from a user's direct,
     * role and organization grants together to DataAuthorityViewBuilder.buildAuthority.
     */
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
    @JoinColumn(name = "org_id")
    public Organization getOrganization() {
        return organization;
    }

    @ManyToOne
    @JoinColumn(name = "resource_id")
    public DataResource getDataResource() {
        return dataResource;
    }

    @ManyToOne
    @JoinColumn(name = "opt_user_id")
    public User getOptUser() {
        return optUser;
    }

    @Column(name = "authority", length = 2000)
    public String getAuthority() {
        return authority;
    }
}
