/*
 * Serves the resource-management pages under /rec: clients, their URL access rules, scopes,
 * regions, operations, module types, modules and module elements. Handlers choose a view and copy
 * request values into the model. The access-rule options handler maps the rule's access type to
 * one of five templates. The client list and edit pages also receive this app's own OAuth2 client
 * id.
 */
package cn.syvatec.gtc.account.ui.web;

import cn.syvatec.gtc.account.ui.service.ModuleService;
import cn.syvatec.gtc.sso.domain.enums.UrlAccessEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping(value = "/rec")
public class ResourceController extends BaseController{
    @Autowired
    private ModuleService moduleService;

    /**
     * This app's own client id from security.oauth2.client.client-id. It is passed to the client
     * list and edit pages but not to the create page.
     */
    @Value("${security.oauth2.client.client-id}")
    private String currentClientId;

    @GetMapping(value = {"/clients"})
    public String clientManager(Model model) {
        model.addAttribute("currentClientId", currentClientId);
        return "/uac/client_manage";
    }

    @GetMapping(value = {"/client/{id}/edit"})
    public String clientEdit(Model model,@PathVariable("id")String id) {
        // optId carries the id of the client being edited, taken from the path.
        model.addAttribute("optId",id);
        model.addAttribute("status", "update");
        model.addAttribute("currentClientId", currentClientId);
        return "/uac/client_detail";
    }

    @GetMapping(value = {"/client/create"})
    public String clientCreate(Model model) {
        model.addAttribute("status","create");
        return "/uac/client_detail";
    }

    @GetMapping(value = {"/client/urls"})
    public String accessUrls(Model model,@RequestParam("clientId")String clientId) {
        // clientId is a required query parameter, and the access URL page is scoped to that
        // client.
        model.addAttribute("clientId",clientId);
        return "/uac/client_access_url";
    }

    /**
     * Picks the template for one access rule by its access type. clientId, optId and status go
     * into the model whichever template is chosen, and optId may be null.
     */
    @GetMapping(value = {"/client/urls/options"})
    public String accessUnlimitedUrls(Model model,
                                      @RequestParam("clientId")String clientId,
                                      @RequestParam("accessType")String accessType,
                                      @RequestParam(value = "optId",required = false)String optId,
                                      @RequestParam("status")String status) {
        model.addAttribute("clientId",clientId);
        model.addAttribute("optId",optId);
        model.addAttribute("status",status);
        // Compares each enum value against accessType, so a null accessType matches none of them
        // and falls through.
        if(UrlAccessEnum.AccessType.UNLIMITED.getValue().equals(accessType)){
            return "/uac/access_unlimited_url";
        }else if(UrlAccessEnum.AccessType.HAS_ROLE.getValue().equals(accessType)){
            return "/uac/access_role_url";
        }else if(UrlAccessEnum.AccessType.HAS_SCOPE.getValue().equals(accessType)){
            return "/uac/access_scope_url";
        }else  if(UrlAccessEnum.AccessType.HAS_ORG.getValue().equals(accessType)){
            return "/uac/access_org_url";
        }else  if(UrlAccessEnum.AccessType.HAS_MODULE.getValue().equals(accessType)){
            return "/uac/access_module_url";
        }
        // Any access type outside the five known values gets the unlimited-access template.
        return "/uac/access_unlimited_url";
    }

    @GetMapping(value = {"/scopes"})
    public String scopeManager() {
        return "/uac/scope_manage";
    }

    @GetMapping(value = {"/regions"})
    public String regionManage() {
        return "uac/region_manage";
    }

    @GetMapping(value = {"/operations"})
    public String operationManage() {
        return "uac/operation_manage";
    }

    @GetMapping(value = {"/moduleTypes"})
    public String moduleTypeManage() {
        return "uac/moduleType_manage";
    }

    @GetMapping(value = {"/modules"})
    public String moduleManage() {
        return "uac/module_manage";
    }

    /**
     * This handler shares its name with the detail handler below, but the two map to different
     * paths. This one lists the elements of the given module.
     */
    @GetMapping("/elements")
    public String elementManage(Model model,@RequestParam("moduleCode") String moduleCode){
        model.addAttribute("moduleCode",moduleCode);
        return "uac/element_manage";
    }

    @GetMapping("/elements/detail")
    public String elementManage(Model model,@RequestParam("moduleCode") String moduleCode,@RequestParam(value = "id",required = false)String id){
        model.addAttribute("moduleCode",moduleCode);
        // configId is added only for a non-empty id. When id is missing or empty, the detail page
        // gets no configId.
        if(!StringUtils.isEmpty(id)){
            model.addAttribute("configId",id);
        }
        return "uac/element_detail";
    }
}
