package cn.syvatec.gtc.workflow.statistics.dao;

import cn.syvatec.gtc.workflow.domain.statistics.DepartmentalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.NormalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.PersonalProcStatistics;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.statistics.util.SyvatecSqlMapper;

import java.util.List;
import java.util.Map;

/**
 * 流程统计DAO
 */
public interface StatisticsProcDao extends SyvatecSqlMapper<StatisticsProc> {

    /**
     * 获取普通流程统计
     * @param params 查询参数
     * @return 统计数据集合
     */
    List<NormalProcStatistics> getNormalStatisticsList(Map<String,Object> params);

    /**
     * 获取个人流程统计
     * @param params 查询参数
     * @return 统计数据集合
     */
    List<PersonalProcStatistics> getPersonalStatisticsList(Map<String,String> params);

    /**
     * 获取部门流程统计
     * @param params 查询参数
     * @return 统计数据集合
     */
    List<DepartmentalProcStatistics> getDepartmentalStatisticsList(Map<String,Object> params);
}
