package cn.syvatec.gtc.workflow.utils.manager;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import java.util.Date;
import java.util.List;

/**
 * Plain count and list methods work on instance start time, and the End variants work on end time.
 * offset and limmt select one page, and each count matches the rows its list pages over, but for
 * the End count of a range with neither bound, which is 0 (the plain list then covers every row).
 */
public interface StatisticsProcManger {

    /**
     * 获取实例
     *
     * @param procInsId
     * @return
     */
    StatisticsProc getStatisticsProc(String procInsId);

    /**
     * 统计实例数量
     *
     * @param startTime
     * @param endTime
     * @return
     */
    Integer countStatisticsProc(Date startTime, Date endTime);

    /**
     * 统计已结束实例数量
     *
     * @param startTime
     * @param endTime
     * @return
     */
    Integer countStatisticsEndProc(Date startTime, Date endTime);

    /**
     * 查询实例列表
     *
     * @param startTime
     * @param endTime
     * @param offset
     * @param limmt
     * @return
     */
    List<StatisticsProc> listStatisticsProcPage(Date startTime, Date endTime, Integer offset, Integer limmt);

    /**
     * 查询已结束实例列表
     *
     * @param startTime
     * @param endTime
     * @param offset
     * @param limmt
     * @return
     */
    List<StatisticsProc> listStatisticsProcEndPage(Date startTime, Date endTime, Integer offset, Integer limmt);
}
