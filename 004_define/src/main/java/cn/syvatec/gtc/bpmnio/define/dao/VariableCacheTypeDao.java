package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.VariableCacheType;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * @description  变量缓存方式
 */
public interface VariableCacheTypeDao extends BaseRepository<VariableCacheType,String>, JpaSpecificationExecutor<VariableCacheType> {
}
