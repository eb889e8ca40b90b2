/*
 * Saves, looks up, merges and pages data-authority grants through manager beans for resources,
 * users, roles and organizations. Writes go through saveDataAuthority, which finds or creates one
 * grant per target and resource and records the current Spring Security user as the operator;
 * saveDataAuthorities repeats it for each DTO. The lookups share two helpers that accept either an
 * id or an alternative key. userDataAuthority gathers grants reaching a user directly, through
 * enabled roles and through organizations. The three page methods differ only in their
 * specification flags and the label passed to the list builder.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.spec.DataAuthoritySepcification;
import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.manager.DataAuthorityManager;
import cn.syvatec.gtc.sso.manager.DataResourceManager;
import cn.syvatec.gtc.sso.manager.ModuleManager;
import cn.syvatec.gtc.sso.manager.OrganizationManager;
import cn.syvatec.gtc.sso.manager.RoleManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.DataAuthorityViewBuilder;
import cn.syvatec.gtc.sso.model.entity.DataAuthority;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Module;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.DataAuthorityService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 数据权限：数据资源授予用户、角色或组织，权限值为逗号分隔的编码。
 * 用户可用 id 或用户名指定；数据资源可用 id 或（模块编码 + 资源编码）指定。
 */
@Service
@Transactional(readOnly = true)
public class DataAuthorityServiceImpl implements DataAuthorityService {

    @Autowired
    private DataAuthorityManager dataAuthorityManager;
    @Autowired
    private DataResourceManager dataResourceManager;
    @Autowired
    private ModuleManager moduleManager;
    @Autowired
    private UserManager userManager;
    @Autowired
    private RoleManager roleManager;
    @Autowired
    private OrganizationManager organizationManager;

