/*
 * Maps request paths to template names for the page shell, the overview pages, the list pages and
 * the operation pages, and handles logout. Most handlers return a fixed view name. acuMenu,
 * getTableDetails and getTableList put request values or client results into the Model. getOpSjgl
 * builds its name from a checked request value. Logout clears Spring Security's state for the
 * current request, then redirects to the external logout address read from configuration.
 */
package cn.syvatec.gtc.zhgk.ui.web;

import cn.syvatec.gtc.zhgk.common.clients.OperationClient;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping
public class IndexController {

    /**
     * Filled from the app.oauth property at startup; startup fails if the property is missing,
     * because the placeholder has no default.
     */
    @Value("${app.oauth}")
    private String logout;

    /**
     * Used only by getTableList and getTableDetails.
     */
    @Autowired
    private OperationClient operationClient;

    //退出，转向登录页
    @RequestMapping("/userLogout")
    public String userlogout(HttpServletRequest request, HttpServletResponse response) {
        // Null when the request carries no authentication; the handler call is then skipped, but
        // the context is still cleared and the redirect still sent.
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        if (auth != null) {
            // SecurityContextLogoutHandler by default invalidates the HTTP session and clears the
            // security context for this request.
            new SecurityContextLogoutHandler().logout(request, response, auth);
        }
        // Clears the authentication in both branches, so the context ends up empty even when no
        // handler ran.
        SecurityContextHolder.getContext().setAuthentication(null);
        // The "redirect:" prefix makes Spring MVC send an HTTP redirect instead of rendering a
        // view; the target is the configured base plus "/logout", with redirect_uri set to this
        // application's absolute context path plus "/index".
        return "redirect:".concat(getAccountLogoutPath().concat("?redirect_uri="+getAbsContextPath(request).concat("/index")));
    }

    /**
     * With the configured value V, returns V + "/logout"; a V ending in a slash therefore yields
     * two slashes.
     */
    private String getAccountLogoutPath() {
        return logout.concat("/logout");
    }

    public String getAbsContextPath(HttpServletRequest request) {
        return request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+request.getContextPath();
    }

    /**
     * This handler and the seven after it, through gtkjghpc, each return a fixed template under
     * view/ and add nothing to the Model.
     */
    @RequestMapping("/main")
    public String main(Model model) {
        return "view/main";
    }

    @RequestMapping("/gaikuang")
    public String gaikuang(Model model) {
        return "view/v_zrzygk";
    }

    @RequestMapping("/gdbhpc")
    public String gdbhPc() {
        return "view/v_gdbh";
    }

    @RequestMapping("/zfxcpc")
    public String zfxcpc(Model model) {
        return "view/v_zfxc";
    }

    @RequestMapping("/zrzylypc")
    public String zrzylypc(Model model) {
        return "view/v_zrzyly";
    }

    @RequestMapping("/bdcdjpc")
    public String bdcdjpc(Model model) {
        return "view/v_bdcdj";
    }

    @RequestMapping("/hystpc")
    public String hystpc(Model model) {
        return "view/v_hyst";
    }

    @RequestMapping("/gtkjghpc")
    public String gtkjghpc(Model model) {
        return "view/v_gtkjgh";
    }

    /**
     * This handler and those after it, through getTdzzxmValueList, return fixed templates under
     * list/ with no model data; getSlslValueList has no counterpart among DataListController's
     * endpoints.
     */
    @RequestMapping("/getXzzbValueList")
    public String getXzzbValueList(Model model) {
        return "list/v_zrzygk_list_xzzb";
    }

    @RequestMapping("/getJsydgmValueList")
    public String getJsydgmValueList(Model model) {
        return "list/v_zrzygk_list_jsydgm";
    }

    @RequestMapping("/getSlslValueList")
    public String getSlslValueList(Model model) {
        return "list/v_zrzygk_list_slsl";
    }

    @RequestMapping("/getKczyValueList")
    public String getKczyValueList(Model model) {
        return "list/v_zrzygk_list_kczy";
    }

