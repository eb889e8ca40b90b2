package cn.syvatec.gtc.account.ui.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping(value = "/audit")
public class AuditController extends BaseController {
    @GetMapping(value = {"/logs"})
    public String logManager() {
        return "/uac/log_manage";
    }

    @GetMapping(value = {"/online"})
    public String userOnline() {
        return "/uac/user_online";
    }
}