    @Override
    @Transactional
    public DataAuthorityDto saveDataAuthority(DataAuthorityDto dto) {
        // Without a resolvable data resource nothing is saved and null comes back.
        DataResource resource = dataResourceManager.findByDto(dto.getDataResourceDto());
        if (resource == null) {
            return null;
        }
        // A user is looked up only when an id or a username is given; otherwise the grant has no
        // user.
        User user = StringUtils.isEmpty(dto.getUserId()) && StringUtils.isEmpty(dto.getUserName()) ? null
                : userManager.findByIdOrUsername(dto.getUserId(), dto.getUserName());
        Role role = roleManager.findRoleById(dto.getRoleId());
        Organization org = organizationManager.findById(dto.getOrgId());
        // An explicit grant id wins. Otherwise the existing grant is searched by user, then role,
        // then organization, using the first target present; a DTO with both a user and a role
        // matches on the user only.
        DataAuthority authority = dataAuthorityManager.findById(dto.getId());
        if (authority == null && user != null) {
            authority = dataAuthorityManager.findByUserAndDataResource(user, resource);
        } else if (authority == null && role != null) {
            authority = dataAuthorityManager.findByRoleAndDataResource(role, resource);
        } else if (authority == null && org != null) {
            authority = dataAuthorityManager.findByOrgAndDataResource(org, resource);
        }
        // No match creates a new grant, so each save either updates one row or adds one.
        if (authority == null) {
            authority = new DataAuthority();
        }
        authority.setDataResource(resource);
        // All three targets are overwritten from the DTO, so a target missing from the DTO clears
        // that link on a stored grant.
        authority.setUser(user);
        authority.setRole(role);
        authority.setOrganization(org);
        authority.setAuthority(dto.getAuthority());
        // The operator is the authenticated principal's name resolved to a User. Without an
        // authentication, an existing grant keeps its previous operator.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null) {
            authority.setOptUser(userManager.findByUsername(authentication.getName()));
        }
        return DataAuthorityViewBuilder.buildDetail(dataAuthorityManager.save(authority));
    }

    /**
     * Tries the value as a database id, then as a username, so callers may pass either.
     */
    private User findUser(String idOrUsername) {
        User user = userManager.findUserById(idOrUsername);
        return user != null ? user : userManager.findByUsername(idOrUsername);
    }

    /**
     * resourceId is tried as a database id first, and failing that as a resource code inside the
     * module named by moduleCode. For example, resourceId "orders" with moduleCode "sales" finds
     * the resource coded orders under module sales.
     */
    private DataResource findResource(String resourceId, String moduleCode) {
        DataResource resource = dataResourceManager.findById(resourceId);
        if (resource == null) {
            Module module = moduleManager.findByCode(moduleCode);
            resource = module == null ? null : dataResourceManager.findModuleAndCode(module, resourceId);
        }
        return resource;
    }

    @Override
    public DataAuthorityDto findConfigUserAuthority(String userId, String resourceId, String moduleCode) {
        User user = findUser(userId);
        DataResource resource = findResource(resourceId, moduleCode);
        // Returns null when either side is unknown; otherwise the builder gets whatever grant
        // exists for this pair, which may be none.
        if (user == null || resource == null) {
            return null;
        }
        return DataAuthorityViewBuilder.buildUserDetail(dataAuthorityManager.findByUserAndDataResource(user, resource));
    }

    @Override
    public DataAuthorityDto findConfigRoleAuthority(String roleId, String resourceId, String moduleCode) {
        // Unlike the user lookup, the role is found by id only, with no name fallback.
        Role role = roleManager.findRoleById(roleId);
        DataResource resource = findResource(resourceId, moduleCode);
        if (role == null || resource == null) {
            return null;
        }
        return DataAuthorityViewBuilder.buildRoleDetail(dataAuthorityManager.findByRoleAndDataResource(role, resource));
    }

    @Override
    public DataAuthorityDto findConfigOrgAuthority(String orgId, String resourceId, String moduleCode) {
        // Organizations are also found by id only.
        Organization org = organizationManager.findById(orgId);
        DataResource resource = findResource(resourceId, moduleCode);
        if (org == null || resource == null) {
            return null;
        }
        return DataAuthorityViewBuilder.buildOrgDetail(dataAuthorityManager.findByOrgAndDataResource(org, resource));
    }

    /**
     * 用户本人、其全部已启用角色（含继承）及所在组织得到的权限编码的并集
     */
    @Override
    public String userDataAuthority(String userId, String resourceCode, String type) {
        User user = findUser(userId);
        if (user == null) {
            // An unknown user gets an empty string, not null.
            return "";
        }
        // Direct grants match on username, resource code and module code, with type serving as the
        // module code. They are copied into an ArrayList so role and organization results can be
        // appended.
        List<DataAuthority> authorities = new ArrayList<>(dataAuthorityManager.findAll(new DataAuthoritySepcification()
                .setUsername(user.getUsername()).setCode(resourceCode).setModuleCode(type)));
        // Role grants are fetched in one query over the ids of the user's enabled roles. With no
        // such roles, the step is skipped rather than run with an empty id list.
        Set<Role> roles = userManager.listAllEnableUserRoles(user.getId());
        if (!CollectionUtils.isEmpty(roles)) {
            List<String> roleIds = new ArrayList<>();
            roles.forEach(role -> roleIds.add(role.getId()));
            authorities.addAll(dataAuthorityManager.findAll(new DataAuthoritySepcification()
                    .setRoleIds(roleIds).setCode(resourceCode).setModuleCode(type)));
        }
        // Organizations come from the user's lazy org links, which load inside this read-only
        // transaction.
        if (!CollectionUtils.isEmpty(user.getOrgs())) {
            List<String> orgIds = new ArrayList<>();
            user.getOrgs().forEach(org -> orgIds.add(org.getId()));
            authorities.addAll(dataAuthorityManager.findAll(new DataAuthoritySepcification()
                    .setOrgIds(orgIds).setCode(resourceCode).setModuleCode(type)));
        }
        // The same code granted both directly and through a role arrives here as two rows;
        // buildAuthority receives all of them.
        return DataAuthorityViewBuilder.buildAuthority(authorities);
    }

    @Override
    @Transactional
    public boolean deleteAuthority(String id) {
        // Passes through the manager's boolean result.
        return dataAuthorityManager.deleteById(id);
    }

    @Override
    @Transactional
    public boolean saveDataAuthorities(List<DataAuthorityDto> dataAuthorityDtos) {
        // Saves one DTO at a time in the same transaction. A DTO whose resource is not found is
        // skipped, and the method returns true even for a null list.
        if (dataAuthorityDtos != null) {
            dataAuthorityDtos.forEach(this::saveDataAuthority);
        }
        return true;
    }

    /**
     * resourceName 为用户名（精确）；resourceCode 为资源编码
     */
    @Override
    public Page<DataAuthorityDto> findUserPage(Pageable pageable, String resourceName, String resourceCode) {
        // The "user" label tells buildList which target to present.
        return page(pageable, new DataAuthoritySepcification().setQueryUser(true).setUsername(resourceName).setCode(resourceCode), "user");
    }

    @Override
    public Page<DataAuthorityDto> findRolePage(Pageable pageable, String resourceName, String resourceCode) {
        // Filters role grants by role name and resource code.
        return page(pageable, new DataAuthoritySepcification().setQueryRole(true).setRoleName(resourceName).setCode(resourceCode), "role");
    }

    @Override
    public Page<DataAuthorityDto> findOrgPage(Pageable pageable, String resourceName, String resourceCode) {
        // Filters organization grants by organization name and resource code.
        return page(pageable, new DataAuthoritySepcification().setQueryOrg(true).setOrgName(resourceName).setCode(resourceCode), "org");
    }

    /**
     * Runs the paged query, converts only the current page's rows, and keeps the query's total so
     * the page count is right.
     */
    private Page<DataAuthorityDto> page(Pageable pageable, DataAuthoritySepcification specification, String type) {
        Page<DataAuthority> page = dataAuthorityManager.findAll(pageable, specification);
        return new PageImpl<>(DataAuthorityViewBuilder.buildList(page.getContent(), type), pageable, page.getTotalElements());
    }
}
