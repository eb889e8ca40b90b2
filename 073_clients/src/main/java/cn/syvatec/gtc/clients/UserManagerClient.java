/*
 * Declares a Spring Cloud OpenFeign client for the user endpoints of the service registered as
 * account-app; each method becomes one HTTP call under /rest/v1/users, and its return type is
 * decoded from the response. The paged lookups take an unannotated Pageable, which Feign passes to
 * the encoder as if it were the body. PageableEncoderConfiguration turns that Pageable into page,
 * size and sort query parameters instead. Other body arguments, such as UserDto or lists of ids
 * and usernames, go through the ordinary Spring encoder. contextId keeps this client's beans and
 * configuration apart from other clients of the same service.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.dto.UserStatusDto;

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
 * 账号服务：用户管理（056_sso /rest/v1/users）
 */
@FeignClient(name = "account-app", contextId = "userManagerClient", configuration = PageableEncoderConfiguration.class)
public interface UserManagerClient {

    /**
     * Returns one page of users. All three filters are optional, and the page number, size and
     * sort come from the Pageable through the encoder, so an unpaged Pageable sends no page or
     * size parameters.
     */
    @GetMapping("/rest/v1/users/list")
    Page<UserDto> listUsers(@RequestParam(name = "username", required = false) String username,
        @RequestParam(name = "alias", required = false) String alias,
        @RequestParam(name = "enabled", required = false) Integer enabled,
        Pageable pageable);

