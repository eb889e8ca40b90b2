/*
 * Role administration service that reads and writes roles through manager objects and returns DTOs
 * built by the view builders. It covers the role's basic fields, its parent (inheritance) and
 * exclusion links, its organizations and users, and the grading settings that tie a role to
 * manageable roles, organizations and modules. Most write methods follow the same path: load or
 * create the entity, copy DTO fields onto it, resolve id lists into entities through the managers,
 * save it, then build a DTO from the saved entity. The class is read-only transactional by
 * default, and each writing method overrides that with its own @Transactional. Paged listings
 * share buildPageRecords, and the grading queries narrow results by the inquiring user's enabled
 * roles, with security administrators left unrestricted.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.RoleSpecification;
import cn.syvatec.gtc.sso.dao.spec.UserSpecification;
import cn.syvatec.gtc.sso.domain.dto.GradingAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.GradingConfigDto;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.RoleUserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.manager.GradingAuthorityManager;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.manager.OrganizationManager;
import cn.syvatec.gtc.sso.manager.RoleManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.GradingAuthorityViewBuilder;
import cn.syvatec.gtc.sso.model.builder.ModuleViewBuilder;
import cn.syvatec.gtc.sso.model.builder.OrganizationViewBuilder;
import cn.syvatec.gtc.sso.model.builder.RoleViewBuilder;
import cn.syvatec.gtc.sso.model.builder.UserViewBuilder;
import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.AuthorityService;
import cn.syvatec.gtc.sso.service.ModuleService;
import cn.syvatec.gtc.sso.service.RoleService;
import cn.syvatec.gtc.sso.util.Constant;
import cn.syvatec.gtc.sso.util.Object2FieldUtils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 描述 角色模块服务接口
 */
@Service
@Transactional(readOnly = true)
public class RoleServiceImpl implements RoleService {

    private static final Logger log = LoggerFactory.getLogger(RoleServiceImpl.class);

    @Autowired
    private RoleManager roleManager;

    @Autowired
    private OrganizationManager organizationManager;

    @Autowired
    private UserManager userManager;

    @Autowired
    private ModuleManager moduleManager;

    @Autowired
    private ModuleService moduleService;

    @Autowired
    private GradingAuthorityManager gradingAuthorityManager;

    @Autowired
    private AuthorityService authorityService;

