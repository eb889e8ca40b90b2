/*
 * Serves the UI's user management by forwarding to the user, organization, module and role manager
 * clients. Most methods are one-to-one pass-throughs, and a few choose the client call themselves.
 * Tree lookups for organizations and modules use a root listing for the user when the parent id is
 * null or empty and a children listing otherwise. Creation fills in a default password, and
 * findUserGradingRoles turns one large page of grading roles into a plain list. Several client
 * methods take their arguments in a different order from the methods here.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.UserService;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.AuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.dto.UserStatusDto;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private OrganizationManagerClient organizationManagerClient;

    @Autowired
    private ModuleManagerClient moduleManagerClient;

    @Autowired
    private RoleManagerClient roleManagerClient;

    @Override
    public Page<UserDto> listUsers(Pageable pageable, String username, String alias, Integer enabled) {
        // The client takes the pageable last, after the three filters.
        return userManagerClient.listUsers(username, alias, enabled, pageable);
    }

    @Override
    public UserDto getUserDetail(String id) {
        return userManagerClient.getUserDetail(id);
    }

    @Override
    public UserDto getDetailByName(String username) {
        return userManagerClient.getUserDetailByUsername(username);
    }

    @Override
    public UserDto createNewUser(UserDto userDetail) {
        // When no password is supplied (null or empty), a fixed default password is written into
        // the caller's DTO before creation, so the caller's object is changed as well.
        if (StringUtils.isEmpty(userDetail.getPassword())) {
            userDetail.setPassword("123456");
        }
        return userManagerClient.createNewUser(userDetail);
    }

    @Override
    public UserDto updateUser(String id, UserDto userDetail) {
        return userManagerClient.updateUser(id, userDetail);
    }

    @Override
    public Boolean updateUserSign(String id, String signId) {
        return userManagerClient.updateUserSign(id, signId);
    }

    @Override
    public Boolean enabledUser(String id) {
        return userManagerClient.enabledUser(id);
    }

    @Override
    public Boolean disabledUser(String id) {
        return userManagerClient.disabledUser(id);
    }

    @Override
    public Boolean deleteUser(String id) {
        return userManagerClient.deleteUser(id);
    }

    @Override
    public Boolean lockUser(String id) {
        return userManagerClient.lockUser(id);
    }

    @Override
    public Boolean unlockUser(String id) {
        return userManagerClient.unlockUser(id);
    }

    @Override
    public Boolean updateUserRoles(String id, List<String> roleIds) {
        return userManagerClient.updateUserRoles(id, roleIds);
    }

    @Override
    public Boolean updateUserOrgs(String id, List<String> orgIds) {
        return userManagerClient.updateUserOrgs(id, orgIds);
    }

    @Override
    public List<RoleDto> findRoles(String id) {
        return userManagerClient.findRoles(id);
    }

    @Override
    public List<OrganizationDto> findOrgs(String id) {
        return userManagerClient.findOrgs(id);
    }

    @Override
    public List<RoleDto> findAllRoles(String id) {
        return userManagerClient.findAllRoles(id);
    }

    @Override
    @Deprecated
    public List<OrganizationDto> findUserRootOrgs(String username, String pid) {
        // Without a parent id, the user's root organizations are loaded by username. With one, the
        // children of that organization are loaded without using the username, and null is passed
        // for the enabled value.
        if (StringUtils.isEmpty(pid)) {
            return userManagerClient.findUserRootOrgs(username);
        } else {
            return organizationManagerClient.findChildren(pid, null);
        }
    }

    @Override
    public List<OrganizationDto> findGradingRootOrgs(String name, String pid, Integer enabled) {
        // This uses the same split as findUserRootOrgs, but passes the enabled value to both
        // branches. The name is used only in the root branch.
        if (StringUtils.isEmpty(pid)) {
            return userManagerClient.findUserGradingRootOrgs(name, enabled);
        } else {
            return organizationManagerClient.findChildren(pid, enabled);
        }
    }

    @Override
    public List<ModuleDto> listOptModules(String name, String pid, String clientId) {
        // With no parent id, top-level options come from the name and client id. Otherwise only
        // the parent id is used to list child modules, and name and clientId are ignored.
        if (StringUtils.isEmpty(pid)) {
            return moduleManagerClient.listOptModules(name, clientId);
        }
        return moduleManagerClient.findJuniorModules(pid);
    }

    @Override
    public AuthorityDto findUserModuleAuthority(String id, String moduleId) {
        return userManagerClient.findUserModuleAuthority(id, moduleId);
    }

    @Override
    public Page<UserDto> listGradeUsers(Pageable pageable, String inquirer, String username, String alias, Integer enabled) {
        return userManagerClient.listGradeUsers(pageable, inquirer, username, alias, enabled);
    }

    @Override
    public Page<UserDto> listGradingOrgUsers(PageRequest pageRequest, String orgId, String name, String username, String alias, Integer enabled) {
        // The name is sent before orgId, the reverse of this method's order;
        // listGradingOrgUserOnline below does the same, so keep both in step.
        return userManagerClient.listGradingOrgUsers(pageRequest, name, orgId, username, alias, enabled);
    }

    @Override
    public Page<UserStatusDto> listGradingOrgUserOnline(PageRequest pageRequest, String orgId, String name, String username, String alias, Integer enabled) {
        return userManagerClient.listGradingOrgUserOnline(pageRequest, name, orgId, username, alias, enabled);
    }

    @Override
    public Boolean checkUserExist(String username) {
        return userManagerClient.checkUserExist(username);
    }

    @Override
    public List<RoleDto> findUserGradingRoles(String name, Integer enabled) {
        // Fetches page 0 with size 10000 to gather the roles as one list, so roles past the first
        // 10000 are not returned. For example, 10,500 matching roles yield only the first 10,000.
        PageRequest request = new PageRequest(0, 10000);
        // The name goes into the inquirer slot of listGradingRoles, and the orgId, name and alias
        // filters are all null, so enabled is the only filter supplied.
        Page<RoleDto> dtoPage = roleManagerClient.listGradingRoles(request, name, null, null, null, enabled);
        // A null page from the client becomes an immutable empty list rather than null, so callers
        // must not add to the result.
        if (null != dtoPage) {
            return dtoPage.getContent();
        }
        return Collections.emptyList();
    }

    @Override
    public Boolean initPwd(String id) {
        return userManagerClient.initUserPassword(id);
    }

    @Override
    public BaseResultDto signCa(String caType, String cert, String signData) {
        return userManagerClient.signCa(caType, cert, signData);
    }
}
