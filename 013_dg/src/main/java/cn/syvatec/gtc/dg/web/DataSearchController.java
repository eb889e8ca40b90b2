/*
 * Page controller under /datasearch that renders the index, result and child views, each with the
 * same menu code. Only the child page also gets a URL, which is the base URL from the janusgraph
 * section of CustomConfig.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.dg.config.CustomConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @Description: 时空超立方视图跳转
 */
@Controller
@RequestMapping("/datasearch")
public class DataSearchController extends BaseController {
    /**
     * BaseController's CustomConfig field is private, so this class injects its own copy.
     */
    @Autowired
    private CustomConfig customConfig;

    @RequestMapping("/index")
    public String getDataSearch(Model model) {
        model.addAttribute("menuCode", "时空超立方");
        return "datasearch/index";
    }

    @RequestMapping("/result")
    public String getDataSearchResult(Model model) {
        model.addAttribute("menuCode", "时空超立方");
        return "datasearch/result";
    }

    @RequestMapping("/child")
    public String getDataSearchChild(Model model) {
        // Only this page reads configuration; the other two pages need nothing beyond the menu
        // code.
        model.addAttribute("url", customConfig.getJanusgraph().getBaseUrl());
        model.addAttribute("menuCode", "时空超立方");
        return "datasearch/child";
    }
}
