/*
 * Builds the criteria for listing process-component groups, optionally restricted to those linked
 * to given category tag ids. The constructor stores the tag ids, and toPredicate turns them into a
 * join with an IN filter. It always forces distinct rows and ascending sort order. The spec can be
 * passed to GroupDao's specification queries.
 */
package cn.syvatec.gtc.bpmnio.define.dao.spec;

import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;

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
 * @description 流程构件分组检索条件
 */
public class GroupSpec implements Specification<Group> {
    private String name;
    private List<Elements> elements;
    private int sort=0;
    private Collection<String> categoryTags;

    /**
     * Keeps the given list reference; a null or empty list means no tag filter.
     */
    public GroupSpec(List<String> categoryTags) {
        this.categoryTags = categoryTags;
    }

    /**
     * With tags, it returns groups having any listed tag. Without tags, it returns all groups,
     * still ordered by sort.
     */
    @Override
    public Predicate toPredicate(Root<Group> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
        List<Predicate> whereList = new ArrayList<>();

        // Skipping the join when there are no tags avoids dropping groups that have no tags.
        if(!CollectionUtils.isEmpty(this.categoryTags)){
            // The IN filter on the joined id excludes the rows where a left join found no tag.
            Join<Group,CategoryTag> categoryTagJoin = root.join("categoryTags", JoinType.LEFT);
            // A group carrying tags a and b, queried with [a, b], matches twice before distinct.
            whereList.add(categoryTagJoin.get("id").in(this.categoryTags));
        }

        // Distinct collapses those duplicate rows so each group appears once.
        criteriaQuery.distinct(true);
        criteriaQuery.orderBy(criteriaBuilder.asc(root.get("sort")));
        // An empty predicate array yields an always-true conjunction, so no filter applies.
        return criteriaBuilder.and(whereList.toArray(new Predicate[whereList.size()]));
    }
}
