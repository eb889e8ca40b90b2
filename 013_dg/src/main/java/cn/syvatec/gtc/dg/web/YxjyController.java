/*
 * Maps the /yxjy index and register URLs to the interpretation index and register views, each
 * setting the same fixed menuCode attribute and reading nothing from the request.
 */
package cn.syvatec.gtc.dg.web;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/yxjy")
public class YxjyController extends BaseController {

    @RequestMapping(value = "/index")
    public String getYxjy(Model model){
        model.addAttribute("menuCode", "知识服务");
        return "interpretation/index";
    }

    @RequestMapping(value = "/register")
    public String yxjyRegister(Model model){
        model.addAttribute("menuCode", "知识服务");
        return "interpretation/register";
    }
}
