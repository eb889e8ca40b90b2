/*
 * Repository for SMS templates; both finders return rows in ascending sort order, the second one
 * limited to names that contain the given text.
 */
package cn.syvatec.gtc.message.dao;

import cn.syvatec.gtc.message.model.entity.SmsTemplate;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SmsTemplateRepo<S extends SmsTemplate> extends JpaRepository<S, String>, JpaSpecificationExecutor<S> {
    List<S> findAllByOrderBySort();
    List<S> findAllByNameContainingOrderBySort(String name);
}
