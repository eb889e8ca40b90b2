package cn.syvatec.gtc.workflow.utils.manager;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;

import java.util.Date;
import java.util.List;

/**
 * Plain count and list methods work on task start date, and the End variants work on end date.
 * offset and limmt select one page, and each count matches the rows its list pages over, but for
 * the End count of a range with neither bound, which is 0 (the plain list then covers every row).
 */
public interface StatisticsTaskManager {

    /**
     * 获取任务
     *
     * @param taskId
     * @return
     */
    StatisticsTask getStatisticsTask(String taskId);

    /**
     * 获取数量
     *
     * @param starTime
     * @param endTime
     * @return
     */
    Integer countStatisticsTask(Date starTime, Date endTime);

    /**
     * 获取数量
     *
     * @param starTime
     * @param endTime
     * @return
     */
    Integer countStatisticsEndTask(Date starTime, Date endTime);

    /**
     * 查询任务列表
     *
     * @param starTime
     * @param endTime
     * @param offset
     * @param limmt
     * @return
     */
    List<StatisticsTask> listStatisticsTaskPage(Date starTime, Date endTime, Integer offset, Integer limmt);

    /**
     * 查询已结束任务列表
     *
     * @param starTime
     * @param endTime
     * @param offset
     * @param limmt
     * @return
     */
    List<StatisticsTask> listStatisticsEndTaskPage(Date starTime, Date endTime, Integer offset, Integer limmt);
}
