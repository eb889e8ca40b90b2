/*
 * Specification over SmsTemplate whose toPredicate returns no predicate, so it adds no filter of
 * its own.
 */
package cn.syvatec.gtc.message.dao.spec;

import cn.syvatec.gtc.message.model.entity.SmsTemplate;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

public class SmsTemplateSpec implements Specification<SmsTemplate> {

    @Override
    public Predicate toPredicate(Root<SmsTemplate> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
        return null;
    }
}
