/*
 * Repository for Group entities keyed by string id.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface GroupDao extends BaseRepository<Group,String>, JpaSpecificationExecutor<Group> {
    /**
     * Returns all groups ordered by sort ascending.
     */
    List<Group> findAllByOrderBySort();
}
