/*
 * Serves the portal shell: the index view, a password change for the logged-in user, the module
 * menu granted to the user's role, shortcut process collections and a tab tool view.
 * getGrantModules asks HomeService for the modules of the user's first role. It then tags each
 * top-level module with the depth of its subtree, computed by recursionGetTreeDepth.
 * passwordUpdate and getGrantModules catch client failures, log them and return a default result
 * instead of rethrowing.
 */
package cn.syvatec.gtc.portal.client.web;

import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.client.service.HomeService;
import cn.syvatec.gtc.portal.client.vo.ModuleVO;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.enums.CollectionTypeEnum;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskRestClient;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class IndexController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(IndexController.class);

    @Autowired
    ProcessTaskRestClient processTaskRestClient;

    @Autowired
    ModuleManagerClient moduleManagerClient;

    @Autowired
    RoleManagerClient roleManagerClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    CollectionManagerClient collectionManagerClient;

    @Autowired
    HomeService homeService;

    /**
     * Mapped to both the empty path and /index; the view receives the current username.
     */
    @GetMapping({"", "/index"})
    public String portalIndex(Model model) {
        model.addAttribute("username", CommonUtil.getUsername());
        return "views/portal-index";
    }

    @RequestMapping("/index/passwordUpdate")
    @ResponseBody
    public Map<String, Object> passwordUpdate(String password) {
        // The result and message start at their failure values and switch only after
        // updateUserPassword returns without throwing.
        boolean result = false;
        String msg = "操作失败";
        String loginname = CommonUtil.getLoginname();
        try {
            userManagerClient.updateUserPassword(loginname, password);
            result = true;
            msg = "操作成功";
        } catch (Exception e) {
            // Logs the cause's message when there is one, otherwise the exception's own message.
            // The caller only sees the failure flag and text.
            log.error(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
        return CommonUtil.handlerResultJson(result, msg);
    }

    @RequestMapping("/index/get-granted-modules")
    @ResponseBody
    public Map<String, Object> getGrantModules() {
        // The item count comes from configuration and defaults to "4" when null or empty. It is
        // parsed outside the try block, so a non-numeric value makes Integer.valueOf throw.
        String maxItem = CommonUtil.getProperty("system.setting.max-item");
        if (StringUtils.isEmpty(maxItem)) {
            maxItem = "4";
        }

        final List<RoleDto> allRoles = userManagerClient.findAllRoles(CommonUtil.getUserId());
        List<ModuleVO> allModules = new ArrayList<>();

        try {
            // Only the first role is used. With no roles, get(0) throws, the exception is logged,
            // and data stays an empty list.
            final String roleId = allRoles.get(0).getId();
            allModules = homeService.getGrantModules(CommonUtil.getLoginname(), null, roleId, "portalClientId");
             // Depth is set only on each top-level module; the children's depth is not set here.
             allModules.forEach(vo -> vo.setDepth(recursionGetTreeDepth(vo)));
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }

        Map<String, Object> hashMap = Maps.newHashMapWithExpectedSize(2);
        hashMap.put("data", allModules);
        hashMap.put("maxItem", Integer.valueOf(maxItem));

        return hashMap;
    }

    /**
     * 获取快捷入口流程
     *
     * @return
     */
    @RequestMapping("/index/getShortcutList")
    @ResponseBody
    public Object getShortcutList() {
        List<UserCollectionDto> currentUserCollectionDtos = new ArrayList<>();
        if (CollectionUtils.isEmpty(currentUserCollectionDtos)) {
            // Returns the process-definition collections listed for the "admin" user.
            return collectionManagerClient.listUserCollectionByType("admin", CollectionTypeEnum.PROCESS_DEF.getValue());
        } else {
            return currentUserCollectionDtos;
        }
    }

    /**
     * Returns the height of the subtree: a leaf is 0 and any other node is one more than its
     * deepest child. For A with child B with child C, A gets depth 2 and B depth 1.
     */
    private int recursionGetTreeDepth(ModuleVO root) {
        if (CollectionUtils.isEmpty(root.getChildren())) {
            return 0;
        }
        int currentDepth = 0;

        for (ModuleVO child : root.getChildren()) {
            int maxDepth = recursionGetTreeDepth(child);

            if (maxDepth > currentDepth) {
                currentDepth = maxDepth;
            }
        }
        return currentDepth + 1;
    }

    @RequestMapping("/index/tab-tool")
    public String tabTool(Model model, String currentNode) {
        // currentNode is a JSON object string. It is turned into a Map so the tab-tool view reads
        // its fields as a plain map.
        JSONObject jsonObject = JSONObject.parseObject(currentNode);
        Map nodeMap = JSONObject.toJavaObject(jsonObject, Map.class);
        model.addAttribute("currentNode", nodeMap);
        return "views/tab-tool";
    }

}
