/*
 * Serves the gmgk page with the user's region code and answers lookups for the child navigation
 * entries of the first module the auth service grants for a dictKey.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.AuthClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ModuleNavDTO;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("gmgk")
public class GmgkController {
    private static final Logger log = LoggerFactory.getLogger(GmgkController.class);
    @Autowired
    private AuthClient authClient;

    @RequestMapping(value = "/basic")
    public String basic(Model model){
        // The region code goes to the template as returned, without trimming or checks.
        model.addAttribute("region", CommonUtil.getUserRegionCode());
        return "gmgk/index";
    }
    @GetMapping("/dict/list")
    @ResponseBody
    public List<ModuleNavDTO> getDictList(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // The first granted module's children are returned. A missing or empty module list
        // yields an empty result.
        List<ModuleNavDTO> grantModules = authClient.getGrantModules(dictKey);
        if (grantModules == null || grantModules.isEmpty()) {
            return new ArrayList<>();
        }
        // The children list is returned as the client supplies it, with no copy or filtering.
        return grantModules.get(0).getChildren();
    }
}
