/*
 * Renders the kfzx/index view for /kfzx/index, after setting menuCode to "kfzx" for the page's
 * menu.
 */
package cn.syvatec.gtc.dg.web;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/kfzx")
public class KfzxController extends BaseController{

    @RequestMapping(value = "/index")
    public String index(Model model){
        model.addAttribute("menuCode","kfzx");

        return "kfzx/index";
    }
}
