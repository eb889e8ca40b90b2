/*
 * Mapper for StatisticsTask rows, combining generic single-table methods with MySQL batch-insert
 * methods.
 */
package cn.syvatec.gtc.workflow.utils.dao;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

public interface StatisticsTaskDao extends Mapper<StatisticsTask>, MySqlMapper<StatisticsTask> {
}
