package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.dto.UserStatusDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Several methods identify the user by id, others by username, so check each signature.
 */
public interface UserService {
    /**
     * 添加新用户
     *
     * @param userDTO
     * @return
     */
    UserDto addNewUser(UserDto userDTO);

    /**
     * 给当前用户添加角色
     *
     * @param userId
     * @param roleIds
     * @return
     */
    Boolean updateUserByRoleIds(String userId, List<String> roleIds);

    /**
     * 给当前用户添加组织
     * @param userId
     * @param orgIds
     * @return
     */
    Boolean updateUserByOrgIds(String userId, List<String> orgIds);

    /**
     * 根据ID修改指定用户信息
     *
     * @param id
     * @param userDTO
     * @return
     */
    UserDto updateUser(String id, UserDto userDTO);

    /**
     *  更新用户的电子签名
     * @param id 用户的id
     * @param sign 用户电子
     * @return
     */
    Boolean updateUserSign(String id, String sign);

    /**
     * 修改用户的状态
     *
     * @param userId 用户的id
     * @param statusEnum 传递的状态
     * @return
     */
    Boolean changeUserStatus(String userId, EnableStatusEnum statusEnum);

    /**
     * 根据用户查询角色列表(没有查询所有的角色列表)
     *
     * @param id
     * @return
     */
    List<RoleDto> findRoles(String id);

    /**
     * 查询所有角色信息根据当前角色和用户，在角色组织管理中使用
     * @param id
     * @return
     */
    List<RoleDto> findAllRoles(String id);

    /**
     * 根据用户查询组织列表
     *
     * @param id
     * @return
     */
    List<OrganizationDto> findOrgsById(String id);

    /**
     * 查询用户的上级：用户所在各组织的上级组织的用户
     *
     * @param id
     * @return
     */
    List<UserDto> findSupervisors(String id);

    /**
     * 根据用户名查询所属组织列表
     *
     * @param name
     * @return
     */
    List<OrganizationDto> findBelongOrgsByName(String name);

    /**
     * 查询所有信息，或者根据用户信息和用户状态
     *
     * @param username
     * @param alias
     * @return
     */
    List<UserDto> allUsers(String username, String alias, Integer enabled);

    /**
     * 分页查询所有用户信息，或者根据用户信息和用户状态，同时包含用户所拥有的角色ID
     *
     * @param pageable
     * @param username
     * @param alias
     * @return
     */
    Page<UserDto> listUsers(Pageable pageable, String username, String alias, Integer enabled);

    /**
     * 查询所有用户信息，或者根据用户信息和用户状态，同时包含用户所拥有的角色ID
     * @param pageable
     * @param roleId
     * @return
     */
    Page<UserDto> listAllUsersByRoleId(Pageable pageable, String roleId);

    /**
     * 分页查询用户信息，或者根据用户状态，并返回用户所拥有的机构ID
     *
     * @param inquirer
     * @param pageable
     * @param username
     * @param alias
     * @return
     */
    Page<UserDto> listGradeUsers(Pageable pageable, String inquirer, String username, String alias, Integer enabled);

    /**
     * 查询所有用户信息，或者根据用户信息和用户状态
     *
     * @param pageable
     * @param orgId
     * @param username
     * @param alias
     * @return
     */
    Page<UserDto> listGradeOrgUsers(Pageable pageable, String orgId, String inquirer, String username, String alias,
                                    EnableStatusEnum statusEnum);

    /**
     *  分页查询用户信息，并返回用户所拥有的组织ID和用户的在线状态
     * @param pageable
     * @param orgId 组织id
     * @param inquirer 查询人的用户名
     * @param username 用户名
     * @param alias 用户的姓名
     * @param statusEnum 用户的状态
     * @return
     */
    Page<UserStatusDto> listGradeOrgUserOnline(Pageable pageable, String orgId, String inquirer, String username, String alias,
                                             EnableStatusEnum statusEnum);

    /**
     * 检查用户是否存在
     *
     * @param name
     * @return
     */
    Boolean checkUserExist(String name);

    /**
     * 根据ID查询用户详细信息
     *
     * @param id
     * @return
     */
    UserDto getUserDetail(String id);

    /**
     * 检查用户密码是否一样
     * @param id
     * @param password
     * @return
     */
    Boolean checkUserPassword(String id, String password);

    /**
     * 初始化用户密码
     * @param id
     * @return
     */
    Boolean initUserPassword(String id);

    /**
     * 根据name查询用户详细信息
     *
     * @param name
     * @return
     */
    UserDto getUserDetailByName(String name);

    /**
     * 删除用户信息
     * @param id
     * @return
     */
    Boolean deleteUser(String id);

    /**
     * 获取用户菜单权限
     * @param id
     * @param moduleId
     * @return
     */
    AuthorityDto findUserModuleAuthority(String id, String moduleId);

    /**
     * 获取可用用户信息
     * @param pageable
     * @param name
     * @return
     */
    Page<UserDto> listEnableUsersByName(Pageable pageable, String name);

    /**
     *  锁定用户
     * @param userId
     */
    void lockUser(String userId);

    /**
     *  解锁用户
     * @param userId
     */
    void unlockUser(String userId);


    /**
     * 获取对应用户所属的的多个跟节点,在角色组织管理中使用
     * @param username
     * @return
     */
    List<OrganizationDto> findUserHasRootOrgs(String username);

    /**
     * 获取当前登录用户所管理的跟节点组织
     * @param username
     * @param statusEnum
     * @return
     */
    List<OrganizationDto> findUserGradingRootOrgs(String username, EnableStatusEnum statusEnum);

    /**
     * Read counterpart of updateUserSign, keyed by username.
     */
    String getUserSign(String username);

    /**
     * Reports the outcome as a BaseResultDto, where importRoles in RoleService returns a boolean.
     */
    BaseResultDto importUsers(List<UserDto> users);

    /**
     * 更新用户信息
     * @param id
     * @param userDetail
     * @return
     */
    UserDto updateUserInfo(String id, UserDto userDetail);

    /**
     * 更新用户密码
     * @param username
     * @param password
     * @return
     */
    UserDto updateUserPassword(String username, String password);


    /**
     * 根据用户名查询用户信息
     * @param usnNames
     * @return
     */
    List<UserDto> listUserByUserNames(List<String> usnNames);

    /**
     * 根据用户ID查询用户信息
     * @param ids
     * @return
     */
    List<UserDto> listUserByIds(List<String> ids);

    /**
     * 发送短信验证码
     * @param username
     * @param phone
     * @param msgType
     * @return
     */
    BaseResultDto sendSms(String username, String phone, String msgType);

    /**
     * 短信验证码校验
     * @param username
     * @param phone
     * @param msgType
     * @param code
     * @return
     */
    BaseResultDto smsVerify(String username, String phone, String msgType, String code);

    /**
     * 查询未授权用户
     * @param roleId
     * @return
     */
    Page<UserDto> queryUnaddUserList(String roleId,Pageable pageable);


    /**
     * Takes a username and a password string instead of a user id.
     */
    BaseResultDto changeRawPwd(String usn, String pwd);

    /**
     * Takes a username and a password, both as strings.
     */
    BaseResultDto userVerify(String username, String password);

    /**
     * Takes a certificate and the signed data, both as strings.
     */
    BaseResultDto signCa(String cert, String signData);
}
