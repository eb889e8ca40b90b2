package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.dto.UserStatusDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * @description 用户相关接口定义 符合一般性命名规范
 */
public interface UserService {

    /**
     * 查询所有用户
     *
     * @param pageable 分页信息
     * @param keyword      账号（模糊搜索）
     * @param realName 真实名字（模糊搜索）
     * @param status   状态(待审核，启用，禁用)
     * @return 用户分页信息
     */
    Page<UserDto> listUsers(Pageable pageable, String keyword, String realName, Integer status);


    /**
     * 获取用户信息
     *
     * @param id 用户ID
     * @return 用户信息
     */
    UserDto getUserDetail(String id);

    /**
     * 获取用户详细信息
     *
     * @param username
     * @return userDto
     */
    UserDto getDetailByName(String username);

    /**
     * 创建全新的用户
     *
     * @param user @see {@link UserDto}
     * @return 已创建的用户
     */
    UserDto createNewUser(UserDto user);

    /**
     * 更新用户信息
     *
     * @param id  用户ID
     * @param user 用户信息
     * @return 已经更新的用户信息
     */
    UserDto updateUser(String id, UserDto user);

    /**
     * 更新用户签章
     * @param userId 用户ID
     * @param sign 用户签章
     * @return 更新结果
     */
    Boolean updateUserSign(String userId, String sign);

    /**
     * 启用用户
     *
     * @param id 用户ID
     * @return 是否启用成功
     */
    Boolean enabledUser(String id);

    /**
     * 禁用用户
     *
     * @param id 用户ID
     * @return 是否禁用成功
     */
    Boolean disabledUser(String id);


    /**
     * 根据用户ID删除用户
     *
     * @param id 待删除用户信息
     * @return 是否删除成功
     */
    Boolean deleteUser(String id);

    /**
     * 锁定用户
     *
     * @param id 用户ID
     * @return 锁定结果
     */
    Boolean lockUser(String id);

    /**
     * 解锁用户
     *
     * @param id 用户ID
     * @return 解锁结果
     */
    Boolean unlockUser(String id);


    /**
     * 更新用户的角色信息
     *
     * @param id       用户ID
     * @param roleIds 角色ID列表
     * @return 是否成功
     */
    Boolean updateUserRoles(String id, List<String> roleIds);

    /**
     * 更新用户机构信息
     *
     * @param id     用户ID
     * @param orgIds 待新增的机构信息
     * @return 是否成功
     */
    Boolean updateUserOrgs(String id, List<String> orgIds);

    /**
     * 更新用户初始化密码
     * @param userId 用户ID
     * @return 是否初始化成功
     */
    Boolean initPwd(String userId);

    /**
     * 查询用户拥有的角色信息
     *
     * @param id
     * @return 拥有的角色信息（包含已启用和未启用的）
     */
    List<RoleDto> findRoles(String id);

    /**
     * 查询用户管辖的机构
     *
     * @param id
     * @return List<OrganizationDto>
     */
    List<OrganizationDto> findOrgs(String id);

    /**
     * 查询所有的角色和继承角色
     *
     * @param id
     * @return List<RoleDto>
     */
    List<RoleDto> findAllRoles(String id);

    /**
     * 查询用户管辖机构中的根机构
     *
     * @param id
     * @param orgId
     * @return List<OrganizationDto>
     */
    @Deprecated
    List<OrganizationDto> findUserRootOrgs(String id, String orgId);

    /**
     * 获取用户根机构
     *
     * @param name
     * @param pid
     * @return List<OrganizationDto>
     */
    List<OrganizationDto> findGradingRootOrgs(String name, String pid, Integer enabled);

    /***
     * @description 查询当前用户可操作的模块
     * @param name
     * @param pid 父id
     * @param clientId
     * @return List
     */
    List<ModuleDto> listOptModules(String name, String pid, String clientId);

    /***
     * 查询用户应用范围内的模块权限
     * @param userId
     * @param moduleId
     * @return AuthorityDto
     */
    AuthorityDto findUserModuleAuthority(String userId, String moduleId);

    /**
     * @description 查询某个目录下的所有用户
     * @param pageable
     * @param inquirer
     * @param username
     * @param alias
     * @param enabled
     * @return Page<UserDto>
     */
    Page<UserDto> listGradeUsers(Pageable pageable, String inquirer, String username, String alias, Integer enabled);

    /**
     * @description 查询某个目录某个具体组织下的用户，剔除逃逸，挂起用户
     * @param pageable
     * @param orgId 组织机构id
     * @param name
     * @param username
     * @param alias
     * @param enabled
     * @return Page<UserDto>
     */
    Page<UserDto> listGradingOrgUsers(PageRequest pageable, String orgId, String name, String username, String alias, Integer enabled);

    /***
     * 根据具体的机构查询该机构下所有具体的人员加装该人员是否在线，是否能操作等
     * @param orgId
     * @param name
     * @param username
     * @param alias
     * @param enabled
     * @return Page<UserDto>
     */
    Page<UserStatusDto> listGradingOrgUserOnline(PageRequest pageRequest, String orgId, String name, String username, String alias, Integer enabled);

    /**
     * 判断用户是否存在
     * @param username 用户名
     * @return 是否存在
     */
    Boolean checkUserExist(String username);

    /**
     * 查询用户权属范围内的角色信息
     * @param name 用户名
     * @return 角色信息
     */
    List<RoleDto> findUserGradingRoles(String name, Integer enabled);

    /**
     * 用户ca签章
     * @param caType CA类型[客户端传递]
     * @param cert 证书唯一标识[客户端传递]
     * @param signData 签名数据[客户端传递]
     * @return
     */
    BaseResultDto signCa(String caType,String cert,String signData);
}
