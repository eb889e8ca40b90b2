/*
 * Builds a JPA Criteria filter over Sign from up to three optional values, set through chained
 * setters. Each non-empty value adds one equality condition, the conditions are joined with AND,
 * and the query is ordered by createAt, newest first. SignController and SignServiceImpl create
 * one, set its fields and pass it to SignRepo.findAll.
 */
package cn.syvatec.gtc.util.modules.sign.dao.spec;

import cn.syvatec.gtc.util.modules.sign.bean.Sign;

import com.google.common.collect.Lists;

import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.jpa.domain.Specification;

public class SignSpec implements Specification<Sign> {
    private String processInsId;
    private String signKey;
    private String username;

    @Override
    public Predicate toPredicate(Root<Sign> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {

        List<Predicate> whereList = Lists.newArrayList();
        // StringUtils.isEmpty treats null and "" alike, so an unset or empty field adds no
        // condition.
        if (!StringUtils.isEmpty(processInsId)) {
            Path<String> path = root.get("processInsId");
            whereList.add(cb.equal(path, processInsId));
        }

        if (!StringUtils.isEmpty(signKey)) {
            Path<String> path = root.get("signKey");
            whereList.add(cb.equal(path, signKey));
        }

        if (!StringUtils.isEmpty(username)) {
            Path<String> path = root.get("username");
            whereList.add(cb.equal(path, username));
        }

        // The ordering is set on the query itself, so every findAll with this spec returns the
        // newest signs first.
        criteriaQuery.orderBy(cb.desc(root.get("createAt")));
        // With no conditions, cb.and() over zero predicates is true and every Sign matches; with
        // only processInsId set, there is a single equality.
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public SignSpec setProcessInsId(String processInsId) {
        this.processInsId = processInsId;
        return this;
    }

    public SignSpec setSignKey(String signKey) {
        this.signKey = signKey;
        return this;
    }

    public SignSpec setUsername(String username) {
        this.username = username;
        return this;
    }
}
