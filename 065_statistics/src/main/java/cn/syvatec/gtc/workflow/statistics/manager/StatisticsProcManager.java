package cn.syvatec.gtc.workflow.statistics.manager;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import java.util.List;

/**
 * description 业务交易对应流程实例管理接口
 */
public interface StatisticsProcManager {

    /**
     * 新增业务交易对应流程实例
     * @param statisticsProc
     */
    void addStatisticsProc(StatisticsProc statisticsProc);

    /**
     * 修改业务交易对应流程实例
     * @param statisticsProc
     */
    void updateStatisticsProc(StatisticsProc statisticsProc);

    /**
     * 根据ID删除业务交易对应流程实例
     * @param id
     */
    void delStatisticsProcById(String id);

    /**
     * 根据ID查询业务交易对应流程实例
     * @param id
     * @return
     */
    StatisticsProc selectById(String id);

    /**
     * 根据流程实例id查询业务交易对应流程实例
     * @param procInsId
     * @return
     */
    StatisticsProc selectByProcInsId(String procInsId);

    /**
     * 查询所有运行中的ProcStatisticsWarp信息
     * @return
     */
    List<StatisticsProc> listRunProcStatistics();

    /**
     * 查询已办结但未进行统计的，且需要进行统计的ProcStatisticsWarp
     * @return
     */
    List<StatisticsProc> lisProcStatisticsWithCompleteAndNoneStatisticTime();

    /**
     * 查询已办结的，且需要进行统计的ProcStatisticsWarp
     * @return
     */
    List<StatisticsProc> lisProcStatisticsWithComplete();

}
