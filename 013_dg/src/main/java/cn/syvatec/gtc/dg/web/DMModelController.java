/*
 * Page controller under /dm/model that fills the model with the current user's details or request
 * parameters. It returns the views for model management, process tasks and rapid jobs, each tagged
 * with the same menu code.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.clients.UserManagerClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/dm/model")
public class DMModelController extends BaseController {
    @Autowired
    private UserManagerClient userManagerClient;

    @RequestMapping("/modelsmanager")
    public String modelsManager(Model model) {
        // getCurrentUser is called once per attribute, so this page makes three separate client
        // calls for the name, id and admin flag.
        model.addAttribute("username", userManagerClient.getCurrentUser().getUsername());
        model.addAttribute("userId", userManagerClient.getCurrentUser().getId());
        model.addAttribute("isAdmin", userManagerClient.getCurrentUser().getAdmin());
        model.addAttribute("menuCode", "我的平台");
        return "dm/wdm/modelsmanage";
    }

    @RequestMapping("/process/task")
    public String todoProcess(Model model, String processDefKey) {
        model.addAttribute("username", userManagerClient.getCurrentUser().getUsername());
        model.addAttribute("processDefKey", processDefKey);
        model.addAttribute("menuCode", "我的平台");
        return "dm/wdm/process-task";
    }

    /**
     * Renders rapid-jobs1, while the /dm/rapid/jobs handler in DataMiningController renders
     * rapid-jobs.
     */
    @RequestMapping("/rapid/jobs")
    public String toolsManager(Model model, String id) {
        model.addAttribute("id", id);
        model.addAttribute("menuCode", "我的平台");
        return "dm/wdm/rapid-jobs1";
    }
}
