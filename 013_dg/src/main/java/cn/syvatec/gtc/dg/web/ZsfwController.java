/*
 * Renders the kg/index view, filling the model with menu code zsfw, the optional search parameter
 * and four settings from CustomConfig's janusgraph section: base URL, initial query, fuzzy
 * name-query URL and filter.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.dg.config.CustomConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping("/kg")
public class ZsfwController extends BaseController {

    @Autowired
    private CustomConfig customConfig;

    @RequestMapping(value = "/index")
    public String getYzy(Model model,
                         @RequestParam(value = "search",required = false) String searchValue){
        model.addAttribute("menuCode", "zsfw");
        model.addAttribute("url", customConfig.getJanusgraph().getBaseUrl());
        // searchValue is null when the search parameter is absent and reaches the view unchanged.
        model.addAttribute("searchValue", searchValue);
        model.addAttribute("initQuery", customConfig.getJanusgraph().getInitQuery());
        model.addAttribute("fuzzyQueryByNameUrl", customConfig.getJanusgraph().getFuzzyQueryByNameUrl());
        model.addAttribute("filter", customConfig.getJanusgraph().getFilter());
        return "kg/index";
    }

}
