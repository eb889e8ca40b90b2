/*
 * Manages roles under /rest/v1/roles, mostly by passing request values to RoleService. It covers
 * role CRUD and status, paged and graded listings, inheritance and exclusion links between roles,
 * graded-authorization configuration, import, and role-user queries. The two endpoints that list a
 * role's users go to UserService instead. The graded role and organization endpoints convert
 * optional enabled filters with EnableStatusEnum.enumValue, but the plain paged listing passes a
 * raw integer. Id lists arrive as JSON arrays in POST bodies, except user removal, which reads a
 * query parameter.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleUserDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.service.RoleService;
import cn.syvatec.gtc.sso.service.UserService;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.util.Collection;

/**
 * 角色管理接口（RoleManagerClient）
 */
@Api(value = "RoleController", tags = "角色管理接口")
@RestController
@RequestMapping("/rest/v1/roles")
public class RoleController {

    @Autowired
    private RoleService roleService;
    @Autowired
    private UserService userService;

    @ApiOperation("新增角色")
    @PostMapping
    public RoleDto createRole(@RequestBody RoleDto roleDto) {
        // Unlike several other controllers here, the create path does not clear the body's id
        // before handing it to addRole.
        return roleService.addRole(roleDto);
    }

    @ApiOperation("角色详情")
    @GetMapping("/{id}")
    public RoleDto getRoleDetail(@PathVariable("id") String id) {
        return roleService.getRoleDetail(id);
    }

    @ApiOperation("启用角色")
    @PostMapping("/{id}/enabled")
    public Boolean enabledRole(@PathVariable("id") String id) {
        // Enable and disable share changeRoleStatus and differ only in the constant passed.
        return roleService.changeRoleStatus(id, EnableStatusEnum.ENABLED);
    }

    @ApiOperation("禁用角色")
    @PostMapping("/{id}/disabled")
    public Boolean disabledRole(@PathVariable("id") String id) {
        return roleService.changeRoleStatus(id, EnableStatusEnum.DISABLED);
    }

    @ApiOperation("更新角色")
    @PutMapping("/{id}")
    public RoleDto updateRoleDetail(@PathVariable("id") String id, @RequestBody RoleDto roleDto) {
        // The path id and the body travel as separate arguments, and the handler does not compare
        // them.
        return roleService.updateRoleDetail(id, roleDto);
    }

    @ApiOperation("删除角色")
    @DeleteMapping("/{id}")
    public Boolean deleteRole(@PathVariable("id") String id) {
        return roleService.deleteRole(id);
    }

    @ApiOperation("全部角色")
    @GetMapping("/all")
    public List<RoleDto> getAllRoleList() {
        return roleService.getAllRoleList();
    }

    @ApiOperation("已启用角色")
    @GetMapping("/enabled")
    public List<RoleDto> getEnabledRoleList() {
        return roleService.getEnabledRoleList();
    }

    @ApiOperation("分页查询角色")
    @GetMapping("/list")
    public Page<RoleDto> listRoleRecords(Pageable pageable, @RequestParam(name = "name", required = false) String name,
                                         @RequestParam(name = "alias", required = false) String alias,
                                         @RequestParam(name = "enabled", required = false) Integer enabled) {
        // name, alias and enabled are optional. enabled goes to the service as a raw Integer,
        // possibly null.
        return roleService.listRoleRecords(pageable, name, alias, enabled);
    }

    @ApiOperation("分级查询可管理的角色")
    @GetMapping("/grading-roles")
    public Page<RoleDto> listGradingRoles(Pageable pageable, @RequestParam("inquirer") String inquirer,
                                          @RequestParam(name = "orgId", required = false) String orgId,
                                          @RequestParam(name = "name", required = false) String name,
                                          @RequestParam(name = "alias", required = false) String alias,
                                          @RequestParam(name = "enabled", required = false) Integer enabled) {
        // inquirer is required and the other filters may be null. enabled is converted with
        // EnableStatusEnum.enumValue before the call.
        return roleService.listGradingRoles(pageable, inquirer, orgId, name, alias, EnableStatusEnum.enumValue(enabled));
    }

    @ApiOperation("分页查询角色（含子角色）的用户")
    @GetMapping("/{id}/users")
    public Page<UserDto> listAllUsersByRoleId(Pageable pageable, @PathVariable("id") String id) {
        // Paging is applied by UserService using the caller's Pageable.
        return userService.listAllUsersByRoleId(pageable, id);
    }

    @ApiOperation("角色（含子角色）的已启用用户")
    @GetMapping("/{id}/enabled-users")
    public List<UserDto> listEnableUsersByRoleId(@PathVariable("id") String id) {
        // Fetches every user with Pageable.unpaged, so the whole result is loaded before
        // filtering. Only users whose enabled equals ENABLED.intValue() are kept. Because equals
        // is called on the boxed constant, a user whose enabled is null is dropped rather than
        // causing a NullPointerException.
        return userService.listAllUsersByRoleId(Pageable.unpaged(), id).getContent().stream()
                .filter(user -> Integer.valueOf(EnableStatusEnum.ENABLED.intValue()).equals(user.getEnabled()))
                .collect(Collectors.toList());
    }

