/*
 * Declares DataAuthority operations keyed on a DataResource paired with a user, role or
 * organisation. The pairing is given either as entities or as resource and module codes. Listing
 * comes in plain and paged forms driven by DataAuthoritySepcification.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.DataAuthoritySepcification;
import cn.syvatec.gtc.sso.model.entity.DataAuthority;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DataAuthorityManager {

    DataAuthority findById(String id);

    DataAuthority save(DataAuthority dataAuthority);

    DataAuthority findByUserAndDataResource(User user, DataResource dataResource);

    DataAuthority findByRoleAndDataResource(Role role, DataResource dataResource);

    DataAuthority findByOrgAndDataResource(Organization org, DataResource dataResource);

    /**
     * The code-based finders take a resource code and a module code instead of loaded entities.
     */
    DataAuthority findUserAuthority(User user, String resourceCode, String moduleCode);

    DataAuthority findRoleAuthority(Role role, String resourceCode, String moduleCode);

    DataAuthority findOrgAuthority(Organization org, String resourceCode, String moduleCode);

    List<DataAuthority> findAll(DataAuthoritySepcification sepcification);

    /**
     * Deletion by id returns a boolean instead of void.
     */
    boolean deleteById(String id);

    Page<DataAuthority> findAll(Pageable pageable, DataAuthoritySepcification sepcification);
}
