package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.RoleService;
import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.account.ui.vo.LayPageable;
import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 角色管理RestController
 */
@RestController
@RequestMapping(value = "/rest/role")
public class RoleController {

    /**
     * Field-injected; the controller only works as a Spring bean.
     */
    @Autowired
    private RoleService roleService;

    /**
     * @param roleDto 角色信息
     * @return RoleDto
     * @description 新建角色
     */
    @PostMapping("/add")
    RoleDto createRole(@RequestBody RoleDto roleDto) {
        return roleService.createRole(roleDto);
    }

    /**
     * @param id 角色ID
     * @return RoleDto
     * @description 查找角色详情
     */
    @GetMapping("/{id}/detail")
    RoleDto getRoleDetail(@PathVariable("id") String id) {
        return roleService.getRoleDetail(id);
    }

    /**
     * @param name 角色名称
     * @return Boolean
     * @description 检查角色名称是否存在
     */
    @GetMapping("/exist")
    Boolean checkRoleExist(@RequestParam(name = "name") String name) {
        return roleService.checkRoleExist(name);
    }

    /**
     * @param id 角色ID
     * @return Boolean
     * @description 启用角色
     */
    @PostMapping("/{id}/enable")
    Boolean enabledRole(@PathVariable(name = "id") String id) {
        return roleService.enabledRole(id);
    }

    /**
     * @param id 角色ID
     * @return Boolean
     * @description 禁用角色
     */
    @PostMapping("/{id}/disable")
    Boolean disabledRole(@PathVariable(name = "id") String id) {
        return roleService.disabledRole(id);
    }

    /**
     * @param id     角色ID
     * @param roleDto 角色信息
     * @return RoleDto
     * @description 角色详情更新
     */
    @PutMapping("/{id}/update")
    RoleDto updateRoleDetail(@PathVariable("id") String id,
                             @RequestBody RoleDto roleDto) {
        return roleService.updateRoleDetail(id, roleDto);
    }

