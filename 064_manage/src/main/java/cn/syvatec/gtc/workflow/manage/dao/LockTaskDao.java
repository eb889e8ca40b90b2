package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.LockTask;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * Mapper for LockTask rows; it declares no queries of its own beyond SyvatecSqlMapper.
 */
public interface LockTaskDao extends SyvatecSqlMapper<LockTask> {
}
