package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * @description 任务统计相关
 */
public interface StatisticsTaskDao extends SyvatecSqlMapper<StatisticsTask> {

}
