/*
 * Maps portal URLs to template view names and serves two JSON lookups. Most page handlers only
 * return a view name. The two index handlers also put the current username from CommonUtil into
 * the model. getDictList and getModuleTitle pass the optional dictKey to the AuthClient and
 * DictClient Feign clients and return the results as response bodies.
 */
package cn.syvatec.gtc.landplan.portal.ui.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.AuthClient;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ModuleNavDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 门户首页页面框架
 *
 */
@Controller
@RequestMapping("")
public class IndexController {
    @Autowired
    private DictClient dictClient;

    @Autowired
    private AuthClient authClient;

    @RequestMapping(value = "/portal-ui", method = RequestMethod.GET)
    public String index(Model model) {
        model.addAttribute("username", CommonUtil.getUsername());

        return "index";
    }

    @RequestMapping(value = "/portal-ui-st", method = RequestMethod.GET)
    public String index_st(Model model) {
        // Same model content as index; only the view name differs.
        model.addAttribute("username", CommonUtil.getUsername());

        return "index/index-st";
    }

    /**
     * 获取用户模块
     *
     * @return java.util.List<cn.syvatec.gtc.landplan.index.common.domain.dto.ModuleNavDTO>
     */
    @GetMapping("/dict/list")
    @ResponseBody
    public List<ModuleNavDTO> getDictList(@RequestParam(value = "dictKey", required = false) String dictKey) {
        List<ModuleNavDTO> moduleList = new ArrayList<ModuleNavDTO>();
        // dictKey is optional, so it may be null here; it is passed to the client unchanged.
        List<ModuleNavDTO> grantModules = authClient.getGrantModules(dictKey);
        if (CollectionUtils.isNotEmpty(grantModules)) {
            // Only the first granted module's children are returned. For example, grants [A(B, C),
            // D] give [B, C], and D is ignored. An empty or null result leaves the empty list.
            moduleList = grantModules.get(0).getChildren();
        }
        return moduleList;
    }


    /**
     * 获取模块标题
     */
    @GetMapping("/getModuleTitle")
    @ResponseBody
    public LspDictDTO getModuleTitle(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // A missing dictKey reaches the client as null.
        return dictClient.getDict(dictKey);
    }

    /**
     * 跳转到国土空间基础信息分析数据页面
     */
    @RequestMapping(value = "/analysis-ui", method = RequestMethod.GET)
    public String analysisUi() {
        return "apphome/analysis-ui";
    }

    /**
     * 跳转到国土空间规划“一张图”实施监测评估预警信息系统审查审批页面
     */
    @RequestMapping({"/examine-ui", "portal/examine-ui"})
    public String examineUi() {
        return "apphome/examine-ui";
    }

    /**
     * 跳转到国土空间规划“一张图”实施监测评估预警信息系统的审查审批页面
     */
    @RequestMapping({"/examine-ui-st", "portal/examine-ui-st"})
    public String examineUiSt() {
        return "apphome/examine-ui-st";
    }

    /**
     * 跳转到国土空间规划“一张图”实施监测评估预警信息系统页面
     */
    @RequestMapping({"/monitor-ui", "portal/monitor-ui"})
    public String monitorUi() {
        return "apphome/monitor-ui";
    }

    /**
     * 跳转到国土空间规划“一张图”实施监测评估预警信息系统资源监测页面
     */
    @RequestMapping(value = "/resourcesMonitor-ui", method = RequestMethod.GET)
    public String resourcesMonitorUi() {
        return "apphome/resourcesMonitor-ui";
    }

    /**
     * 跳转到month-ui页面
     */
    @RequestMapping(value = "/month-ui", method = RequestMethod.GET)
    public String monthUi() {
        return "apphome/month-ui";
    }
}
