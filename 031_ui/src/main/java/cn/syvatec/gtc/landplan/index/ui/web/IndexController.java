/*
 * Spring MVC controller under /menu-ui that serves navigation data and logout. list builds the
 * module tree through recursionModuleList. That method fetches one level from ModuleManagerClient,
 * sorts it, converts each module and recurses into the modules marked as parents. Other endpoints
 * pass dictionary keys to AuthClient or DictClient. userLogout clears the local authentication and
 * then redirects to the address set by app.oauth.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.landplan.index.common.client.AuthClient;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ModuleNavDTO;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/menu-ui")
public class IndexController {
    private static final Logger log = LoggerFactory.getLogger(IndexController.class);

    @Autowired
    ModuleManagerClient moduleManagerClient;

    @Value("${app.oauth}")
    private String logout;

    @Autowired
    private AuthClient authClient;

    @Autowired
    private DictClient dictClient;
    @GetMapping("/dict/list")
    @ResponseBody
    public List<ModuleNavDTO> getDictList(@RequestParam(value = "dictKey",required = false)String dictKey){
        // A missing or empty module list yields an empty result. Only the first module's
        // children are returned.
        List<ModuleNavDTO> grantModules = authClient.getGrantModules(dictKey);
        if (CollectionUtils.isEmpty(grantModules)) {
            return new ArrayList<>();
        }
        return grantModules.get(0).getChildren();
    }
    /**
     * 获取模块列表
     * @return
     */
    @GetMapping("/list")
    @ResponseBody
    public Object list(String id,String clientId){
        // At least one of id and clientId must be non-blank, otherwise the reply is null; any
        // exception during the tree build is logged and also gives null.
        if(StringUtils.isNotBlank(id)||StringUtils.isNotBlank(clientId)){
            try {
                return recursionModuleList(id,clientId);
            } catch (Exception e) {
                log.error(e.getMessage(),e);
                return null;
            }
        }else {
            return null;
        }
    }

    /**
     * 递归获取模块列表
     * @param id
     * @param clientId
     * @return
     */
    private List<ModuleNavDTO> recursionModuleList(String id,String clientId) {
        List<ModuleNavDTO> moduleVoList = null;
        List<ModuleDto> moduleDtoList = null;
        // With no id, the top level is the client's root modules for clientId. Otherwise the
        // direct children of id are fetched, and clientId is only passed on to deeper calls.
        if (StringUtils.isEmpty(id)) {
            moduleDtoList = moduleManagerClient.getRootModules(clientId);
        } else {
            moduleDtoList = moduleManagerClient.findJuniorModules(id);
        }

        // Sorts ascending by sequenceNumber. The sign of the difference becomes -1, 0 or 1, so
        // sequence numbers 3 and 7 compare as -1.
        Collections.sort(moduleDtoList, new Comparator<ModuleDto>(){
            public int compare(ModuleDto o1, ModuleDto o2) {
                int diff = o1.getSequenceNumber() - o2.getSequenceNumber();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;
            }

        });

        if (CollectionUtils.isNotEmpty(moduleDtoList)) {
            moduleVoList = new ArrayList<ModuleNavDTO>(moduleDtoList.size());
            for (ModuleDto moduleDto : moduleDtoList) {
                // The JSON round trip copies properties that share a name into a new ModuleNavDTO.
                String moduleDtoJsonStr = JSON.toJSONString(moduleDto);
                ModuleNavDTO moduleVo = JSON.parseObject(moduleDtoJsonStr, ModuleNavDTO.class);
                // Top-level modules (blank parentId) get one icon string, and all others get
                // another.
                if (StringUtils.isBlank(moduleVo.getParentId())){
                    moduleVo.setIcon("&#xe653");
                }else{
                    moduleVo.setIcon("&#xe641");
                }
                moduleVoList.add(moduleVo);
                // Parent modules start collapsed and get their children from a recursive call with
                // their own id, so the recursion goes as deep as the tree.
                if (moduleVo.getIsParent()) {
                    moduleVo.setSpread(false);
                    moduleVo.setChildren(recursionModuleList(moduleVo.getId(),clientId));
                }
            }
        }
        // Stays null when a level has no modules, so a parent with no children gets null children.
        return moduleVoList;
    }

    @RequestMapping("/userLogout")
    public String userlogout(HttpServletRequest request, HttpServletResponse response) {

        // Logs out the current authentication if there is one, then clears it again in every case.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null){
            new SecurityContextLogoutHandler().logout(request, response, authentication);
        }
        SecurityContextHolder.getContext().setAuthentication(null);
        // Gives redirect:X/logout?redirect_uri=<scheme>://<host>:<port><context>/index-ui, where X
        // is app.oauth and the rest comes from the current request.
        return "redirect:".concat(getAccountLogoutPath()
                .concat( "?redirect_uri=" + getAbsContextPath(request).concat("/index-ui")));
    }

    private String getAccountLogoutPath() {
        return logout.concat("/logout");
    }

    public String getAbsContextPath(HttpServletRequest request) {
        // The port is always included, even when it is the default port for the scheme.
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
                + request.getContextPath();
    }

    /**
     * 获取模块标题
     *
     * @return
     */
    @GetMapping("/getModuleTitle")
    @ResponseBody
    public LspDictDTO getModuleTitle(@RequestParam(value = "dictKey", required = false) String dictKey){
        // dictKey is optional and passed to the client as is, possibly null.
        return dictClient.getDict(dictKey);
    }
}
