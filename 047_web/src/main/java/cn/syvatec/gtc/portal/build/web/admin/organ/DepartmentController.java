/*
 * Serves the department admin page: it returns the page's view name and offers JSON endpoints that
 * build the organisation tree, create, update and delete organisations, page and change an
 * organisation's users, and check a code. Every data call goes through the organisation and user
 * manager clients, and the controller holds no other state. Tree loading and deletion both recurse
 * through findChildren, with one remote call per node visited. The endpoints that add or remove
 * organisation users clear the whole userList cache, which is the cache UserController.list fills,
 * so the next user tree is rebuilt.
 */
package cn.syvatec.gtc.portal.build.web.admin.organ;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.build.vo.DepartmentVO;
import cn.syvatec.gtc.portal.build.vo.UserVO;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/admin/organ/department")
@Controller
public class DepartmentController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(DepartmentController.class);

    // 提供组织机构资源处理的接口
    @Autowired
    OrganizationManagerClient organizationManagerClient;

    // 提供用户资源处理的接口
    @Autowired
    UserManagerClient userManagerClient;

    @GetMapping("")
    public String init() {
        // Logical view name handed to the configured view resolver; the page loads its data from
        // the JSON endpoints below.
        return "views/organ/department";
    }

    /**
     * 根据父节点id查询组织机构列表
     *
     * @param id      父节点id
     * @param enabled 是否有效状态
     * @return 组织机构列表
     */
    @GetMapping("/list")
    @ResponseBody
    public Object list(String id, Integer enabled) {
        try {
            // Any failure in the recursive load is logged and rethrown as IllegalStateException,
            // so the caller gets an error response rather than a partly built tree.
            return recursionOrganList(id, enabled);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * 递归查询组织机构列表
     *
     * @param id      要查询的父节点id
     * @param enabled 是否有效状态
     */
    private List<DepartmentVO> recursionOrganList(String id, Integer enabled) {
        // Stays null, not an empty list, when no user is logged in or a level has no
        // organisations, so leaf nodes carry null children.
        List<DepartmentVO> departmentDtoList = null;
        List<OrganizationDto> organizationDtoList = null;
        // An empty id marks the top call: the roots come from the current user's graded
        // authorisation, and every deeper call passes a real organisation id.
        if (StringUtils.isEmpty(id)) {
            // 若父节点id为空，查询当前登录用户分级授权的根组织机构
            UserDto userDto = CommonUtil.getUser();
            if (userDto == null) {
                return null;
            }
            organizationDtoList = userManagerClient.findUserGradingRootOrgs(userDto.getUsername(), enabled);
        } else {
            // 不为空，查询父节点下的所有子组织机构
            organizationDtoList = organizationManagerClient.findChildren(id, enabled);
        }
        if (CollectionUtils.isNotEmpty(organizationDtoList)) {
            departmentDtoList = new ArrayList<>(organizationDtoList.size());
            for (OrganizationDto organizationDto : organizationDtoList) {
                // The fastjson round trip copies each OrganizationDto property into the
                // DepartmentVO property of the same name; properties with no match are dropped.
                String organizationDtoJsonStr = JSON.toJSONString(organizationDto);
                DepartmentVO departmentDto = JSON.parseObject(organizationDtoJsonStr, DepartmentVO.class);
                departmentDtoList.add(departmentDto);
                // Only nodes flagged as parents trigger another findChildren call, and each uses
                // the same enabled filter, so the tree loads depth-first with one remote request
                // per parent.
                if (departmentDto.getIsParent()) {
                    departmentDto.setChildren(recursionOrganList(departmentDto.getId(), enabled));
                }
            }
        }
        return departmentDtoList;
    }

    /**
     * 创建或更新组织机构信息
     *
     * @param organizationDto id为空为创建，否则更新
     * @return 当前组织机构信息
     */
    @PostMapping("/save")
    @ResponseBody
    public OrganizationDto save(OrganizationDto organizationDto) {
        if (organizationDto != null) {
            try {
                // An empty id means a new organisation; otherwise the one with that id is updated.
                // A failure is logged and answered with null, the same answer as a missing body.
                if (StringUtils.isEmpty(organizationDto.getId())) {
                    return organizationManagerClient.createOrg(organizationDto);
                } else {
                    return organizationManagerClient.updateOrg(organizationDto);
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * 删除组织机构信息
     *
     * @param id 主键id
     * @return 操作结果
     */
    @PostMapping("/delete")
    @ResponseBody
    public boolean delete(String id) {
        // A blank id is refused without a remote call. A failure anywhere in the recursion yields
        // false, but organisations already deleted before it are not restored here.
        if (StringUtils.isNotBlank(id)) {
            try {
                recursiveDelete(id);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 递归查询其子组织机构进行删除操作
     *
     * @param id 要查询的父组织机构id
     */
    private void recursiveDelete(String id) {
        // Passes null for enabled instead of a status, unlike list, which forwards the caller's
        // filter.
        List<OrganizationDto> organizationDtoList = organizationManagerClient.findChildren(id, null);
        if (CollectionUtils.isNotEmpty(organizationDtoList)) {
            // 若当前组织机构下还有子组织机构，则删除其所有子组织机构
            organizationDtoList.forEach(organizationDto -> {
                recursiveDelete(organizationDto.getId());
            });
        }
        // 删除当前组织机构
        organizationManagerClient.deleteOrg(id);
    }

    @RequestMapping("/users")
    @ResponseBody
    public Object users(String id, LayPageable pageable) {
        List<UserVO> content = new ArrayList<>(0);
        int totalPages = 0;
        long totalElements = 0;
        try {
            // LayPageable counts pages from 1 and PageRequest from 0: page 3 with limit 10 becomes
            // PageRequest(2, 10), the third block of ten users.
            PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
            Page<UserDto> userDtoPage = organizationManagerClient.queryUsersByOrg(pageRequest, id);
            // A null or empty page leaves the zero totals and the empty content list in place, so
            // the response keeps the same keys.
            if (userDtoPage != null && CollectionUtils.isNotEmpty(userDtoPage.getContent())) {
                totalPages = userDtoPage.getTotalPages();
                totalElements = userDtoPage.getTotalElements();
                List<UserDto> userDtoList = userDtoPage.getContent();
                content = new ArrayList<>(userDtoList.size());
                for (UserDto userDto : userDtoList) {
                    String userDtoJsonStr = JSON.toJSONString(userDto);
                    UserVO userVo = JSON.parseObject(userDtoJsonStr, UserVO.class);
                    content.add(userVo);
                    // The name is set after the add, but the list holds the same object, so the
                    // alias still shows as the name in the response.
                    userVo.setName(userVo.getAlias());
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("content", content);
        map.put("totalPages", totalPages);
        map.put("totalElements", totalElements);
        return map;
    }

    /**
     * 删除组织机构用户信息
     *
     * @param id      机构id
     * @param userIds 要删除的用户id字符串
     * @return 操作结果
     */
    @PostMapping("/users/delete")
    @ResponseBody
    @CacheEvict(cacheNames = "userList", allEntries = true)
    public boolean delOrgUsers(String id, String userIds) {
        // Both ids must be non-blank. userIds goes to the client as one unsplit string, whereas
        // addOrgUsers splits it. Because errors are caught here, the userList cache is cleared on
        // every return, including false.
        if (StringUtils.isNotBlank(id) && StringUtils.isNotBlank(userIds)) {
            try {
                organizationManagerClient.delOrgUsers(id, userIds);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 查询系统用户列表页面
     *
     * @return 用户列表页面路径
     */
    @GetMapping("/users/list")
    public String usersList() {
        return "views/organ/department-users-list";
    }

    /**
     * 查询用户列表
     *
     * @param params   检索参数
     * @param pageable 分页参数
     * @return 用户列表
     */
    @PostMapping("/users/page")
    @ResponseBody
    public Object usersPage(String params, LayPageable pageable) {
        // params is a JSON object string; a null or empty string parses to null, and then both
        // filters are null. Only username and alias are read, and the third filter is always null.
        UserDto userDto = JSON.parseObject(params, UserDto.class);
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        return userManagerClient.listUsers(userDto == null ? null : userDto.getUsername(),
                userDto == null ? null : userDto.getAlias(), null, pageRequest);
    }

    /**
     * 与组织机构建立关联关系
     *
     * @param id      机构id
     * @param userIds 要增加的用户id字符串
     * @return 操作结果
     */
    @PostMapping("/users/add")
    @ResponseBody
    @CacheEvict(cacheNames = "userList", allEntries = true)
    public boolean addOrgUsers(String id, String userIds) {
        if (StringUtils.isNotBlank(id) && StringUtils.isNotBlank(userIds)) {
            try {
                // userIds is comma-separated, so "u1,u2" becomes [u1, u2]; nothing is trimmed, so
                // spaces stay in the ids.
                organizationManagerClient.addOrgUsers(id, Arrays.asList(userIds.split(",")));
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 验证code唯一性
     */
    @GetMapping("/check")
    @ResponseBody
    public boolean validOnlyCode(String id, String code) {
        // A blank code is reported as valid (true) without a remote call, while a client failure
        // reports false, the same answer as a non-unique code.
        if (StringUtils.isNotBlank(code)) {
            try {
                return organizationManagerClient.validOnlyCode(id, code);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return true;
    }

}