    /**
     * Takes the same filters as listUsers but sends no paging parameters and returns a plain List.
     */
    @GetMapping("/rest/v1/users/all")
    List<UserDto> allUsers(@RequestParam(name = "username", required = false) String username,
                           @RequestParam(name = "alias", required = false) String alias,
                           @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * inquirer is required here, unlike the other filters. The Pageable comes first, but because
     * it has no annotation it is still encoded as query parameters and not matched by position.
     */
    @GetMapping("/rest/v1/users/grading-users")
    Page<UserDto> listGradeUsers(Pageable pageable,
        @RequestParam(name = "inquirer") String inquirer,
        @RequestParam(name = "username", required = false) String username,
        @RequestParam(name = "alias", required = false) String alias,
        @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * Adds an optional orgId filter to the grading-users query; inquirer is again required.
     */
    @GetMapping("/rest/v1/users/grading-org-users")
    Page<UserDto> listGradingOrgUsers(Pageable pageable,
        @RequestParam(name = "inquirer") String inquirer,
        @RequestParam(name = "orgId", required = false) String orgId,
        @RequestParam(name = "username", required = false) String username,
        @RequestParam(name = "alias", required = false) String alias,
        @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * Takes the same parameters as listGradingOrgUsers, but the page holds UserStatusDto records
     * (online flag, addresses, login and last-request times) in place of UserDto.
     */
    @GetMapping("/rest/v1/users/grading-org-user-online")
    Page<UserStatusDto> listGradingOrgUserOnline(Pageable pageable,
        @RequestParam(name = "inquirer") String inquirer,
        @RequestParam(name = "orgId", required = false) String orgId,
        @RequestParam(name = "username", required = false) String username,
        @RequestParam(name = "alias", required = false) String alias,
        @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * The UserDto is sent as the JSON body through SpringEncoder. Its non-null defaults (enabled
     * 1, locked 0, admin 0) are sent unless the caller changes them.
     */
    @PostMapping("/rest/v1/users")
    UserDto createNewUser(@RequestBody UserDto userDetail);

    /**
     * Sends the whole list in one body and gets back a single BaseResultDto; read its code against
     * BaseResultCode.
     */
    @PostMapping("/rest/v1/users/import")
    BaseResultDto importUsers(@RequestBody List<UserDto> userDtos);

    /**
     * The id travels in the path and the user fields in the body.
     */
    @PutMapping("/rest/v1/users/{id}")
    UserDto updateUser(@PathVariable("id") String id, @RequestBody UserDto userDetail);

    /**
     * username and password are sent as query parameters of a POST, with no request body.
     */
    @PostMapping("/rest/v1/users/password")
    UserDto updateUserPassword(@RequestParam("username") String username, @RequestParam("password") String password);

    @GetMapping("/rest/v1/users/{id}")
    UserDto getUserDetail(@PathVariable("id") String id);

    @GetMapping("/rest/v1/users/username/{username}")
    UserDto getUserByUsername(@PathVariable("username") String username);

    /**
     * Has no parameter that identifies the user.
     */
    @GetMapping("/rest/v1/users/current-user")
    UserDto getCurrentUser();

    /**
     * Looks the user up through a query parameter, whereas getUserByUsername calls a different
     * endpoint with the username in the path.
     */
    @GetMapping("/rest/v1/users/username")
    UserDto getUserDetailByUsername(@RequestParam("username") String username);

    /**
     * Enabling and disabling are two separate POSTs with no flag argument; each returns a Boolean.
     */
    @PostMapping("/rest/v1/users/{id}/enabled")
    Boolean enabledUser(@PathVariable("id") String id);

    @PostMapping("/rest/v1/users/{id}/disabled")
    Boolean disabledUser(@PathVariable("id") String id);

    @DeleteMapping("/rest/v1/users/{id}")
    Boolean deleteUser(@PathVariable("id") String id);

    @PostMapping("/rest/v1/users/{id}/sign")
    Boolean updateUserSign(@PathVariable("id") String id, @RequestParam("signId") String signId);

    /**
     * The usernames go as a JSON array in the POST body.
     */
    @PostMapping("/rest/v1/users/username-list")
    List<UserDto> listUserByUserNames(@RequestBody List<String> usernames);

    /**
     * The role ids are sent as a JSON list body; updateUserOrgs does the same with organization
     * ids.
     */
    @PostMapping("/rest/v1/users/{id}/roles")
    Boolean updateUserRoles(@PathVariable("id") String id, @RequestBody List<String> roleIds);

    @PostMapping("/rest/v1/users/{id}/orgs")
    Boolean updateUserOrgs(@PathVariable("id") String id, @RequestBody List<String> orgIds);

    /**
     * findAllRoles and findRoles call different paths (all-roles and roles); both return RoleDto
     * lists.
     */
    @GetMapping("/rest/v1/users/{id}/all-roles")
    List<RoleDto> findAllRoles(@PathVariable("id") String id);

    @GetMapping("/rest/v1/users/{id}/roles")
    List<RoleDto> findRoles(@PathVariable("id") String id);

    @GetMapping("/rest/v1/users/{id}/orgs")
    List<OrganizationDto> findOrgs(@PathVariable("id") String id);

    @GetMapping("/rest/v1/users/root-orgs")
    List<OrganizationDto> findUserRootOrgs(@RequestParam("username") String username);

    /**
     * Same query as findUserRootOrgs on the grading path, with an optional enabled filter.
     */
    @GetMapping("/rest/v1/users/grading-root-orgs")
    List<OrganizationDto> findUserGradingRootOrgs(@RequestParam("username") String username,
                                                  @RequestParam(name = "enabled", required = false) Integer enabled);

    /**
     * Takes the id as a query parameter, unlike the other per-user operations, which put it in the
     * path.
     */
    @PostMapping("/rest/v1/users/init-password")
    Boolean initUserPassword(@RequestParam("id") String id);

    @GetMapping("/rest/v1/users/existed")
    Boolean checkUserExist(@RequestParam("username") String username);

    /**
     * Returns one AuthorityDto for the given user and moduleId.
     */
    @GetMapping("/rest/v1/users/{id}/module-authority")
    AuthorityDto findUserModuleAuthority(@PathVariable("id") String id, @RequestParam("moduleId") String moduleId);

    @PostMapping("/rest/v1/users/{id}/lock")
    Boolean lockUser(@PathVariable("id") String id);

    @PostMapping("/rest/v1/users/{id}/unlock")
    Boolean unlockUser(@PathVariable("id") String id);

    /**
     * caType is optional, while cert and signData are required query parameters of the POST.
     */
    @PostMapping("/rest/v1/users/sign-ca")
    BaseResultDto signCa(@RequestParam(name = "caType", required = false) String caType,
                         @RequestParam("cert") String cert, @RequestParam("signData") String signData);

    @GetMapping("/rest/v1/users/{id}/supervisors")
    List<UserDto> getSupervisors(@PathVariable("id") String id);
}
