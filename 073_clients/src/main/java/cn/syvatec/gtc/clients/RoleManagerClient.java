/*
 * Feign client for role management on account-app. Beyond create, read, update, delete and enable
 * or disable, it keeps two relations per role, inherited roles and excluded roles, each written by
 * a POST and read by a GET on the same sub-path. A grading configuration saved per role sits
 * beside queries for grading roles, modules and organizations keyed by username or role.
 * Membership is read paged or as a list of enabled users, looked up for many roles at once, and
 * removed by a POST.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleUserDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.Collection;
import java.util.List;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 账号服务：角色管理（056_sso /rest/v1/roles）
 */
@FeignClient(name = "account-app", contextId = "roleManagerClient", configuration = PageableEncoderConfiguration.class)
public interface RoleManagerClient {

    /**
     * The RoleDto is serialized as the request body and the created role is decoded from the
     * reply.
     */
    @PostMapping("/rest/v1/roles")
    RoleDto createRole(@RequestBody RoleDto roleDto);

    @GetMapping("/rest/v1/roles/{id}")
    RoleDto getRoleDetail(@PathVariable("id") String id);

    @PostMapping("/rest/v1/roles/{id}/enabled")
    Boolean enabledRole(@PathVariable("id") String id);

    @PostMapping("/rest/v1/roles/{id}/disabled")
    Boolean disabledRole(@PathVariable("id") String id);

    /**
     * Unlike create, the id is carried in the path separately from the RoleDto in the body.
     */
    @PutMapping("/rest/v1/roles/{id}")
    RoleDto updateRoleDetail(@PathVariable("id") String id, @RequestBody RoleDto roleDto);

    @DeleteMapping("/rest/v1/roles/{id}")
    Boolean deleteRole(@PathVariable("id") String id);

    /**
     * Both all and enabled lists take no parameters and differ only in their path.
     */
    @GetMapping("/rest/v1/roles/all")
    List<RoleDto> getAllRoleList();

    @GetMapping("/rest/v1/roles/enabled")
    List<RoleDto> getEnabledRoleList();

    /**
     * name, alias and enabled are optional and dropped from the query when null, while paging
     * travels in the Pageable.
     */
    @GetMapping("/rest/v1/roles/list")
    Page<RoleDto> listRoleRecords(Pageable pageable,
        @RequestParam(name = "name", required = false) String name,
        @RequestParam(name = "alias", required = false) String alias,
        @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * inquirer is the only required filter; orgId, name, alias and enabled are optional and each
     * null is omitted.
     */
    @GetMapping("/rest/v1/roles/grading-roles")
    Page<RoleDto> listGradingRoles(Pageable pageable,
        @RequestParam("inquirer") String inquirer,
        @RequestParam(name = "orgId", required = false) String orgId,
        @RequestParam(name = "name", required = false) String name,
        @RequestParam(name = "alias", required = false) String alias,
        @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * Paged through the Pageable; listEnableUsersByRoleId below returns a plain list from the
     * enabled-users path instead.
     */
    @GetMapping("/rest/v1/roles/{id}/users")
    Page<UserDto> listAllUsersByRoleId(Pageable pageable,
        @PathVariable("id") String id);

    @GetMapping("/rest/v1/roles/{id}/enabled-users")
    List<UserDto> listEnableUsersByRoleId(@PathVariable("id") String id);

    /**
     * roleIds is posted as the body, and this POST pairs with the GET listInheritRoles on the same
     * path.
     */
    @PostMapping("/rest/v1/roles/{id}/inherit-roles")
    Boolean updateInheritRoles(@PathVariable("id") String id, @RequestBody List<String> roleIds);

    @GetMapping("/rest/v1/roles/{id}/inherit-roles")
    List<RoleDto> listInheritRoles(@PathVariable("id") String id);

    /**
     * Same pattern as the inherit-roles pair: a POST with a list of ids writes, and the GET on the
     * same sub-path reads.
     */
    @PostMapping("/rest/v1/roles/{id}/exclude-roles")
    Boolean updateExcludeRoles(@PathVariable("id") String id, @RequestBody List<String> roleIds);

    @GetMapping("/rest/v1/roles/{id}/exclude-roles")
    List<RoleDto> listExcludeRoles(@PathVariable("id") String id);

    /**
     * Sits beside listExcludeRoles on its own all-exclude-roles path; both take only the role id.
     */
    @GetMapping("/rest/v1/roles/{id}/all-exclude-roles")
    List<RoleDto> listAllExcludeRoles(@PathVariable("id") String id);

    /**
     * Posts a GradingConfigDto for the role named by the path id and returns a Boolean.
     */
    @PostMapping("/rest/v1/roles/{id}/grading-config")
    Boolean saveGradingConfig(@PathVariable("id") String id, @RequestBody GradingConfigDto configDto);

    /**
     * The role name here is a path segment and is percent-encoded, unlike queryRoleByRoleName,
     * which sends the name as a query parameter.
     */
    @GetMapping("/rest/v1/roles/grading-roles/{name}")
    List<RoleDto> findGradingRoles(@PathVariable("name") String name);

    @GetMapping("/rest/v1/roles/login-user-grading-roles")
    List<RoleDto> findGradingRolesByLoginUser(@RequestParam("username") String username);

    /**
     * Only username is required; pid, gradedRoleId and clientId are omitted from the query when
     * null.
     */
    @GetMapping("/rest/v1/roles/login-user-grading-modules")
    List<ModuleDto> findLoginUserGradingModules(@RequestParam("username") String username,
                                                @RequestParam(name = "pid", required = false) String pid,
                                                @RequestParam(name = "gradedRoleId", required = false) String gradedRoleId,
                                                @RequestParam(name = "clientId", required = false) String clientId);

    /**
     * Sends the name as a required query parameter and decodes a boxed Boolean.
     */
    @GetMapping("/rest/v1/roles/existed")
    Boolean checkRoleExist(@RequestParam("name") String name);

    /**
     * The role id is in the path; enabled is optional and omitted when null.
     */
    @GetMapping("/rest/v1/roles/{id}/grading-orgs")
    List<OrganizationDto> findGradingOrgs(@PathVariable("id") String id, @RequestParam(name = "enabled", required = false) Integer enabled);

    @PostMapping("/rest/v1/roles/import")
    Boolean importRoles(@RequestBody List<RoleDto> roleDtos);

    /**
     * The role ids go in the POST body as a collection, so the list does not lengthen the URL.
     */
    @PostMapping("/rest/v1/roles/id-list")
    List<RoleDto> queryRolesByIds(@RequestBody Collection<String> roleIds);

    @GetMapping("/rest/v1/roles/name")
    RoleDto queryRoleByRoleName(@RequestParam("name") String name);

    /**
     * Posts a list of role ids as the body and returns RoleUserDto entries.
     */
    @PostMapping("/rest/v1/roles/users")
    List<RoleUserDto> listRoleUsers(@RequestBody List<String> roleIds);

    /**
     * userIds is one string query parameter, the same shape as delOrgUsers in the organization
     * client.
     */
    @PostMapping("/rest/v1/roles/{id}/users/delete")
    Boolean delRoleUsers(@PathVariable("id") String id, @RequestParam("userIds") String userIds);
}
