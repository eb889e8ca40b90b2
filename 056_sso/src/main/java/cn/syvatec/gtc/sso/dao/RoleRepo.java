/*
 * Role repository: lookups by name and enabled flag, queries over the role exclusion relations,
 * and native deletes that strip every link row of one role.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Role;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色信息jpa
 */
public interface RoleRepo<R extends Role> extends JpaRepository<R, String>, JpaSpecificationExecutor<R> {
    /**
     * Empty Optional when no role has the name; throws if several share it.
     */
    Optional<R> findByName(String name);

    List<R> findByEnabled(int enabled);

    /**
     * Roles whose excludeRole side contains any of the given roles.
     */
    List<R> findByExcludeRoleIn(Iterable<Role> roles);

    /**
     * Same as above but over the beExclude side, so together they cover both directions of
     * exclusion.
     */
    List<R> findByBeExcludeIn(Iterable<Role> roles);

    List<R> findByNameIn(Iterable<String> names);

    /**
     * Every native delete here removes rows by role id in one statement, runs in a transaction
     * that rolls back on any exception and leaves already-loaded entities stale.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_grading_authority WHERE role_id = ?1", nativeQuery = true)
    void deleteGradingAuthorities(String roleId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_user_role_ref WHERE role_id = ?1", nativeQuery = true)
    void deleteUserRoleRef(String roleId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_org_role_ref WHERE role_id = ?1", nativeQuery = true)
    void deleteOrgRoleRef(String roleId);

    /**
     * Inheritance is stored both ways: this clears rows where the role is the child, the next
     * where it is the parent.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_role_inherit_ref WHERE role_id = ?1", nativeQuery = true)
    void deleteRoleInheritRefByRole(String roleId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_role_inherit_ref WHERE parent_id = ?1", nativeQuery = true)
    void deleteRoleInheritRefByParent(String roleId);

    /**
     * As with inheritance, exclusion rows are cleared from the role side here and from the
     * excluded side next.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_role_exclude_ref WHERE role_id = ?1", nativeQuery = true)
    void deleteRoleExclueRefByRole(String roleId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_role_exclude_ref WHERE exclude_role_id = ?1", nativeQuery = true)
    void deleteRoleExclueRefByExclude(String roleId);

    /**
     * One statement covers the role as either the granting or the granted side, since ?1 fills
     * both places.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_role_authorization_ref WHERE role_id = ?1 or authorization_role_id = ?1", nativeQuery = true)
    void deleteAuthorizationRef(String id);

    /**
     * Drops every data grant held by the role.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_data_authority WHERE role_id = ?1", nativeQuery = true)
    void deleteDataAuthority(String roleId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_role_grading_org_ref WHERE role_id = ?1", nativeQuery = true)
    void deleteGradingOrgs(String roleId);
}
