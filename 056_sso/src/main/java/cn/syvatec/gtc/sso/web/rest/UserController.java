/*
 * Exposes user administration over HTTP under /rest/v1/users. It covers paged and unpaged user
 * queries, creating, importing and editing users, passwords, status, locks, roles, organizations
 * and signature ids, and SMS, credential and certificate checks. Each handler binds path, query or
 * body values and passes them straight to the injected UserService, returning its result as the
 * response body, so the controller keeps no state of its own. Literal GET paths such as /list,
 * /all or /sign sit beside the /{id} pattern, and Spring ranks the literal match higher, so those
 * requests never reach the id-based handlers.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.dto.UserStatusDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "UserController", tags = "用户管理接口")
@RestController
@RequestMapping("/rest/v1/users")
public class UserController {

    /**
     * This is the only collaborator, and Spring fills it by field injection; every handler
     * delegates to it, so a test that builds the controller directly must set this field itself.
     */
    @Autowired
    private UserService userService;

    /**
     * 分页查询用户信息
     *
     * @param username 用户名称
     * @param alias 用户别名
     * @param enabled 用户状态
     * @param pageable
     * @return
     */
    @ApiOperation("分页查询用户信息")
    @GetMapping("/list")
    public Page<UserDto> listUsers(@RequestParam(name = "username", required = false) String username,
                                   @RequestParam(name = "alias", required = false) String alias,
                                   @RequestParam(name = "enabled", required = false) Integer enabled,
                                   Pageable pageable) {
        // All filters are optional and arrive as null when absent. The raw Integer enabled is
        // passed through unconverted here, unlike the grading-org handlers, which map it through
        // EnableStatusEnum first. Spring Data's resolver builds the Pageable from the request's
        // paging and sort query parameters.
        return userService.listUsers(pageable, username, alias, enabled);
    }

    /**
     * Takes the same three optional filters as /list but no Pageable, so the service returns the
     * whole matching set as one list instead of a page.
     */
    @ApiOperation("查询所有用户")
    @GetMapping("/all")
    public List<UserDto> allUsers(@RequestParam(name = "username", required = false) String username,
                                  @RequestParam(name = "alias", required = false) String alias,
                                  @RequestParam(name = "enabled", required = false) Integer enabled) {
        return userService.allUsers(username, alias, enabled);
    }

    /**
     * 根据登陆用户所在组织，分级查询可查看的用户信息
     * @param pageable
     * @param inquirer 登陆用户名
     * @param username 用户名称
     * @param alias 用户别名
     * @param enabled 可用状态
     * @return
     */
    @ApiOperation("根据登陆用户所在组织，分级查询可查看的用户信息")
    @GetMapping("/grading-users")
    public Page<UserDto> listGradeUsers(Pageable pageable,
                                        @RequestParam(name = "inquirer") String inquirer,
                                        @RequestParam(name = "username", required = false) String username,
                                        @RequestParam(name = "alias", required = false) String alias,
                                        @RequestParam(name = "enabled", required = false) Integer enabled){
        // inquirer is required by default, so Spring rejects a request without it with a 400
        // before this line runs; the optional filters go to the service along with it.
        return userService.listGradeUsers(pageable, inquirer, username, alias, enabled);
    }

    /**
     * 根据登陆用户可管理的组织，分级查询可查看的用户信息
     * @param pageable
     * @param inquirer 登陆用户名
     * @param orgId 组织ID
     * @param username 用户名称
     * @param alias 用户别名
     * @param enabled 可用状态
     * @return
     */
    @ApiOperation("根据登陆用户可管理的组织，分级查询可查看的用户信息")
    @GetMapping("/grading-org-users")
    public Page<UserDto> listGradingOrgUsers(Pageable pageable,
                                             @RequestParam(name = "inquirer") String inquirer,
                                             @RequestParam(name = "orgId", required = false) String orgId,
                                             @RequestParam(name = "username", required = false) String username,
                                             @RequestParam(name = "alias", required = false) String alias,
                                             @RequestParam(name = "enabled", required = false) Integer enabled){
        // The service takes orgId before inquirer, the reverse of the request parameter order, and
        // receives enabled already converted by EnableStatusEnum.enumValue. Both are Strings, so a
        // swapped order would still compile; check it against the service signature when editing.
        return userService.listGradeOrgUsers(pageable, orgId, inquirer, username, alias, EnableStatusEnum.enumValue(enabled));
    }

    /**
     * 根据登陆用户可管理的组织，分级查询可查看的用户实时状态信息
     * @param pageable
     * @param inquirer
     * @param orgId
     * @param username
     * @param alias
     * @param enabled
     * @return
     */
    @ApiOperation("根据登陆用户可管理的组织，分级查询可查看的用户实时状态信息")
    @GetMapping("/grading-org-user-online")
    public Page<UserStatusDto> listGradingOrgUserOnline(Pageable pageable,
                                                        @RequestParam(name = "inquirer") String inquirer,
                                                        @RequestParam(name = "orgId", required = false) String orgId,
                                                        @RequestParam(name = "username", required = false) String username,
                                                        @RequestParam(name = "alias", required = false) String alias,
                                                        @RequestParam(name = "enabled", required = false) Integer enabled){
        // Same bindings and argument order as listGradingOrgUsers, but it calls
        // listGradeOrgUserOnline, which yields pages of UserStatusDto instead of UserDto.
        return userService.listGradeOrgUserOnline(pageable, orgId, inquirer, username, alias, EnableStatusEnum.enumValue(enabled));
    }

    /**
     * 创建用户
     *
     * @param userDetail 用户信息
     * @return 新增后的用户信息
     */
    @ApiOperation("新增用户")
    @PostMapping
    public UserDto createNewUser(@RequestBody UserDto userDetail) {
        // The request body is bound into a UserDto, and the response is whatever addNewUser
        // returns.
        return userService.addNewUser(userDetail);
    }

    /**
     * 批量导入用户信息
     *
     * @param userDtos
     * @return
     */
    @ApiOperation("批量导入用户信息")
    @PostMapping("/import")
    public BaseResultDto importUsers(@RequestBody List<UserDto> userDtos) {
        // The whole list goes to the service in one call, and the outcome comes back as a single
        // BaseResultDto rather than as per-user DTOs.
        return userService.importUsers(userDtos);
    }

    /**
     * 更新用户信息
     *
     * @param id 用户id
     * @param userDetail 用户详细信息
     * @return 更新后的用户信息
     */
    @ApiOperation("更新用户信息")
    @PutMapping("/{id}")
    public UserDto updateUser(@PathVariable("id") String id, @RequestBody UserDto userDetail) {
        // PUT and PATCH on the same path go to different service methods, updateUser here and
        // updateUserInfo below. Which fields each one applies is decided in UserService, not in
        // this controller.
        return userService.updateUser(id, userDetail);
    }

    /**
     * 更新部分用户信息
     *
     * @param id
     * @param userDetail
     * @return
     */
    @ApiOperation("更新部分用户信息")
    @PatchMapping("/{id}")
    public UserDto updateUserInfo(@PathVariable("id") String id, @RequestBody UserDto userDetail) {
        return userService.updateUserInfo(id, userDetail);
    }

    /**
     * 更新用户密码
     *
     * @param username
     * @param password
     * @return
     */
    @ApiOperation("更新用户密码")
    @PostMapping("/password")
    public UserDto updateUserPassword(@RequestParam("username") String username, @RequestParam("password") String password) {
        // Both username and the new password are required request parameters. The user is
        // identified by name here, not by id as in the other update endpoints.
        return userService.updateUserPassword( username, password);
    }

    /**
     * 查询用户基本信息
     *
     * @param id 用户ID
     * @return 用户信息
     */
    @ApiOperation("获取用户信息（页面配置）")
    @GetMapping("/{id}")
    public UserDto getUserDetail(@PathVariable("id") String id) {
        // GET /{id} matches any single segment not claimed by a literal GET route in this
        // controller, such as /list, /all, /sign, /username, /existed or /current-user.
        return userService.getUserDetail(id);
    }

    /**
     * 用户名查询用户信息
     *
     * @param username
     * @return
     */
    @ApiOperation("通过用户名获取用户详情（全）")
    @GetMapping("/username/{username}")
    public UserDto getUserByUsername(@PathVariable("username") String username){
        // This handler, getCurrentUser and getUserDetailByUsername all resolve through
        // getUserDetailByName; they differ only in where the name comes from.
        return userService.getUserDetailByName(username);
    }

    @ApiOperation("获取当前访问的用户信息（全）")
    @GetMapping("/current-user")
    public UserDto getCurrentUser(Authentication authentication){
        // The name comes from the Authentication that Spring Security resolves for the request,
        // not from any request parameter.
        return userService.getUserDetailByName(authentication.getName());
    }

    @ApiOperation("通过用户名获取用户详情（全）")
    @GetMapping("/username")
    public UserDto getUserDetailByUsername(@RequestParam("username") String username) {
        // Query-parameter counterpart of /username/{username}; both return the same service result
        // for the same name.
        return userService.getUserDetailByName(username);
    }

    /**
     * 根据用户ID启用用户信息
     *
     * @param id 用户id
     */
    @ApiOperation("启用用户")
    @PostMapping("/{id}/enabled")
    public Boolean enabledUser(@PathVariable(name = "id") String id) {
        // Enable and disable both call changeUserStatus and differ only in the fixed enum
        // constant; the Boolean result is returned unchanged.
        return userService.changeUserStatus(id, EnableStatusEnum.ENABLED);
    }

    /**
     * 根据用户ID禁用用户信息
     *
     * @param id
     */
    @ApiOperation("禁用用户")
    @PostMapping("/{id}/disabled")
    public Boolean disabledUser(@PathVariable(name = "id") String id) {
        return userService.changeUserStatus(id, EnableStatusEnum.DISABLED);
    }

    /**
     * 删除用户
     * @param id 用户ID
     * @return
     */
    @ApiOperation("删除用户")
    @DeleteMapping("/{id}")
    public Boolean deleteUser(@PathVariable("id") String id){
        // The service's Boolean is returned as is; this handler adds no existence check of its
        // own.
        return userService.deleteUser(id);
    }

    /**
     * 更新用户签名ID
     *
     * @param id 用户id
     * @param signId 签名ID
     */
    @ApiOperation("更新用户签名ID")
    @PostMapping("/{id}/sign")
    public Boolean updateUserSign(@PathVariable(name = "id") String id, @RequestParam(name = "signId") String signId) {
        // signId is a required query parameter, while the user is addressed by id in the path.
        // Reading the value back through /sign uses the username instead.
        return userService.updateUserSign(id, signId);
    }

    /**
     * 获取用户签名ID
     *
     * @return
     */
    @ApiOperation("获取用户签名ID")
    @GetMapping("/sign")
    public String getUserSign(@RequestParam(name = "username") String username) {
        // /sign is a literal GET route, so Spring matches it ahead of GET /{id}.
        return userService.getUserSign(username);
    }

    /**
     * 根据账号列表查询用户列表
     * @param usernames 账号列表
     * @return
     */
    @ApiOperation("根据账号列表查询用户列表")
    @PostMapping("/username-list")
    public List<UserDto> listUserByUserNames(@RequestBody List<String> usernames) {
        // Both list lookups, by name here and by id below, take their keys in the POST body and
        // return unpaged lists.
        return userService.listUserByUserNames(usernames);
    }

    /**
     * 根据id列表查询用户列表
     * @param ids id列表
     * @return
     */
    @ApiOperation("根据id列表查询用户列表")
    @PostMapping("/id-list")
    public List<UserDto> listUserByIds(@RequestBody List<String> ids) {
        return userService.listUserByIds(ids);
    }

    /**
     * 更新用户归属角色
     *
     * @param id
     * @param roleIds
     */
    @ApiOperation("更新用户归属角色列表")
    @PostMapping("/{id}/roles")
    public Boolean updateUserRoles(@PathVariable("id") String id, @RequestBody List<String> roleIds) {
        // The request body carries a list of role ids for the user in the path. Whether it
        // replaces or extends the current assignment is decided by updateUserByRoleIds; the
        // organization endpoint below follows the same shape.
        return userService.updateUserByRoleIds(id, roleIds);
    }

    /**
     * 更新用户归属组织
     * @param id 用户ID
     * @param orgIds 组织ID列表
     */
    @ApiOperation("更新用户归属组织列表")
    @PostMapping("/{id}/orgs")
    public Boolean updateUserOrgs(@PathVariable("id") String id, @RequestBody List<String> orgIds) {
        return userService.updateUserByOrgIds(id, orgIds);
    }

    /**
     * 查询用户所有角色(包括继承的角色)
     *
     * @param id 用户ID
     * @return
     */
    @ApiOperation("查询用户所有角色继承来的角色")
    @GetMapping("/{id}/all-roles")
    public List<RoleDto> findAllRoles(@PathVariable("id") String id) {
        // all-roles and roles differ only in the service method called, findAllRoles here and
        // findRoles below.
        return userService.findAllRoles(id);
    }

    /**
     * 查询用户用户页面的角色（不包括继承的角色）
     *
     * @param id 用户ID
     * @return
     */
    @ApiOperation("查询用户用户页面配置的角色")
    @GetMapping("/{id}/roles")
    public List<RoleDto> findRoles(@PathVariable("id") String id) {
        return userService.findRoles(id);
    }

    @ApiOperation("查询用户所在的组织")
    @GetMapping("/{id}/orgs")
    public List<OrganizationDto> findOrgs(@PathVariable(name = "id") String id){
        // Organizations are looked up by user id here, whereas /belong/orgs looks them up by the
        // authenticated user's name.
        return userService.findOrgsById(id);
    }

    @ApiOperation("查询用户的上级（所在各组织的上级组织的用户）")
    @GetMapping("/{id}/supervisors")
    public List<UserDto> getSupervisors(@PathVariable(name = "id") String id){
        return userService.findSupervisors(id);
    }

    @ApiOperation("查询当前用户所在的组织")
    @GetMapping("/belong/orgs")
    public List<OrganizationDto> findBelongOrgs(Authentication authentication){
        // Uses authentication.getName(), like /current-user, so the organizations belong to the
        // principal of the request rather than to a supplied id.
        return userService.findBelongOrgsByName(authentication.getName());
    }

    /**
     * 查询用户拥有的顶级组织
     * @param username 用户名
     * @return
     */
    @ApiOperation("查询用户拥有的顶级组织")
    @GetMapping("/root-orgs")
    @Deprecated
    public List<OrganizationDto> findUserRootOrgs(@RequestParam(name = "username") String username){
        // @Deprecated only marks the Java method; the route stays mapped and callable.
        return userService.findUserHasRootOrgs(username);
    }

    /**
     * 查询用户可管理的顶级组织
     *
     * @param username 用户名
     * @return
     */
    @ApiOperation("查询用户可管理的顶级组织")
    @GetMapping("/grading-root-orgs")
    public List<OrganizationDto> findUserGradingRootOrgs(@RequestParam(name = "username") String username,
                                                         @RequestParam(name = "enabled", required = false) Integer enabled) {
        // enabled is optional and is converted with EnableStatusEnum.enumValue before the call, as
        // in the grading-org list handlers.
        return userService.findUserGradingRootOrgs(username, EnableStatusEnum.enumValue(enabled));
    }

    /**
     * 检查用户密码是否匹配
     * @param password
     * @param id
     * @return
     */
    @ApiOperation("检查用户密码是否匹配")
    @PostMapping("/check-password")
    public Boolean checkUserPassword(@RequestParam(name = "password") String password,
                                     @RequestParam(name = "id") String id) {
        // The request supplies password and then id, but the service takes id first. Both are
        // Strings, so a swap would still compile unnoticed.
        return userService.checkUserPassword(id, password);
    }

    /**
     * 初始化密码
     * @param id
     * @return
     */
    @ApiOperation("初始化密码")
    @PostMapping("/init-password")
    public Boolean initUserPassword(@RequestParam(name = "id") String id) {
        // Only the user id is sent; the value the password is reset to is determined inside
        // initUserPassword.
        return userService.initUserPassword(id);
    }

    /**
     * 检查用户是否存在
     * @return
     */
    @ApiOperation("检查用户是否存在")
    @GetMapping("/existed")
    public Boolean checkUserExist(@RequestParam(name = "username") String username) {
        // Existence is checked by username, not id, and the answer is the service's Boolean.
        return userService.checkUserExist(username);
    }

    @ApiOperation("获取当前用户配置的模块权限")
    @GetMapping("/{id}/module-authority")
    public AuthorityDto findUserModuleAuthority(@PathVariable(name = "id") String id, @RequestParam(name = "moduleId") String moduleId){
        // The user id from the path and the required moduleId query parameter go to the service
        // together, which returns one AuthorityDto for that pair.
        return userService.findUserModuleAuthority(id, moduleId);
    }

    @ApiOperation("锁定用户")
    @PostMapping("/{id}/lock")
    public boolean lockUser(@PathVariable(name = "id") String id) {
        // The service call's result is not used, so this handler reports true whenever the call
        // returns; a failure reaches the client only if the service throws.
        userService.lockUser(id);
        return true;
    }

    @ApiOperation("解锁用户")
    @PostMapping("/{id}/unlock")
    public boolean unlockUser(@PathVariable(name = "id") String id) {
        // Same pattern as lockUser: true is returned unconditionally once unlockUser returns.
        userService.unlockUser(id);
        return true;
    }

    @ApiOperation("短信验证码发送")
    @PostMapping("/sms")
    public BaseResultDto sendSms(@RequestParam(name = "username", required = false) String username, @RequestParam(name = "phone", required = false) String phone, @RequestParam(name = "msgType") String msgType) {
        // username and phone are both optional and msgType is required; how the recipient is
        // chosen from the first two is left to sendSms.
        return userService.sendSms(username, phone, msgType);
    }

    @ApiOperation("短信验证码验证")
    @GetMapping("/sms-verify")
    public BaseResultDto smsVerify(@RequestParam(name = "username", required = false) String username, @RequestParam(name = "phone", required = false) String phone, @RequestParam(name = "msgType") String msgType, @RequestParam(name = "code") String code) {
        // Takes the same username, phone and msgType parameters as /sms, plus the required code
        // being checked.
        return userService.smsVerify(username, phone, msgType, code);
    }

    /**
     * This is a Java overload of smsVerify with a different parameter list. It maps to
     * /user-verify and calls userVerify rather than the SMS check, so the method name does not
     * match its route.
     */
    @ApiOperation("验证用户信息")
    @PostMapping("/user-verify")
    public BaseResultDto smsVerify(@RequestParam(name = "username", required = false) String username, @RequestParam(name = "password", required = false) String password) {
        return userService.userVerify(username,password);
    }

    @ApiOperation("分页根据角色id查询未选中的用户（角色用户的反选）")
    @GetMapping("/list/unSelect")
    public Page<UserDto> queryUnaddUserList(@RequestParam(name = "roleId") String roleId,  Pageable pageable){
        // roleId is required, and results are paged through the same Pageable resolution as /list.
        return userService.queryUnaddUserList(roleId,pageable);
    }

    /**
     * 验证CA
     *
     * @param cert
     * @param signData
     * @return
     */

    @ApiOperation("验证CA")
    @PostMapping("/sign-ca")
    BaseResultDto signCa(@RequestParam(name = "caType", required = false) String caType,@RequestParam(name = "cert") String cert,@RequestParam(name = "signData") String signData){
        // cert and signData are required and forwarded in that order; the response is the
        // service's BaseResultDto.
        return userService.signCa(cert,signData);
    }


}
