package cn.syvatec.gtc.workflow.manage.manager;

import java.util.Date;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import java.util.List;

/**
 * @desc 流程附加属性
 *
 */
public interface StatisticsProcManager {

    void addStatisticsProc(StatisticsProc proc);

    void updateStatisticsProc(StatisticsProc proc);

    /**
     * This is kept apart from updateStatisticsProc. Use it when null fields should be written as
     * well.
     */
    void updateWithNull(StatisticsProc proc);

    void delStatisticsProcById(String id);

    StatisticsProc selectById(String id);

    StatisticsProc selectByProcInsId(String procInsId);

    List<StatisticsProc> listRunProcStatistics();

    /** The rows of the processes started between the two times (either order). */
    List<StatisticsProc> listAllStatisticsProcBetweenDate(Date one, Date other);
}
