/*
 * Builds the Criteria filter and ordering for organizations: an optional exact match on the
 * enabled value, with results always sorted by sort ascending, then newest createAt first.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.Organization;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

public class OrgSpecification implements Specification<Organization> {
    /**
     * A boxed Integer, so null can mean no enabled filter; 0 is a real value and is compared like
     * any other.
     */
    private Integer enabled;

    @Override
    public Predicate toPredicate(Root<Organization> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();
        if (enabled != null) {
            Path<Integer> path = root.get("enabled");
            whereList.add(cb.equal(path, enabled));
        }

        // Applied on every call, replacing any ordering already on the query.
        criteriaQuery.orderBy(cb.asc(root.get("sort")), cb.desc(root.get("createAt")));
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public OrgSpecification setEnabled(Integer enabled) {
        this.enabled = enabled;
        return this;
    }
}
