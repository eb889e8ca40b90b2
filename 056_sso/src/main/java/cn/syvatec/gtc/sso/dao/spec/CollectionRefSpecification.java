/*
 * Builds the Criteria filter and ordering for CollectionRef rows, each of which links a collection
 * to a user. Collection code and type are compared on the referenced collection, and either a
 * single user id or a set of user ids narrows the users. Any filters that are set are ANDed.
 * Whatever the filters, the results are always sorted.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.CollectionRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;

/**
 * 集合关联用户查询构造
 */
public class CollectionRefSpecification implements Specification<CollectionRef> {
    private String code;
    private String type;
    private String userId;
    private Collection<String> userIds;

    @Override
    public Predicate toPredicate(Root<CollectionRef> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();
        // isNotBlank from commons-lang3 also skips whitespace-only values, so a code of "  "
        // applies no filter, unlike the isEmpty checks used elsewhere in this package.
        if (StringUtils.isNotBlank(code)) {
            whereList.add(cb.equal(root.get("collection").get("code"),code));
        }
        if (StringUtils.isNotBlank(type)) {
            whereList.add(cb.equal(root.get("collection").get("type"),type));
        }


        // userId takes precedence over userIds: if both are set, only the single id is used and
        // the collection is ignored.
        if (StringUtils.isNotBlank(userId)) {
            whereList.add(cb.equal(root.get("user").get("id"),userId));
        }else if (!CollectionUtils.isEmpty(userIds)){
            whereList.add(root.get("user").get("id").in(userIds));
        }
        // Sorts by sequenceNumber ascending, putting the newest createAt first among rows with the
        // same sequence number; this runs on every call and replaces any ordering already on the
        // query.
        criteriaQuery.orderBy(cb.asc(root.get("sequenceNumber")),cb.desc(root.get("createAt")));
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public String getCode() {
        return code;
    }

    public CollectionRefSpecification setCode(String code) {
        this.code = code;
        return this;
    }

    public String getType() {
        return type;
    }

    public CollectionRefSpecification setType(String type) {
        this.type = type;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CollectionRefSpecification setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Collection<String> getUserIds() {
        return userIds;
    }

    public CollectionRefSpecification setUserIds(Collection<String> userIds) {
        this.userIds = userIds;
        return this;
    }
}
