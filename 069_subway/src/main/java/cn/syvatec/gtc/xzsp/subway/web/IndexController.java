/*
 * Handles GET /index by returning a view name for the view resolver to render, without adding any
 * model data.
 */
package cn.syvatec.gtc.xzsp.subway.web;

import cn.syvatec.gtc.xzsp.core.web.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 页面初始化跳转 Controller
 *
 */
@Controller
@RequestMapping("/index")
public class IndexController extends BaseController {

    /**
     * 首页跳转
     *
     * @return 首页视图
     */
    @GetMapping(value = "")
    public String list() {
        // With the empty mapping value, this method answers the class-level /index path itself.
        return "views/index";
    }
}
