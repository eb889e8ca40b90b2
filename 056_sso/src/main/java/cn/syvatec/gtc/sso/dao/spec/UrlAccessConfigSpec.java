/*
 * Builds a criteria predicate over UrlAccessConfig from clientId and accessType, set through
 * chaining setters and matched by exact equality rather than LIKE. A field that is unset, null or
 * empty adds no condition, so a fresh instance matches every record.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.UrlAccessConfig;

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
 * Only the default constructor exists, so filters appear only after setClientId or setAccessType
 * is called.
 */
public class UrlAccessConfigSpec implements Specification<UrlAccessConfig> {

    private String clientId;

    private String accessType;

    @Override
    public Predicate toPredicate(Root<UrlAccessConfig> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();

        if(!StringUtils.isEmpty(clientId)){
            Path<String> path = root.get("clientId");
            whereList.add(cb.equal(path,clientId));
        }

        if(!StringUtils.isEmpty(accessType)){
            Path<String> path = root.get("accessType");
            whereList.add(cb.equal(path,accessType));
        }

        // Setting clientId "c1" and accessType "t" gives clientId = 'c1' AND accessType = 't'.
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public UrlAccessConfigSpec setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public UrlAccessConfigSpec setAccessType(String accessType) {
        this.accessType = accessType;
        return this;
    }
}
