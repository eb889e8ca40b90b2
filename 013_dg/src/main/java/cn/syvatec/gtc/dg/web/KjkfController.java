/*
 * Maps /kjkf/jt to the kjkf/jt-Analysis view and passes the optional id request parameter into the
 * model, which is null when absent.
 */
package cn.syvatec.gtc.dg.web;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/kjkf")
public class KjkfController extends BaseController{

    @RequestMapping(value = "/jt")
    public String getKjkf(Model model, String id){
        model.addAttribute("id",id);
        return "kjkf/jt-Analysis";

    }
}
