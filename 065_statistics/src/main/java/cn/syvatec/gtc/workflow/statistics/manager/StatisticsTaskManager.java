package cn.syvatec.gtc.workflow.statistics.manager;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;

import java.util.List;

/**
 * description 业务事件对应环节实例管理接口
 */
public interface StatisticsTaskManager {

    /**
     * 根据id获取业务事件对应环节实例
     * @param taskId
     * @return
     */
    StatisticsTask selectByTaskId(String taskId);

    /**
     * 新增业务事件对应环节实例
     * @param statisticsTask
     */
    void addStatisticsTask(StatisticsTask statisticsTask);

    /**
     * 修改业务事件对应环节实例
     * @param statisticsTask
     */
    void updateStatisticsTask(StatisticsTask statisticsTask);

    /**
     * 根据id删除业务事件对应环节实例
     * @param taskId
     */
    void delStatisticsTask(String taskId);

    /**
     * 根据流程实例id查询相关流程所属的环节
     * @param procInsId
     * @return
     */
    List<StatisticsTask> listByProcInsId(String procInsId);

    /**
     * 查询已办结但未进行统计的，且需要进行统计的TaskStatisticsWarp
     * @return
     */
    List<StatisticsTask> lisTaskStatisticsWithCompleteAndNoneStatisticTime();
}
