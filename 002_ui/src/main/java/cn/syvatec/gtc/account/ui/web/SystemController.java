/*
 * Serves the server-rendered pages of the system area: the login-mode list, the shared create/edit
 * detail page, the system configuration page, the page-resource manager and a preview of a stored
 * login template. Most handlers only fill the Spring Model and return a view name. The preview
 * handler loads a login mode through ConfigureService, and getloginModel renders its text as a
 * FreeMarker template into a string that the page_view view receives as loginModel.
 */
package cn.syvatec.gtc.account.ui.web;

import cn.syvatec.gtc.account.ui.service.ConfigureService;
import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.starter.gscas.annotation.ModuleAuthority;

import freemarker.cache.StringTemplateLoader;
import freemarker.core.TemplateClassResolver;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/system")
public class SystemController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(SystemController.class);

    /**
     * Read from the app.storagePath property and handed unchanged to the page-resources view as
     * storageServerPath.
     */
    @Value("${app.storagePath}")
    private String storagePath;

    @Autowired
    private ConfigureService configureService;

    /**
     * 登录模式
     * @return
     */
    @ModuleAuthority(code = "dlmx")
    @GetMapping("/login-models")
    public String loginModelEdit() {
        // Guarded by @ModuleAuthority with code "dlmx"; the edit and create overloads below carry
        // no such annotation.
        return "/uac/login_manage";
    }

    /**
     * 编辑登录模式
     * @param id
     * @param model
     * @return
     */
    @GetMapping("/login-model/{id}/edit")
    public String loginModelEdit(@PathVariable(name = "id") String id, Model model) {
        // Edit and create share the loginModel_detail view: an edit passes the path id as optId
        // and status "update", while create passes only status "create".
        model.addAttribute("optId", id);
        model.addAttribute("status", "update");
        return "/uac/loginModel_detail";
    }

    /**
     * 新增登录模式
     * @param model
     * @return
     */
    @GetMapping("/login-model/create")
    public String loginModelEdit(Model model) {
        model.addAttribute("status", "create");
        return "/uac/loginModel_detail";
    }

    /**
     * 系统配置页面跳转
     * @return
     */
    @GetMapping("/config")
    public String systemConfig() {
        return "/uac/system_config";
    }

    /**
     * 页面资源
     * @return
     */
    @GetMapping("/page-resources")
    public String pageResources(Model model, @RequestParam(name = "modelCode") String modelCode) {
        // This client id literal is the same one LoginModelController.pageResources passes to
        // ConfigureService when listing resources.
        model.addAttribute("clientId", "accountUIClientID");
        model.addAttribute("proId", modelCode);
        model.addAttribute("storageServerPath", storagePath);
        return "/uac/page_resources";
    }

    /**
     * 页面资源预览
     * @return
     */
    @GetMapping("/page-view")
    public ModelAndView login(Model model,
                                   @RequestParam(name = "id") String id) {
        LoginModelDto modelDto = configureService.findLoginModel(id);
        // A missing login mode yields an empty template, which renders to an empty string rather
        // than failing.
        String loginTemplate = modelDto == null ? "" : modelDto.getValue();
        // Every "@" becomes "©" before parsing, so the stored text reaches FreeMarker with no "@",
        // including inside <@...> directive calls.
        loginTemplate = loginTemplate.replace("@","©");
        model.addAttribute("loginModel",getloginModel(loginTemplate));
        return new ModelAndView("/uac/page_view");
    }

    /**
     * 解析freemarker页面
     * @param loginTemplate
     * @return
     */
    public String getloginModel(String loginTemplate){
        String loginModel = "";
        try {
            // A new Configuration and string loader are built on each call, so nothing is cached
            // between previews and a changed template shows on the next request.
            Configuration configuration = new Configuration(Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
            // 禁止模板通过 ?new 实例化任意类
            configuration.setNewBuiltinClassResolver(TemplateClassResolver.SAFER_RESOLVER);
            StringTemplateLoader stringLoader = new StringTemplateLoader();
            stringLoader.putTemplate("loginTemplate", loginTemplate);
            configuration.setTemplateLoader(stringLoader);
            Template tpl = configuration.getTemplate("loginTemplate","UTF-8");
            StringWriter writer = new StringWriter();
            // With a null data model, the template has no variables; a reference to one without a
            // default raises a TemplateException.
            tpl.process(null, writer);
            loginModel = writer.toString();
        } catch (IOException | TemplateException e) {
            // On parse or render errors the exception is logged and the empty string is returned,
            // so the preview shows a blank page.
            log.error("getloginModel", e);
        }
        return loginModel;
    }

}
