package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.VariableInputSource;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * @description  输入源类型
 */
public interface VariableInputSourceDao extends BaseRepository<VariableInputSource,String>, JpaSpecificationExecutor<VariableInputSource> {
}
