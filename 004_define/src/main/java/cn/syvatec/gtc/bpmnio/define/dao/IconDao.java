/*
 * Repository for Icon entities keyed by string id.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.Icon;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface IconDao extends BaseRepository<Icon,String>, JpaSpecificationExecutor<Icon> {
    /**
     * Like adds no wildcards, so callers must include % themselves.
     */
    List<Icon> findAllByNameLike(String name);
}
