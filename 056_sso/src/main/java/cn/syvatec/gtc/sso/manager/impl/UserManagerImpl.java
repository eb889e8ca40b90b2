/*
 * Manages user records for the single sign-on service: lookups by id, username, mobile or
 * certificate number, saving, role and organization links, paging and cascading deletion, mostly
 * by handing off to the Spring Data repositories. All role queries go through one private helper
 * that filters a user's roles by enable status. The enabled roles it returns then feed either
 * role-tree expansion in RoleManager or the admin-level checks. Class-level @Transactional runs
 * each public method in a Spring transaction, so the several deletes in deleteUser commit or roll
 * back together. One deprecated paged query instead builds native SQL through the EntityManager,
 * and two static helpers generate and bind its numbered named parameters.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.AuthorityRepo;
import cn.syvatec.gtc.sso.dao.RoleRepo;
import cn.syvatec.gtc.sso.dao.UserInfoRepo;
import cn.syvatec.gtc.sso.dao.UserRepo;
import cn.syvatec.gtc.sso.dao.spec.UserSpecification;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.RoleManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.model.entity.UserInfo;
import cn.syvatec.gtc.sso.util.BaseUtils;
import cn.syvatec.gtc.sso.util.Constant;
import cn.syvatec.gtc.sso.util.SyvatecDateUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description: 用户管理
 */

@Service
@Transactional
public class UserManagerImpl implements UserManager {

    @Autowired
    private UserRepo<User> userRepo;
    @Autowired
    private RoleRepo<Role> roleRepo;
    @Autowired
    private UserInfoRepo<UserInfo> userInfoRepo;
    /**
     * Used only by the native-SQL paging method; every other query goes through the repositories.
     */
    @Autowired
    private EntityManager em;
    @Autowired
    private AuthorityRepo<Authority> authorityRepo;
    /**
     * Supplies role-tree expansion and the list of all enabled roles to the role-listing methods
     * below.
     */
    @Autowired
    private RoleManager roleManager;

    @Override
    public User findByUsername(String username) {
        return userRepo.findByUsername(username);
    }

    @Override
    public User findUserById(String id) {
        // Returns null rather than an Optional when no user has the id, and the callers in this
        // class test for null.
        Optional<User> optional = userRepo.findById(id);
        if (optional.isPresent()) {
            return optional.get();
        }
        return null;
    }

    @Override
    public User saveUser(User user) {
        // Only a missing expiry is filled, with a fixed far-future date, so an expiry set by the
        // caller is kept.
        if (null == user.getExpired()) {
            user.setExpired(SyvatecDateUtils.strToDate("2090-01-01 00:00:00"));
        }
        return userRepo.save(user);
    }

