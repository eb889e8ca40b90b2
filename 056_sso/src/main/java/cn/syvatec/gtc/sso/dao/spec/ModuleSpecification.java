/*
 * Builds the Criteria filter for modules by client id, parent module code and type, all exact
 * matches. Callers chain the fluent setters and pass the instance to a repository. Each non-empty
 * value adds an equality condition, the conditions are ANDed, and with nothing set every module
 * matches.
 */
package cn.syvatec.gtc.sso.dao.spec;

import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.StringUtils;

/**
 * 模块表查询构造器
 */
public class ModuleSpecification implements Specification<Module> {
    private String parentCode;
    private String clientId;
    private String type;

    @Override
    public Predicate toPredicate(Root<Module> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = new ArrayList<>();

        // 客户端id构造
        if (!StringUtils.isEmpty(clientId)) {
            whereList.add(cb.equal(root.get("clientId"), clientId));
        }
        // 父类code构造
        if (!StringUtils.isEmpty(parentCode)) {
            // Compares the parent module's code, so when parentCode is set, only modules whose
            // parent has that code can match.
            whereList.add(cb.equal(root.get("parent").get("code"), parentCode));
        }
        //  模块类型构造
        if (!StringUtils.isEmpty(type)) {
            whereList.add(cb.equal(root.get("type"), type));
        }
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Returns this so filters can chain; for example, setClientId("c1").setType("t") filters on
     * both.
     */
    public ModuleSpecification setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getType() {
        return type;
    }

    public ModuleSpecification setType(String type) {
        this.type = type;
        return this;
    }

    public String getParentCode() {
        return parentCode;
    }

    public ModuleSpecification setParentCode(String parentCode) {
        this.parentCode = parentCode;
        return this;
    }
}
