/*
 * Returns, as JSON, an organization tree with users attached, overriding the parent controller's
 * list endpoint under a REST path. With no id, the tree starts at the current user's grading root
 * organizations; with an id, it starts at that organization's children. recursionUserList descends
 * into each organization flagged as a parent, then appends the users whose organization records
 * include that organization. Each node's children therefore hold sub-organizations first and users
 * after. Results go through Spring's cache, as described on list.
 */
package cn.syvatec.gtc.portal.build.web.rest;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.build.vo.UserVO;
import cn.syvatec.gtc.portal.build.web.admin.organ.UserController;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/rest/admin/organ/user")
@Controller
public class UserRestController extends UserController {

    private static final Logger log = LoggerFactory.getLogger(UserRestController.class);

    @Autowired
    OrganizationManagerClient organizationManagerClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    RoleManagerClient roleManagerClient;

    /**
     * Cached per (id, enabled), and also per current user when id is empty; null results and
     * failures, which are rethrown below, are not cached, so they are fetched again next time.
     */
    @Override
    @GetMapping("/list")
    @ResponseBody
    @Cacheable(cacheNames = "userList", unless = "#result==null",
            key = "{#id, #enabled, T(org.apache.commons.lang3.StringUtils).isEmpty(#id) ? T(cn.syvatec.gtc.portal.core.utils.CommonUtil).getUser()?.getUsername() : null}")
    public Object list(String id, Integer enabled) {
        try {
            return recursionUserList(id, enabled);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // The exception is logged, then rethrown with its message and the original as the
            // cause, so the caller sees the failure.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Returns null, not an empty list, when no user is logged in or no organizations are found.
     * Each organization costs one listUsersByOrg call, plus one findChildren call on the recursive
     * step when it is a parent.
     */
    private List<UserVO> recursionUserList(String id, Integer enabled) {
        List<UserVO> userVoList = null;
        List<OrganizationDto> organizationDtoList;
        if (StringUtils.isEmpty(id)) {
            UserDto userDto = CommonUtil.getUser();
            // With no current user there is nothing to root the tree at; because the result is
            // null, list does not cache it.
            if (userDto == null) {
                return null;
            }
            organizationDtoList = userManagerClient.findUserGradingRootOrgs(userDto.getUsername(), enabled);
        } else {
            organizationDtoList = organizationManagerClient.findChildren(id, enabled);
        }
        if (CollectionUtils.isNotEmpty(organizationDtoList)) {
            userVoList = new ArrayList<>(organizationDtoList.size());
            for (OrganizationDto organizationDto : organizationDtoList) {
                UserVO userVo = new UserVO();
                // The VO is added to the list first and filled in afterwards; both refer to the
                // same object.
                userVoList.add(userVo);
                userVo.setId(organizationDto.getId());
                userVo.setName(organizationDto.getName());
                userVo.setEnabled(organizationDto.getEnabled());
                userVo.setParentId(organizationDto.getParentId());
                userVo.setParentName(organizationDto.getParentName());
                userVo.setParent(organizationDto.getIsParent());
                // Organization nodes allow adding but not removal, and user nodes below are set
                // the opposite way.
                userVo.setCanAdd(true);
                userVo.setCanRemove(false);
                // Only organizations flagged as parents are descended into, and the same enabled
                // filter is passed down at each level.
                if (organizationDto.getIsParent()) {
                    userVo.setChildren(recursionUserList(organizationDto.getId(), enabled));
                }

                List<UserDto> userDtoList = organizationManagerClient.listUsersByOrg(organizationDto.getId());
                if (CollectionUtils.isNotEmpty(userDtoList)) {
                    // The list starts as the sub-organization list, which may be null, so users
                    // are appended after sub-organizations in the same list.
                    List<UserVO> userList = userVo.getChildren();
                    for (UserDto userDto : userDtoList) {
                        // 仅挂载机构记录中包含当前机构的用户
                        List<OrganizationDto> organList = userDto.getOrgRecordList();
                        boolean flag = false;
                        for (OrganizationDto organ : organList) {
                            if (StringUtils.equals(organizationDto.getId(), organ.getId())) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            // When the node has no sub-organizations, the list is created on the
                            // first matching user and set as the node's children; organList.size()
                            // only sets the initial capacity.
                            if (userList == null) {
                                userList = new ArrayList<>(organList.size());
                                userVo.setChildren(userList);
                            }
                            String userDtoJsonStr = JSON.toJSONString(userDto);
                            // The JSON round trip copies the matching fields of the user DTO into
                            // a UserVO, and alias then replaces the display name.
                            UserVO user = JSON.parseObject(userDtoJsonStr, UserVO.class);
                            user.setName(user.getAlias());
                            // Parent fields point at the current organization, so a user listed
                            // under several organizations whose records include them appears once
                            // under each.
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
}
