/*
 * Repository for CategoryTag entities keyed by string id, with criteria-based queries available.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CategoryTagDao extends BaseRepository<CategoryTag,String>, JpaSpecificationExecutor<CategoryTag> {
}
