/*
 * Builds a JPA criteria predicate for Role queries from optional filters given to the constructor
 * or the chaining setters. Each filter counts only when it is present. Name and alias become LIKE
 * matches on patterns from BaseUtils.getLikeString, and enabled becomes an equality check.
 * AdminRoles and orgIds become inner joins whose ids must fall in the given set. Present filters
 * are ANDed, so with none set the conjunction is empty and every Role matches.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.util.BaseUtils;

import com.google.common.collect.Lists;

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

public class RoleSpecification implements Specification<Role> {

    /**
     * 指定查询的机构
     */
    private Collection<String> orgIds;

    /**
     * 角色名称：模糊查询
     */
    private String name;

    /**
     * 角色别名：模糊查询
     */
    private String alias;

    /**
     * 启用状态：存在则查询
     */
    private Integer enabled;

    /**
     * 结构化分级管理授权角色：存在则查询
     */
    private Collection<Role> adminRoles;

    public RoleSpecification() {
    }

    /**
     * Leaves orgIds null, so organisation filtering comes only from setOrgId or setOrgIds.
     */
    public RoleSpecification(String name, String alias, Integer enabled, Collection<Role> adminRoles) {
        this.name = name;
        this.alias = alias;
        this.enabled = enabled;
        this.adminRoles = adminRoles;
    }

    @Override
    public Predicate toPredicate(Root<Role> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {

        List<Predicate> whereList = new ArrayList<>();

        if (!StringUtils.isEmpty(name)) {
            Path<String> path = root.get("name");
            whereList.add(cb.like(path, BaseUtils.getLikeString(name)));
        }
        if (!StringUtils.isEmpty(alias)) {
            Path<String> path = root.get("alias");
            whereList.add(cb.like(path, BaseUtils.getLikeString(alias)));
        }
        if (enabled != null) {
            Path<Integer> path = root.get("enabled");
            whereList.add(cb.equal(path, enabled));
        }
        // Only each admin role's getId value is used. Admins R1 and R2 give gradingAdmins.id IN
        // (R1, R2), so a role passes when any of its grading admins matches.
        if (adminRoles != null && !adminRoles.isEmpty()) {
            Join<Role, Role> oJoin = root.join("gradingAdmins", JoinType.INNER);
            List<String> ids = new ArrayList<>();
            adminRoles.stream().forEach(adminRole -> ids.add(adminRole.getId()));
            whereList.add(oJoin.get("id").in(ids));
        }
        // Null and empty both skip the join, so an empty list means no organisation limit rather
        // than an empty result.
        if (!CollectionUtils.isEmpty(orgIds)) {
            Join<Role, Organization> oJoin = root.join("orgs", JoinType.INNER);
            whereList.add(oJoin.get("id").in(orgIds));
        }

        // Needed because each inner join gives one row per matching joined entity. Without it, a
        // role linked to two listed organisations would be returned twice.
        criteriaQuery.distinct(true);

        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    /**
     * setOrgId("o1") stores the one-element list ["o1"]. Null or empty input leaves any earlier
     * orgIds in place instead of clearing them.
     */
    public RoleSpecification setOrgId(String orgId) {
        if (!org.springframework.util.StringUtils.isEmpty(orgId)) {
            List<String> list = Lists.newArrayList();
            list.add(orgId);
            this.orgIds = list;
        }
        return this;
    }

    public Collection<String> getOrgIds() {
        return orgIds;
    }

    public RoleSpecification setOrgIds(Collection<String> orgIds) {
        this.orgIds = orgIds;
        return this;
    }

    public String getName() {
        return name;
    }

    public RoleSpecification setName(String name) {
        this.name = name;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public RoleSpecification setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public Integer getEnabled() {
        return enabled;
    }

    /**
     * A null enum keeps the current filter, whereas setEnabled(Integer) with null drops the
     * enabled condition.
     */
    public RoleSpecification setEnabled(EnableStatusEnum statusEnum) {
        if (null != statusEnum) {
            this.enabled = statusEnum.intValue();
        }
        return this;
    }

    public RoleSpecification setEnabled(Integer enabled) {
        this.enabled = enabled;
        return this;
    }

    public Collection<Role> getAdminRoles() {
        return adminRoles;
    }

    public RoleSpecification setAdminRoles(Collection<Role> adminRoles) {
        this.adminRoles = adminRoles;
        return this;
    }
}
