package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.LockProc;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * Mapper for LockProc rows; it declares no queries of its own beyond SyvatecSqlMapper.
 */
public interface LockProcDao extends SyvatecSqlMapper<LockProc> {
}
