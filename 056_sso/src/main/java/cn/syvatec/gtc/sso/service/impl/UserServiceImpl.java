/*
 * Manages user accounts for the single sign-on service: creating, editing, importing, deleting,
 * locking and verifying users, and assigning their roles and organizations. Each operation loads
 * entities through the manager beans, changes them, saves them, and converts the result to DTOs
 * with the view builders. Paged queries are scoped by the caller's rights: security admins see
 * every user, and other callers see only users in their organizations or grading organizations and
 * all of their descendants. A per-username UserDto cache in UrlAccessCacheUtils is filled on
 * lookup and rewritten after role or profile edits. SMS verification codes and an external CA
 * signature check support login and registration flows.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.UserSpecification;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.dto.UserStatusDto;
import cn.syvatec.gtc.sso.domain.enums.AccountMsgType;
import cn.syvatec.gtc.sso.domain.enums.CATypeEnum;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.domain.mem.UserLoginCache;
import cn.syvatec.gtc.sso.exception.GeneralExcepion;
import cn.syvatec.gtc.sso.manager.AuthorityManager;
import cn.syvatec.gtc.sso.manager.ConfigureManager;
import cn.syvatec.gtc.sso.manager.LoginFailureLogManager;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.manager.MsgManager;
import cn.syvatec.gtc.sso.manager.OrganizationManager;
import cn.syvatec.gtc.sso.manager.RoleManager;
import cn.syvatec.gtc.sso.manager.SmsCodeManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.AuthorityViewBuilder;
import cn.syvatec.gtc.sso.model.builder.OrganizationViewBuilder;
import cn.syvatec.gtc.sso.model.builder.RoleViewBuilder;
import cn.syvatec.gtc.sso.model.builder.UserViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Configure;
import cn.syvatec.gtc.sso.model.entity.LoginFailureLog;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.SmsCode;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.model.entity.UserInfo;
import cn.syvatec.gtc.sso.service.UserService;
import cn.syvatec.gtc.sso.util.BaseUtils;
import cn.syvatec.gtc.sso.util.UrlAccessCacheUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ahca.cn.pkiservice.ahcapkiservers;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import static cn.syvatec.gtc.sso.domain.dto.BaseResultDto.BaseResultCode.FAILURE;
import static cn.syvatec.gtc.sso.domain.dto.BaseResultDto.BaseResultCode.SECUCCESS;
import static cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum.DISABLED;
import static cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum.ENABLED;

@Service
@Transactional(readOnly = true)
public class UserServiceImpl implements UserService {

    /**
     * Used only by deleteUser, to log swallowed failures, and by importUser, to log skipped
     * duplicate usernames.
     */
    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);
    @Autowired
    private UserManager userManager;

    @Autowired
    private RoleManager roleManager;

    @Autowired
    private OrganizationManager organizationManager;

    @Autowired
    private PasswordEncoder passwordEncoder;

    @Autowired
    private AuthorityManager authorityManager;

    @Autowired
    private ModuleManager moduleManager;

    @Autowired
    private LoginFailureLogManager loginFailureLogManager;

    @Autowired
    private SmsCodeManager smsCodeManager;

    @Autowired
    private MsgManager msgManager;

    @Autowired
    private ConfigureManager configureManager;
    /**
     * Holds two caches: a UserDto cache keyed by username, used by updateUserCache,
     * getUserDetailByName and deleteUser, and a login cache, read by listGradeOrgUserOnline to
     * mark users as online.
     */
    @Autowired
    private UrlAccessCacheUtils urlAccessCacheUtils;

    @Override
    @Transactional
    public UserDto addNewUser(UserDto userDetail) {
        // Username, password and alias are all required. If any is missing, the method throws the
        // "request parameters missing" message before anything is read or written.
        if (null != userDetail &&
                !StringUtils.isEmpty(userDetail.getUsername()) &&
                StringUtils.isNotBlank(userDetail.getPassword()) &&
                !StringUtils.isEmpty(userDetail.getAlias())) {
            // The CA check runs before the username lookup. A CA number already bound to a
            // different username fails first, even when the username is also taken.
            checkCaNumber(userDetail);
            User user = userManager.findByUsername(userDetail.getUsername());
            if (null == user) {
                user = new User();

                // The UserInfo is saved on its own before the User is mapped and saved, so the
                // user's info reference points to a stored row.
                UserInfo userInfo = new UserInfo();
                user.setUserInfo(userInfo);
                UserViewBuilder.userDetailToUserInfo(userDetail, userInfo);
                userManager.saveUserInfo(user.getUserInfo());

                UserViewBuilder.userDetatilToUser(userDetail, user, passwordEncoder);
                // The role and organization records in the DTO are reduced to ids and resolved
                // through the managers. The user's roles and orgs become exactly the lists those
                // lookups return.
                List<String> roleIds = RoleViewBuilder.buildRoleIds(userDetail.getRoleRecordList());
                List<Role> roles = roleManager.listRolesByRoleIds(roleIds);
                user.setRoles(roles);

                List<String> orgIds = OrganizationViewBuilder.buildOrgIds(userDetail.getOrgRecordList());
                List<Organization> orgs = organizationManager.findByIds(orgIds);
                user.setOrgs(orgs);

                // The saved entity is copied back into the same DTO that was passed in, so the
                // caller gets the stored values, such as the assigned id.
                user = userManager.saveUser(user);
                UserViewBuilder.userToUserDetail(user, userDetail);
            } else {
                throw new GeneralExcepion("用户名已存在！");
            }
        } else {
            throw new GeneralExcepion("请求参数缺失");
        }
        return userDetail;
    }

    /**
     * A blank CA number skips the check. Otherwise the number may belong to only one username.
     * Example: if CA "X" is stored for alice, a request for bob carrying "X" throws with alice's
     * name in the message, while a request for alice with "X" passes. This is what lets updateUser
     * resend a user's own CA number.
     */
    private void checkCaNumber(UserDto userDetail) {
        String caNumber = userDetail.getCaNumber();
        if (StringUtils.isNotBlank(caNumber)) {
            User user = userManager.findByCaNumber(caNumber);
            if (user != null && !StringUtils.equals(user.getUsername(), userDetail.getUsername())) {
                throw new GeneralExcepion("CA已认证过其他用户，用户名：" + user.getUsername());
            }
        }

    }

    @Override
    @Transactional
    public UserDto updateUser(String userId, UserDto userDetail) {
        // Unlike addNewUser, a password is not required here. Whether the stored password changes
        // is decided inside userDetatilToUser.
        if (null != userDetail && !StringUtils.isEmpty(userDetail.getUsername()) && !StringUtils.isEmpty(userDetail.getAlias())) {
            checkCaNumber(userDetail);
            User user = userManager.findUserById(userId);
            if (null != user) {

                // The existing UserInfo is updated in place instead of being replaced, so its
                // identity is kept.
                UserViewBuilder.userDetailToUserInfo(userDetail, user.getUserInfo());

                UserViewBuilder.userDetatilToUser(userDetail, user, passwordEncoder);
                List<String> roleIds = RoleViewBuilder.buildRoleIds(userDetail.getRoleRecordList());
                List<Role> roles = roleManager.listRolesByRoleIds(roleIds);
                user.setRoles(roles);

                List<String> orgIds = OrganizationViewBuilder.buildOrgIds(userDetail.getOrgRecordList());
                List<Organization> orgs = organizationManager.findByIds(orgIds);
                user.setOrgs(orgs);
                user = userManager.saveUser(user);
                UserViewBuilder.userToUserDetail(user, userDetail);
                //将修改的用户信息缓存添加进urlAccessCacheUtils中，避免登录时获取的用户信息为修改之前
                updateUserCache(user);
            } else {
                throw new GeneralExcepion("用户不存在！");
            }
        } else {
            throw new GeneralExcepion("用户名/姓名缺失！");
        }
        return userDetail;
    }


    @Override
    @Transactional
    public UserDto updateUserInfo(String id, UserDto userDetail) {
        // Only the alias is required. Username, roles and orgs are left untouched, and the cached
        // UserDto is not refreshed.
        if (null != userDetail && !StringUtils.isEmpty(userDetail.getAlias())) {
            User user = userManager.findUserById(id);
            if (null != user) {
                UserViewBuilder.userDetailToUserInfo(userDetail, user.getUserInfo());
                // The password is re-encoded only when it is non-blank after trimming. Otherwise
                // the stored hash is kept.
                if (userDetail.getPassword() != null && !"".equals(userDetail.getPassword().trim())) {
                    user.setPassword(passwordEncoder.encode(userDetail.getPassword()));
                }
                user.setAlias(userDetail.getAlias());

                user = userManager.saveUser(user);
                UserViewBuilder.userToUserDetail(user, userDetail);
            } else {
                throw new GeneralExcepion("用户不存在！");
            }
        } else {
            throw new GeneralExcepion("姓名缺失！");
        }
        return userDetail;
    }

    @Override
    @Transactional
    public UserDto updateUserPassword(String username, String password) {
        // An unknown username throws. A blank password still saves the user unchanged and returns
        // its detail.
        User user = userManager.findByUsername(username);
        if (null == user) {
            throw new GeneralExcepion("用户不存在！");
        }
        if (StringUtils.isNotBlank(password)) {
            user.setPassword(passwordEncoder.encode(password));
        }
        user = userManager.saveUser(user);
        return UserViewBuilder.buildUserDetail(user);
    }

    @Override
    public List<UserDto> listUserByUserNames(List<String> usernames) {
        return UserViewBuilder.buildUserRecords(userManager.listUserByUserNames(usernames));
    }

    @Override
    public List<UserDto> listUserByIds(List<String> ids) {
        return UserViewBuilder.buildUserRecords(userManager.listUsersByIds(ids));
    }

    @Transactional
    @Override
    public Boolean updateUserSign(String id, String signId) {
        // Returns false for an unknown id rather than throwing, unlike the update methods above.
        User user = userManager.findUserById(id);
        if (null != user) {
            user.setSignId(signId);
            userManager.saveUser(user);
            return true;
        }
        return false;
    }

    @Override
    @Transactional
    public Boolean changeUserStatus(String userId, EnableStatusEnum enabled) {
        // Stores the enum's integer form, which userVerify later compares against DISABLED. The
        // cached UserDto is not touched.
        User user = userManager.findUserById(userId);
        if (null == user) {
            return false;
        }
        user.setEnabled(enabled.intValue());
        userManager.saveUser(user);
        return true;
    }

    @Override
    public List<RoleDto> findRoles(String userId) {
        // Returns only the roles assigned directly to the user. The list is empty when the user is
        // missing or has no roles.
        List<RoleDto> resList = new ArrayList<>();
        User user = userManager.findUserById(userId);
        if (null != user) {
            List<Role> roles = user.getRoles();
            if (null != roles && !roles.isEmpty()) {
                for (Role role : roles) {
                    resList.add(RoleViewBuilder.buildRoleRecord(role));
                }
            }
        }
        return resList;
    }

    @Override
    public List<RoleDto> findAllRoles(String userId) {
        List<RoleDto> resList = new ArrayList<>();
        // Collects each directly held role plus every ancestor that recurParentRole adds into the
        // roles set. Because roles is a HashSet, ancestors shared by several roles appear once,
        // and the result order is not fixed. Example: roles A and B that both have parent P give
        // {A, B, P}.
        Set<Role> roleList = userManager.listRolesByUser(userId, null);//查询用户所拥有的角色
        if (null != roleList && !roleList.isEmpty()) {
            Set<Role> roles = new HashSet<Role>();
            Set<Role> childs = new HashSet<Role>();
            for (Role role : roleList) {
                roleManager.recurParentRole(role, roles, childs);//获得所有的父级
                roles.add(role);
            }

            Iterator<Role> it = roles.iterator();
            while (it.hasNext()) {
                Role rl = it.next();
                resList.add(RoleViewBuilder.buildRoleRecord(rl));
            }
        }
        return resList;
    }


    @Override
    public Page<UserDto> listAllUsersByRoleId(Pageable pageable, String roleId) {
        // The id list covers the role itself and all of its descendants, so users who hold any
        // sub-role are included. An unknown roleId leaves the list empty.
        Set<Role> roles = listChildRolesByRoleId(roleId);//获得该角色的子级角色
        List<String> roleIds = new ArrayList<>();//所有子角色的id
        Iterator<Role> it = roles.iterator();
        while (it.hasNext()) {
            Role rl = it.next();
            roleIds.add(rl.getId());
        }

        UserSpecification specification = new UserSpecification();
        specification.setRoles(roleIds);//查询条件为所有拥有子级角色的用户

        Page<User> userPage = userManager.listUsersPage(specification, pageable);
        return UserViewBuilder.buildRecordsPage(userPage, pageable);
    }

    @Override
    public Page<UserDto> listUsers(Pageable pageable, String username, String alias, Integer enabled) {
        // Username, alias and enabled are passed as filters to the specification. How null filters
        // are treated is up to UserSpecification.
        UserSpecification useSpec = new UserSpecification(username, alias, enabled);
        Page<User> userPage = userManager.listUsersPage(useSpec, pageable);
        return UserViewBuilder.buildRecordsPage(userPage, pageable);
    }

    @Override
    public UserDto getUserDetail(String userId) {

        User user = userManager.findUserById(userId);
        if (null != user) {
            UserDto userDetail = UserViewBuilder.buildUserDetail(user);
            // Here the admin flag comes from isSuperAdminUser. The cached path in
            // getUserDetailByName instead derives it from hasSuperAdminRole over all enabled
            // roles.
            if (userManager.isSuperAdminUser(user)) {
                userDetail.setAdmin(1);
            }
            return userDetail;
        } else
            return null;
    }

    @Override
    public Boolean checkUserPassword(String id, String password) {
        // Returns false both when the user does not exist and when the password does not match, so
        // callers cannot tell the two apart.
        User user = userManager.findUserById(id);
        if (null != user) {
            boolean res = passwordEncoder.matches(password, user.getPassword());
            if (res)
                return true;
        }
        return false;
    }

    @Transactional
    @Override
    public Boolean initUserPassword(String id) {
        User user = userManager.findUserById(id);
        if (null != user) {
            // Resets the password to a fixed default value and sets modifyPwd to 0. changeRawPwd
            // later sets this flag back to the enabled value when the user picks a new password.
            user.setPassword(passwordEncoder.encode("123456"));
            user.setModifyPwd(0);
            userManager.saveUser(user);
            return true;
        }
        return Boolean.FALSE;
    }

    /**
     * Builds the same DTO that getUserDetailByName builds, then overwrites the cache entry, so
     * later cached lookups see the new roles and admin flag. The role list includes child roles
     * returned by listAllEnableUserRoles.
     */
    public void updateUserCache(User user) {
        UserDto userDetail = UserViewBuilder.buildUserDetail(user);//用户信息


        Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());//所有属于用户的角色（包括子级角色）
        if (userManager.hasSuperAdminRole(roles)) {
            userDetail.setAdmin(1);
        }
        userDetail.setRoleRecordList(RoleViewBuilder.buildRoleRecords(roles));//设置信息
        urlAccessCacheUtils.addUserCache(user.getUsername(), userDetail);
    }

    @Override
    public UserDto getUserDetailByName(String username) {
        // A cached entry counts only if it has a non-blank id. Otherwise the DTO is rebuilt from
        // the database and cached. Unknown usernames are not cached and return null.
        UserDto dto = urlAccessCacheUtils.getUserCache(username);
        if (dto != null && StringUtils.isNotBlank(dto.getId())) {
            return dto;
        }
        User user = userManager.findByUsername(username);
        if (null != user) {
            UserDto userDetail = UserViewBuilder.buildUserDetail(user);//用户信息

            Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());//所有属于用户的角色（包括子级角色）
            if (userManager.hasSuperAdminRole(roles)) {
                userDetail.setAdmin(1);
            }
            userDetail.setRoleRecordList(RoleViewBuilder.buildRoleRecords(roles));//设置信息
            urlAccessCacheUtils.addUserCache(username, userDetail);
            return userDetail;
        } else
            return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteUser(String userId) {
        /*
        1-判断userId是否为空
            否则不做操作
        2-根据userId进行删除
            返回true
         */
        if (!StringUtils.isEmpty(userId)) {
            // The cache entry is removed before the database delete. Any exception, including the
            // one an unknown id causes when reading the username, is caught, logged at debug level
            // and turned into false, so it never reaches the transaction boundary.
            try {
                final User user = userManager.findUserById(userId);
                urlAccessCacheUtils.removeUserCache(user.getUsername());
                userManager.deleteUser(userId);
                return Boolean.TRUE;
            } catch (Exception e) {
                log.debug("deleteUser", e);
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public AuthorityDto findUserModuleAuthority(String id, String moduleId) {
        // Returns null when the user, the module or a matching authority is missing.
        User user = userManager.findUserById(id);
        Module module = moduleManager.findById(moduleId);
        if (null != user && null != module) {
            Authority authority = authorityManager.findUserModuleAuthority(user, module);
            if (null != authority) {
                return AuthorityViewBuilder.buildAuthorityInfo(authority);
            }
        }
        return null;
    }


    /**
     * Returns the role and every descendant gathered by recurChildRole. An unknown roleId gives an
     * empty set.
     */
    private Set<Role> listChildRolesByRoleId(String roleId) {

        Set<Role> roles = new HashSet<Role>();

        Role role = roleManager.findRoleById(roleId);
        if (null != role) {
            Set<Role> parents = new HashSet<Role>();
            roleManager.recurChildRole(role, roles, parents);
            roles.add(role);
        }

        return roles;
    }

    @Override
    public List<OrganizationDto> findOrgsById(String userId) {
        List<OrganizationDto> records = Lists.newLinkedList();
        // Reads the organizations through the manager by user id. findBelongOrgsByName instead
        // reads user.getOrgs() by username.
        List<Organization> orgs = userManager.listOrgsByUserId(userId);
        if (null != orgs && !orgs.isEmpty()) {
            for (Organization org : orgs) {
                records.add(OrganizationViewBuilder.buildOrganizationRecord(org));
            }
        }
        return records;
    }

    @Override
    public List<UserDto> findSupervisors(String userId) {
        // Gathers the members of the parent organization of each of the user's organizations.
        // Organizations without a parent contribute nothing. The LinkedHashSet drops repeated
        // users but keeps the order in which they were first found.
        Set<User> supervisors = new LinkedHashSet<>();
        List<Organization> orgs = userManager.listOrgsByUserId(userId);
        if (null != orgs) {
            for (Organization org : orgs) {
                if (null != org.getParent()) {
                    supervisors.addAll(org.getParent().getUsers());
                }
            }
        }
        return UserViewBuilder.buildUserRecords(new ArrayList<>(supervisors));
    }

    @Override
    public List<OrganizationDto> findBelongOrgsByName(String username) {
        List<OrganizationDto> records = Lists.newLinkedList();
        User user = userManager.findByUsername(username);
        if (null != user) {
            List<Organization> orgs = user.getOrgs();
            if (null != orgs && !orgs.isEmpty()) {
                for (Organization org : orgs) {
                    records.add(OrganizationViewBuilder.buildOrganizationRecord(org));
                }
            }
        }
        return records;
    }

    @Override
    public List<UserDto> allUsers(String username, String alias, Integer enabled) {
        // An unpaged form of listUsers that builds sample records instead of full records.
        UserSpecification useSpec = new UserSpecification(username, alias, enabled);
        List<User> users = userManager.listUser(useSpec);
        return UserViewBuilder.buildSampleRecords(users);
    }

    @Override
    @Transactional
    public Boolean updateUserByRoleIds(String userId, List<String> roleIds) {
        User user = userManager.findUserById(userId);
        if (null == user) {
            return false;
        }

        // Replaces the user's whole role list with the roles found for the given ids, then
        // refreshes the cached DTO because its role list and admin flag depend on roles.
        List<Role> roles = roleManager.listRolesByRoleIds(roleIds);
        user.setRoles(roles);
        user = userManager.saveUser(user);
        updateUserCache(user);
        return true;
    }

    @Override
    @Transactional
    public Boolean updateUserByOrgIds(String userId, List<String> orgIds) {
        User user = userManager.findUserById(userId);
        if (null == user) {
            return false;
        }
        // Replaces the user's organizations. The cached DTO is not refreshed here.
        List<Organization> orgs = organizationManager.findByIds(orgIds);
        user.setOrgs(orgs);
        userManager.saveUser(user);
        return true;
    }

    @Override
    public Page<UserDto> listEnableUsersByName(Pageable pageable, String name) {
        // Looks up the role by name, then lists users of that role and all its descendants. If no
        // role has that name, an empty page is returned.
        Role role = roleManager.findRoleByName(name);
        if (role != null)
            return listAllUsersByRoleId(pageable, role.getId());
        else
            return new PageImpl<>(Collections.emptyList(), pageable, 0);
    }

    @Transactional
    @Override
    public void lockUser(String userId) {
        User user = userManager.findUserById(userId);
        // The value 1 set here is what userVerify compares against ENABLED to report a locked
        // account.
        user.setLocked(1);
        userManager.saveUser(user);
    }

    @Transactional
    @Override
    public void unlockUser(String userId) {
        User user = userManager.findUserById(userId);
        user.setLocked(0);
        userManager.saveUser(user);
        LoginFailureLog loginFailureLog = user.getLoginFailureLog();
        if (loginFailureLog != null) {
            // Clears the failure counter and last failure time only when the counter is non-zero,
            // so an already clean log is not saved again.
            if (loginFailureLog.getFailingTime() != 0) {
                loginFailureLog.setFailingTime(0);
                loginFailureLog.setLastFailingTime(null);
                loginFailureLogManager.saveOrUpdate(loginFailureLog);
            }
        }
    }

    @Override
    @Deprecated
    public List<OrganizationDto> findUserHasRootOrgs(String username) {
        Iterable<Organization> roots = null;
        // Security admins get the root organizations from the manager. Other users get one root
        // per tree among their own enabled organizations. An unknown username passes null to
        // buildRecords.
        User user = userManager.findByUsername(username);
        if (user != null) {
            List<Role> roles = user.getRoles();
            if (userManager.hasSecurityAdminRole(roles)) {
                roots = organizationManager.findRootOrgs(null);
            } else {
                roots = findRootOrgs(user.getOrgs(), EnableStatusEnum.ENABLED);
            }
        }
        return OrganizationViewBuilder.buildRecords(roots);
    }

    @Override
    public Page<UserDto> listGradeUsers(Pageable pageable, String inquirer, String username, String alias, Integer enabled) {
        User user = userManager.findByUsername(inquirer);
        if (user != null) {
            List<Role> roles = user.getRoles();
            // Security admins go to the unrestricted listUsers. Everyone else is limited to users
            // in their organizations and all descendants.
            if (userManager.hasSecurityAdminRole(roles)) {
                return listUsers(pageable, username, alias, enabled);
            } else {
                List<Organization> organizations = user.getOrgs();
                Set<String> orgIds = organizationManager.listAllChildrenId(organizations);
                // An empty id set returns an empty page, so the query never runs without an
                // organization filter for a non-admin.
                if (CollectionUtils.isEmpty(orgIds)) {
                    return new PageImpl<>(Collections.emptyList(), pageable, 0);
                }
                UserSpecification specification = new UserSpecification(username, alias, enabled, orgIds, null);
                Page<User> userPage = userManager.listUsersPage(specification, pageable);
                return UserViewBuilder.buildRecordsPage(userPage, pageable);
            }
        } else {
            // An unknown inquirer sees nothing.
            return new PageImpl<>(Collections.emptyList(), pageable, 0);
        }
    }

    @Override
    public Page<UserDto> listGradeOrgUsers(Pageable pageable, String orgId, String inquirer, String username,
                                           String alias, EnableStatusEnum statusEnum) {
        UserSpecification query = initGradeOrgUserQuery(orgId, inquirer, username, alias, statusEnum);
        if (null == query) {
            return new PageImpl<>(Collections.emptyList(), pageable, 0);
        }
        Page<User> userPage = userManager.listUsersPage(query, pageable);
        return UserViewBuilder.buildRecordsPage(userPage, pageable);
    }

    /**
     * An explicit orgId filters to that organization without checking the inquirer's rights.
     * Without it, security admins get no organization filter, and others are limited to the
     * grading organizations of their enabled roles plus all descendants. Null means the inquirer
     * can see no organization. The setters return the specification, which allows chaining.
     */
    private UserSpecification initGradeOrgUserQuery(String orgId, String inquirer, String username,
                                                    String alias, EnableStatusEnum statusEnum) {
        UserSpecification query = new UserSpecification();
        if (!StringUtils.isEmpty(orgId)) {
            query.setOrgId(orgId).setUsername(username).setAlias(alias).setEnabled(statusEnum);
        } else {
            Set<Role> roles = userManager.listRolesByUsername(inquirer, EnableStatusEnum.ENABLED);
            if (userManager.hasSecurityAdminRole(roles)) {
                query.setUsername(username).setAlias(alias).setEnabled(statusEnum);
            } else {
                Set<Role> roleSet = roleManager.listAllEnabled(roles);
                Set<Organization> organizations = roleManager.listGradingOrgs(roleSet, EnableStatusEnum.ENABLED);
                Set<String> orgIds = organizationManager.listAllChildrenId(organizations);
                if (CollectionUtils.isEmpty(orgIds)) {
                    return null;
                }
                query.setUsername(username).setAlias(alias).setEnabled(statusEnum).setOrgs(orgIds);
            }
        }
        return query;
    }

    @Override
    public Page<UserStatusDto> listGradeOrgUserOnline(Pageable pageable, String orgId, String inquirer,
                                                      String username, String alias, EnableStatusEnum statusEnum) {
        UserSpecification query = initGradeOrgUserQuery(orgId, inquirer, username, alias, statusEnum);
        if (null == query) {
            return new PageImpl<>(Collections.emptyList(), pageable, 0);
        }
        // Adds an online-status filter on top of the same scope used by listGradeOrgUsers.
        query.setOnlineStatus(EnableStatusEnum.ENABLED.intValue());
        Page<User> userPage = userManager.listUsersPage(query, pageable);
        List<UserStatusDto> statusDtos = Lists.newLinkedList();
        List<User> dtos = userPage.getContent();
        dtos.forEach(user -> {
            UserStatusDto status = new UserStatusDto();
            // Entity fields are copied first, and the login cache entry, if present, overlays them
            // and marks the user online. The page total comes from the database page, not from the
            // list built here.
            BeanUtils.copyProperties(user, status);
            UserLoginCache cache = urlAccessCacheUtils.getUserLoginCache(user.getUsername());
            if (cache != null) {
                BeanUtils.copyProperties(cache, status);
                status.setOnline(EnableStatusEnum.ENABLED.intValue());
            }
            statusDtos.add(status);
        });
        return new PageImpl<>(statusDtos, pageable, userPage.getTotalElements());
    }

    @Override
    public Boolean checkUserExist(String username) {
        User user = userManager.findByUsername(username);
        return user != null;
    }

    @Override
    public List<OrganizationDto> findUserGradingRootOrgs(String username, EnableStatusEnum statusEnum) {
        // Roles are loaded as enabled. For non-admins, the grading organizations of every such
        // role are pooled and reduced to one root per tree, filtered by statusEnum.
        Set<Role> roles = userManager.listRolesByUsername(username, EnableStatusEnum.ENABLED);
        if (userManager.hasSecurityAdminRole(roles)) {
            return OrganizationViewBuilder.buildRecords(organizationManager.findRootOrgs(statusEnum));
        } else {
            List<Organization> organizations = new ArrayList<>();
            roles.stream().forEach(role -> organizations.addAll(role.getGradingOrgs()));
            return OrganizationViewBuilder.buildRecords(findRootOrgs(organizations, statusEnum));
        }
    }

    @Override
    public String getUserSign(String username) {
        User user = userManager.findByUsername(username);
        if (null != user) {
            return user.getSignId();
        } else
            return null;
    }

    @Override
    @Transactional
    public BaseResultDto importUsers(List<UserDto> userDtos) {
        // All users are imported in one transaction. Each existing username is skipped and added
        // to the message as "name[alias], ". Example: if bob/Bob already exists, the message is
        // "bob[Bob], " followed by the "already exist" text. Otherwise the result object is
        // returned as created.
        BaseResultDto resultDto = new BaseResultDto();
        if (!CollectionUtils.isEmpty(userDtos)) {
            StringBuilder builder = new StringBuilder();
            for (UserDto dto : userDtos) {
                if (!importUser(dto)) {
                    builder.append(dto.getUsername())
                            .append("[").append(dto.getAlias()).append("]")
                            .append(", ");
                }
            }
            if (builder.length() > 0) {
                builder.append("已存在");
                resultDto.setMsg(builder.toString());
            }
        }
        return resultDto;
    }

    /**
     * Unlike addNewUser, no CA check is made, and roles are resolved by name from the role codes
     * and organizations by code instead of by id.
     */
    private boolean importUser(UserDto dto) {
        User user = userManager.findByUsername(dto.getUsername());
        if (null != user) {
            log.warn("import has username:{}", dto.getUsername());
            return false;
        }

        UserInfo userInfo = new UserInfo();
        UserViewBuilder.userDetailToUserInfo(dto, userInfo);
        userManager.saveUserInfo(userInfo);

        user = new User();
        user.setUserInfo(userInfo);
        UserViewBuilder.userDetatilToUser(dto, user, passwordEncoder);
        // 角色
        List<String> names = RoleViewBuilder.buildRoleCodes(dto.getRoleRecordList());
        List<Role> roles = roleManager.listRolesByNames(names);
        user.setRoles(roles);
        // 机构
        List<String> codes = OrganizationViewBuilder.buildCodes(dto.getOrgRecordList());
        List<Organization> orgs = organizationManager.findByCodes(codes);
        user.setOrgs(orgs);

        userManager.saveUser(user);
        return true;
    }

    /**
     * Keeps one organization per root id. An organization with no rootId is stored under its own
     * id. Others compete for the slot of their root id, and the lower weight wins. Example: C
     * (root R, weight 5) then D (root R, weight 2) leaves D in slot R. A null statusEnum disables
     * the enabled-state filter.
     */
    private Collection<Organization> findRootOrgs(List<Organization> organizations, EnableStatusEnum statusEnum) {
        Map<String, Organization> organizationMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(organizations)) {
            for (Organization organization : organizations) {
                if (statusEnum == null || statusEnum.intValue() == organization.getEnabled()) {
                    if (organization.getRootId() == null) {
                        organizationMap.put(organization.getId(), organization);
                    } else {
                        Organization org1 = organizationMap.get(organization.getRootId());
                        if (org1 == null) {
                            organizationMap.put(organization.getRootId(), organization);
                        } else if (organization.getWeight() < org1.getWeight()) {
                            organizationMap.put(organization.getRootId(), organization);
                        }
                    }
                }
            }
        }
        return organizationMap.values();
    }

    @Override
    @Transactional
    public BaseResultDto sendSms(String username, String phone, String msgType) {
        SmsCode smsCode = null;
        User user = null;
        // For registration, the phone must not belong to any user yet, and the code record is
        // keyed by mobile. Other message types require an existing user whose stored mobile is
        // non-blank and 11 characters long, and key the record by username.
        if (AccountMsgType.USER_REGISTER.getValue().equals(msgType)) {
            List<UserInfo> userInfos = userManager.findUserInfoByMobile(phone);
            if (!CollectionUtils.isEmpty(userInfos)) {
                return new BaseResultDto(FAILURE.intValue(), "手机号已注册");
            }
            smsCode = smsCodeManager.findByMobileAndMsgType(phone, msgType);
        } else {
            user = userManager.findByUsername(username);
            if (null == user) {
                return new BaseResultDto(FAILURE.intValue(), "用户不存在");
            } else if (user.getUserInfo() == null || StringUtils.isBlank(user.getUserInfo().getMobile())) {
                return new BaseResultDto(FAILURE.intValue(), "用户没有绑定手机号");
            } else if (user.getUserInfo().getMobile().length() != 11) {
                return new BaseResultDto(FAILURE.intValue(), "注册手机号格式不正确");
            }
            smsCode = smsCodeManager.findByUsernameAndMsgType(username, msgType);
        }
        // An existing record for the same key is reused, so each key has only one pending code,
        // and each send replaces it with a new 6-digit code. A reused record keeps its original
        // username and mobile. For registration, user stays null when passed to smsMsg.
        if (null == smsCode) {
            smsCode = new SmsCode();
            smsCode.setUsername(username);
            smsCode.setMsgType(msgType);
            smsCode.setMobile(phone);
        }
        smsCode.setCode(BaseUtils.getRandomNumString(6));
        smsCodeManager.save(smsCode);
        msgManager.smsMsg(smsCode, user);
        return new BaseResultDto();
    }

    @Override
    public BaseResultDto smsVerify(String username, String phone, String msgType, String code) {
        SmsCode smsCode = null;
        // Looks up the record with the same key choice as sendSms. The code is compared before its
        // age, so a wrong code is reported as incorrect even when it has also expired.
        if (AccountMsgType.USER_REGISTER.getValue().equals(msgType)) {
            smsCode = smsCodeManager.findByMobileAndMsgType(phone, msgType);
        } else {
            smsCode = smsCodeManager.findByUsernameAndMsgType(username, msgType);
        }
        if (null == smsCode) {
            return new BaseResultDto(FAILURE.intValue(), "未发现验证请求");
        }
        if (!StringUtils.equals(smsCode.getCode(), code)) {
            return new BaseResultDto(FAILURE.intValue(), "验证码不正确");
        }
        Configure configure = configureManager.findByCode("default");
        // The valid time is in seconds and falls back to 300 when no default configuration or
        // value exists. Example: with 300 s and a code updated 301 s ago, 301000 ms > 300000 ms,
        // so the code is reported as expired.
        Integer smsTimeOut = configure == null ? null : configure.getSmsValidTime();
        if (null == smsTimeOut) {
            smsTimeOut = 5 * 60;
        }
        if (System.currentTimeMillis() - smsCode.getUpdateAt().getTime() > smsTimeOut * 1000) {
            return new BaseResultDto(FAILURE.intValue(), "验证码失效，请重新发送");
        }
        return new BaseResultDto(SECUCCESS.intValue(), "验证成功");
    }

    @Override
    public Page<UserDto> queryUnaddUserList(String roleId, Pageable pageable) {
        Page<User> userPage = userManager.queryUnaddUserList(roleId, pageable);
        return UserViewBuilder.buildRecordsPage(userPage, pageable);
    }

    @Override
    @Transactional
    public BaseResultDto changeRawPwd(String name, String pwd) {
        User user = userManager.findByUsername(name);
        BaseResultDto dto = new BaseResultDto();
        // Rejects a new password that matches the currently stored hash. On success it sets
        // modifyPwd to the enabled value, the flag that initUserPassword clears.
        if (passwordEncoder.matches(pwd, user.getPassword())) {
            dto.setCode(FAILURE.intValue()).setMsg("不能和初始密码一致!");
            return dto;
        }
        user.setPassword(passwordEncoder.encode(pwd));
        user.setModifyPwd(EnableStatusEnum.ENABLED.intValue());
        userManager.saveUser(user);
        return dto;

    }

    @Override
    public BaseResultDto userVerify(String username, String password) {
        BaseResultDto dto = new BaseResultDto();
        try {
            // The checks run in this order, and the first failure returns: existence, password,
            // disabled, locked, expiry. A null expiry date means the account never expires. Any
            // exception becomes a failure whose message is the exception message.
            User user = userManager.findByUsername(username);
            if (null == user) {
                dto.setCode(FAILURE.intValue()).setMsg("账户不存在");
                return dto;
            }
            boolean res = passwordEncoder.matches(password, user.getPassword());
            if (!res) {
                dto.setCode(BaseResultDto.BaseResultCode.FAILURE.intValue()).setMsg("密码不正确");
                return dto;
            }

            if (user.getEnabled() == DISABLED.intValue()) {
                dto.setCode(FAILURE.intValue()).setMsg("账户已禁用");
                return dto;
            } else if (user.getLocked() == ENABLED.intValue()) {
                dto.setCode(BaseResultDto.BaseResultCode.FAILURE.intValue()).setMsg("账户已锁定");
                return dto;
            } else if (user.getExpired() != null && user.getExpired().getTime() <= System.currentTimeMillis()) {
                dto.setCode(FAILURE.intValue()).setMsg("账户已失效");
                return dto;
            }

        } catch (Exception e) {
            dto.setCode(FAILURE.intValue()).setMsg(e.getMessage());
            return dto;
        }
        return dto;
    }

    @Override
    public BaseResultDto signCa(String cert, String signData) {
        BaseResultDto dto = new BaseResultDto();
        Configure configure = configureManager.findByCode("default");
        // Needs the default configuration with both a CA server and a CA type. Only the HF_HT type
        // is handled; any other type fails as unrecognized.
        if (configure == null || StringUtils.isBlank(configure.getCaServer()) || StringUtils.isBlank(configure.getCaType())) {
            dto.setCode(FAILURE.intValue()).setMsg("请先配置CA认证信息");
            return dto;
        }
        if (CATypeEnum.HF_HT.getValue().equals(configure.getCaType())) {
            dto = doSignCa(dto, configure, cert, signData);
        } else {
            dto.setCode(FAILURE.intValue()).setMsg("未识别CA类型");
        }
        return dto;
    }

    /**
     * Sends the server address, certificate and signed data to the PKI client. The first array
     * element must be "1" for success; otherwise the second element becomes the failure message.
     * Exceptions are turned into failures, and the incoming result object is returned unchanged on
     * success.
     */
    private BaseResultDto doSignCa(BaseResultDto dto, Configure configure, String cert, String signData) {
        if (StringUtils.equals(configure.getCaType(), CATypeEnum.HF_HT.getValue())) {
            String soapServer = configure.getCaServer();
            try {
                String[] strvsdata = new ahcapkiservers().ServerVClient(soapServer, cert, signData);
                if (!StringUtils.equals(strvsdata[0], "1")) {
                    dto.setCode(FAILURE.intValue()).setMsg(strvsdata[1]);
                }
            } catch (Exception e) {
                dto.setCode(FAILURE.intValue()).setMsg(e.getMessage());
            }
        }
        return dto;
    }


}
