/*
 * Supplies the process designer with identity data under ui/v1/idm: enabled roles as group views
 * or as name/value pairs, the session user's details, and users matching a filter. Role endpoints
 * read the enabled role list from the role client. User endpoints call the user client, and the
 * session user comes from the inherited getUser.
 */
package cn.syvatec.gtc.workflow.ui.web.define.modeler;

import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.common.ResultListData;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.define.rest.GroupRepresentationView;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.DataView;
import cn.syvatec.gtc.workflow.ui.vo.UserView;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ui/v1/idm")
public class IdmController extends SessionUserUtils {
    @Autowired
    RoleManagerClient roleManagerClient;
    @Autowired
    private UserManagerClient userManagerClient;

    @RequestMapping(value = "/roles", method = RequestMethod.GET)
    public ResultListData getRoles(@RequestParam(required = false, value = "filter") String filter) {
        List<GroupRepresentationView> result = new ArrayList<>();
        List<RoleDto> roleList = roleManagerClient.getEnabledRoleList();
        // A null or empty filter keeps every role; otherwise a role is kept when its alias
        // contains the filter as a case-sensitive substring.
        boolean noFilter = StringUtils.isEmpty(filter);
        if (!CollectionUtils.isEmpty(roleList)) {
            for (RoleDto role : roleList) {
                if (noFilter || role.getAlias().contains(filter)) {
                    GroupRepresentationView group = new GroupRepresentationView();
                    group.setId(role.getId());
                    group.setName(role.getName());
                    // The alias, which the filter is matched against, is also exposed as the group
                    // type.
                    group.setType(role.getAlias());
                    result.add(group);
                }
            }
        }
        return new ResultListData(result);
    }

    @RequestMapping(value = "/user", method = RequestMethod.GET)
    public FlowableUser getUserInfo() {
        // The session user's id is used as the username for the lookup; the id is then replaced
        // with the stored username and the full name with the alias.
        FlowableUser user = (FlowableUser) getUser();
        UserDto userRecord = userManagerClient.getUserByUsername(user.getId());
        user.setId(userRecord.getUsername());
        user.setFullName(userRecord.getAlias());
        return user;
    }

    @RequestMapping(value = "/users-filter", method = RequestMethod.GET)
    public ResultListData queryUserInfo(@RequestParam("filter") String filter) {
        List<UserView> userViewList = new ArrayList<>();
        // Only the first page of up to 1000 users is read; matches beyond it are not returned.
        Pageable pageable = new PageRequest(0, 1000);
        Page<UserDto> userDtoPage = userManagerClient.listUsers(null, filter, 1, pageable);
        List<UserDto> userDtoList = userDtoPage.getContent();
        // The filter is sent to the user client and then applied again locally against the alias;
        // an empty filter skips the local step.
        boolean noFilter = StringUtils.isEmpty(filter);
        if (!CollectionUtils.isEmpty(userDtoList)) {
            UserView userView;
            for (UserDto userDto : userDtoList) {
                if (noFilter || userDto.getAlias().contains(filter)) {
                    userView = new UserView(userDto);
                    userViewList.add(userView);
                }
            }
        }
        return new ResultListData(userViewList);
    }

    @RequestMapping(value = "/roles/json", method = RequestMethod.GET)
    public List<DataView> getSelectRoles() {
        List<DataView> result = new ArrayList<>();
        List<RoleDto> roleList = roleManagerClient.getEnabledRoleList();
        for (RoleDto role : roleList) {
            DataView dataView = new DataView();
            // The alias is the display name and the role name is the value; every enabled role is
            // included, with no filter.
            dataView.setName(role.getAlias());
            dataView.setValue(role.getName());
            result.add(dataView);
        }
        return result;
    }
}
