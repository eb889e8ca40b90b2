/*
 * Builds a JPA criteria filter for Dictionary queries from optional fields set through chained
 * setters. Each non-empty field adds one condition, all conditions are joined with AND, and
 * results are always ordered by weight, then level, then newest creation time. For example, new
 * DictionarySpec().setClientId("a").setLevel(2) gives clientId = 'a' AND level = 2 with that
 * ordering.
 */
package cn.syvatec.gtc.util.modules.dictionary.dao.spec;

import cn.syvatec.gtc.util.modules.dictionary.bean.Dictionary;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.jpa.domain.Specification;

/**
 * 字典查询条件
 */
public class DictionarySpec implements Specification<Dictionary> {

    /**
     * 服务器ID
     */
    private String clientId;

    /**
     * 区域编码
     */
    private String regionCode;

    /**
     * 根ID
     */
    private String rootId;

    /**
     * 编码等级
     */
    private int level = -1;

    /**
     * 是否模糊查询
     */
    private Boolean like;

    /**
     * 字典名称
     */
    private String name;

    /**
     * 第一扩展字段
     */
    private String ext1;

    /**
     * 第二扩展字段
     */
    private String ext2;

    @Override
    public Predicate toPredicate(Root<Dictionary> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder cb) {
        List<Predicate> whereList = Lists.newArrayList();
        // isEmpty treats null and "" as unset but not whitespace, so a value of " " still filters
        // on a single space.
        if (!StringUtils.isEmpty(clientId)) {
            Path<String> path = root.get("clientId");
            whereList.add(cb.equal(path, clientId));
        }
        if (!StringUtils.isEmpty(regionCode)) {
            Path<String> path = root.get("regionCode");
            whereList.add(cb.equal(path, regionCode));
        }
        if (!StringUtils.isEmpty(rootId)) {
            Path<String> path = root.get("rootId");
            whereList.add(cb.equal(path, rootId));
        }
        // level defaults to -1, which means no filter; zero is a real level and is filtered on.
        if (level >=0) {
            whereList.add(cb.equal(root.get("level"), level));
        }
        if (!StringUtils.isEmpty(name)) {
            Path<String> path = root.get("name");
            // like affects only name; when like is null or false, the name must match exactly.
            if (Boolean.TRUE.equals(like)) {
                // The pattern "%"+name+"%" matches values that contain name, and any % or _ in name
                // act as wildcards.
                whereList.add(cb.like(path, "%" + name + "%"));
            } else {
                whereList.add(cb.equal(path, name));
            }
        }
        if (!StringUtils.isEmpty(ext1)) {
            Path<String> path = root.get("ext1");
            whereList.add(cb.equal(path, ext1));
        }
        if (!StringUtils.isEmpty(ext2)) {
            Path<String> path = root.get("ext2");
            whereList.add(cb.equal(path, ext2));
        }

        // orderBy replaces any ordering already set on the query, so this weight, level and
        // createAt order is the one the query uses.
        List<Order> orders = new ArrayList<>();
        orders.add(cb.asc(root.get("weight")));
        orders.add(cb.asc(root.get("level")));
        orders.add(cb.desc(root.get("createAt")));
        criteriaQuery.orderBy(orders);

        // With no fields set the list is empty, and cb.and() with no arguments is a conjunction
        // that is always true, so every row matches.
        return cb.and(whereList.toArray(new Predicate[whereList.size()]));
    }

    /**
     * Each setter returns this so several conditions can be set in one chained expression.
     */
    public DictionarySpec setClientId(String clientId){
        this.clientId = clientId;
        return this;
    }

    public DictionarySpec setRegionCode(String regionCode){
        this.regionCode = regionCode;
        return this;
    }
    public DictionarySpec setLevel(int level){
        this.level = level;
        return this;
    }

    public DictionarySpec setLike(Boolean like){
        this.like = like;
        return this;
    }

    public DictionarySpec setName(String name){
        this.name = name;
        return this;
    }

    public DictionarySpec setExt1(String ext1){
        this.ext1 = ext1;
        return this;
    }
    public DictionarySpec setExt2(String ext2){
        this.ext2 = ext2;
        return this;
    }

    public DictionarySpec setRootId(String rootId){
        this.rootId = rootId;
        return this;
    }
}
