package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.GradingAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleUserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Role status is passed as EnableStatusEnum in some methods and as a raw Integer in the record
 * listings.
 */
public interface RoleService {
    /**
     * 添加角色信息
     *
     * @param roleDTO
     * @return
     */
    RoleDto addRole(RoleDto roleDTO);

    /**
     * 根据ID查询角色详细信息
     *
     * @param roleId
     * @return
     */
    RoleDto getRoleDetail(String roleId);

    /**
     * 修改角色的状态
     *
     * @param roleId
     * @param statusEnum
     * @return
     */
    Boolean changeRoleStatus(String roleId, EnableStatusEnum statusEnum);

    /**
     * 根据ID修改最新的角色信息
     *
     * @param id
     * @param roleDTO
     * @return
     */
    RoleDto updateRoleDetail(String id, RoleDto roleDTO);

    /**
     * 根据roleName查询角色信息
     *
     * @param name
     * @return
     */
    RoleDto getRoleDetailByName(String name);

    /**
     * 返回所有角色信息
     *
     * @return
     */
    List<RoleDto> getAllRoleList();

    /**
     * 返回已启用角色列表
     * @return
     */
    List<RoleDto> getEnabledRoleList();

    /**
     * 根据ID删除角色
     *
     * @param roleId
     * @return
     */
    Boolean deleteRole(String roleId);

    /**
     * 修改当前角色，导致继承角色改变，更新继承角色
     *
     * @param roleId
     * @param sourceRoleIds
     * @return
     */
    Boolean updateInheritRoles(String roleId, List<String> sourceRoleIds);

    /**
     * 返回当前角色继承角色列表
     * @param roleId
     * @return
     */
    List<RoleDto> listInheritRoles(String roleId);

    /**
     * 修改当前角色，导致排斥角色改变，更新排斥角色
     * @param roleId
     * @param excludeRoleIds
     * @return
     */
    Boolean updateExcludeRoles(String roleId, List<String> excludeRoleIds);

    /**
     * listAllExcludeRoles is a separate method with its own rule for which roles count as
     * excluded.
     */
    List<RoleDto> listExcludeRoles(String roleId);

    /**
     * 获取授权模块根据角色，查询模块信息
     *
     * @param roleId
     */
    List<ModuleDto> findGradingModules(String roleId, String clientId);

    /**
     * 返回动态授权的模块
     * @param username
     * @return
     */
    List<ModuleDto> findLoginUserGradingModules(String username, String pid, String gradedRoleId, String clientId);

    /**
     * 根据当前登录驾用户名,查询最后一级授权用户的组织信息
     * @param username
     * @return
     */
    List<RoleDto> findGradingRolesByLoginUser(String username);
    /**
     * Keyed by a role id, like saveGradingConfig.
     */
    void saveGradingAuthority(String id ,RoleDto roleDto);

    void saveGradingConfig(String id, GradingConfigDto configDto);

    /**
     * 获取被授权组织信息根据user或roles,查询组织信息
     *
     * @param id
     */
    List<RoleDto> findGradingRoles(String id);

    /**
     * 根据ID查询授权组织信息
     *
     * @param id
     * @return
     */
    List<GradingAuthorityDto> findGradingAuthority(String id);

    /**
     * 返回最新的页面角色列表，角色关系未处理
     * @param pageable
     * @return
     */
    Page<RoleDto> listRoleRecords(Pageable pageable, String name, String alias, Integer enabled);

    /**
     * 返回最新的角色列表，角色关系已处理
     * @param pageable
     * @return
     */
    Page<RoleDto> listGradeRoleRecords(Pageable pageable, String name, String alias, Integer enabled, String inquirer);

    /**
     * 返回最新的可选择的页面角色列表，角色关系未处理
     * @param pageable
     * @return
     */
    Page<RoleDto> listGradingRoles(Pageable pageable, String inquirer, String orgId, String name, String alias,
                                   EnableStatusEnum statusEnum);

    /**
     * 返回已选择该数据权限的角色列表
     * @param id
     * @return
     */
    List<RoleDto> listExcludeRolesByIds(List<String> id, EnableStatusEnum status);

    /**
     * 返回排斥角色列表
     * 没有被该角色继承，并且不是自己，则为该角色的排斥角色，因为添加的角色排斥角色时候就会处理自己和继承角色没有相同的
     * @param id
     * @return
     */
    List<RoleDto> listAllExcludeRoles(String id);

    /**
     * 检查角色是否存在
     * @param name
     * @return
     */
    Boolean checkRoleExist(String name);

    /**
     * 获取授权机构根据角色和模块
     * @param id
     * @param statusEnum
     * @return
     */
    List<OrganizationDto> findGradingOrgs(String id, EnableStatusEnum statusEnum);

    /**
     * 导入角色数据
     *
     * @param roles
     * @return
     */
    boolean importRoles(List<RoleDto> roles);

    /**
     * 根据角色id集合，获取角色列表
     *
     * @param roleIds
     * @return
     */
    List<RoleDto> queryRolesByIds(Collection<String> roleIds);

    /**
     * 添加角色用户
     * @param id
     * @param userIds
     * @return
     */
    boolean addRoleUsers(String id, Collection<String> userIds);

    /**
     * 删除角色用户
     * @param id
     * @param userIds
     * @return
     */
    boolean delRoleUsers(String id, Set<String> userIds);

    /**
     * Takes role names, where queryRolesByIds takes role ids.
     */
    List<RoleDto> queryRoleByRoleNames(Collection<String> roleNames);

    /**
     * Takes a list of role ids and returns role-user rows.
     */
    List<RoleUserDto> listRoleUsers(List<String> roleIds);
}
