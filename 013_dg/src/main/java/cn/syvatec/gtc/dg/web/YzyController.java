/*
 * Serves the yzy resource pages: index, list, detail and register. Each handler first sets
 * menuCode to yzy when the inherited appVersion is ningxia and to a fixed label otherwise. The
 * list, detail and register handlers then add the current username, and list and detail also add
 * the admin flag.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.clients.UserManagerClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping("/yzy")
public class YzyController extends BaseController {

    @Autowired
    private UserManagerClient userManagerClient;

    @RequestMapping(value = "/yzyindex")
    public String getYzy(Model model){
        switch (appVersion) {
            case "ningxia":
                model.addAttribute("menuCode","yzy");
                break;
            default:
                model.addAttribute("menuCode", "时空超立方");
                break;
        }
        return "resource/index-new";
    }

    @RequestMapping(value = "/yzylist")
    public String getYzylistTest(Model model){
        switch (appVersion) {
            case "ningxia":
                model.addAttribute("menuCode","yzy");
                break;
            default:
                model.addAttribute("menuCode", "时空超立方");
                break;
        }
        // The user lookup is not caught here, so a failure ends the request instead of rendering
        // the page without these attributes.
        model.addAttribute("username", userManagerClient.getCurrentUser().getUsername());
        model.addAttribute("isAdmin", userManagerClient.getCurrentUser().getAdmin());
        return "resource/resource-list";
    }

    /**
     * The id parameter is required, and it is passed to the detail view unchanged.
     */
    @RequestMapping(value = "/yzyxq")
    public String getYzyxq(@RequestParam("id")String id,Model model){
        switch (appVersion) {
            case "ningxia":
                model.addAttribute("menuCode","yzy");
                break;
            default:
                model.addAttribute("menuCode", "时空超立方");
                break;
        }
        model.addAttribute("username", userManagerClient.getCurrentUser().getUsername());
        model.addAttribute("isAdmin", userManagerClient.getCurrentUser().getAdmin());
        model.addAttribute("id",id);
        return "resource/resource-detail";
    }


    /**
     * Both parameters are optional, and alone defaults to the empty string. A request without
     * alone gets resource-register, while any value, even alone=false, gets
     * resource-register-alone. id may be null and goes into the model as it is.
     */
    @RequestMapping(value = "/yzyzc")
    public String getYzyzc(@RequestParam(value = "alone",required = false,defaultValue = "") String alone,
                           @RequestParam(value = "id",required = false) String id,
                           Model model){
        switch (appVersion) {
            case "ningxia":
                model.addAttribute("menuCode","yzy");
                break;
            default:
                model.addAttribute("menuCode", "时空超立方");
                break;
        }
        model.addAttribute("username", userManagerClient.getCurrentUser().getUsername());
        model.addAttribute("id",id);
        if (alone.equals(""))
            return "resource/resource-register";
        else
            return "resource/resource-register-alone";
    }

}
