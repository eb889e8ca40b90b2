/*
 * Builds the Criteria filter for DataAuthority records, each of which ties a data resource to a
 * user, an organization or a role. Filters fall into groups: the data resource and its module are
 * matched by code, organization and role id sets are applied through inner joins, and each kind of
 * grantee has its own text filters. Three flags ask for records granted to a given kind of grantee
 * at all, and they add an is-not-null check only when that grantee's text filters are empty. Every
 * supplied condition is ANDed, so with nothing set every record matches.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.DataAuthority;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.util.BaseUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;

/**
 * 数据授权查询构造
 */
public class DataAuthoritySepcification implements Specification<DataAuthority> {
    private String moduleCode;
    private String code;
    /**
     * Role ids to accept through an inner join on role; null or empty skips the join, so this
     * filter then excludes nothing.
     */
    private Collection<String> roleIds;
    /**
     * Same as roleIds, but applied through the organization join.
     */
    private Collection<String> orgIds;

    /**
     * When true, only records with a user are returned; the flag adds nothing if username or
     * userAlias is set, because a condition on user fields cannot match a record that has no user.
     */
    private boolean isQueryUser = false;
    private boolean isQueryRole = false;
    private boolean isQueryOrg = false;

    /**
     * Compared exactly to user.username, whereas userAlias is matched with a like pattern; orgCode
     * and orgName, and roleName and roleAlias, follow the same exact-versus-like split.
     */
    private String username;
    private String userAlias;
    private String orgName;
    private String orgCode;
    private String roleName;
    private String roleAlias;

    @Override
    public Predicate toPredicate(Root<DataAuthority> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();

        // 所属模块查询构造
        if (!StringUtils.isEmpty(moduleCode)) {
            // Reaches two associations deep, from the data resource to its module's code.
            Path<String> path = root.get("dataResource").get("module").get("code");
            whereList.add(cb.equal(path, moduleCode));
        }

        // 数据资源查询构造
        if (!StringUtils.isEmpty(code)) {
            Path<String> path = root.get("dataResource").get("code");
            whereList.add(cb.equal(path, code));
        }

        // 必须授权给组织
        if (!CollectionUtils.isEmpty(orgIds)) {
            // The inner join keeps only records whose organization id is in orgIds; for example,
            // orgIds ["o1"] drops every record whose organization is null.
            Join<DataAuthority, Organization> oJoin = root.join("organization", JoinType.INNER);
            whereList.add(oJoin.get("id").in(orgIds));
        }

        // 必须授权给角色才行
        if (!CollectionUtils.isEmpty(roleIds)) {
            Join<DataAuthority, Role> rJoin = root.join("role", JoinType.INNER);
            whereList.add(rJoin.get("id").in(roleIds));
        }

        // 用户查询
        if (!StringUtils.isEmpty(userAlias)) {
            Path<String> path = root.get("user").get("alias");
            whereList.add(cb.like(path, BaseUtils.getLikeString(userAlias)));
        }
        if (!StringUtils.isEmpty(username)) {
            Path<String> path = root.get("user").get("username");
            whereList.add(cb.equal(path, username));
        }
        // For example, isQueryUser true with username "bob" adds only the username condition; with
        // both username and userAlias empty, it adds user IS NOT NULL instead.
        if (isQueryUser && StringUtils.isEmpty(userAlias) && StringUtils.isEmpty(username)) {
            Path<String> path = root.get("user");
            whereList.add(cb.isNotNull(path));
        }

        // 组织查询
        if (!StringUtils.isEmpty(orgCode)) {
            Path<String> path = root.get("organization").get("code");
            whereList.add(cb.equal(path, orgCode));
        }
        if (!StringUtils.isEmpty(orgName)) {
            Path<String> path = root.get("organization").get("name");
            whereList.add(cb.like(path, BaseUtils.getLikeString(orgName)));
        }
        // Organization counterpart of the user check: the is-not-null condition is added only when
        // neither orgCode nor orgName narrowed the organization.
        if (isQueryOrg && StringUtils.isEmpty(orgCode) && StringUtils.isEmpty(orgName)) {
            Path<String> path = root.get("organization");
            whereList.add(cb.isNotNull(path));
        }

        // 角色查询
        if (!StringUtils.isEmpty(roleAlias)) {
            Path<String> path = root.get("role").get("alias");
            whereList.add(cb.like(path, BaseUtils.getLikeString(roleAlias)));
        }
        if (!StringUtils.isEmpty(roleName)) {
            Path<String> path = root.get("role").get("name");
            whereList.add(cb.equal(path, roleName));
        }
        // Role counterpart: with isQueryRole true and no role name or alias, any record that has a
        // role matches.
        if (isQueryRole && StringUtils.isEmpty(roleAlias) && StringUtils.isEmpty(roleName)) {
            Path<String> path = root.get("role");
            whereList.add(cb.isNotNull(path));
        }

        // With no collected predicates, this yields an always-true conjunction, which is the
        // match-all case.
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public DataAuthoritySepcification setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
        return this;
    }

    public String getCode() {
        return code;
    }

    public DataAuthoritySepcification setCode(String code) {
        this.code = code;
        return this;
    }

    public Collection<String> getRoleIds() {
        return roleIds;
    }

    public DataAuthoritySepcification setRoleIds(Collection<String> roleIds) {
        this.roleIds = roleIds;
        return this;
    }

    public Collection<String> getOrgIds() {
        return orgIds;
    }

    public DataAuthoritySepcification setOrgIds(Collection<String> orgIds) {
        this.orgIds = orgIds;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public DataAuthoritySepcification setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public DataAuthoritySepcification setUserAlias(String userAlias) {
        this.userAlias = userAlias;
        return this;
    }

    public String getOrgName() {
        return orgName;
    }

    public DataAuthoritySepcification setOrgName(String orgName) {
        this.orgName = orgName;
        return this;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public DataAuthoritySepcification setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public DataAuthoritySepcification setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleAlias() {
        return roleAlias;
    }

    public DataAuthoritySepcification setRoleAlias(String roleAlias) {
        this.roleAlias = roleAlias;
        return this;
    }

    public boolean isQueryUser() {
        return isQueryUser;
    }

    public DataAuthoritySepcification setQueryUser(boolean queryUser) {
        isQueryUser = queryUser;
        return this;
    }

    public boolean isQueryRole() {
        return isQueryRole;
    }

    public DataAuthoritySepcification setQueryRole(boolean queryRole) {
        isQueryRole = queryRole;
        return this;
    }

    public boolean isQueryOrg() {
        return isQueryOrg;
    }

    public DataAuthoritySepcification setQueryOrg(boolean queryOrg) {
        isQueryOrg = queryOrg;
        return this;
    }
}