    /**
     * @param name     角色名称
     * @param alias    别名
     * @param enabled  是否启用
     * @param pageable 分页参数
     * @return Page
     * @description 列出角色列表
     */
    @GetMapping("/list")
    LayPage<RoleDto> listRoleRecords(LayPageable pageable,
                                     @RequestParam(name = "name", required = false) String name,
                                     @RequestParam(name = "alias", required = false) String alias,
                                     @RequestParam(name = "enabled", required = false) Integer enabled) {
        // Converts the 1-based page to Spring's 0-based index. Page 1 with limit 10 becomes
        // PageRequest(0, 10); page 0 or limit 0 makes PageRequest throw.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        Page<RoleDto> recordPage = roleService.listRoleRecords(pageRequest, name, alias, enabled);
        // Only the total and the current page's rows are returned in LayPage form.
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    /**
     * @param name     角色名称
     * @param alias    别名
     * @param enabled  是否启用
     * @param pageable 分页参数
     * @return Page
     * @description 依据权限列出分级管理角色列表
     */
    @GetMapping("/gradeRoles")
    LayPage<RoleDto> listGradeRoleRecords(Authentication authentication, LayPageable pageable,
                                          @RequestParam(name = "name", required = false) String name,
                                          @RequestParam(name = "orgId", required = false) String orgId,
                                          @RequestParam(name = "alias", required = false) String alias,
                                          @RequestParam(name = "enabled", required = false) Integer enabled) {
        // Same 1-based to 0-based conversion as /list. Note that orgId comes second in the service
        // call, before name.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        // The user name comes from the authenticated principal, not from a request parameter.
        Page<RoleDto> recordPage = roleService.listGradeRoleRecords(pageRequest, orgId, name, alias, enabled, authentication.getName());
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    /**
     * @param pageable 分页参数
     * @param id       角色ID
     * @return Page
     * @description 列出角色下的用户
     */
    @GetMapping("/{id}/listAllUsers")
    Page<UserDto> listAllUsersByRoleId(Pageable pageable,
                                       @PathVariable("id") String id) {
        // This endpoint takes Spring's own Pageable, which is 0-based, and returns a raw Page
        // instead of LayPage. Callers must not send LayPageable-style page numbers here.
        return roleService.listAllUsersByRoleId(pageable, id);
    }

    /**
     * @return List
     * @description 列出所有角色
     */
    @GetMapping("/all")
    List<RoleDto> listAllRoles() {
        return roleService.listAllRoles();
    }

    /**
     * @return 列出所有已经启用的角色
     */
    @GetMapping("/listEnabled")
    List<RoleDto> listAllEnableRoles(){
        return roleService.listAllEnableRoles();
    }

    /**
     * @param id id
     * @return 删除角色对象
     */
    @DeleteMapping("/{id}/delete")
    Boolean deleteRole(@PathVariable("id") String id) {
        return roleService.deleteRole(id);
    }

    /**
     * @param id      角色ID
     * @param roleIds 角色IDs
     * @return Boolean
     * @description 更新继承角色
     */
    @PostMapping("/{id}/updateInheritRoles")
    Boolean updateInheritRoles(@PathVariable("id") String id, @RequestBody(required = false) List<String> roleIds) {
        // The body is optional, so roleIds reaches the service as null when no body is sent.
        return roleService.updateInheritRoles(id, roleIds);
    }

    /**
     * @param id 角色ID
     * @return List
     * @description 列出继承角色
     */
    @GetMapping("/{id}/listInheritRoles")
    List<RoleDto> listInheritRoles(@PathVariable("id") String id) {
        return roleService.listInheritRoles(id);
    }

    /**
     * @param id      角色ID
     * @param roleIds 角色IDs
     * @return Boolean
     * @description 更新排除角色
     */
    @PostMapping("/{id}/excludeRoles/update")
    Boolean updateExcludeRoles(@PathVariable("id") String id, @RequestBody List<String> roleIds) {
        // Unlike updateInheritRoles, the body is required here; an empty request is rejected.
        return roleService.updateExcludeRoles(id, roleIds);
    }

    /**
     * @param id 角色ID
     * @return 列出排除角色
     */
    @GetMapping("/{id}/excludeRoles")
    List<RoleDto> listExcludeRoles(@PathVariable("id") String id) {
        return roleService.listExcludeRoles(id);
    }

    /**
     * @param id 角色ID
     * @return List<RoleDto>
     * @description 列出excludeRoles和其继承角色的excludeRoles
     */
    @GetMapping("/{id}/allExcludeRoles")
    List<RoleDto> listAllExcludeRoles(@PathVariable("id") String id) {
        return roleService.listAllExcludeRoles(id);
    }

    /**
     * @param id        分级管理角色ID
     * @param configDto 分级授权配置
     * @return boolean
     * @description 保存分级授权配置
     */
    @PostMapping("/{id}/gradingAuthority")
    boolean saveGradingAuthority(@PathVariable("id") String id, @RequestBody GradingConfigDto configDto) {
        return roleService.saveGradingAuthority(id, configDto);
    }

    /**
     * @param id 当前登录用户角色id
     * @return list
     * @description 获取当前管理员角色可提权的角色
     */
    @GetMapping("/{id}/gradingRole")
    public List<RoleDto> findGradingRoles(@PathVariable("id") String id) {
        return roleService.findGradingRoles(id);
    }

    /**
     * @return 获取当前登录用户可提权的角色集合
     */
    @GetMapping("/loginUser/gradingRoles")
    List<RoleDto> findloginUserGradingRoles(Authentication authentication) {
        // The caller's identity is taken from the security context, never from the request.
        String username = authentication.getName();
        return roleService.findloginUserGradingRoles(username);
    }

    /**
     * @param clientId      应用名称
     * @param pid           父级id
     * @param gradedRoleId  被提权角色
     * @return List
     */
    @PostMapping("/loginUser/gradingModules")
      List<ModuleDto> findLoginUserGradingModules(Authentication authentication, @RequestParam(name = "pid", required = false) String pid,
                                                       @RequestParam(name = "gradedRoleId", required = false) String gradedRoleId,
                                                       @RequestParam(name = "clientId", required = false) String clientId) {
        // This is a POST, yet all inputs are request parameters, and each may be null. The user
        // name comes from the authenticated principal.
        String username = authentication.getName();
        return roleService.findLoginUserGradingModules(username, pid,gradedRoleId, clientId);
    }

    /**
     * enabled is optional and is passed as null when absent.
     */
    @ApiOperation("获取角色可管理的组织")
    @GetMapping("/{id}/grading-orgs")
    List<OrganizationDto> findGradingOrgs(@PathVariable(name = "id") String id, @RequestParam(name = "enabled", required = false) Integer enabled) {
        return roleService.findGradingOrgs(id, enabled);
    }
}
