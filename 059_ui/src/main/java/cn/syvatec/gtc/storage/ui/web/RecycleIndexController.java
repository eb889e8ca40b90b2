/*
 * Maps GET /recycle/files to the recycle_manage template with no model data of its own; the login
 * name and session id still come from the base class.
 */
package cn.syvatec.gtc.storage.ui.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/recycle")
public class RecycleIndexController extends BaseController {
    @GetMapping("/files")
    public String allFile() {
        return "/store/recycle_manage";
    }
}
