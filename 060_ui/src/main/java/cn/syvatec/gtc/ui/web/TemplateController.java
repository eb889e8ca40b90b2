/*
 * Returns view names under /report: the root path renders the category tree, and /ui/{template}
 * renders the template named in the path.
 */
package cn.syvatec.gtc.ui.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@Controller
public class TemplateController {

    @GetMapping("/")
    public String getRoot() {
        return "/report/category-tree";
    }

    @GetMapping("/ui/{template}")
    public String modelTree(@PathVariable String template) {
        return "/report/" + template;
    }

}
