/*
 * Data-permission repository: each DataAuthority links a data resource to one holder, which the
 * three finders look up as a user, a role or an organization.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.DataAuthority;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 数据权限jpa
 */
public interface DataAuthorityRepo<D extends DataAuthority> extends JpaRepository<DataAuthority, String>, JpaSpecificationExecutor<DataAuthority> {
    /**
     * Each finder returns the single grant for that holder and resource, null if there is none,
     * and throws if duplicates exist.
     */
    D findByUserAndDataResource(User user, DataResource resource);
    D findByRoleAndDataResource(Role role, DataResource resource);
    D findByOrganizationAndDataResource(Organization organization, DataResource resource);
}
