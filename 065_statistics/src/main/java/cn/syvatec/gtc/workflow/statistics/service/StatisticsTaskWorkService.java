/*
 * Declares task statistics operations: add, update, delete and existence check of a StatisticsTask
 * in ES, a job computing overdue status, and initialising task statistics times.
 */
package cn.syvatec.gtc.workflow.statistics.service;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;

public interface StatisticsTaskWorkService {
    void addStatisticsTaskToEs(StatisticsTask statisticsTask);

    void updateStatisticsTaskToEs(StatisticsTask statisticsTask);

    void delStatisticsTaskFromEs(StatisticsTask statisticsTask);

    boolean existsInEs(StatisticsTask t);

    /**
     *  计算任务超期状态
     */
    void processStatisticsJob();

    /**
     * 初始化任务统计时间
     */
    void initTaskStatisticsTime();
}
