/*
 * Serves the account-management pages under /auth. Each handler picks a view template and, where
 * needed, fills the model with a target id, a status flag and the storage path. The role and user
 * detail pages each use one template for both create and edit, told apart by status "create" or
 * "update". The user and role list pages carry a ModuleAuthority code. The user edit page also
 * passes on the browser's JSESSIONID cookie value.
 */
package cn.syvatec.gtc.account.ui.web;

import cn.syvatec.gtc.starter.gscas.annotation.ModuleAuthority;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping(value = "/auth")
public class AccountController extends BaseController {
    /**
     * The value of app.storagePath, put in the model for the user detail and signature pages.
     */
    @Value("${app.storagePath}")
    private String storagePath;

    @GetMapping(value = "/selectTree")
    public String selectTree(){
        return "/uac/select_tree";
    }

    @GetMapping(value = {"/users"})
    @ModuleAuthority(code = "yhgl")
    public String userManage() {
        return "/uac/user_manage";
    }

    @GetMapping(value = {"/roles"})
    @ModuleAuthority(code = "jsgl")
    public String roleManage() {
        return "/uac/role_manage";
    }

    @GetMapping(value = {"/role/{id}/config"})
    public String roleConfig(Model model,@PathVariable("id")String id) {
        // optId names the role the page works on. The authorize page below sends the same "config"
        // status.
        model.addAttribute("optId",id);
        model.addAttribute("status", "config");
        return "/uac/role_config";
    }

    @GetMapping(value = {"/role/{id}/authorize"})
    public String roleAuthorize(Model model,@PathVariable("id")String id) {
        model.addAttribute("optId",id);
        model.addAttribute("status", "config");
        return "/uac/role_authorize";
    }
    @GetMapping(value = {"/role/{id}/edit"})
    public String roleEdit(Model model,@PathVariable("id")String id) {
        model.addAttribute("optId",id);
        model.addAttribute("status", "update");
        return "/uac/role_detail";
    }

    @GetMapping(value = {"/role/create"})
    public String roleCreate(Model model) {
        // No id is added here, so the shared role detail template has only status "create" to tell
        // it this is a new role.
        model.addAttribute("status", "create");
        return "/uac/role_detail";
    }

    @GetMapping(value = {"/user/{id}/edit"})
    public String userEdit(HttpServletRequest request,Model model,@PathVariable("id")String id) {
        model.addAttribute("userId",id);
        model.addAttribute("storagePath",storagePath);
        model.addAttribute("status", "update");
        // getCookies returns null when the request has no cookies, so this guard keeps the loop
        // from failing. In that case the model gets no currentSessionId.
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                if ("JSESSIONID".equals(cookie.getName())) {
                    model.addAttribute("currentSessionId", cookie.getValue());
                    // Stops at the first JSESSIONID cookie, so any later cookie with the same name
                    // is ignored.
                    break;
                }
            }
        }
        return "/uac/user_detail";
    }

    @GetMapping(value = {"/user/create"})
    public String userCreate(Model model) {
        model.addAttribute("storagePath",storagePath);
        model.addAttribute("status", "create");
        return "/uac/user_detail";
    }

    @GetMapping(value = {"/user/{id}/authorize"})
    public String userAuthorize(Model model,@PathVariable("id")String id) {
        model.addAttribute("optId",id);
        return "/uac/user_authorize";
    }

    @GetMapping(value = {"/user/sign"})
    public String userSign(Model model,@RequestParam("id")String id,@RequestParam(name = "signId",required = false)String signId) {
        // id is required and becomes userId. signId is optional and goes into the model as null
        // when it is absent.
        model.addAttribute("userId",id);
        model.addAttribute("signId",signId);
        model.addAttribute("storagePath",storagePath);
        return "/uac/user_sign";
    }

    @GetMapping(value = {"/orgs"})
    public String orgManage() {
        return "uac/org_manage";
    }
}
