/*
 * Provides role persistence and role-graph queries over the role, grading-authority and module
 * repositories, all inside class-level transactions. Roles link upward through getParents.
 * recurParentRole gathers ancestors from the loaded links, while recurChildRole queries the
 * database for descendants; both use a visited set so cycles stop. Grading data has two sides:
 * gradingAdmins lists held on other roles, and GradingAuthority rows tying a role to modules.
 * saveGradingAuthority rewrites both sides. Empty id or name inputs return null or empty lists
 * without a query.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.GradingAuthorityRepo;
import cn.syvatec.gtc.sso.dao.ModuleRepo;
import cn.syvatec.gtc.sso.dao.RoleRepo;
import cn.syvatec.gtc.sso.dao.spec.RoleSpecification;
import cn.syvatec.gtc.sso.domain.dto.GradingAuthorityDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.RoleManager;
import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@Transactional
public class RoleManagerImpl implements RoleManager {

    @Autowired
    private RoleRepo<Role> roleRepo;
    @Autowired
    private GradingAuthorityRepo<GradingAuthority> gradingAuthorityRepo;
    @Autowired
    private ModuleRepo<Module> moduleRepo;

    @Override
    public Role saveRole(Role role) {
        return roleRepo.save(role);
    }

    @Override
    public void deleteRole(String roleId) {
        // Runs ten repository delete queries keyed on the role id before deleteById. They share
        // one transaction, so a runtime failure partway through rolls back all of them.
        roleRepo.deleteGradingAuthorities(roleId);
        roleRepo.deleteUserRoleRef(roleId);
        roleRepo.deleteOrgRoleRef(roleId);
        roleRepo.deleteRoleInheritRefByRole(roleId);
        roleRepo.deleteRoleInheritRefByParent(roleId);
        roleRepo.deleteRoleExclueRefByRole(roleId);
        roleRepo.deleteRoleExclueRefByExclude(roleId);
        roleRepo.deleteAuthorizationRef(roleId);
        roleRepo.deleteDataAuthority(roleId);
        roleRepo.deleteGradingOrgs(roleId);
        roleRepo.deleteById(roleId);
    }

    @Override
    public Role findRoleById(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        return roleRepo.findById(id).orElse(null);
    }

    @Override
    public Role findRoleByName(String name) {
        // Unlike findRoleById, there is no empty-input guard, so a null or empty name goes to the
        // repository as given.
        return roleRepo.findByName(name).orElse(null);
    }

    @Override
    public List<Role> findAll() {
        return roleRepo.findAll();
    }

    @Override
    public List<Role> listEnabled() {
        return roleRepo.findByEnabled(EnableStatusEnum.ENABLED.intValue());
    }

    @Override
    public Set<Role> listAllEnabled(Collection<Role> roles) {
        Set<Role> all = new HashSet<>();
        if (roles != null) {
            Set<Role> childs = new HashSet<>();
            // Expands the given roles to include all their ancestors, with one visited set shared
            // across the inputs, and only then drops disabled roles. For example, enabled A whose
            // parent B is disabled and whose grandparent C is enabled gives {A, C}, because the
            // walk still passes through B.
            roles.forEach(role -> recurParentRole(role, all, childs));
        }
        all.removeIf(role -> role.getEnabled() != EnableStatusEnum.ENABLED.intValue());
        return all;
    }

    @Override
    public Set<Organization> listGradingOrgs(Collection<Role> roles, EnableStatusEnum status) {
        Set<Organization> organizations = new LinkedHashSet<>();
        if (roles != null) {
            for (Role role : roles) {
                if (role.getGradingOrgs() != null) {
                    for (Organization org : role.getGradingOrgs()) {
                        // A null status keeps every grading organization. The linked set drops
                        // organizations repeated across roles and keeps the order in which they
                        // were first seen.
                        if (status == null || org.getEnabled() == status.intValue()) {
                            organizations.add(org);
                        }
                    }
                }
            }
        }
        return organizations;
    }

    @Override
    public List<Role> listRolesByRoleIds(Collection<String> roleIds) {
        if (CollectionUtils.isEmpty(roleIds)) {
            return new ArrayList<>();
        }
        return roleRepo.findAllById(roleIds);
    }

    @Override
    public List<Role> listRolesByNames(Collection<String> names) {
        if (CollectionUtils.isEmpty(names)) {
            return new ArrayList<>();
        }
        return roleRepo.findByNameIn(names);
    }

    @Override
    public Page<Role> pageRoles(Pageable pageable, RoleSpecification specification) {
        return roleRepo.findAll(specification, pageable);
    }

    @Override
    public void recurParentRole(Role role, Set<Role> roles, Set<Role> childs) {
        // Stops on null or on a role already in childs, so diamond or cyclic parent links add each
        // role once. childs is the visited set and roles is the result; the caller's sets are
        // filled in place.
        if (role == null || childs.contains(role)) {
            return;
        }
        childs.add(role);
        roles.add(role);
        if (role.getParents() != null) {
            role.getParents().forEach(parent -> recurParentRole(parent, roles, childs));
        }
    }

    @Override
    public void recurChildRole(Role role, Set<Role> roles, Set<Role> parents) {
        if (role == null || parents.contains(role)) {
            return;
        }
        parents.add(role);
        roles.add(role);
        // Sends one query per visited role to find the roles whose parents include it, so
        // descendants are found level by level from the database, not from a loaded collection.
        for (Role child : roleRepo.findAll((root, query, cb) -> cb.equal(root.join("parents").get("id"), role.getId()))) {
            recurChildRole(child, roles, parents);
        }
    }

    @Override
    public List<GradingAuthority> findGradingAuthority(String roleId) {
        Role role = findRoleById(roleId);
        if (role == null || role.getGradingAuthority() == null) {
            return new ArrayList<>();
        }
        // A missing role or a null authority collection gives an empty list; otherwise the caller
        // gets a new list over the same elements.
        return new ArrayList<>(role.getGradingAuthority());
    }

    @Override
    public List<Role> findGradingRoles(String roleId) {
        if (StringUtils.isEmpty(roleId)) {
            return new ArrayList<>();
        }
        return roleRepo.findAll((root, query, cb) -> {
            // distinct(true) removes the duplicate roots the gradingAdmins join could produce. The
            // result is the roles that list roleId among their gradingAdmins.
            query.distinct(true);
            return cb.equal(root.join("gradingAdmins").get("id"), roleId);
        });
    }

    @Override
    public Set<Role> listExculdeRoles(Collection<String> roleIds) {
        Set<Role> result = new HashSet<>();
        List<Role> roles = listRolesByRoleIds(roleIds);
        if (!roles.isEmpty()) {
            // Merges the results of both exclusion queries for the loaded roles into one set. Ids
            // that match no role produce no query at all.
            result.addAll(roleRepo.findByExcludeRoleIn(roles));
            result.addAll(roleRepo.findByBeExcludeIn(roles));
        }
        return result;
    }

    @Override
    public void saveGradingAuthority(String roleId, String clientId, List<String> gradingRoleIds, List<GradingAuthorityDto> gradingAuthorityDtos) {
        Role role = findRoleById(roleId);
        // An unknown roleId returns before anything changes.
        if (role == null) {
            return;
        }
        List<Role> gradingRoles = listRolesByRoleIds(gradingRoleIds);
        // First removes this role from every role that currently lists it as a grading admin but
        // is not among the requested gradingRoleIds, saving each role it changes.
        for (Role oldRole : findGradingRoles(roleId)) {
            if (!gradingRoles.contains(oldRole) && oldRole.getGradingAdmins() != null) {
                oldRole.getGradingAdmins().remove(role);
                roleRepo.save(oldRole);
            }
        }
        for (Role gradingRole : gradingRoles) {
            // Then adds the role once to each requested role's gradingAdmins, creating the list
            // when it is null. Every requested role is saved, even if its list did not change.
            List<Role> admins = gradingRole.getGradingAdmins() == null ? new ArrayList<>() : gradingRole.getGradingAdmins();
            if (!admins.contains(role)) {
                admins.add(role);
            }
            gradingRole.setGradingAdmins(admins);
            roleRepo.save(gradingRole);
        }
        if (role.getGradingAuthority() != null) {
            List<GradingAuthority> old = new ArrayList<>();
            for (GradingAuthority authority : role.getGradingAuthority()) {
                // && binds tighter than ||, so an authority is deleted only when it has a module
                // and clientId is either empty or equal to that module's client id. For example,
                // clientId "c1" deletes only authorities whose module belongs to "c1"; authorities
                // with no module are always kept.
                if (authority.getModule() != null && StringUtils.isEmpty(clientId) || authority.getModule() != null && clientId.equals(authority.getModule().getClientId())) {
                    old.add(authority);
                }
            }
            gradingAuthorityRepo.deleteAll(old);
        }
        if (gradingAuthorityDtos != null) {
            for (GradingAuthorityDto dto : gradingAuthorityDtos) {
                // Each DTO whose module id resolves creates a new GradingAuthority row for this
                // role. DTOs with an empty or unknown module id are skipped.
                Module module = StringUtils.isEmpty(dto.getModuleId()) ? null : moduleRepo.findById(dto.getModuleId()).orElse(null);
                if (module != null) {
                    GradingAuthority authority = new GradingAuthority();
                    authority.setRole(role);
                    authority.setModule(module);
                    gradingAuthorityRepo.save(authority);
                }
            }
        }
    }
}
