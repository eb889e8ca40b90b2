/*
 * Builds a Criteria predicate that searches clients by partial name and partial client id, both
 * fixed at construction. Each non-empty value becomes a like condition on its attribute, using the
 * pattern from BaseUtils.getLikeString, and the conditions are ANDed. With both values null or
 * empty, every client matches.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.Client;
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

/**
 * 客户端查询构造
 */
public class ClientSpecification implements Specification<Client> {
    private String clientId;
    private String name;

    /**
     * Either argument may be null; the class has no setters, so the filter cannot change after
     * construction.
     */
    public ClientSpecification(String clientId, String name) {
        this.clientId = clientId;
        this.name = name;
    }

    @Override
    public Predicate toPredicate(Root<Client> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();

        if (!StringUtils.isEmpty(name)) {
            Path<String> path = root.get("name");
            whereList.add(cb.like(path, BaseUtils.getLikeString(name)));
        }

        if (!StringUtils.isEmpty(clientId)) {
            Path<String> path = root.get("clientId");
            whereList.add(cb.like(path, BaseUtils.getLikeString(clientId)));
        }

        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }
}
