package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * @description 角色相关 符合一般性命名规范
 */
public interface RoleService {

    /**
     * 创建全新角色，创建前系统需要判断角色编码是否存在，如果存在则抛出错误码和错误信息
     *
     * @param roleDto @see {@link RoleDto}
     * @return 已创建角色
     */
    RoleDto createRole(RoleDto roleDto);

    /**
     * 获取角色信息
     *
     * @param id 待获取角色ID
     * @return 角色信息
     */
    RoleDto getRoleDetail(String id);


    /**
     * 启用指定角色
     *
     * @param id 待启用角色ID
     * @return 是否成功
     */
    Boolean enabledRole(String id);

    /**
     * 禁用指定角色
     *
     * @param id 待禁用角色ID
     * @return 是否成功
     */
    Boolean disabledRole(String id);

    /**
     * 更新角色信息
     *
     * @param roleDto 角色信息，更新角色名称，编码，描述，状态
     * @return 更新后的角色信息
     */
    RoleDto updateRoleDetail(String id, RoleDto roleDto);


    /**
     * 查询角色列表
     * @return 角色分页数据
     */
    Page<RoleDto> listRoleRecords(Pageable pageable, String name, String code, Integer status);


    /**
     * 查询角色列表
     * @return 角色分页数据
     */
    Page<RoleDto> listGradeRoleRecords(PageRequest pageable, String gradeCode, String name, String code, Integer status,String userId);

    /**
     * 查询角色下的所有用户
     *
     * @param pageable   分页信息
     * @param roleId     角色ID
     * @return 用户信息
     */
    Page<UserDto> listAllUsersByRoleId(Pageable pageable, String roleId);

    /**
     * 查询所有角色
     *
     * @return 角色列表
     */
    List<RoleDto> listAllRoles();


    /**
     * 查询所有可用的角色
     *
     * @return 可用的角色列表
     */
    List<RoleDto> listAllEnableRoles();


    /**
     * 删除角色
     *
     * @param id 角色ID
     * @return 是否删除成功
     */
    Boolean deleteRole(String id);


    /**
     * 生成角色继承关系
     *
     * @param id            角色ID
     * @param inheritRoleIds 待绑定的子角色信息
     * @return 是否成功
     */
    Boolean updateInheritRoles(String id, List<String> inheritRoleIds);

    /**
     * 获取当前角色下的所有子角色
     * @param id 角色ID
     * @return 子角色的信息列表
     */
    List<RoleDto> listInheritRoles(String id);


    /**
     * 生成角色互斥关系
     *
     * @param id            角色ID
     * @param excludeRoleIds 待生成此角色互斥的角色信息
     * @return 是否成功
     */
    Boolean updateExcludeRoles(String id, List<String> excludeRoleIds);

    /**
     * 获取当前角色互斥关系数集合
     * @param id 互斥关系树中的某个节点
     * @return 当前角色互斥关系树
     */
    List<RoleDto> listExcludeRoles(String id);

    /**
     * @description 新建/更新角色目录授权
     * @param roleId
     * @param gradingConfigDto
     * @return boolean
     */
    boolean saveGradingAuthority(String roleId, GradingConfigDto gradingConfigDto);

    /**
     * @description 机构目录下生效的角色
     * @param gradingConfigId
     * @return List<RoleDto>
     */
    List<RoleDto> findGradingRoles(String gradingConfigId);

    /**
     * @description 获取指定目录下登录用户拥有的将要生效的组织授权的角色
     * @param username 用户名
     * @return List<RoleDto>
     */
    List<RoleDto> findloginUserGradingRoles(String username);

    /**
     * @description 获取指定目录下登录用户拥有的将要生效的权限
     * @param username
     * @param pid
     *@param gradedRoleId
     * @param clientId   @return List<ModuleDto>
     */
    List<ModuleDto> findLoginUserGradingModules(String username, String pid, String gradedRoleId, String clientId);

    /**
     * 获取当前角色互斥关系数集合
     * @param id 互斥关系树中的某个节点
     * @return 当前角色互斥关系树
     */
    List<RoleDto> listAllExcludeRoles(String id);

    /**
     * 查询角色编码是否存在
     * @param code 角色编码
     * @return true or false
     */
    Boolean checkRoleExist(String code);

    /**
     * 查询角色有权限查看和操作的机构，状态为空为查询所有状态，都用id进行截取
     * @param enabled 要查询的机构启用状态
     * @param roleId 角色id
     * @return 角色有权操作的机构
     */
    List<OrganizationDto> findGradingOrgs(String roleId, Integer enabled);
}
