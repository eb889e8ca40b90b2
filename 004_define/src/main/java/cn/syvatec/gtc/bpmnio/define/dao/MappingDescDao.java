/*
 * Repository for MappingDesc entities, with lookup by owning element.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingDesc;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface MappingDescDao extends BaseRepository<MappingDesc,String>, JpaSpecificationExecutor<MappingDesc> {
    /**
     * Returns every mapping description linked to the given element; the result is empty when none
     * match.
     */
    List<MappingDesc> findAllByElements(Elements element);
}
