/*
 * Exposes role management to the UI by forwarding each request to the role manager client. Beyond
 * create, read, update, enable, disable and delete of roles, it covers inherited and excluded role
 * lists, grading configuration, and the roles, organizations and modules tied to grading for a
 * user. Only findloginUserGradingRoles adds logic of its own, returning an empty list for a
 * missing username. Every result is returned exactly as the client gives it.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.RoleService;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 角色相关服务实现类
 *
 */
@Service
public class RoleServiceImpl implements RoleService {

    /**
     * Every call made by this class goes through this client.
     */
    @Autowired
    private RoleManagerClient roleManagerClient;

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private ModuleManagerClient moduleManagerClient;


    @Override
    public RoleDto createRole(RoleDto roleDto) {
        return roleManagerClient.createRole(roleDto);
    }

    @Override
    public RoleDto getRoleDetail(String id) {
        return roleManagerClient.getRoleDetail(id);
    }

    @Override
    public Boolean enabledRole(String id) {
        return roleManagerClient.enabledRole(id);
    }

    @Override
    public Boolean disabledRole(String id) {
        return roleManagerClient.disabledRole(id);
    }

    @Override
    public RoleDto updateRoleDetail(String id, RoleDto roleDto) {
        return roleManagerClient.updateRoleDetail(id, roleDto);
    }

    @Override
    public Page<RoleDto> listRoleRecords(Pageable pageable, String name, String alias, Integer enabled) {
        // Name, alias and enabled are passed on as given, null included, and how they match is
        // left to the client.
        return roleManagerClient.listRoleRecords(pageable, name, alias, enabled);
    }

    @Override
    public Page<RoleDto> listGradeRoleRecords(PageRequest pageRequest, String orgId, String name, String alias, Integer enabled, String inquirer) {
        // The client expects the inquirer right after the page request and before orgId, unlike
        // this method's order. Because these are all strings, reordering them here would compile
        // and silently swap the filters.
        return roleManagerClient.listGradingRoles(pageRequest, inquirer, orgId, name, alias, enabled);
    }

    @Override
    public Page<UserDto> listAllUsersByRoleId(Pageable pageable, String id) {
        return roleManagerClient.listAllUsersByRoleId(pageable, id);
    }

    @Override
    public List<RoleDto> listAllRoles() {
        return roleManagerClient.getAllRoleList();
    }

    @Override
    public List<RoleDto> listAllEnableRoles() {
        return roleManagerClient.getEnabledRoleList();
    }

    @Override
    public Boolean deleteRole(String id) {
        return roleManagerClient.deleteRole(id);
    }

    @Override
    public Boolean updateInheritRoles(String id, List<String> roleIds) {
        // Sends the role id and the full given list of role ids in a single call; excluded roles
        // below follow the same pattern.
        return roleManagerClient.updateInheritRoles(id, roleIds);
    }

    @Override
    public List<RoleDto> listInheritRoles(String id) {
        return roleManagerClient.listInheritRoles(id);
    }

    @Override
    public Boolean updateExcludeRoles(String id, List<String> roleIds) {
        return roleManagerClient.updateExcludeRoles(id, roleIds);
    }

    @Override
    public List<RoleDto> listExcludeRoles(String id) {
        return roleManagerClient.listExcludeRoles(id);
    }

    /**
     * Maps onto the client's saveGradingConfig, and the boolean comes straight from it.
     */
    @Override
    public boolean saveGradingAuthority(String id, GradingConfigDto configDto) {
        return roleManagerClient.saveGradingConfig(id, configDto);
    }

    @Override
    public List<RoleDto> findGradingRoles(String id) {
        return roleManagerClient.findGradingRoles(id);
    }

    @Override
    public List<RoleDto> findloginUserGradingRoles(String username) {
        // A null or empty username returns a new mutable empty list without contacting the client,
        // so this branch never yields null.
        if (StringUtils.isEmpty(username)) {
            return new ArrayList<>();
        }
        return roleManagerClient.findGradingRolesByLoginUser(username);

    }

    @Override
    public List<ModuleDto> findLoginUserGradingModules(String username, String pid, String gradedRoleId, String clientId) {
        // All four values go to the client unchanged, including a null pid, gradedRoleId or
        // clientId.
        return roleManagerClient.findLoginUserGradingModules(username, pid, gradedRoleId, clientId);
    }

    @Override
    public List<RoleDto> listAllExcludeRoles(String id) {
        return roleManagerClient.listAllExcludeRoles(id);
    }

    @Override
    public Boolean checkRoleExist(String name) {
        return roleManagerClient.checkRoleExist(name);
    }

    @Override
    public List<OrganizationDto> findGradingOrgs(String id, Integer enabled) {
        // The enabled value is forwarded as given, null included.
        return roleManagerClient.findGradingOrgs(id, enabled);
    }
}