    @ApiOperation("更新继承角色")
    @PostMapping("/{id}/inherit-roles")
    public Boolean updateInheritRoles(@PathVariable("id") String id, @RequestBody List<String> roleIds) {
        // The role ids come as a JSON array in the body, and the handler passes the list as is,
        // duplicates included.
        return roleService.updateInheritRoles(id, roleIds);
    }

    @ApiOperation("继承角色")
    @GetMapping("/{id}/inherit-roles")
    public List<RoleDto> listInheritRoles(@PathVariable("id") String id) {
        return roleService.listInheritRoles(id);
    }

    @ApiOperation("更新排斥角色")
    @PostMapping("/{id}/exclude-roles")
    public Boolean updateExcludeRoles(@PathVariable("id") String id, @RequestBody List<String> roleIds) {
        // Same body format as the inherit-role update.
        return roleService.updateExcludeRoles(id, roleIds);
    }

    @ApiOperation("排斥角色")
    @GetMapping("/{id}/exclude-roles")
    public List<RoleDto> listExcludeRoles(@PathVariable("id") String id) {
        return roleService.listExcludeRoles(id);
    }

    @ApiOperation("可选的排斥角色")
    @GetMapping("/{id}/all-exclude-roles")
    public List<RoleDto> listAllExcludeRoles(@PathVariable("id") String id) {
        // Lists candidates for exclusion, as opposed to the role's current exclusions listed
        // above.
        return roleService.listAllExcludeRoles(id);
    }

    @ApiOperation("保存分级授权配置")
    @PostMapping("/{id}/grading-config")
    public Boolean saveGradingConfig(@PathVariable("id") String id, @RequestBody GradingConfigDto configDto) {
        roleService.saveGradingConfig(id, configDto);
        // Reports true whenever saveGradingConfig returns without throwing.
        return true;
    }

    @ApiOperation("角色可分级管理的角色")
    @GetMapping("/grading-roles/{name}")
    public List<RoleDto> findGradingRoles(@PathVariable("name") String name) {
        // Keyed by the name in the path, not by an id like the other per-role endpoints.
        return roleService.findGradingRoles(name);
    }

    @ApiOperation("登录用户可分级管理的角色")
    @GetMapping("/login-user-grading-roles")
    public List<RoleDto> findGradingRolesByLoginUser(@RequestParam("username") String username) {
        return roleService.findGradingRolesByLoginUser(username);
    }

    @ApiOperation("登录用户可分级授权的模块")
    @GetMapping("/login-user-grading-modules")
    public List<ModuleDto> findLoginUserGradingModules(@RequestParam("username") String username,
                                                       @RequestParam(name = "pid", required = false) String pid,
                                                       @RequestParam(name = "gradedRoleId", required = false) String gradedRoleId,
                                                       @RequestParam(name = "clientId", required = false) String clientId) {
        // Only username is required; pid, gradedRoleId and clientId arrive as null when omitted.
        return roleService.findLoginUserGradingModules(username, pid, gradedRoleId, clientId);
    }

    @ApiOperation("角色是否存在")
    @GetMapping("/existed")
    public Boolean checkRoleExist(@RequestParam("name") String name) {
        return roleService.checkRoleExist(name);
    }

    @ApiOperation("角色可管理的组织")
    @GetMapping("/{id}/grading-orgs")
    public List<OrganizationDto> findGradingOrgs(@PathVariable("id") String id, @RequestParam(name = "enabled", required = false) Integer enabled) {
        // enabled is optional and converted with enumValue, which receives null when it is
        // omitted.
        return roleService.findGradingOrgs(id, EnableStatusEnum.enumValue(enabled));
    }

    @ApiOperation("导入角色")
    @PostMapping("/import")
    public Boolean importRoles(@RequestBody List<RoleDto> roleDtos) {
        return roleService.importRoles(roleDtos);
    }

    @ApiOperation("按 id 列表查询角色")
    @PostMapping("/id-list")
    public List<RoleDto> queryRolesByIds(@RequestBody Collection<String> roleIds) {
        // Ids come as a JSON array in the POST body.
        return roleService.queryRolesByIds(roleIds);
    }

    @ApiOperation("按角色名查询角色")
    @GetMapping("/name")
    public RoleDto queryRoleByRoleName(@RequestParam("name") String name) {
        // Wraps the single name in a one-element set so the bulk lookup can be reused.
        List<RoleDto> roles = roleService.queryRoleByRoleNames(Collections.singleton(name));
        // An empty result gives null. If several roles match, only the first one the service
        // returned is used.
        return roles.isEmpty() ? null : roles.get(0);
    }

    @ApiOperation("角色及其用户")
    @PostMapping("/users")
    public List<RoleUserDto> listRoleUsers(@RequestBody List<String> roleIds) {
        // Takes role ids as a JSON array and returns whatever RoleUserDto list the service builds.
        return roleService.listRoleUsers(roleIds);
    }

    @ApiOperation("移除角色用户")
    @PostMapping("/{id}/users/delete")
    public Boolean delRoleUsers(@PathVariable("id") String id, @RequestParam("userIds") Set<String> userIds) {
        // userIds is read from the query string, which Spring converts from comma-separated or
        // repeated values into a Set, so "u1,u2,u1" yields two ids. This differs from the
        // body-based id lists elsewhere in this controller.
        return roleService.delRoleUsers(id, userIds);
    }
}
