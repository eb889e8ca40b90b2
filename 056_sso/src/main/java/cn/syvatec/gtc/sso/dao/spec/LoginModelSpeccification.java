/*
 * Builds the Criteria filter for searching login models by partial code and partial description,
 * both fixed at construction. Each non-empty value becomes a like condition built with
 * BaseUtils.getLikeString, and the two are ANDed; null or empty values add nothing.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.LoginModel;
import cn.syvatec.gtc.sso.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.StringUtils;

public class LoginModelSpeccification implements Specification<LoginModel> {
    private String code;
    private String desc;

    public LoginModelSpeccification(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public Predicate toPredicate(Root<LoginModel> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();

        if (!StringUtils.isEmpty(code)) {
            Path<String> path = root.get("code");
            whereList.add(cb.like(path, BaseUtils.getLikeString(code)));
        }

        // The desc field is matched against the entity's description attribute.
        if (!StringUtils.isEmpty(desc)) {
            Path<String> path = root.get("description");
            whereList.add(cb.like(path, BaseUtils.getLikeString(desc)));
        }
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }
}
