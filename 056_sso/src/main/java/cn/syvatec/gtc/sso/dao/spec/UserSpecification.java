/*
 * Builds the criteria query for listing User entities from optional filters. Username and alias
 * are LIKE matches, enabled and onlineStatus are equality checks, and orgs and roles are inner
 * joins checked against given ids. Present conditions are ANDed. Beyond the predicate, toPredicate
 * also changes the query itself by making it distinct and setting its order, so every caller using
 * this spec gets those effects. Setters return this for chaining, and the constructors set only
 * username, alias, enabled, orgs and roles.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.sso.model.entity.Organization;
import cn.syvatec.gtc.sso.model.entity.Role;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.util.BaseUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.jpa.domain.Specification;

public class UserSpecification implements Specification<User> {

    private String username;
    private String alias;
    /**
     * 启用状态
     */
    private Integer enabled;
    /**
     * 在线状态
     */
    private Integer onlineStatus;
    private Collection<String> orgs;
    private String role;

    private Collection<String> roles;

    public UserSpecification() {
    }

    public UserSpecification(String username, String alias) {
        this.username = username;
        this.alias = alias;
    }

    public UserSpecification(String username, String alias, Integer enabled) {
        this.username = username;
        this.alias = alias;
        this.enabled = enabled;
    }

    public UserSpecification(String username, String alias, Integer enabled, Collection<String> orgs, Collection<String> roles) {
        this.username = username;
        this.alias = alias;
        this.enabled = enabled;
        this.orgs = orgs;
        this.roles = roles;
    }

    @Override
    public Predicate toPredicate(Root<User> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {

        List<Predicate> whereList = new ArrayList<>();

        if (!StringUtils.isEmpty(username)) {
            Path<String> path = root.get("username");
            whereList.add(cb.like(path, BaseUtils.getLikeString(username)));
        }
        if (!StringUtils.isEmpty(alias)) {
            Path<String> path = root.get("alias");
            whereList.add(cb.like(path, BaseUtils.getLikeString(alias)));
        }
        if (enabled != null) {
            Path<Integer> path = root.get("enabled");
            whereList.add(cb.equal(path, enabled));
        }
        // Null or empty orgs skips the join, so an empty collection means no organisation limit.
        if (null != orgs && !orgs.isEmpty()) {
            Join<User, Organization> oJoin = root.join("orgs", JoinType.INNER);
            whereList.add(oJoin.get("id").in(orgs));
        }
        if (null != onlineStatus) {
            Path<Integer> path = root.get("onlineStatus");
            whereList.add(cb.equal(path, onlineStatus));
        }
        // A single role takes precedence over the roles collection: with role "r1" and roles
        // ["r2", "r3"], only roles.id = 'r1' is applied. A blank role such as "  " falls through
        // to the collection.
        if (StringUtils.isNotBlank(role)) {
            Join<User, Role> rJoin = root.join("roles", JoinType.INNER);
            whereList.add(cb.equal(rJoin.get("id"), role));
        } else if (null != roles && !roles.isEmpty()) {
            Join<User, Role> rJoin = root.join("roles", JoinType.INNER);
            whereList.add(rJoin.get("id").in(roles));
        }
        // Removes the duplicate users that arise when a user matches through several joined
        // organisations or roles.
        criteriaQuery.distinct(true);
        // Orders by sequenceNumber ascending, breaking ties by createAt descending. JPA orderBy
        // replaces any ordering set earlier on the same query.
        criteriaQuery.orderBy(new Order[]{cb.asc(root.get("sequenceNumber")), cb.desc(root.get("createAt"))});

        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public UserSpecification setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public UserSpecification setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public UserSpecification setEnabled(Integer enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * A null enum leaves enabled as it was, whereas setEnabled(Integer) with null clears the
     * filter.
     */
    public UserSpecification setEnabled(EnableStatusEnum statusEnum) {
        if (null != statusEnum) {
            enabled = statusEnum.intValue();
        }
        return this;
    }

    /**
     * setOrgId("o1") stores ["o1"]. Null or empty input leaves the previous orgs untouched.
     */
    public UserSpecification setOrgId(String orgId) {
        if (!org.springframework.util.StringUtils.isEmpty(orgId)) {
            List<String> list = Lists.newArrayList();
            list.add(orgId);
            this.orgs = list;
        }
        return this;
    }

    public UserSpecification setOrgs(Collection<String> orgs) {
        this.orgs = orgs;
        return this;
    }

    public UserSpecification setRoles(Collection<String> roles) {
        this.roles = roles;
        return this;
    }

    public UserSpecification setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
        return this;
    }

    public UserSpecification setRole(String role) {
        this.role = role;
        return this;
    }
}
