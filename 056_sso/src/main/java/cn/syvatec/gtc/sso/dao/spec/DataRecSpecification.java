/*
 * Builds the Criteria filter for searching data resources by code, name, url, owning client and
 * owning module. The resource's own text attributes are matched with patterns from
 * BaseUtils.getLikeString, while the client and module values are compared through the resource's
 * module association. The setters return the instance, so a caller can chain the filters it needs
 * before passing it to a repository.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.DataResource;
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
 * 数据资源查询模板
 */
public class DataRecSpecification implements Specification<DataResource> {
    /**
     * Compared to module.clientId, not to an attribute of the resource itself.
     */
    private String clientId;
    /**
     * Compared exactly to module.code; if clientId is also set, both conditions must hold.
     */
    private String moduleCode;
    private String code;
    private String name;
    /**
     * Name and url can only be set: unlike clientId, moduleCode and code, they have no getters.
     */
    private String url;

    /**
     * Code, name and url are fuzzy matches, while clientId and moduleCode are exact. Set filters combine with AND
     * and null or empty ones are skipped, so with none set every data resource matches.
     */
    @Override
    public Predicate toPredicate(Root<DataResource> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        // For example, code "a" with moduleCode "m1" gives code like the pattern for "a" AND
        // module.code = 'm1'.
        List<Predicate> whereList = new ArrayList<>();

        // 数据资源code
        if (!StringUtils.isEmpty(code)) {
            Path<String> path = root.get("code");
            whereList.add(cb.like(path, BaseUtils.getLikeString(code)));
        }

        if (!StringUtils.isEmpty(name)) {
            Path<String> path = root.get("name");
            whereList.add(cb.like(path, BaseUtils.getLikeString(name)));
        }

        if (!StringUtils.isEmpty(url)) {
            Path<String> path = root.get("url");
            whereList.add(cb.like(path, BaseUtils.getLikeString(url)));
        }

        // 客户端id查询
        if (!StringUtils.isEmpty(clientId)) {
            Path<String> path = root.get("module").get("clientId");
            whereList.add(cb.equal(path, clientId));
        }

        // 所属模块code查询
        if (!StringUtils.isEmpty(moduleCode)) {
            Path<String> path = root.get("module").get("code");
            whereList.add(cb.equal(path, moduleCode));
        }

        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public String getClientId() {
        return clientId;
    }

    public DataRecSpecification setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public DataRecSpecification setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
        return this;
    }

    public String getCode() {
        return code;
    }

    public DataRecSpecification setCode(String code) {
        this.code = code;
        return this;
    }

    public DataRecSpecification setName(String name) {
        this.name = name;
        return this;
    }

    public DataRecSpecification setUrl(String url) {
        this.url = url;
        return this;
    }
}
