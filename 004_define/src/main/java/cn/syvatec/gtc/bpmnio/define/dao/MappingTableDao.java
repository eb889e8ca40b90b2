/*
 * Repository for MappingTable entities keyed by string id, with criteria queries available.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.MappingTable;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface MappingTableDao extends BaseRepository<MappingTable,String>, JpaSpecificationExecutor<MappingTable> {
}
