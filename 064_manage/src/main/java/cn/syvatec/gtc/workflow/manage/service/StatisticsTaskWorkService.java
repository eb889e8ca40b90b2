package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;

import java.util.Date;

/**
 * 功能: 任务统计ES
 */
public interface StatisticsTaskWorkService {

    void addStatisticsTaskToEs(StatisticsTask statisticsTask);

    void updateStatisticsTaskToEs(StatisticsTask statisticsTask);

    void delStatisticsTaskFromEs(StatisticsTask statisticsTask);

    /**
     * Lets a caller check for the ES document before deleting or updating it.
     */
    boolean existsInEs(StatisticsTask statisticsTask);

    /**
     * Add and update by web take both the flow due date and the operation time.
     */
    void addStatisticsTaskByWeb(StatisticsTask statisticsTask, Date flowDueDate, Date optTime);

    void updateStatisticsTaskByWeb(StatisticsTask statisticsTask, Date flowDueDate, Date optTime);

    /**
     * Sync takes only the operation time.
     */
    void syncStatisticsTask(StatisticsTask statisticsTask, Date optTime);



    /** Indexes the statistics rows of the tasks of a process instance again. */
    void syncProcEs(String procInsId);

    /** Queues a task statistics row for indexing ("add" or update) by SyncConsumer. */
    void sendTaskSyncEs(StatisticsTask statisticsTask, String esMode);
}
