/*
 * Builds a JPA Criteria predicate over Authority rows for Spring Data repositories, where every
 * filter is optional. A caller chains the fluent setters to supply any mix of user, client, module
 * type, parent module code and role ids, then passes the object to a repository. toPredicate turns
 * each non-empty field into one condition and ANDs them together. Fields left null or empty add
 * nothing, so an untouched instance matches every authority.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.Authority;
import cn.syvatec.gtc.sso.model.entity.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 授权Specification
 */
public class AuthoritySpecification implements Specification<Authority> {
    /**
     * Compared to the id of the authority's user; null or empty means no user filter.
     */
    private String userId;
    private String clientId;
    /**
     * Matched against module.type; clientId also filters through the authority's module, and
     * parentCode goes one level further through module.parent.code.
     */
    private String moduleType;
    private String parentCode;
    /**
     * Role ids to accept; a null or empty collection skips the role join entirely.
     */
    private Collection<String> roleIds;
    /**
     * When true, toPredicate also changes what the query selects, not just how it filters.
     */
    private boolean selectModule = false;

    @Override
    public Predicate toPredicate(Root<Authority> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        // Collects one predicate per supplied filter; an empty list becomes an always-true
        // conjunction at the end.
        List<Predicate> whereList = new ArrayList<>();

        // 用户构造
        if (!StringUtils.isEmpty(userId)) {
            whereList.add(cb.equal(root.get("user").get("id"), userId));
        }

        // 授权模块类型构造
        if (!StringUtils.isEmpty(moduleType)) {
            whereList.add(cb.equal(root.get("module").get("type"), moduleType));
        }

        // 授权客户端构造
        if (!StringUtils.isEmpty(clientId)) {
            whereList.add(cb.equal(root.get("module").get("clientId"), clientId));
        }

        // 查询父类code
        if (!StringUtils.isEmpty(parentCode)) {
            whereList.add(cb.equal(root.get("module").get("parent").get("code"), parentCode));
        }

        // 查询角色
        if (!CollectionUtils.isEmpty(roleIds)) {
            // The inner join means only authorities that have a role can match, and the IN list is
            // applied to the joined role's id; for example, roleIds ["r1","r2"] keeps rows whose
            // role.id is r1 or r2.
            Join<Authority, Role> oJoin = root.join("role", JoinType.INNER);
            whereList.add(oJoin.get("id").in(roleIds));
        }

        if (selectModule) {
            // Replaces the query's selection with the authority's module path, so the result rows
            // are modules rather than Authority entities.
            criteriaQuery.multiselect(root.get("module"));
        }

        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter returns this so filters can chain; for example,
     * setUserId("u1").setClientId("c1") yields user.id = 'u1' AND module.clientId = 'c1'.
     */
    public AuthoritySpecification setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public AuthoritySpecification setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getModuleType() {
        return moduleType;
    }

    public AuthoritySpecification setModuleType(String moduleType) {
        this.moduleType = moduleType;
        return this;
    }

    public Collection<String> getRoleIds() {
        return roleIds;
    }

    public AuthoritySpecification setRoleIds(Collection<String> roleIds) {
        this.roleIds = roleIds;
        return this;
    }

    public boolean isSelectModule() {
        return selectModule;
    }

    public AuthoritySpecification setSelectModule(boolean selectModule) {
        this.selectModule = selectModule;
        return this;
    }

    public String getParentCode() {
        return parentCode;
    }

    public AuthoritySpecification setParentCode(String parentCode) {
        this.parentCode = parentCode;
        return this;
    }
}
