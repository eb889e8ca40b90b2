/*
 * Handles GET on the root path by returning the view name "index", which Spring MVC resolves to a
 * page template.
 */
package cn.syvatec.gtc.formcenter.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Keeps this page route out of the Springfox-generated API documentation.
 */
@ApiIgnore
@Controller
@RequestMapping("")
public class IndexController {

    @GetMapping
    public String index() {
        return "index";
    }

}
