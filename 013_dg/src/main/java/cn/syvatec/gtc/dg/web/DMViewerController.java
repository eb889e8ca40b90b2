/*
 * Page controller under /view/dm whose single handler looks up the dictionary entry keyed
 * "tool_param_type". It renders the tool management view, giving the model only a menu code.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.common.clients.dm.wdm.DMClient;
import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.resource.domain.resource.metadata.Dict;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 资源管理
 */
@Controller
@RequestMapping("/view/dm")
public class DMViewerController extends BaseController {
    @Autowired
    private DMClient dmClient;
    @Autowired
    private DictClient dictClient;

    @RequestMapping("/toolsmanager")
    public String toolsManager(Model model) {
        Dict dict = dictClient.findValueByKey("tool_param_type");
        dict.getChildren();
        // Only menuCode reaches the view model.
        model.addAttribute("menuCode", "我的平台");
        return "dm/wdm/toolsmanage";
    }
}
