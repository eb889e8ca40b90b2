/*
 * MyBatis mapper for statistics task rows, adding one query that returns a user's active tasks as
 * DTOs.
 */
package cn.syvatec.gtc.workflow.statistics.dao;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.statistics.util.SyvatecSqlMapper;

import java.util.List;

public interface StatisticsTaskDao extends SyvatecSqlMapper<StatisticsTask> {

    List<StatisticsTaskDto> selectActiveByUserId(String userId);
}
