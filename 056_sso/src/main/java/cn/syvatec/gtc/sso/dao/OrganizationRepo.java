/*
 * Organization repository: sorted tree and filter queries over organizations plus native deletes
 * that detach one organization from users, roles and role grading.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Organization;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * 机构信息jpa
 */
public interface OrganizationRepo<O extends Organization> extends JpaRepository<O, String>, JpaSpecificationExecutor<O> {
    /**
     * Roots of the organization tree are those with no parent, ordered by their sort field.
     */
    List<O> findByParentIsNullOrderBySort();

    /**
     * Both filters are exact int matches on the enabled and weight columns; results come back
     * ordered by sort.
     */
    List<O> findByEnabledAndWeightOrderBySort(int enabled, int weight);

    List<O> findByEnabled(int enabled);

    O findByCode(String code);

    O findByCodeAndIdNot(String code, String id);

    List<O> findByCodeInOrderBySort(List<String> codes);

    @Modifying
    @Query(value = "delete from gt_user_org_ref where org_id = ?1", nativeQuery = true)
    void deleteUserRef(String id);

    @Modifying
    @Query(value = "delete from gt_org_role_ref where org_id = ?1", nativeQuery = true)
    void deleteRoleRef(String id);

    @Modifying
    @Query(value = "delete from gt_role_grading_org_ref where org_id = ?1", nativeQuery = true)
    void deleteRoleGradingRef(String id);
}