    @Override
    public boolean isSuperAdminUser(User user) {
        // A null user, or a user whose role list is null or empty, is never reported as super
        // admin.
        if (null != user) {
            List<Role> roles = user.getRoles();
            if (!CollectionUtils.isEmpty(roles)) {
                for (Role role : roles) {
                    // 角色级别 1：超级管理员
                    if (Constant.SUPER_ADMIN == role.getRoleLevel()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Makes the same level test as isSuperAdminUser, but on any role collection; a null or empty
     * collection gives false.
     */
    @Override
    public boolean hasSuperAdminRole(Collection<Role> roles) {
        if (!CollectionUtils.isEmpty(roles)) {
            for (Role role : roles) {
                if (Constant.SUPER_ADMIN == role.getRoleLevel()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasSecurityAdminRole(Collection<Role> roles) {
        if (!CollectionUtils.isEmpty(roles)) {
            for (Role role : roles) {
                // 角色级别 1 或 2 视为安全保密管理员
                if (Constant.SUPER_ADMIN == role.getRoleLevel() || Constant.SECURITY_ADMIN == role.getRoleLevel()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public UserInfo saveUserInfo(UserInfo userInfo) {
        return userInfoRepo.save(userInfo);
    }

    @Override
    public Set<Role> listRolesByUser(String userId, EnableStatusEnum statusEnum) {
        User user = findUserById(userId);
        return listRolesByUser(user, statusEnum);
    }

    @Override
    public Set<Role> listRolesByUsername(String username, EnableStatusEnum statusEnum) {
        User user = findByUsername(username);
        return listRolesByUser(user, statusEnum);
    }

    /**
     * Never returns null: a missing user or a null role list gives an empty set. A null status
     * keeps every role; otherwise a role is kept only when its enabled value equals the status's
     * intValue. The HashSet drops roles that are equal under Role's equals and hashCode.
     */
    private Set<Role> listRolesByUser(User user, EnableStatusEnum statusEnum) {
        Set<Role> roleList = new HashSet<>();
        if (null != user) {
            List<Role> userRoles = user.getRoles();
            if (null != userRoles) {
                if (null == statusEnum) {
                    roleList.addAll(userRoles);
                } else {
                    userRoles.stream().forEach(role -> {
                        if (statusEnum.intValue() == role.getEnabled()) {
                            roleList.add(role);
                        }
                    });
                }
            }
        }
        return roleList;
    }

    @Override
    public Set<Role> listAllEnableUserRoles(String userId) {
        Set<Role> roleList = listRolesByUser(userId, EnableStatusEnum.ENABLED);
        // Returns null, not an empty set, when the user is missing or has no enabled roles.
        if (null != roleList && !roleList.isEmpty()) {
            Set<Role> roles = new HashSet<>();
            // Both sets are passed into every recurParentRole call, so results for all of the
            // user's enabled roles build up in roles.
            Set<Role> childs = new HashSet<>();
            for (Role role : roleList) {
                // 递归角色树，返回角色列表
                roleManager.recurParentRole(role, roles, childs);
            }
            return roles;
        }
        return null;
    }

    @Override
    public Set<Role> listGradingEnabledRoles(String userId) {
        Set<Role> roleList = listRolesByUser(userId, EnableStatusEnum.ENABLED);
        if (null != roleList && !roleList.isEmpty()) {
            Set<Role> roles = new HashSet<>();
            // Only enabled roles reach this check, so a disabled admin role does not unlock the
            // full enabled-role list.
            if (hasSecurityAdminRole(roleList)) { // 安全保密管理员返回所有可用角色
                List<Role> rls = roleManager.listEnabled();
                if (rls != null) {
                    roles.addAll(rls);
                }
            } else {
                Set<Role> childs = new HashSet<>();
                for (Role role : roleList) {
                    // 递归角色树，返回角色列表
                    roleManager.recurParentRole(role, roles, childs);
                }
            }
            return roles;
        }
        return null;
    }

    @Override
    public List<Organization> listOrgsByUserId(String userId) {
        User user = findUserById(userId);
        if (null != user) {
            // Null means no such user, which keeps it apart from a user whose organization list is
            // empty.
            return user.getOrgs();
        }
        return null;
    }

    @Override
    public Page<User> listUsersPage(Specification useSpec, Pageable pageable) {
        return userRepo.findAll(useSpec, pageable);
    }

    @Override
    public List<User> listUser(Specification useSpec) {
        return userRepo.findAll(useSpec);
    }

    @Override
    @Deprecated
    public Page<User> listUsersByOrgsOrRoles(Pageable pageable, List<String> orgids, List<String> roleids) {
        // With neither filter there is nothing to join, so an empty page with total 0 is returned
        // and no query runs.
        if ((null == orgids || orgids.isEmpty()) && (null == roleids || roleids.isEmpty())) {
            return new PageImpl<User>(Collections.emptyList(), pageable, 0);
        }
        boolean begin = false;
        StringBuilder stringBuilder = new StringBuilder();
        if (null != roleids && !roleids.isEmpty()) {
            begin = true;
            // The role branch and the org branch are joined by union; for example two role ids and
            // one org id give "... role_id in (:roleId0,:roleId1) group by t1.id union select ...
            // org_id in (:orgId0) group by t3.id".
            stringBuilder.append("select * from gt_user t1 inner join gt_user_role_ref t2 on t2.user_id = t1.id and t2.role_id in");
            stringBuilder.append(inPlaceholders("roleId", roleids.size()));
            stringBuilder.append("group by t1.id");
        }
        if (!CollectionUtils.isEmpty(orgids)) {
            if (begin) {
                stringBuilder.append(" union ");
            }
            stringBuilder.append("select * from gt_user t3 inner join gt_user_org_ref t4 on t4.user_id = t3.id and t4.org_id in");
            stringBuilder.append(inPlaceholders("orgId", orgids.size()));
            stringBuilder.append("group by t3.id");
        }
        String sql = stringBuilder.toString();
        Query q = em.createNativeQuery(sql, User.class);
        // The count SQL is derived from the same text, so it has the same placeholders, and both
        // queries below must receive identical bindings.
        String countSql = BaseUtils.generalCountSql(sql);
        Query countQ = em.createNativeQuery(countSql);
        if (null != roleids && !roleids.isEmpty()) {
            bindList(q, "roleId", roleids);
            bindList(countQ, "roleId", roleids);
        }
        if (!CollectionUtils.isEmpty(orgids)) {
            bindList(q, "orgId", orgids);
            bindList(countQ, "orgId", orgids);
        }
        List<Object> totals = countQ.getResultList();
        Long total = 0l;
        // Every row the count query returns is added to the total, and each row is cast to
        // BigInteger, so the count query must produce values of that type.
        for (Object elementObj : totals) {
            BigInteger elementBi = (BigInteger) elementObj;
            Long element = elementBi.longValue();
            total += null == element ? 0 : element.longValue();
        }

        // The page offset is zero-based, so page 2 with size 10 starts at row 20. Offset and limit
        // are set only when that start lies before the total and the page size is positive;
        // otherwise an empty page is returned.
        int start = pageable.getPageNumber() * pageable.getPageSize();
        // With a page size of zero or less, start is at most zero, so while any rows match no
        // offset or limit is set and every matching row is returned.
        if (start < total) {
            if (pageable.getPageSize() > 0) {
                q.setFirstResult(start);
                q.setMaxResults(pageable.getPageSize());
            }
        } else {
            return new PageImpl<User>(Collections.emptyList(), pageable, total);
        }
        return new PageImpl<User>(q.getResultList(), pageable, total);
    }

    /**
     * Produces numbered named parameters with a space on each side so they sit cleanly after "in"
     * and before "group by"; prefix "roleId" with size 3 gives " (:roleId0,:roleId1,:roleId2) ".
     */
    private static String inPlaceholders(String prefix, int size) {
        StringBuilder builder = new StringBuilder(" (");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(":").append(prefix).append(i);
        }
        builder.append(") ");
        return builder.toString();
    }

    /**
     * Names are rebuilt from the same prefix and zero-based index as inPlaceholders, so the values
     * bind in list order; the prefix and list must match the ones used to build the SQL.
     */
    private static void bindList(Query query, String prefix, List<String> values) {
        for (int i = 0; i < values.size(); i++) {
            query.setParameter(prefix + i, values.get(i));
        }
    }

    @Override
    public void deleteUser(String userId) {
        // The user's link and related rows are removed first, and this happens even when no user
        // with this id exists.
        userRepo.deleteUserRoleRef(userId);
        userRepo.deleteUserOrgRef(userId);
        userRepo.deleteUserDataAuthority(userId);
        userRepo.deleteUserCollection(userId);
        // 级联删除用户授权相关信息
        User user = findUserById(userId);
        if (null == user) {
            return;
        }
        // Each authority's operation links are removed before the authority rows themselves are
        // deleted.
        List<Authority> authorities = authorityRepo.findByUser(user);
        if (!CollectionUtils.isEmpty(authorities)) {
            authorities.forEach((authority) -> {
                authorityRepo.removeAuthorityOperationRef(authority.getId());
            });
            authorityRepo.deleteAll(authorities);
        }
        // The UserInfo is read while the user is still loaded and is deleted only after the user
        // row.
        UserInfo info = user.getUserInfo();
        userRepo.deleteById(userId);
        if (null != info) {
            userInfoRepo.delete(info);
        }
    }

    @Override
    public List<User> listUsersByIds(Collection<String> userIds) {
        // A null or empty id collection returns an immutable empty list without querying.
        if (!CollectionUtils.isEmpty(userIds)) {
            return userRepo.findAllById(userIds);
        }
        return Collections.emptyList();
    }

    @Override
    public List<User> listUserByUserNames(Collection<String> userNames) {
        if (!CollectionUtils.isEmpty(userNames)) {
            return userRepo.findByUsernameIn(userNames);
        }
        return Collections.emptyList();
    }

    @Override
    public List<User> listUserByOrgIdOrderbySequenceNumber(String orgId) {
        if (!StringUtils.isEmpty(orgId)) {
            List<String> orgIdList = new ArrayList<String>();
            orgIdList.add(orgId);
            // Only the organization-id slot of the specification is filled, and results come back
            // in ascending sequenceNumber order.
            UserSpecification specification = new UserSpecification(null, null, null, orgIdList, null);
            Sort sort = new Sort(Sort.Direction.ASC, "sequenceNumber");
            return userRepo.findAll(specification, sort);
        }
        return Collections.emptyList();
    }

    @Override
    public User findByIdOrUsername(String id, String userName) {
        // The id wins when both are given; the username is used only when the id is null or empty,
        // and with both empty the result is null.
        if (!StringUtils.isEmpty(id)) {
            return findUserById(id);
        } else if (!StringUtils.isEmpty(userName)) {
            return findByUsername(userName);
        }
        return null;
    }

    @Override
    public List<UserInfo> findUserInfoByMobile(String mobile) {
        return userInfoRepo.findByMobile(mobile);
    }

    @Override
    public int addUserToOrg(String userId, String orgId) {
        return userRepo.addUserToOrg(userId, orgId);
    }

    @Override
    public int addUserToRole(String userId, String roleId) {
        return userRepo.addUserToRole(userId, roleId);
    }

    @Override
    public void delUserFromOrg(String userId, String orgId) {
        userRepo.delUserFromOrg(userId, orgId);
    }

    @Override
    public void delUserFromRole(String userId, String roleId) {
        userRepo.delUserFromRole(userId, roleId);
    }

    @Override
    public Page<User> queryUnaddUserList(String roleId, Pageable pageable) {
        return userRepo.queryUnaddUserList(roleId, pageable);
    }

    @Override
    public User findByCaNumber(String caNumber) {
        return userRepo.findByCaNumber(caNumber);
    }
}