    /**
     * Creates a role only when no role has the DTO's name; if one exists, nothing is saved and the
     * same DTO object passed in is returned instead of a detail built from an entity.
     */
    @Override
    @Transactional
    public RoleDto addRole(RoleDto roleDto) {

        // 已存在相同名称的角色
        Role role = roleManager.findRoleByName(roleDto.getName());
        if (null == role) {
            role = new Role();

            // 基本信息的保存
            RoleViewBuilder.roleRecordToRole(roleDto, role);

            // 继承关系保存
            List<String> inheritIds = RoleViewBuilder.buildRoleIds(roleDto.getParentRecords());
            // Parent ids are resolved into Role entities, and the role's parents become whatever
            // list the manager returns for them.
            List<Role> inheritRoles = roleManager.listRolesByRoleIds(inheritIds);
            role.setParents(inheritRoles);

            // 互斥关系保存
            List<String> excludeIds = RoleViewBuilder.buildRoleIds(roleDto.getExcludeRecords());
            List<Role> excludeRoles = roleManager.listRolesByRoleIds(excludeIds);
            role.setExcludeRole(excludeRoles);

            // 所属机构保存
            List<String> orgIds = OrganizationViewBuilder.buildOrgIds(roleDto.getOrgRecords());
            List<Organization> orgs = organizationManager.findByIds(orgIds);
            role.setOrgs(orgs);

            // 保存修改后的实体类
            roleManager.saveRole(role);

            // The detail is built from the saved entity, so parents, exclusions and organizations
            // appear as resolved from the database rather than as the caller sent them.
            return RoleViewBuilder.buildDetail(role);

        }

        return roleDto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public RoleDto updateRoleDetail(String roleId, RoleDto roleDto) {
        if (null != roleDto && !StringUtils.isEmpty(roleId)) {

            // 给定的ID有对应的角色
            Role role = roleManager.findRoleById(roleId);
            if (null != role) {

                // 基本信息的保存
                RoleViewBuilder.roleRecordToRole(roleDto, role);

                // 更新继承关系保存
                List<String> inheritIds = RoleViewBuilder.buildRoleIds(roleDto.getParentRecords());
                List<Role> inheritRoles = roleManager.listRolesByRoleIds(inheritIds);
                // Parents, exclusions and organizations are replaced as whole lists on each
                // update, not merged with the existing links.
                role.setParents(inheritRoles);

                // 更新互斥关系保存
                List<String> excludeIds = RoleViewBuilder.buildRoleIds(roleDto.getExcludeRecords());
                List<Role> excludeRoles = roleManager.listRolesByRoleIds(excludeIds);
                role.setExcludeRole(excludeRoles);

                // 所属机构保存
                List<String> orgIds = OrganizationViewBuilder.buildOrgIds(roleDto.getOrgRecords());
                List<Organization> orgs = organizationManager.findByIds(orgIds);
                role.setOrgs(orgs);

                // 保存修改后的实体类
                roleManager.saveRole(role);

                return RoleViewBuilder.buildDetail(role);
            }
        }
        return roleDto;
    }

    /**
     * Returns null rather than an empty DTO when the id matches no role.
     */
    @Override
    public RoleDto getRoleDetail(String roleId) {
        Role role = roleManager.findRoleById(roleId);
        if (null != role) {
            return RoleViewBuilder.buildDetail(role);
        }

        return null;
    }

    /**
     * Stores the enum's int value on the role. Returns false only when the id is unknown; enabled
     * must be non-null whenever the role exists, because its int value is read.
     */
    @Override
    @Transactional
    public Boolean changeRoleStatus(String id, EnableStatusEnum enabled) {
        Role role = roleManager.findRoleById(id);
        if (null != role) {
            role.setEnabled(enabled.intValue());
            roleManager.saveRole(role);

            return true;
        }

        return false;
    }

    @Override
    public Page<RoleDto> listRoleRecords(Pageable pageable, String name, String alias, Integer enabled) {
        // The null fourth argument leaves the specification without a role-set restriction, so
        // only name, alias and enabled filter the page.
        RoleSpecification roleSpec = new RoleSpecification(name, alias, enabled, null);

        Page<Role> rolePage = roleManager.pageRoles(pageable, roleSpec);

        return buildPageRecords(pageable, rolePage);
    }

    /**
     * Looks up the inquirer by username. A security administrator among the user's grading-enabled
     * roles gets the unrestricted listing; any other user gets a specification limited to that
     * same role set.
     */
    @Override
    public Page<RoleDto> listGradeRoleRecords(Pageable pageable, String name, String alias, Integer enabled, String inquirer) {

        User user = userManager.findByUsername(inquirer);
        if (user != null) {
            Set<Role> roles = userManager.listGradingEnabledRoles(user.getId());
            if (userManager.hasSecurityAdminRole(roles)) {
                RoleSpecification roleSpec = new RoleSpecification(name, alias, enabled, null);

                Page<Role> rolePage = roleManager.pageRoles(pageable, roleSpec);

                return buildPageRecords(pageable, rolePage);
            } else {
                RoleSpecification roleSpec = new RoleSpecification(name, alias, enabled, roles);

                Page<Role> rolePage = roleManager.pageRoles(pageable, roleSpec);

                return buildPageRecords(pageable, rolePage);
            }
        }
        // An unknown inquirer gets an empty page that keeps the requested pageable and has a total
        // of 0.
        return new PageImpl(Collections.emptyList(), pageable, 0L);
    }

    /**
     * Chooses the query in one of three ways. An explicit orgId filters by that organization and
     * ignores the inquirer. With no orgId, a security administrator is not limited by
     * organization. Anyone else is limited to the organization ids that their enabled roles may
     * grade.
     */
    @Override
    public Page<RoleDto> listGradingRoles(Pageable pageable, String inquirer, String orgId, String name, String alias, EnableStatusEnum statusEnum) {
        RoleSpecification query = new RoleSpecification();
        if (!StringUtils.isEmpty(orgId)) {
            // The setters return the specification, which lets the filters be chained; here the
            // status is passed as the enum rather than as an int.
            query.setOrgId(orgId).setName(name).setAlias(alias).setEnabled(statusEnum);
        } else {
            // 根据用户获取启用的角色
            Set<Role> roles = userManager.listRolesByUsername(inquirer, EnableStatusEnum.ENABLED);
            if (userManager.hasSecurityAdminRole(roles)) {
                query.setName(name).setAlias(alias).setEnabled(statusEnum);
            } else {
                // 根据用户角色获取所有的可管理角色
                Set<Role> roleSet = roleManager.listAllEnabled(roles);
                // 根据用户角色获取所有的可以管理的机构信息
                Set<Organization> organizations = roleManager.listGradingOrgs(roleSet, EnableStatusEnum.ENABLED);
                // Turns the grading organizations into a set of ids with listAllChildrenId, and
                // that set becomes the organization filter below.
                Set<String> orgIds = organizationManager.listAllChildrenId(organizations);
                // When the user's roles grade no organization, the method returns an empty page
                // and no role query runs.
                if (CollectionUtils.isEmpty(orgIds)) {
                    return new PageImpl(Collections.emptyList(), pageable, 0L);
                }
                query.setName(name).setAlias(alias).setEnabled(statusEnum).setOrgIds(orgIds);
            }
        }
        // Every branch that gets here shares the same paging call and DTO mapping.
        Page<Role> rolePage = roleManager.pageRoles(pageable, query);
        return buildPageRecords(pageable, rolePage);
    }

    /**
     * Returns null for an empty name or when no role has it.
     */
    @Override
    public RoleDto getRoleDetailByName(String name) {

        if (!StringUtils.isEmpty(name)) {
            Role role = roleManager.findRoleByName(name);
            if (null != role) {
                return RoleViewBuilder.buildDetail(role);
            }
        }

        return null;
    }

    /**
     * Always returns a list, empty when there are no roles, holding the short sample form of each
     * role.
     */
    @Override
    public List<RoleDto> getAllRoleList() {

        List<RoleDto> records = new ArrayList<>();
        List<Role> roles = roleManager.findAll();

        if (null != roles && !roles.isEmpty()) {
            for (Role role : roles) {
                records.add(RoleViewBuilder.buildSample(role));
            }
        }

        return records;
    }

    /**
     * Returns true for any non-empty id; nothing here checks that a role with that id existed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean deleteRole(String roleId) {
        if (!StringUtils.isEmpty(roleId)) {
            roleManager.deleteRole(roleId);

            return true;
        }

        return false;
    }

    /**
     * Replaces the whole parent list with the roles resolved from roleIds. Returns false only when
     * roleId matches no role.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updateInheritRoles(String roleId, List<String> roleIds) {
        Role role = roleManager.findRoleById(roleId);
        if (null != role) {
            List<Role> roles = roleManager.listRolesByRoleIds(roleIds);
            role.setParents(roles);

            roleManager.saveRole(role);
            return true;
        }

        return false;
    }

    /**
     * Only direct parents are listed. For a role that is found, its parents list must be non-null,
     * because it is iterated without a check.
     */
    @Override
    public List<RoleDto> listInheritRoles(String roleId) {
        List<RoleDto> records = new ArrayList<>();

        Role role = roleManager.findRoleById(roleId);

        if (null != role) {
            List<Role> roles = role.getParents();
            for (Role rl : roles) {
                records.add(RoleViewBuilder.buildSample(rl));
            }
        }

        return records;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updateExcludeRoles(String roleId, List<String> roleIds) {
        Role role = roleManager.findRoleById(roleId);
        if (null != role) {
            List<Role> roles = roleManager.listRolesByRoleIds(roleIds);
            role.setExcludeRole(roles);

            roleManager.saveRole(role);
            return true;
        }

        return false;
    }

    /**
     * Lists only the roles this role excludes, not the roles that exclude it; listAllExcludeRoles
     * returns both directions.
     */
    @Override
    public List<RoleDto> listExcludeRoles(String id) {

        Role role = roleManager.findRoleById(id);
        if (null != role) {

            List<Role> excludeRoles = role.getExcludeRole();

            return RoleViewBuilder.buildSampleRecords(excludeRoles);
        }

        return Collections.emptyList();
    }

    /**
     * Maps the page content to record DTOs and keeps the source page's total, so paging metadata
     * stays right: page 2 of size 10 with 35 roles yields 10 records and a total of 35. Returns
     * null if the content list is null.
     */
    private Page<RoleDto> buildPageRecords(Pageable pageable, Page<Role> rolePage) {
        List<Role> roles = rolePage.getContent();
        if (roles != null) {
            List<RoleDto> records = new ArrayList<>();
            for (Role role : roles) {
                records.add(RoleViewBuilder.buildRoleRecord(role));
            }
            return new PageImpl(records, pageable, rolePage.getTotalElements());
        }
        return null;
    }

    /**
     * Collects the modules reachable through the role's grading authorities. An empty clientId
     * keeps all of them; otherwise a module is kept only when its client id equals clientId. For
     * example, modules of clients a and b with clientId "a" leave only the a modules. Each
     * authority must have a module, because its client id is read.
     */
    @Override
    public List<ModuleDto> findGradingModules(String roleId, String clientId) {
        List<ModuleDto> moduleRecords = new ArrayList<>();
        List<GradingAuthority> gradingAuthorities = roleManager.findGradingAuthority(roleId);
        if (!CollectionUtils.isEmpty(gradingAuthorities)) {
            List<Module> modules = new ArrayList<>();
            for (GradingAuthority gradingAuthority : gradingAuthorities) {
                Module module = gradingAuthority.getModule();
                if (StringUtils.isEmpty(clientId)) {
                    modules.add(module);
                } else if (clientId.equals(module.getClientId())) {
                    modules.add(module);
                }

            }
            moduleRecords = ModuleViewBuilder.buildModuleDtos(modules);
        }
        return moduleRecords;
    }

    /**
     * Builds the module tree that the login user may grant, optionally marked against an existing
     * role. Unknown users and users with no enabled roles get an empty list. An
     * administrator-level role switches to the plain module tree. Otherwise the grading modules of
     * all the user's roles are merged and their parent modules are added as non-selectable
     * entries. If gradedRoleId is given, modules already granted to that role are then marked
     * checked.
     */
    @Override
    public List<ModuleDto> findLoginUserGradingModules(String username, String pid, String gradedRoleId, String clientId) {
        if (StringUtils.isEmpty(username)) {
            return new ArrayList<ModuleDto>();
        }
        User user = userManager.findByUsername(username);
        if (user == null) {
            return new ArrayList<ModuleDto>();
        }
        Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
        if (CollectionUtils.isEmpty(roles)) {
            return new ArrayList<ModuleDto>();
        }
        List<ModuleDto> moduleRecords = new ArrayList<>();
        boolean isAdmin = false;
        for (Role role : roles) {
            // The first super-admin or security-admin role ends the loop, and its tree replaces
            // the list, so modules gathered from roles seen earlier in the loop are discarded
            // rather than merged.
            if (Constant.SUPER_ADMIN == role.getRoleLevel() || Constant.SECURITY_ADMIN == role.getRoleLevel()) {
                if (StringUtils.isEmpty(pid)) {
                    // With no pid, the tree starts at the client's root modules; with a pid, it
                    // lists that module's juniors.
                    moduleRecords = moduleService.findRootModules(clientId);
                } else {
                    moduleRecords = moduleService.findJuniorModules(pid);
                }
                isAdmin = true;
                break;
            } else {
                moduleRecords.addAll(findGradingModules(role.getId(), clientId));
            }
        }
        if (!isAdmin) {
            // Two roles can grant the same module, so the records are reduced to one per id before
            // the parent modules are added.
            moduleRecords = Object2FieldUtils.filterSameObject(moduleRecords, "id");
            for (ModuleDto moduleDto : moduleRecords) {
                // Granted modules are flagged as non-parents before any parent modules are
                // appended.
                moduleDto.setIsParent(false);
            }

            try {

                List<String> moduleIds = Object2FieldUtils.toFields(moduleRecords, "id", String.class);
                List<ModuleDto> parentModules = moduleService.findParentModulesById(moduleIds);
                if (!CollectionUtils.isEmpty(parentModules)) {
                    // Parent modules are deduplicated by id only among themselves before they are
                    // appended.
                    parentModules = Object2FieldUtils.filterSameObject(parentModules, "id");
                    for (ModuleDto moduleDto : parentModules) {
                        // 设置为不可勾选标识
                        moduleDto.setChkDisabled(true);
                        // 未指定被授权角色时置为不可用
                        if (StringUtils.isEmpty(gradedRoleId)) {
                            // With no graded role, parent modules are also marked disabled; with a
                            // graded role, they keep their own enabled value.
                            moduleDto.setEnabled(0);
                        }
                    }
                    moduleRecords.addAll(parentModules);
                }
            } catch (Exception e) {
                // Failures in the field-reflection helpers or the parent lookup are logged at
                // debug level and swallowed, leaving the list as built up to that point.
                log.debug("findLoginUserGradingModules", e);
            }
        }
        if (StringUtils.isEmpty(gradedRoleId)) {
            return moduleRecords;
        } else {
            try {
                // Marks modules the graded role already holds. For example, authorities on m1 and
                // m3 with records m1, m2 and m3 leave m1 and m3 checked.
                List<GradingAuthorityDto> gradingAuthorities = findGradingAuthority(gradedRoleId);
                if (!CollectionUtils.isEmpty(gradingAuthorities)) {
                    List<String> gradingModuleIds = Object2FieldUtils.toFields(gradingAuthorities, "moduleId", String.class);
                    for (ModuleDto moduleDto : moduleRecords) {
                        if (gradingModuleIds.contains(moduleDto.getId())) {
                            moduleDto.setChecked(true);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure here leaves the records unmarked and still returns them.
                log.debug("findLoginUserGradingModules", e);
            }
            return moduleRecords;
        }
    }

    @Override
    public List<RoleDto> findGradingRolesByLoginUser(String username) {
        // The username is passed on as the inquirer: the listing runs with no org, and is
        // capped at one page of 10000 roles.
        Pageable pageable = new PageRequest(0, 10000);
        Page<RoleDto> dtoPage = listGradingRoles(pageable, username, null, null, null, null);
        return dtoPage.getContent();
    }

    @Override
    @Transactional
    public void saveGradingAuthority(String id, RoleDto roleDto) {
        // The DTO's id field is what gets passed to the manager as the client id.
        String clientId = roleDto.getId();
        roleManager.saveGradingAuthority(id, clientId, roleDto.getGradingRoleIds(), roleDto.getGradingAuthoritys());
    }

    /**
     * Quietly does nothing for an unknown role. The organizations the role may grade are always
     * replaced. When no client id is given, only that change is saved. Otherwise the role's
     * existing grading authorities for that client are deleted and new ones are created from the
     * DTO, so authorities for other clients stay. For example, existing authorities on modules of
     * clients A and B plus config client A with module m5 leave B's authorities and a single A
     * authority on m5.
     */
    @Override
    @Transactional
    public void saveGradingConfig(String id, GradingConfigDto configDto) {
        Role role = roleManager.findRoleById(id);
        if (role == null) {
            return;
        }
        //保存机构管理权限
        List<Organization> organizations = organizationManager.findByIds(configDto.getGradingOrgIds());
        role.setGradingOrgs(organizations);
        //clientId为空，仅保存机构管理权限
        if (StringUtils.isEmpty(configDto.getClientId())) {
            roleManager.saveRole(role);
            return;
        }
        //保存模块管理权限
        List<GradingAuthorityDto> gradingAuthorityDtos = configDto.getGradingAuthoritys();
        List<GradingAuthority> authorities = role.getGradingAuthority();
        List<GradingAuthority> deleteAuthorities = new ArrayList<>();
        if (!CollectionUtils.isEmpty(authorities)) {
            for (GradingAuthority authority : authorities) {
                // Each existing authority must have a module, because its client id is compared
                // here.
                if (configDto.getClientId().equals(authority.getModule().getClientId())) {
                    deleteAuthorities.add(authority);
                }
            }
        }
        if (!CollectionUtils.isEmpty(deleteAuthorities)) {
            gradingAuthorityManager.deleteGradingAuthorities(deleteAuthorities);
        }
        if (null != gradingAuthorityDtos) {
            // One new authority is saved per DTO entry, linking the role to the module found by
            // the entry's module id.
            gradingAuthorityDtos.stream().forEach(gradingAuthorityDto -> {
                GradingAuthority gradingAuthority = new GradingAuthority();
                gradingAuthority.setRole(role);
                Module module = moduleManager.findById(gradingAuthorityDto.getModuleId());
                gradingAuthority.setModule(module);
                gradingAuthorityManager.save(gradingAuthority);
            });
        }
    }

    @Override
    public List<RoleDto> findGradingRoles(String id) {
        // Converts the manager's grading-role list into record DTOs without further filtering.
        List<Role> roles = roleManager.findGradingRoles(id);
        return RoleViewBuilder.buildRoleRecords(roles);
    }

    @Override
    public List<GradingAuthorityDto> findGradingAuthority(String id) {
        List<GradingAuthority> gradingAuthorities = roleManager.findGradingAuthority(id);
        return GradingAuthorityViewBuilder.buildAuthorityInfos(gradingAuthorities);
    }

    @Override
    public List<RoleDto> getEnabledRoleList() {

        List<RoleDto> records = new ArrayList<>();
        List<Role> roles = roleManager.listEnabled();

        if (null != roles && !roles.isEmpty()) {
            for (Role role : roles) {
                records.add(RoleViewBuilder.buildSample(role));
            }
        }

        return records;
    }

    /**
     * A null status returns every exclusion role the manager finds for the ids. Otherwise only
     * roles whose enabled int equals the status's int value are kept.
     */
    @Override
    public List<RoleDto> listExcludeRolesByIds(List<String> ids, EnableStatusEnum status) {
        Set<Role> roles = roleManager.listExculdeRoles(ids);
        List<Role> records = new ArrayList<>();
        if (status == null) {
            records.addAll(roles);
        } else {
            roles.stream().forEach(role -> {
                if (role.getEnabled() == status.intValue()) {
                    records.add(role);
                }
            });
        }
        return RoleViewBuilder.buildRoleRecords(records);
    }

    /**
     * Combines the roles this role excludes with the roles that exclude it; the HashSet drops a
     * role that appears in both lists. An unknown id gives an empty list.
     */
    @Override
    public List<RoleDto> listAllExcludeRoles(String id) {
        Role role = roleManager.findRoleById(id);
        Set<Role> roles = new HashSet<>();
        if (role != null) {
            if (role.getExcludeRole() != null) {
                roles.addAll(role.getExcludeRole());
            }
            if (role.getBeExclude() != null) {
                roles.addAll(role.getBeExclude());
            }
        }
        return RoleViewBuilder.buildRoleRecords(roles);
    }

    @Override
    public Boolean checkRoleExist(String name) {
        Role role = roleManager.findRoleByName(name);
        return role != null;
    }

    /**
     * With no status, all grading organizations are passed to the builder as they are. With a
     * status, only organizations whose enabled value matches are kept, and a null organization
     * list yields an empty list.
     */
    @Override
    public List<OrganizationDto> findGradingOrgs(String id, EnableStatusEnum statusEnum) {
        Role role = roleManager.findRoleById(id);
        if (role != null) {
            if (statusEnum == null) {
                return OrganizationViewBuilder.buildRecords(role.getGradingOrgs());
            } else {
                List<Organization> organizations = role.getGradingOrgs();
                if (null != organizations) {
                    List<Organization> orgs = new ArrayList<>();
                    organizations.stream().forEach(organization -> {
                        if (statusEnum.intValue() == organization.getEnabled()) {
                            orgs.add(organization);
                        }
                    });
                    return OrganizationViewBuilder.buildRecords(orgs);
                }
            }

        }
        return Collections.emptyList();
    }

    /**
     * Runs all imports in one transaction, so an exception in any role rolls back the whole batch.
     * Returns false only for a null or empty input list.
     */
    @Override
    @Transactional
    public boolean importRoles(List<RoleDto> roleDtos) {
        if (!CollectionUtils.isEmpty(roleDtos)) {
            for (RoleDto dto : roleDtos) {
                importRole(dto);
            }
            return true;
        }
        return false;
    }

    /**
     * A role whose name already exists is skipped but still counts as success. Unlike addRole,
     * parents are resolved by the names from buildRoleCodes and organizations by code, and
     * exclusion links are not set.
     */
    private boolean importRole(RoleDto dto) {
        // 已存在相同名称的角色
        Role role = roleManager.findRoleByName(dto.getName());
        if (null != role) {
            return true;
        }
        role = new Role();

        // 基本信息的保存
        RoleViewBuilder.roleRecordToRole(dto, role);

        // 继承关系保存
        List<String> inheritNames = RoleViewBuilder.buildRoleCodes(dto.getParentRecords());
        List<Role> inheritRoles = roleManager.listRolesByNames(inheritNames);
        role.setParents(inheritRoles);

        //TODO 互斥关系暂不做处理
        // 所属机构保存
        List<String> orgCodes = OrganizationViewBuilder.buildCodes(dto.getOrgRecords());
        List<Organization> orgs = organizationManager.findByCodes(orgCodes);
        role.setOrgs(orgs);

        // 保存修改后的实体类
        roleManager.saveRole(role);

        return true;
    }

    /**
     * Returns roles in the order of the given ids rather than the manager's order. For example,
     * ids [r3, r1, rX] with only r1 and r3 found give [r3, r1]: unknown ids are dropped and a
     * repeated id yields a repeated entry.
     */
    @Override
    public List<RoleDto> queryRolesByIds(Collection<String> ids) {
        if (!CollectionUtils.isEmpty(ids)) {
            List<Role> list = roleManager.listRolesByRoleIds(ids);

            List<Role> sortList = Lists.newArrayList();
            if (!CollectionUtils.isEmpty(list)) {
                Map<String, Role> roleMap = Maps.newHashMap();
                list.forEach(role -> {
                    roleMap.put(role.getId(), role);
                });
                ids.forEach(s -> {
                    if (roleMap.get(s) != null) {
                        sortList.add(roleMap.get(s));
                    }
                });
            }
            return RoleViewBuilder.buildSampleRecords(sortList);
        }
        return Collections.emptyList();
    }

    /**
     * Adds only users not already in the role's user list, where membership depends on User
     * equality. Ids that match no user are ignored. Returns false when none of the ids match a
     * user or when the role is missing.
     */
    @Override
    @Transactional
    public boolean addRoleUsers(String id, Collection<String> userIds) {
        List<User> users = userManager.listUsersByIds(userIds);
        if (!CollectionUtils.isEmpty(users)) {
            Role role = roleManager.findRoleById(id);
            if (role == null) {
                log.warn("addRoleUsers cant find role by Id :{}", id);
                return false;
            }
            List<User> roleUsers = role.getUsers();
            if (CollectionUtils.isEmpty(roleUsers)) {
                users.forEach(user -> {
                    userManager.addUserToRole(user.getId(), role.getId());
                });
            } else {
                users.forEach(user -> {
                    if (!roleUsers.contains(user)) {
                        userManager.addUserToRole(user.getId(), role.getId());
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * Removes only users currently in the role. Returns false when none of the ids match a user or
     * when the role is missing, and true otherwise, even when nothing was removed.
     */
    @Override
    @Transactional
    public boolean delRoleUsers(String id, Set<String> ids) {
        List<User> users = userManager.listUsersByIds(ids);
        if (!CollectionUtils.isEmpty(users)) {
            Role role = roleManager.findRoleById(id);
            if (role == null) {
                log.warn("addRoleUsers cant find role by Id :{}", id);
                return false;
            }
            List<User> roleUsers = role.getUsers();
            if (!CollectionUtils.isEmpty(roleUsers)) {
                users.forEach(user -> {
                    if (roleUsers.contains(user)) {
                        userManager.delUserFromRole(user.getId(), role.getId());
                    }
                });
            }
            return true;
        }
        return false;
    }

    @Override
    public List<RoleDto> queryRoleByRoleNames(Collection<String> names) {
        List<Role> roles = roleManager.listRolesByNames(names);
        return RoleViewBuilder.buildSampleRecords(roles);
    }

    /**
     * Roles come back in the order of the given ids, and each one runs its own user query filtered
     * by that role's id. Ids that resolve to no role are left out, and an empty list is returned
     * when none resolve.
     */
    @Override
    public List<RoleUserDto> listRoleUsers(List<String> roleIds) {
        List<RoleDto> roleDtos = queryRolesByIds(roleIds);
        if (CollectionUtils.isEmpty(roleDtos)) {
            return Collections.emptyList();
        }
        List<RoleUserDto> roleUserDtos = Lists.newLinkedList();
        roleDtos.forEach(roleDto -> {
            RoleUserDto dto = new RoleUserDto();
            dto.setRole(roleDto);
            UserSpecification specification = new UserSpecification();
            specification.setRole(roleDto.getId());
            List<User> users = userManager.listUser(specification);
            dto.setUserDtos(UserViewBuilder.buildSampleRecords(users));
            roleUserDtos.add(dto);
        });
        return roleUserDtos;
    }
}
