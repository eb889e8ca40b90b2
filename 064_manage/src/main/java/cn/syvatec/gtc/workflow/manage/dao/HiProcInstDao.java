package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.HiProcInst;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * Mapper for HiProcInst through SyvatecSqlMapper; it declares no queries of its own.
 */
public interface HiProcInstDao extends SyvatecSqlMapper<HiProcInst> {
}
