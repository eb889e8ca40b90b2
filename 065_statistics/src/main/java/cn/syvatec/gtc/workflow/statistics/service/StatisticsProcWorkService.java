/*
 * Declares process statistics operations: adding and updating a StatisticsProc record in ES,
 * recomputing one process instance's flow fields with a supplied workday helper, and initialising
 * process statistics times.
 */
package cn.syvatec.gtc.workflow.statistics.service;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.helper.AbstractWorkdayHelper;

/**
 * 流程指标操作类
 *
 */
public interface StatisticsProcWorkService {
    void addStatisticsProcToEs(StatisticsProc statisticsProc);

    void updateStatisticsProcToEs(StatisticsProc statisticsProc);

    /**
     * 流程流转字段更新
     * @param procInsId
     * @param workdayStrategy
     */
    void statisticsJob(String procInsId, AbstractWorkdayHelper workdayStrategy);

    /**
     * 初始化流程统计时间
     */
    void initProcStatisticsTime();
}
