package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * @description 流程统计相关
 */
public interface StatisticsProcDao extends SyvatecSqlMapper<StatisticsProc> {

}
