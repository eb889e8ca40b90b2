/*
 * Builds the criteria for listing process definitions, optionally limited to those linked to given
 * category tag ids. Results come back distinct and newest first by createAt. The constructor
 * supplies the tag ids, and toPredicate applies them through a join. The spec can be passed to
 * ModelDao's specification queries.
 */
package cn.syvatec.gtc.bpmnio.define.dao.spec;

import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;
import cn.syvatec.gtc.bpmnio.define.model.entity.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;

/**
 * @description 流程定义检索条件
 */
public class ModelSpec implements Specification<Model> {
    private String name;
    private String modelKey;
    private String description;
    private String createdBy;
    private String modelEditorXml;
    private String configuration;
    private Collection<String> categoryTags;

    /**
     * Keeps the given collection reference; a null or empty one disables tag filtering.
     */
    public ModelSpec(Collection<String> categoryTags) {
        this.categoryTags = categoryTags;
    }

    /**
     * A model matches when any of its tags has an id in the collection. With no tags, every model
     * is returned.
     */
    @Override
    public Predicate toPredicate(Root<Model> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
        List<Predicate> whereList = new ArrayList<>();

        // The join is added only when filtering, so models without tags still appear in unfiltered
        // lists.
        if(!CollectionUtils.isEmpty(this.categoryTags)){
            // With a left join, the IN test removes models lacking a matching tag.
            Join<Group,CategoryTag> categoryTagJoin = root.join("categoryTags", JoinType.LEFT);
            // A model tagged x and y, queried with [x, y], joins to two rows.
            whereList.add(categoryTagJoin.get("id").in(this.categoryTags));
        }

        // Distinct turns those two rows back into one model.
        criteriaQuery.distinct(true);
        // Sorting by createAt descending puts the most recently created models first.
        criteriaQuery.orderBy(criteriaBuilder.desc(root.get("createAt")));
        // With no conditions, and() of an empty array is always true.
        return criteriaBuilder.and(whereList.toArray(new Predicate[whereList.size()]));
    }
}
