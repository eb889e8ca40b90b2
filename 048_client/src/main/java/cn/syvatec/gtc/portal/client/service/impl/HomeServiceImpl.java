/*
 * Builds the home-page module menu that the logged-in user may see under a given role.
 * getGrantModules picks a role, fetches the user's graded modules and hands their ids to
 * recursionModuleList. recursionModuleList lists candidate modules, which are the client's roots
 * when pid is empty or else the children of pid. It keeps only the graded ones, converts them to
 * ModuleVO with resolved links and recurses into parents. Each level repeats the graded-module
 * lookup for its own parent id, so the tree depth equals the number of remote round trips per
 * branch.
 */
package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.client.service.HomeService;
import cn.syvatec.gtc.portal.client.vo.ModuleVO;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HomeServiceImpl implements HomeService {

    private final static Logger log = LoggerFactory.getLogger(HomeServiceImpl.class);

    @Autowired
    ModuleManagerClient moduleManagerClient;

    @Autowired
    RoleManagerClient roleManagerClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Override
    public List<ModuleVO> getGrantModules(String username, String pid, String roleId, String clientId) {

        // A blank roleId argument is replaced by the current user's first role, if the user has
        // any roles.
        if (StringUtils.isBlank(roleId)) {
            // The fallback role comes from the current security context (CommonUtil.getUserId()),
            // not from the username argument.
            List<RoleDto> allRoles = userManagerClient.findRoles(CommonUtil.getUserId());
            if (CollectionUtils.isNotEmpty(allRoles)) {
                roleId = allRoles.get(0).getId();
            }
        }
        // If no role could be found, the method returns null rather than an empty list.
        if (StringUtils.isNotBlank(roleId)) {
            try {
                List<ModuleDto> moduleGradingDtoList = roleManagerClient.findLoginUserGradingModules(username, pid, roleId, clientId);

                List<String> gradingModuleIdList = new ArrayList<>(moduleGradingDtoList.size());

                moduleGradingDtoList.forEach(o -> gradingModuleIdList.add(o.getId()));

                // The recursion receives the fixed literal "portalClientId" as its client id. The
                // caller's clientId is only used for this first graded-module lookup.
                return recursionModuleList(username, pid, roleId, "portalClientId", gradingModuleIdList);
            } catch (Exception e) {
                // Any remote or conversion failure anywhere in the recursion ends up here and
                // turns the whole result into null.
                log.error(e.getMessage(), e);
                return null;
            }
        }

        return null;
    }

    /**
     * 递归获取模块列表
     */
    private List<ModuleVO> recursionModuleList(String username, String pid, String roleId, String clientId, List<String> gradingModuleIdList) {

        // Stays null when there are no graded ids or no candidate modules, so callers and
        // setChildren can receive null instead of an empty list.
        List<ModuleVO> moduleVoList = null;

        List<ModuleDto> moduleDtoList = null;

        if (CollectionUtils.isNotEmpty(gradingModuleIdList)) {
            // 首次递归
            if (StringUtils.isEmpty(pid)) {
                moduleDtoList = moduleManagerClient.getRootModules(clientId);

                // 非首次递归
            } else {
                moduleDtoList = moduleManagerClient.findJuniorModules(pid);
            }
            if (CollectionUtils.isNotEmpty(moduleDtoList)) {

                List<String> moduleDtoIdList = new ArrayList<>(moduleDtoList.size());

                moduleDtoList.forEach(o -> moduleDtoIdList.add(o.getId()));

                // Keeps candidate ids that also appear among the graded ids. For example,
                // candidates [a,b,c] and graded [c,a] give [a,c].
                List<String> collect = moduleDtoIdList.stream().filter(o -> gradingModuleIdList.contains(o)).collect(Collectors.toList());

                List<ModuleDto> moduleDtoUnionList = new ArrayList<>();

                for (ModuleDto moduleDto : moduleDtoList) {
                    for (String s : collect) {
                        // The break means each candidate is added at most once, even if its id
                        // appears more than once in the filtered list.
                        if (moduleDto.getId().equals(s)) {
                            moduleDtoUnionList.add(moduleDto);
                            break;
                        }
                    }
                }

                moduleVoList = new ArrayList<>(moduleDtoUnionList.size());
                for (ModuleDto moduleDto : moduleDtoUnionList) {
                    // 转实体
                    String moduleDtoJsonStr = JSON.toJSONString(moduleDto);

                    // A JSON round trip copies the fields that have matching names from ModuleDto
                    // onto ModuleVO.
                    ModuleVO moduleVo = JSON.parseObject(moduleDtoJsonStr, ModuleVO.class);

                    // 处理链接
                    if (StringUtils.isEmpty(moduleDto.getUrl())) {
                        moduleVo.setLink("");
                    } else {
                        moduleVo.setLink(moduleDto.getUrl());
                    }

                    //处理 link 中的 alias
                    if(StringUtils.isNotBlank(moduleVo.getLink())){
                        // 初始化路径
                        String applicationName = CommonUtil.getApplicationName(moduleVo.getLink());
                        // The link is rebuilt using the service URL resolved for the application
                        // name taken from the link itself.
                        String applicationUrl  = CommonUtil.getServiceUrl(applicationName);
                        //根据 alias 找到真实的application-url
                        moduleVo.setLink(CommonUtil.processUrl(applicationUrl, moduleVo.getLink(), applicationName));
                    }

                    moduleVoList.add(moduleVo);

                    // 排序
                    if (CollectionUtils.isNotEmpty(moduleVoList)) {
                        // The list is re-sorted after every add using ModuleVO's natural ordering,
                        // so the final order does not follow the order returned by the remote
                        // lookup.
                        Collections.sort(moduleVoList);
                    }
                    // 处理 children
                    if (moduleVo.getIsParent()) {
                        // Graded children are fetched per parent using the parent's id as the new
                        // pid. An empty result makes the child call return null.
                        List<ModuleDto> juniorModules = roleManagerClient.findLoginUserGradingModules(username, moduleVo.getId(), roleId, clientId);
                        List<String> idList = new ArrayList<>(juniorModules.size());
                        if (CollectionUtils.isNotEmpty(juniorModules)) {
                            juniorModules.forEach(o -> idList.add(o.getId()));
                        }
                        moduleVo.setChildren(recursionModuleList(username, moduleVo.getId(), roleId, clientId, idList));
                    }
                }

            }
        }
        return moduleVoList;
    }
}
