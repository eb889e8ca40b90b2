/*
 * Builds a criteria predicate over Scope from a name and an alias given at construction. Each is
 * applied as a LIKE match, with a pattern from BaseUtils.getLikeString, only when it is non-null
 * and non-empty.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.Scope;
import cn.syvatec.gtc.sso.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.jpa.domain.Specification;

public class ScopeSpecification implements Specification<Scope> {

    private String name;
    private String alias;

    public ScopeSpecification(String name, String alias){
        this.name = name;
        this.alias = alias;
    }
    @Override
    public Predicate toPredicate(Root<Scope> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {

        List<Predicate> whereList = new ArrayList<>();

        if (!StringUtils.isEmpty(name)) {
            Path<String> path = root.get("name");
            whereList.add(cb.like(path, BaseUtils.getLikeString(name)));
        }
        if (!StringUtils.isEmpty(alias)) {
            Path<String> path = root.get("alias");
            whereList.add(cb.like(path, BaseUtils.getLikeString(alias)));
        }

        // Both conditions are ANDed. With neither set, the conjunction is empty and every Scope
        // matches; no join is made, so no distinct is needed.
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }
}
