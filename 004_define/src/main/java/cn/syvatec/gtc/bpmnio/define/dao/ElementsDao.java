/*
 * Repository for Elements keyed by string id, with derived and criteria queries.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ElementsDao extends BaseRepository<Elements,String>, JpaSpecificationExecutor<Elements> {
    /**
     * Returns every element, ordered by sort ascending.
     */
    List<Elements> findAllByOrderBySort();

    /**
     * Filters on the group association; it matches by that group's identity.
     */
    List<Elements> findAllByGroup(Group group);
}