    @RequestMapping("/getLyzyValueList")
    public String getLyzyValueList(Model model) {
        return "list/v_zrzygk_list_lyzy";
    }

    /**
     * Start of the handlers whose templates are named v_zrzyly_list_*.
     */
    @RequestMapping("/getJsydysValueList")
    public String getJsydysValueList(Model model) {
        return "list/v_zrzyly_list_jsydys";
    }

    @RequestMapping("/getJsydbpValueList")
    public String getJsydbpValueList(Model model) {
        return "list/v_zrzyly_list_jsydbp";
    }

    @RequestMapping("/getGdxmValueList")
    public String getGdxmValueList(Model model) {
        return "list/v_zrzyly_list_gdxm";
    }

    @RequestMapping("/getXmjgValueList")
    public String getXmjgValueList(Model model) {
        return "list/v_zrzyly_list_xmjg";
    }

    @RequestMapping("/getJsydzsValueList")
    public String getJsydzsValueList(Model model) {
        return "list/v_zrzyly_list_jsydzs";
    }


    /**
     * Start of the handlers whose templates are named v_gdbh_list_*.
     */
    @RequestMapping("/getJbntValueList")
    public String getJbntValueList(Model model) {
        return "list/v_gdbh_list_jbnt";
    }

    @RequestMapping("/getGbzntValueList")
    public String getGbzntValueList(Model model) {
        return "list/v_gdbh_list_gbznt";
    }

    @RequestMapping("/getGdhbzyValueList")
    public String getGdhbzyValueList(Model model) {
        return "list/v_gdbh_list_gdhbzy";
    }

    @RequestMapping("/getTdlyjhValueList")
    public String getTdlyjhValueList(Model model) {
        return "list/v_gdbh_list_tdlyjh";
    }

    @RequestMapping("/getTdzzxmValueList")
    public String getTdzzxmValueList(Model model) {
        return "list/v_gdbh_list_tdzzxm";
    }

    @RequestMapping("/acuMenu")
    public String acuMenu(Model model,@RequestParam(name = "type", required = false) String type) {
        // type is passed to the template unchecked and is null when the parameter is absent.
        model.addAttribute("type", type);
        return "list/acuMenu";
    }

    @RequestMapping("/mirMenu")
    public String mirMenu(Model model) {
        return "operation/mirMenu";
    }

    /**
     * type binds from the request parameter of the same name; for example "gdhbzy" gives
     * "operation/v_sjgl_gdhbzy_op", and "a/b" is rejected.
     */
    @RequestMapping("/getOpSjgl")
    public String getOpGdhbzy(Model model, String type) {
        // only plain word characters may become part of the view name
        if (type != null && !type.matches("\\w+")) {
            // After the reset, "a/b" yields "operation/v_sjgl__op"; a null type skips this branch
            // and concatenation writes it as "null", giving "operation/v_sjgl_null_op".
            type = "";
        }
        return "operation/v_sjgl_" + type + "_op";
    }

    @RequestMapping("/getTableList")
    public String getTableList(Model model) {
        // Raw List whose element type is set by OperationClient; the template reads it as
        // tableList.
        List tableList = operationClient.getTableList();
        model.addAttribute("tableList", tableList);
        return "operation/v_table_list";
    }

    @RequestMapping("/getTableDetails")
    public String getTableDetails(Model model, String tableName, String type, String startTime, String endTime) {
        // Column data for the named table; it is stored under the key "tableClos", which the
        // template must use exactly.
        List result = operationClient.getTableCols(tableName);
        model.addAttribute("tableClos", result);
        model.addAttribute("tableName", tableName);
        // type, startTime and endTime are passed through as raw strings, not parsed, and any of
        // them may be null.
        model.addAttribute("type", type);
        model.addAttribute("startTime", startTime);
        model.addAttribute("endTime", endTime);
        return "operation/v_table_details";
    }

    /**
     * Fixed template under operation/, with no model data.
     */
    @RequestMapping("/gotest")
    public String gotest(Model model) {
        return "operation/test";
    }
}
