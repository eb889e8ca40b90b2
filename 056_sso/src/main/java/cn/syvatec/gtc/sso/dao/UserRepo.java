/*
 * User repository: lookups by username or card number, paging of users outside a role, and native
 * inserts and deletes on the user link tables used when changing or removing a user.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.User;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户操作jpa
 */
public interface UserRepo<U extends User> extends JpaRepository<U, String>, JpaSpecificationExecutor<U> {

    /**
     * Null when absent; throws if the username is duplicated.
     */
    U findByUsername(String username);

    /**
     * Usernames that match no user are simply missing from the result.
     */
    List<U> findByUsernameIn(Collection<String> username);

    /**
     * Lists users with no gt_user_role_ref row for this role; a user linked to roles R and S is
     * left out when querying R. Sort and page bounds come from the Pageable.
     */
    @Query(value = "select * from gt_user  where  id not in(select id from gt_user left join gt_user_role_ref on gt_user_role_ref.user_id=gt_user.id where gt_user_role_ref.role_id=?1) order by ?#{#pageable}",nativeQuery = true)
    Page<User> queryUnaddUserList(String roleId, Pageable pageable);

    /**
     * Writes a link row directly; the returned int is the affected row count, 1 on success.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "insert into gt_user_org_ref(user_id,org_id) values(?1,?2)", nativeQuery = true)
    int addUserToOrg(String userId, String orgId);

    /**
     * Same as addUserToOrg but for the user-role link table.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "insert into gt_user_role_ref(user_id,role_id) values(?1,?2)", nativeQuery = true)
    int addUserToRole(String userId, String roleId);

    /**
     * Removes only the one user and organization pair; other memberships of the user remain.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_user_org_ref WHERE user_id = ?1 and org_id = ?2", nativeQuery = true)
    void delUserFromOrg(String userId, String orgId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_user_role_ref WHERE user_id = ?1 and role_id = ?2", nativeQuery = true)
    void delUserFromRole(String userId, String roleId);

    /**
     * These deletes clear every row of one user's roles, organizations, authorities, data grants
     * and collections, each in its own rollback-on-exception transaction.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_user_role_ref WHERE user_id = ?1", nativeQuery = true)
    void deleteUserRoleRef(String userId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_user_org_ref WHERE user_id = ?1", nativeQuery = true)
    void deleteUserOrgRef(String userId);

    /**
     * Drops module authorities granted directly to the user, not those reached through roles.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_authority WHERE user_id = ?1", nativeQuery = true)
    void deleteUserAuthority(String userId);

    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_data_authority WHERE user_id = ?1", nativeQuery = true)
    void deleteUserDataAuthority(String userId);

    /**
     * Removes the user's collection links only; the collections stay.
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_collection_user_ref WHERE user_id = ?1", nativeQuery = true)
    void deleteUserCollection(String userId);

    /**
     * @param cardNumber
     * @function 根据证件号码查询用户
     */
    U findByCaNumber(String cardNumber);


}
