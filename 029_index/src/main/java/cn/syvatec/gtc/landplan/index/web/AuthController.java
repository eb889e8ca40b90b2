/*
 * Serves, under rest/auth, the navigation-module tree that the logged-in user may see. The
 * endpoint takes the user's first role and asks the role client which top-level modules are
 * granted to that user. The recursive builder then walks the module client's tree downward from
 * the root module whose code equals dictKey. At each level it keeps only granted modules, in
 * sequence-number order, and converts each one to a ModuleNavDTO. For a parent module it fetches
 * the granted ids for that parent before recursing. All three clients are injected, and clientId
 * comes from refreshable configuration.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ModuleNavDTO;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
/**
 * @ClassName AuthController
 * @Description 权限相关
 **/
@CrossOrigin
@RequestMapping("rest/auth")
public class AuthController {
    private static final Logger log = LoggerFactory.getLogger(AuthController.class);
    @Autowired
    ModuleManagerClient moduleManagerClient;
    @Autowired
    RoleManagerClient roleManagerClient;
    @Autowired
    UserManagerClient userManagerClient;
    /**
     * Passed to both clients, so the root modules and the granted modules are looked up for the
     * same client.
     */
    @Value("${system.setting.client-id}")
    private String clientId;
    /**
     * Any exception, including an empty role list at get(0), is logged and the empty list is
     * returned. A blank role id makes the helper return null instead, so callers may receive
     * either an empty list or null.
     */
    @GetMapping("/index/get-granted-modules")
    public List<ModuleNavDTO> getGrantModules(String dictKey) {
        List<RoleDto> allRoles = userManagerClient.findAllRoles(CommonUtil.getUserId());
        List<ModuleNavDTO> allModules = new ArrayList<>();
        try {
            // Only the first role is used, so modules granted solely through other roles are not
            // shown.
            String roleId = allRoles.get(0).getId();
            allModules = getGrantModulesl(CommonUtil.getLoginname(), null, roleId, clientId, dictKey);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }
        return allModules;
    }

    /**
     * Returns null when roleId is blank or any client call fails. Otherwise the granted ids at
     * level pid seed the recursion, and the same pid goes to both calls so that the granted ids
     * and the candidate modules describe one level.
     */
    public List<ModuleNavDTO> getGrantModulesl(String username, String pid, String roleId, String clientId, String dictKey) {
        // 如果角色ID不为空
        if (StringUtils.isNotBlank(roleId)) {
            try {
                // 根据用户名查询登入用户分级后的模块集合
                List<ModuleDto> moduleGradingDtoList = roleManagerClient.findLoginUserGradingModules(username, pid,
                        roleId, clientId);
                // Only ids are kept, because candidates are matched against granted ids by string
                // equality.
                List<String> gradingModuleIdList = new ArrayList<>(moduleGradingDtoList.size());
                moduleGradingDtoList.forEach(o -> gradingModuleIdList.add(o.getId()));
                List<ModuleNavDTO> allModules = recursionModuleList(username, pid, roleId, clientId,
                        gradingModuleIdList, dictKey);
                return allModules;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds one tree level. Returns null when no ids are granted or no candidates exist;
     * otherwise it returns a list, possibly empty, of the granted modules at this level with their
     * subtrees attached.
     */
    private List<ModuleNavDTO> recursionModuleList(String username, String pid, String roleId, String clientId,
                                                   List<String> gradingModuleIdList, String dictKey) {
        List<ModuleNavDTO> moduleVoList = null;
        List<ModuleDto> moduleDtoList = null;

        if (CollectionUtils.isNotEmpty(gradingModuleIdList)) {
            /*如果上级模块ID为空代表查询所有的一级模块*/
            if (StringUtils.isEmpty(pid)) {
                moduleDtoList = moduleManagerClient.getRootModules(clientId);

                //过滤出和dictKey相等的，去掉其他模块
                if (CollectionUtils.isNotEmpty(moduleDtoList)) {
                    // At root level only modules whose code equals dictKey survive, so dictKey
                    // chooses which top-level menu is built. A dictKey that matches no code leaves
                    // an empty list, and the method then returns null.
                    moduleDtoList = moduleDtoList.stream().filter(obj -> StringUtils.equals(dictKey, obj.getCode())).
                            collect(Collectors.toList());
                }
            } else {
                // Below the root, the children of pid are taken without the dictKey filter.
                moduleDtoList = moduleManagerClient.findJuniorModules(pid);
            }

            /*重新生成一个moduleDtoList集合，里面有moduleDto的ID和gradingModuleIdList相同*/
            if (CollectionUtils.isNotEmpty(moduleDtoList)) {
                // Sorting before the intersection fixes the output order: for sorted ids [A, B, C]
                // and granted ids [C, A], the kept modules are [A, C].
                moduleDtoList = moduleDtoList.stream().sorted(Comparator.comparing(ModuleDto::getSequenceNumber)).collect(Collectors.toList());
                List<String> moduleDtoIdList = new ArrayList<>(moduleDtoList.size());
                moduleDtoList.forEach(o -> moduleDtoIdList.add(o.getId()));
                //找出交集
                List<String> collect = moduleDtoIdList.stream().filter(gradingModuleIdList::contains).collect(Collectors.toList());

                // Turns the matching ids back into ModuleDto objects in sorted order; the break
                // stops at the first match, so each module is added once.
                List<ModuleDto> moduleDtoUnionList = new ArrayList<>();
                for (ModuleDto moduleDto : moduleDtoList) {
                    for (String s : collect) {
                        if (moduleDto.getId().equals(s)) {
                            moduleDtoUnionList.add(moduleDto);
                            break;
                        }
                    }
                }
                /*创建一个和moduleDtoUnionList相同容量的moduleVoList*/
                moduleVoList = new ArrayList<>(moduleDtoUnionList.size());
                for (ModuleDto moduleDto : moduleDtoUnionList) {
                    // The JSON round trip copies every field whose name matches between ModuleDto
                    // and ModuleNavDTO.
                    String moduleDtoJsonStr = JSON.toJSONString(moduleDto);
                    ModuleNavDTO moduleVo = JSON.parseObject(moduleDtoJsonStr, ModuleNavDTO.class);
                    // A missing or empty url becomes an empty href rather than null.
                    if (StringUtils.isEmpty(moduleDto.getUrl())) {
                        moduleVo.setHref("");
                    } else {
                        moduleVo.setHref(moduleDto.getUrl());
                    }
                    moduleVoList.add(moduleVo);
                    // 若是父模块则递归子模块
                    if (moduleVo.getIsParent()) {
                        // Granted ids are fetched again for this parent, so each level is filtered
                        // by that level's own grants rather than by the top-level list.
                        List<ModuleDto> juniorModules = roleManagerClient.findLoginUserGradingModules(username, moduleVo.getId()
                                , roleId, clientId);
                        List<String> idList = new ArrayList<>(juniorModules.size());
                        if (CollectionUtils.isNotEmpty(juniorModules)) {
                            juniorModules.forEach(o -> idList.add(o.getId()));
                        }
                        List<ModuleNavDTO> moduleVOS = recursionModuleList(username,
                                moduleVo.getId(), roleId, clientId, idList, dictKey);
                        // An empty or null subtree is stored as null children, so a parent without
                        // visible children carries no empty array.
                        if (CollectionUtils.isEmpty(moduleVOS)) {
                            moduleVo.setChildren(null);
                        } else {
                            moduleVo.setChildren(moduleVOS);
                        }
                    }
                }
            }
        }
        // Still null when either guard above failed.
        return moduleVoList;
    }
}
