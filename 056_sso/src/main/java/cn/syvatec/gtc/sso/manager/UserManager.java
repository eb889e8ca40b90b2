/*
 * Declares the user side of the SSO data layer. It covers finding and saving users and their info
 * records, and resolving a user's roles by status or through enabled and grading rules. It also
 * lists a user's organizations, pages or lists users by JPA specification, and adds or removes
 * user-to-organization and user-to-role links. AuthorityManagerImpl and MsgManagerImpl in this
 * document inject it lazily. AuthorityManagerImpl uses listAllEnableUserRoles to widen a user's
 * authorities, and MsgManagerImpl uses findByUsername plus saveUser to record online status.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.model.entity.UserInfo;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public interface UserManager {

    User findByUsername(String username);

    User findUserById(String id);

    User saveUser(User user);

    boolean isSuperAdminUser(User user);

    boolean hasSuperAdminRole(Collection<Role> roles);

    boolean hasSecurityAdminRole(Collection<Role> roles);

    UserInfo saveUserInfo(UserInfo userInfo);

    Set<Role> listRolesByUser(String userId, EnableStatusEnum statusEnum);

    Set<Role> listRolesByUsername(String username, EnableStatusEnum statusEnum);

    Set<Role> listAllEnableUserRoles(String userId);

    Set<Role> listGradingEnabledRoles(String userId);

    List<Organization> listOrgsByUserId(String userId);

    /**
     * The Specification parameter is raw, so a spec over any entity compiles here; the caller has
     * to build one over User.
     */
    Page<User> listUsersPage(Specification useSpec, Pageable pageable);

    List<User> listUser(Specification useSpec);

    @Deprecated
    Page<User> listUsersByOrgsOrRoles(Pageable pageable, List<String> orgids, List<String> roleids);

    void deleteUser(String userId);

    List<User> listUsersByIds(Collection<String> userIds);

    List<User> listUserByUserNames(Collection<String> userNames);

    List<User> listUserByOrgIdOrderbySequenceNumber(String orgId);

    User findByIdOrUsername(String id, String userName);

    List<UserInfo> findUserInfoByMobile(String mobile);

    /**
     * Both link methods return an int count rather than the link entity, so callers learn the
     * outcome only from that number.
     */
    int addUserToOrg(String userId, String orgId);

    int addUserToRole(String userId, String roleId);

    void delUserFromOrg(String userId, String orgId);

    void delUserFromRole(String userId, String roleId);

    Page<User> queryUnaddUserList(String roleId, Pageable pageable);

    User findByCaNumber(String caNumber);
}
