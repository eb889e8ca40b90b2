package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.entity.StrategyInfo;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

/**
 * @description 策略
 */
public interface StrategyInfoDao extends SyvatecSqlMapper<StrategyInfo> {
}
