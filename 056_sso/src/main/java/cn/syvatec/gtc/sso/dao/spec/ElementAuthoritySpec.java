/*
 * Builds the Criteria filter and ordering for element authorities. Code and description are
 * matched with like patterns from BaseUtils.getLikeString. The module can be pinned either as an
 * entity or by its code. Any filters that are set are ANDed, and results always come newest first
 * by createAt.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.ElementAuthority;
import cn.syvatec.gtc.sso.model.entity.Module;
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
 * 安全元素权限查询构造
 */
public class ElementAuthoritySpec implements Specification<ElementAuthority> {
    private String code;
    private String description;
    /**
     * Compared as a whole entity to the module association; it can be combined with moduleCode, in
     * which case both must hold.
     */
    private Module module;
    private String moduleCode;

    @Override
    public Predicate toPredicate(Root<ElementAuthority> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();
        if (!StringUtils.isEmpty(code)) {
            Path<String> path = root.get("code");
            whereList.add(cb.like(path, BaseUtils.getLikeString(code)));
        }

        if (!StringUtils.isEmpty(description)) {
            Path<String> path = root.get("description");
            whereList.add(cb.like(path, BaseUtils.getLikeString(description)));
        }

        if (module != null) {
            Path<String> path = root.get("module");
            whereList.add(cb.equal(path, module));
        }
        if (!StringUtils.isEmpty(moduleCode)) {
            Path<String> path = root.get("module").get("code");
            whereList.add(cb.equal(path, moduleCode));
        }

        // Applied on every call, replacing any ordering already on the query.
        criteriaQuery.orderBy(cb.desc(root.get("createAt")));
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    /**
     * Only setters exist, each returning this for chaining; a field left unset adds no condition.
     */
    public ElementAuthoritySpec setDescription(String description) {
        this.description = description;
        return this;
    }

    public ElementAuthoritySpec setCode(String code) {
        this.code = code;
        return this;
    }

    public ElementAuthoritySpec setModule(Module module) {
        this.module = module;
        return this;
    }

    public ElementAuthoritySpec setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
        return this;
    }
}
