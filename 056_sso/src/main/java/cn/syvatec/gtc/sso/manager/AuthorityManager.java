/*
 * Declares operations on Authority records: saving, linking and unlinking operation ids, and
 * deleting by id, by id list or by entity list. It also declares lookups keyed by user, role,
 * module, a Specification or an AuthorityDto. Only signatures are defined here.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.AuthoritySpecification;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface AuthorityManager {

    Authority saveOrUpdate(Authority authority);

    /**
     * Takes operation ids for one authority id, the same shape as removeOperationRef.
     */
    void addOperationRef(String authorityId, List<String> operationIds);

    void removeOperationRef(String authorityId, List<String> operationIds);

    void deleteAuthority(String id);

    void deleteAuthoritiesById(List<String> ids);

    void deleteAuthorities(List<Authority> authorities);

    Authority findUserModuleAuthority(User user, Module module);

    Authority findRoleModuleAuthority(Role role, Module module);

    Authority findById(String id);

    List<Authority> findAll(Specification<Authority> sp);

    List<Authority> listAuthorityByRoles(Iterable<Role> roles);

    List<Authority> listByUserAndModule(User user, Collection<String> moduleIds);

    List<Authority> listByRolesAndModule(Collection<Role> roles, Collection<String> moduleIds);

    List<Authority> findAuthorities(AuthorityDto authorityDto);

    /**
     * Pairs a User with an AuthoritySpecification, whereas findAll takes only a generic
     * Specification.
     */
    List<Authority> listByUserAuthorities(User user, AuthoritySpecification sp);

}
