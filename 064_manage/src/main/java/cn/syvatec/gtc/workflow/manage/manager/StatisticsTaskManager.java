/*
 * Declares storage of the extra per-task statistics rows: add, update, delete by task id, and
 * lookups by task id, by process instance id and by start-time range.
 */
package cn.syvatec.gtc.workflow.manage.manager;

import java.util.Date;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;

import java.util.List;

/**
 * @desc 任务附加属性
 *
 */
public interface StatisticsTaskManager {

    List<StatisticsTask> findAllStatisticsTaskByProcessInsId(String processInstanceId);

    StatisticsTask selectByTaskId(String taskId);

    void addStatisticsTask(StatisticsTask statisticsTask);

    void updateStatisticsTask(StatisticsTask statisticsTask);

    void updateWithNull(StatisticsTask statisticsTask);

    /**
     * Deletion takes a task id, not a StatisticsTask entity.
     */
    void delStatisticsTask(String taskId);

    List<StatisticsTask> listByProcInsId(String processInsId);

    /** The rows of the tasks started between the two times (either order). */
    List<StatisticsTask> listALLStatisticsTaskBetweenDate(Date one, Date other);
}
