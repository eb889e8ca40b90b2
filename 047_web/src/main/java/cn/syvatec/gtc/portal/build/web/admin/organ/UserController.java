/*
 * Serves the user admin page: an organisation tree with each organisation's users as leaves, user
 * create, update, delete and password reset, and the listing and adding of a user's organisations
 * and roles. Every operation delegates to the organisation, user and role manager clients. The
 * tree from list is cached under userList for non-empty ids. The endpoints here that change users
 * or their organisations clear that whole cache, as do DepartmentController's user add and remove
 * endpoints, so the next tree request reloads it. Most write endpoints catch client errors, log
 * them and answer false or null.
 */
package cn.syvatec.gtc.portal.build.web.admin.organ;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.build.vo.RoleVO;
import cn.syvatec.gtc.portal.build.vo.UserVO;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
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
import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/admin/organ/user")
@Controller
public class UserController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(UserController.class);

    // 提供组织机构资源处理的接口
    @Autowired
    OrganizationManagerClient organizationManagerClient;

    // 提供用户资源处理的接口
    @Autowired
    UserManagerClient userManagerClient;

    // 提供角色资源处理的接口
    @Autowired
    RoleManagerClient roleManagerClient;

    @GetMapping("")
    public String init() {
        // Logical view name for the user page; its data comes from the JSON endpoints below.
        return "views/organ/user";
    }

    /**
     * 根据组织id查询用户列表
     *
     * @param id      父节点id
     * @param enabled 是否有效状态
     * @return 树状显示的用户列表
     */
    @GetMapping("/list")
    @ResponseBody
    @Cacheable(cacheNames = "userList", condition = "T(org.apache.commons.lang3.StringUtils).isNotEmpty(#id)", unless = "#result==null")
    public Object list(String id, Integer enabled) {
        // The result is cached per (id, enabled) pair only when id is non-empty, and a null result
        // is never stored. The root call reads the logged-in user and therefore always runs.
        // Errors are logged and rethrown as IllegalStateException.
        try {
            return recursionUserList(id, enabled);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * 递归查询用户列表
     *
     * @param id      要查询的父节点id
     * @param enabled 是否有效状态
     */
    private List<UserVO> recursionUserList(String id, Integer enabled) {
        // Null when no user is logged in or the level has no organisations, so an organisation
        // with neither child organisations nor matching users keeps null children.
        List<UserVO> userVoList = null;
        List<OrganizationDto> organizationDtoList = null;
        // An empty id marks the top call, which starts from the current user's graded root
        // organisations; deeper calls always pass a real organisation id.
        if (StringUtils.isEmpty(id)) {
            // 若父组织id为空，查询当前登录用户分级授权的根组织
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
            userVoList = new ArrayList<>(organizationDtoList.size());
            for (OrganizationDto organizationDto : organizationDtoList) {
                // Each organisation becomes a UserVO node. Organisation nodes get canAdd true and
                // canRemove false, and user leaves get the opposite, so the two kinds of node can
                // be told apart.
                UserVO userVo = new UserVO();
                userVoList.add(userVo);
                userVo.setId(organizationDto.getId());
                userVo.setName(organizationDto.getName());
                userVo.setEnabled(organizationDto.getEnabled());
                userVo.setParentId(organizationDto.getParentId());
                userVo.setParentName(organizationDto.getParentName());
                userVo.setParent(organizationDto.getIsParent());
                userVo.setCanAdd(true);
                userVo.setCanRemove(false);
                // Child organisations are loaded before this organisation's users, so they come
                // first in the same children list.
                if (organizationDto.getIsParent()) {
                    // 递归查询所有子机构下的用户列表
                    userVo.setChildren(recursionUserList(organizationDto.getId(), enabled));
                }
                // 查询当前机构下的用户列表，只将归属当前机构的用户加入节点
                List<UserDto> userDtoList = organizationManagerClient.listUsersByOrg(organizationDto.getId());
                // listUsersByOrg is called once per organisation node, so a tree of n
                // organisations costs n such calls plus one findChildren call per parent.
                if (CollectionUtils.isNotEmpty(userDtoList)) {
                    List<UserVO> userList = userVo.getChildren();
                    for (UserDto userDto : userDtoList) {
                        List<OrganizationDto> organList = userDto.getOrgRecordList();
                        boolean flag = false;
                        // A user is kept only when its own org records contain this organisation's
                        // id. Example: records [A, B] place the user under both A and B, while
                        // records [B] leave it out of A's list.
                        for (OrganizationDto organ : organList) {
                            if (StringUtils.equals(organizationDto.getId(), organ.getId())) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            // When there were no child organisations, the children list is created
                            // on the first matching user and attached to the node.
                            if (userList == null) {
                                userList = new ArrayList<>(organList.size());
                                userVo.setChildren(userList);
                            }
                            String userDtoJsonStr = JSON.toJSONString(userDto);
                            // The JSON round trip copies matching fields; then name takes the
                            // alias and the parent fields point at this organisation. A user in
                            // two organisations therefore appears as two separate objects.
                            UserVO user = JSON.parseObject(userDtoJsonStr, UserVO.class);
                            user.setName(user.getAlias());
                            user.setParentId(organizationDto.getId());
                            user.setParentName(organizationDto.getName());
                            user.setCanAdd(false);
                            user.setCanRemove(true);
                            userList.add(user);
                        }
                    }
                }
            }
        }
        return userVoList;
    }

    /**
     * 查询用户详情
     *
     * @param id 主键id
     * @return 用户详情
     */
    @GetMapping("/detail")
    @ResponseBody
    public Object getUserDetail(String id) {
        // A blank id or a client failure yields null instead of an error.
        if (StringUtils.isNotBlank(id)) {
            try {
                return userManagerClient.getUserDetail(id);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * 创建或更新用户信息
     *
     * @param parentId 父级组织机构id
     * @param userDto  id为空为创建，否则更新
     * @return 当前用户信息
     */
    @PostMapping("/save")
    @ResponseBody
    @CacheEvict(cacheNames = "userList", allEntries = true)
    public UserDto save(UserDto userDto, String parentId) {
        // parentId must be non-blank for both create and update, although only the create branch
        // reads it.
        if (userDto != null && StringUtils.isNotBlank(parentId)) {
            try {
                if (StringUtils.isEmpty(userDto.getId())) {
                    // 密码为空时使用默认密码
                    if (StringUtils.isBlank(userDto.getPassword())) {
                        userDto.setPassword("123456");
                    }
                    // 将新用户加入上级组织机构
                    OrganizationDto organizationDto = organizationManagerClient.findOrgById(parentId);
                    // If the parent organisation is not found, the user is still created, with no
                    // org record set here.
                    if (organizationDto != null) {
                        List<OrganizationDto> organizationDtoList = new ArrayList<>(1);
                        organizationDtoList.add(organizationDto);
                        userDto.setOrgRecordList(organizationDtoList);
                    }
                    return userManagerClient.createNewUser(userDto);
                } else {
                    // 基于已有用户信息更新，只覆盖可编辑的字段
                    UserDto user = userManagerClient.getUserDetail(userDto.getId());
                    if (user == null) {
                        return null;
                    }
                    user.setUsername(userDto.getUsername());
                    user.setAlias(userDto.getAlias());
                    user.setMobile(userDto.getMobile());
                    user.setExpired(userDto.getExpired());
                    user.setEmail(userDto.getEmail());
                    user.setTitle(userDto.getTitle());
                    user.setBirthday(userDto.getBirthday());
                    user.setSequenceNumber(userDto.getSequenceNumber());
                    user.setGender(userDto.getGender());
                    user.setEnabled(userDto.getEnabled());
                    user.setLocked(userDto.getLocked());
                    user.setSignId(userDto.getSignId());
                    return userManagerClient.updateUser(user.getId(), user);
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * 删除用户信息
     *
     * @param id 主键id
     * @return 操作结果
     */
    @PostMapping("/delete")
    @ResponseBody
    @CacheEvict(cacheNames = "userList", allEntries = true)
    public boolean delete(String id) {
        if (StringUtils.isNotBlank(id)) {
            try {
                // A client failure is logged and answered with false; the userList cache is still
                // cleared, because no exception leaves the method.
                userManagerClient.deleteUser(id);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 查询用户授权机构列表
     *
     * @param id 用户id
     * @return 用户授权机构列表
     */
    @GetMapping("/orgs")
    @ResponseBody
    public Object orgs(String id) {
        // Starts as an empty list, so a blank id or a failed lookup still returns an empty content
        // array.
        List<OrganizationDto> content = new ArrayList<>(0);
        if (StringUtils.isNotBlank(id)) {
            try {
                content = userManagerClient.findOrgs(id);
                if (CollectionUtils.isNotEmpty(content)) {
                    // 以平铺列表返回，去掉层级信息
                    for (int i = 0, j = content.size(); i < j; i++) {
                        OrganizationDto organizationDto = content.get(i);
                        // Clearing isParent and parentId turns each organisation into a top-level
                        // leaf, so no entry points to a parent or claims children.
                        organizationDto.setIsParent(false);
                        organizationDto.setParentId(null);
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("content", content);
        // totalPages is fixed at 1 because the whole list is returned in one response.
        map.put("totalPages", 1);
        return map;
    }

    /**
     * 为用户增加关联机构，保留其原有机构
     *
     * @param id      用户id
     * @param orgIds  要增加的机构id字符串
     * @return 操作结果
     */
    @PostMapping("/orgs/add")
    @ResponseBody
    @CacheEvict(cacheNames = "userList", allEntries = true)
    public boolean addOrgUsers(String id, String orgIds) {
        if (StringUtils.isNotBlank(id) && StringUtils.isNotBlank(orgIds)) {
            try {
                // New ids come first, then the user's current organisation ids, and the combined
                // list is sent so existing links are kept. Example: orgIds "a,b" with current [b,
                // c] sends [a, b, b, c]; duplicates are not removed here.
                List<String> orgIdList = new ArrayList<>();
                orgIdList.addAll(Arrays.asList(orgIds.split(",")));
                // If reading the current organisations fails, nothing is updated and the endpoint
                // answers false.
                List<OrganizationDto> organizationDtoList = userManagerClient.findOrgs(id);
                if (CollectionUtils.isNotEmpty(organizationDtoList)) {
                    organizationDtoList.forEach(organizationDto -> {
                        orgIdList.add(organizationDto.getId());
                    });
                }
                userManagerClient.updateUserOrgs(id, orgIdList);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 查询用户授权角色列表
     *
     * @param id 用户id
     * @return 用户授权角色列表
     */
    @GetMapping("/roles")
    @ResponseBody
    public Object roles(String id) {
        List<RoleVO> content = new ArrayList<>(0);
        if (StringUtils.isNotBlank(id)) {
            try {
                List<RoleDto> roleDtoList = userManagerClient.findRoles(id);
                if (CollectionUtils.isNotEmpty(roleDtoList)) {
                    content = new ArrayList<>(roleDtoList.size());
                    for (RoleDto roleDto : roleDtoList) {
                        // Converts each RoleDto to RoleVO through a JSON round trip, copying the
                        // properties whose names match.
                        String roleDtoJsonStr = JSON.toJSONString(roleDto);
                        RoleVO roleVo = JSON.parseObject(roleDtoJsonStr, RoleVO.class);
                        content.add(roleVo);
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("content", content);
        map.put("totalPages", 1);
        return map;
    }

    /**
     * 查询角色列表页面
     *
     * @return 角色列表页面路径
     */
    @GetMapping("/roles/list")
    public String rolesList() {
        return "views/organ/user-roles-list";
    }

    /**
     * 查询角色列表
     *
     * @param params   检索参数
     * @param pageable 分页参数
     * @return 角色列表
     */
    @PostMapping("/roles/page")
    @ResponseBody
    public Object rolesPage(String params, LayPageable pageable) {
        // Same handling as the department user search: null or empty params give null filters, and
        // only name and alias are read.
        RoleDto roleDto = JSON.parseObject(params, RoleDto.class);
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        return roleManagerClient.listRoleRecords(pageRequest, roleDto == null ? null : roleDto.getName(),
                roleDto == null ? null : roleDto.getAlias(), null);
    }

    /**
     * 为用户增加关联角色，保留其原有角色
     *
     * @param id      用户id
     * @param roleIds 要增加的角色id字符串
     * @return 操作结果
     */
    @PostMapping("/roles/add")
    @ResponseBody
    public boolean addRoleUsers(String id, String roleIds) {
        if (StringUtils.isNotBlank(id) && StringUtils.isNotBlank(roleIds)) {
            try {
                // Merges the same way as the organisation add: new ids first, then current ones.
                // Example: roleIds "r1" with current [r2] sends [r1, r2].
                List<String> roleIdList = new ArrayList<>();
                roleIdList.addAll(Arrays.asList(roleIds.split(",")));
                List<RoleDto> roleDtoList = userManagerClient.findRoles(id);
                if (CollectionUtils.isNotEmpty(roleDtoList)) {
                    roleDtoList.forEach(roleDto -> {
                        roleIdList.add(roleDto.getId());
                    });
                }
                userManagerClient.updateUserRoles(id, roleIdList);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 删除角色与用户的关联
     *
     * @param id      角色id
     * @param userIds 要删除的用户id字符串
     * @return 操作结果
     */
    @PostMapping("/roles/delete")
    @ResponseBody
    public boolean delRoleUsers(String id, String userIds) {
        // id is a role id here, not a user id, and userIds is passed to the role client as one
        // unsplit string.
        if (StringUtils.isNotBlank(id) && StringUtils.isNotBlank(userIds)) {
            try {
                roleManagerClient.delRoleUsers(id, userIds);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 重置用户密码为默认密码123456
     *
     * @param id 主键id
     * @return 操作结果
     */
    @PostMapping("/reset/pwd")
    @ResponseBody
    public boolean updateUserPassword(String id) {
        if (StringUtils.isNotBlank(id)) {
            try {
                // The user is looked up first because the password update is keyed by username,
                // not id; an unknown id returns false without changing anything.
                UserDto userDto = userManagerClient.getUserDetail(id);
                if (userDto == null) {
                    return false;
                }
                userManagerClient.updateUserPassword(userDto.getUsername(), "123456");
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }
        return false;
    }

    /**
     * 验证用户是否已存在
     */
    @GetMapping("/check")
    @ResponseBody
    public boolean checkUserExist(String username) {
        // A blank name reports false without a remote call. A client failure reports true, the
        // same answer as an existing name.
        if (StringUtils.isNotBlank(username)) {
            try {
                return userManagerClient.checkUserExist(username);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return true;
            }
        }
        return false;
    }

}
