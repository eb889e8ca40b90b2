/*
 * Spring Data JPA access to authority records, each tying a user or a role to a module, plus
 * native SQL over gt_authority and its gt_authority_operation_ref link table to operations.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 授权信息jpa
 */
public interface AuthorityRepo<A extends Authority> extends JpaRepository<Authority, String>, JpaSpecificationExecutor<Authority> {
    /**
     * Returns null when no row matches and throws when the user and module share more than one
     * authority.
     */
    A findByUserAndModule(User user, Module module);

    List<A> findByRoleAndModule(Role role, Module module);

    List<A> findByRoleIn(Iterable<Role> roles);

    List<A> findByUser(User user);

    /**
     * Takes raw ids rather than entities, so a caller can test for an existing role and module
     * grant without loading either.
     */
    @Query(value = "select count(1) from gt_authority where role_id = ?1 and module_id = ?2", nativeQuery = true)
    int countByRoleAndModule(String roleId, String moduleId);

    @Query(value = "delete from gt_authority_operation_ref where authority_id = ?1 and operation_id = ?2", nativeQuery = true)
    @Modifying
    void removeOperationRef(String authorityId, String operationId);

    @Query(value = "delete from gt_authority_operation_ref where authority_id = ?1", nativeQuery = true)
    @Modifying
    void removeAuthorityOperationRef(String id);
}
