/*
 * Builds the Criteria filter for grading authorities granted to any role in a given set, within
 * one client. Both inputs are fixed at construction, and a null or empty roles collection or
 * client id drops that condition. The query is always made distinct.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.GradingAuthority;
import cn.syvatec.gtc.sso.model.entity.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 分级授权查询构造
 */
public class GradeAuthoritySpecification implements Specification<GradingAuthority> {
    private Collection<Role> roles;
    private String clientId;

    public GradeAuthoritySpecification(Collection<Role> roles, String clientId) {
        this.roles = roles;
        this.clientId = clientId;
    }

    @Override
    public Predicate toPredicate(Root<GradingAuthority> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();

        // 授权角色构造
        if (!CollectionUtils.isEmpty(roles)) {
            // A membership test on the role association itself, comparing Role entities rather
            // than their ids.
            whereList.add(cb.in(root.get("role")).value(roles));
        }

        // 授权客户端构造
        if (!StringUtils.isEmpty(clientId)) {
            whereList.add(cb.equal(root.get("module").get("clientId"), clientId));
        }

        // Set on every call, so duplicate result rows are collapsed even when no filter is
        // applied.
        criteriaQuery.distinct(true);
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }
}
