/*
 * Exposes user administration over HTTP under /rest/user, with each handler passing its path
 * variables, request parameters or body to one UserService call and returning that result
 * unchanged. The list endpoints also turn a one-based LayPageable into a zero-based PageRequest
 * and wrap the page's total and rows in a LayPage. Several handlers pass the signed-in caller's
 * username, taken from the injected Authentication or from SecurityContextHolder, so their results
 * depend on who is calling. The only state is the injected service.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.UserService;
import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.account.ui.vo.LayPageable;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.dto.UserStatusDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/user")
public class UserController {
    /**
     * The single collaborator, shared by every handler; the controller keeps no other fields.
     */
    @Autowired
    private UserService userService;


    /**
     * All three filters are optional, so the service gets null for any that are absent.
     * LayPageable is not annotated, so Spring binds its fields from query parameters as a model
     * attribute.
     */
    @GetMapping("/list")
    LayPage<UserDto> listUsers(
            @RequestParam(name = "username", required = false) String username,
            @RequestParam(name = "alias",required = false) String alias,
            @RequestParam(name = "enabled", required = false) Integer enabled,
            LayPageable pageable
    ){
        // The page coming from LayPageable is one-based and PageRequest is zero-based, hence the
        // minus one: page=1, limit=10 becomes PageRequest(0, 10), the first ten rows. A page of 0
        // would give index -1, which PageRequest rejects with IllegalArgumentException.
        PageRequest pageRequest = new PageRequest(pageable.getPage()-1, pageable.getLimit());
        Page<UserDto> recordPage = userService.listUsers(pageRequest, username, alias, enabled);
        // The total is the count over all pages, while the content holds only the rows of the
        // requested page.
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    @Deprecated
    @GetMapping("/listGradeUsers")
    LayPage<UserDto> listGradeUsers(
            Authentication authentication,
            LayPageable pageable,
            @RequestParam(name = "username", required = false) String username,
            @RequestParam(name = "alias",required = false) String alias,
            @RequestParam(name = "enabled", required = false) Integer enabled
    ){
        PageRequest pageRequest = new PageRequest(pageable.getPage()-1, pageable.getLimit());
        // Same paging as listUsers, but the service also receives the caller's name, so getName is
        // called on the injected Authentication and the request needs an authenticated caller.
        Page<UserDto> recordPage = userService.listGradeUsers(pageRequest, authentication.getName(), username, alias, enabled);
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    @GetMapping("/grading-org-users")
    LayPage<UserDto> listGradingOrgUsers(
            Authentication authentication,
            LayPageable pageable,
            @RequestParam(name = "orgId", required = false) String orgId,
            @RequestParam(name = "username", required = false) String username,
            @RequestParam(name = "alias",required = false) String alias,
            @RequestParam(name = "enabled", required = false) Integer enabled
    ){
        PageRequest pageRequest = new PageRequest(pageable.getPage()-1, pageable.getLimit());
        // orgId is optional and goes to the service as null when omitted; the caller's name
        // follows it in the argument list.
        Page<UserDto> recordPage = userService.listGradingOrgUsers(pageRequest, orgId, authentication.getName(), username, alias, enabled);
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    @GetMapping("/grading-org-user-online")
    LayPage<UserStatusDto> listGradingOrgUserOnline(
            Authentication authentication,
            LayPageable pageable,
            @RequestParam(name = "orgId", required = false) String orgId,
            @RequestParam(name = "username", required = false) String username,
            @RequestParam(name = "alias",required = false) String alias,
            @RequestParam(name = "enabled", required = false) Integer enabled
    ){
        PageRequest pageRequest = new PageRequest(pageable.getPage()-1, pageable.getLimit());
        // Mirrors listGradingOrgUsers with the same parameters, but the page holds UserStatusDto
        // rows instead of UserDto.
        Page<UserStatusDto> recordPage = userService.listGradingOrgUserOnline(pageRequest, orgId, authentication.getName(), username, alias, enabled);
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    /**
     * The pattern has no leading slash, but Spring joins it to the class mapping, so it matches
     * /rest/user/{id}/detail. It does not clash with /detail below, which has one path segment
     * fewer.
     */
    @GetMapping("{id}/detail")
    UserDto getUserDetail(@PathVariable("id") String id){
        return userService.getUserDetail(id);
    }

    @GetMapping("/detail")
    UserDto getUserDetail(){
        // Reads the caller from the thread's security context instead of an injected
        // Authentication, and looks the user up by username, not by id.
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        return userService.getDetailByName(username);
    }

    @PostMapping("/add")
    UserDto createNewUser(@RequestBody UserDto userDetail){
        return userService.createNewUser(userDetail);
    }

    @PutMapping("/{id}/update")
    UserDto updateUser(@PathVariable("id") String id, @RequestBody UserDto userDetail){
        // The id comes from the path and the changes from the JSON body; both are passed to the
        // service separately.
        return userService.updateUser(id,userDetail);
    }

    @PostMapping("/{id}/sign")
    Boolean updateUserSign(@PathVariable(name = "id") String id, @RequestParam(name = "signId") String signId) {
        // signId is a required request parameter, so Spring answers with a client error before the
        // service is reached if it is missing.
        return userService.updateUserSign(id,signId);
    }

    @GetMapping("/exist")
    Boolean checkUserExist(@RequestParam(name = "username") String username){
        return userService.checkUserExist(username);
    }

    @PostMapping("/{id}/enabled")
    Boolean enabledUser(@PathVariable(name = "id") String id) {
        return userService.enabledUser(id);
    }

    @PostMapping("/{id}/disabled")
    Boolean disabledUser(@PathVariable(name = "id") String id) {
        return userService.disabledUser(id);
    }

    @DeleteMapping("/{id}/delete")
    Boolean deleteUser(@PathVariable("id") String id) {
        return userService.deleteUser(id);
    }

    @PostMapping("{id}/lock")
    Boolean lockUser(@PathVariable(name = "id") String id) {
        return userService.lockUser(id);
    }

    @PostMapping("{id}/unlock")
    Boolean unlockUser(@PathVariable(name = "id") String id) {
        return userService.unlockUser(id);
    }

    @PostMapping("/{id}/roles/update")
    Boolean updateUserRoles(@PathVariable("id") String id, @RequestBody(required = false) List<String> roleIds){
        return userService.updateUserRoles(id,roleIds);
    }

    @PostMapping("/{id}/orgs/update")
    Boolean updateUserOrgs(@PathVariable("id") String id, @RequestBody(required = false) List<String> orgIds){
        return userService.updateUserOrgs(id,orgIds);
    }

    @PostMapping(value = "/operation-modules")
    List<ModuleDto> listOptModules(Authentication authentication, @RequestParam(name = "pid",required = false) String pid, @RequestParam(name = "clientId",required = false)String clientId) {
        return userService.listOptModules(authentication.getName(), pid,clientId);
    }
    @GetMapping(value = "/{id}/module-authority")
    AuthorityDto findUserModuleAuthority(@PathVariable(name = "id") String id, @RequestParam(name = "moduleId") String moduleId) {
        return userService.findUserModuleAuthority(id,moduleId);
    }
    @GetMapping("/{id}/allRoles")
    List<RoleDto> findAllRoles(@PathVariable("id") String id) {
        return userService.findAllRoles(id);
    }
    @GetMapping("/{id}/roles")
    List<RoleDto> findRoles(@PathVariable("id") String id) {
        return userService.findRoles(id);
    }

    @GetMapping("/{id}/orgs")
    List<OrganizationDto> findOrgs(@PathVariable(name = "id") String id) {
        return userService.findOrgs(id);
    }

    /**
     * Reachable by both GET and POST. It shares its Java name with the next handler; the two are
     * overloads with different parameters and different paths.
     */
    @RequestMapping(value = "/rootOrgs", method = {RequestMethod.GET, RequestMethod.POST})
    @Deprecated
    List<OrganizationDto> findUserRootOrgs(Authentication authentication, @RequestParam(name = "pid",required = false) String pid) {
        return userService.findUserRootOrgs(authentication.getName(),pid);
    }

    @RequestMapping(value = "/grading-orgs", method = {RequestMethod.GET, RequestMethod.POST})
    List<OrganizationDto> findUserRootOrgs(Authentication authentication,
                                           @RequestParam(name = "pid", required = false) String pid,
                                           @RequestParam(name = "enabled", required = false) Integer enabled) {
        return userService.findGradingRootOrgs(authentication.getName(), pid, enabled);
    }

    @GetMapping("/grading-roles")
    List<RoleDto> findUserGradingRoles(Authentication authentication,
                                       @RequestParam(name = "enabled", required = false) Integer enabled) {
        return userService.findUserGradingRoles(authentication.getName(), enabled);
    }

    @PostMapping("/init-pwd")
    Boolean initPwd(@RequestParam(name = "id") String id){
        return userService.initPwd(id);
    }

    @PostMapping("/sign-ca")
    BaseResultDto signCa(@RequestParam(name = "cert") String cert,
                         @RequestParam(name = "signData")String signData,
                         @RequestParam(name = "caType") String caType){
        // The service takes caType first, so the order here differs from the parameter order of
        // this method; keep it when changing either signature.
        return userService.signCa(caType, cert, signData);
    }


}
