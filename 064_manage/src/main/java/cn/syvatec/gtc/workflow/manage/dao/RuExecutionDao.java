package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.RuExecution;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * Mapper for RuExecution; it adds a single-row insert beyond SyvatecSqlMapper.
 */
public interface RuExecutionDao extends SyvatecSqlMapper<RuExecution> {

    /**
     * 添加执行实例
     *
     * @param ruExecution
     * @return
     */
    int insertRuExecution(RuExecution ruExecution);
}
