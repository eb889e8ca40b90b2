package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import java.util.Date;
import java.util.Map;

/**
 * 功能: 流程实例统计ES
 */
public interface StatisticsProcWorkService {
    void addStatisticsProcToEs(StatisticsProc statisticsProc);

    void updateStatisticsProcToEs(StatisticsProc statisticsProcDomain);

    void delStatisticsProcFromEs(StatisticsProc statisticsProc);

    void addStatisticsProcByWeb(StatisticsProc statisticsProc);

    /**
     * The caller supplies nowTime rather than the method reading the clock.
     */
    void updateStatisticsProcByWeb(StatisticsProc statisticsProc, Date nowTime);

    void syncStatisticsProc(StatisticsProc statisticsProc, Date nowTime);

    /**
     * 功能: 拓展信息批量存入到ES中
     */
    void addProcessExtend(Map<String, Object> processExtend, String procInstId, Date createTime);

    /**
     * Update and delete address extension data by process instance id plus createTime, as the add
     * method does.
     */
    void updateProcessExtend(Map<String, Object> processExtend, String procInsId, Date createTime);

    void delProcessExtend(String procInsId, Date createTime);

    /** Indexes the statistics row of a process instance again. */
    void syncProcEs(String procInsId);

    /** Indexes a process statistics row with the custom extension values of its instance. */
    void addStatisticsProcCustomStatsToEs(StatisticsProc statisticsProc);

    /** Queues a process statistics row for indexing ("add" or update) by SyncConsumer. */
    void sendProcSyncEs(StatisticsProc statisticsProc, String esMode);
}
