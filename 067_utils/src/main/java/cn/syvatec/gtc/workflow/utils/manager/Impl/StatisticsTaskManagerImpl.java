/*
 * Reads StatisticsTask records through the injected StatisticsTaskDao, building a fresh tk.mybatis
 * Example on each call. Single lookups match taskId exactly. Counts and pages apply an inclusive
 * range on taskStartDate, or on taskEndDate for the End variants. Each null bound adds no
 * condition. Pages are cut with MyBatis RowBounds from the caller's offset and limmt. The class
 * keeps no state besides the DAO, so calls need no order.
 */
package cn.syvatec.gtc.workflow.utils.manager.Impl;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.utils.dao.StatisticsTaskDao;
import cn.syvatec.gtc.workflow.utils.manager.StatisticsTaskManager;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.RowBounds;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class StatisticsTaskManagerImpl implements StatisticsTaskManager {

    @Autowired
    private StatisticsTaskDao statisticsTaskDao;

    @Override
    public StatisticsTask getStatisticsTask(String taskId) {
        // selectOneByExample returns null when no row has this taskId, and throws when more than
        // one row matches rather than choosing one.
        Example example = new Example(StatisticsTask.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("taskId", taskId);
        return statisticsTaskDao.selectOneByExample(example);
    }

    @Override
    public Integer countStatisticsTask(Date startTime, Date endTime) {
        Example example = new Example(StatisticsTask.class);
        Example.Criteria c = example.createCriteria();
        // Both bounds are inclusive, so a task whose taskStartDate equals endTime is counted; with
        // both null the whole table is counted.
        if (startTime != null) {
            c.andGreaterThanOrEqualTo("taskStartDate", startTime);
        }
        if (endTime != null) {
            c.andLessThanOrEqualTo("taskStartDate", endTime);
        }
        // The mapper's int count is autoboxed to the Integer return type.
        return statisticsTaskDao.selectCountByExample(example);
    }

    @Override
    public Integer countStatisticsEndTask(Date startTime, Date endTime) {
        // A missing bound is dropped, as in listStatisticsEndTaskPage. With neither bound it
        // returns 0 without querying: the plain list then already covers every task.
        if(startTime!=null || endTime!=null) {
            Example example = new Example(StatisticsTask.class);
            Example.Criteria c = example.createCriteria();
            if (startTime != null) {
                c.andGreaterThanOrEqualTo("taskEndDate", startTime);
            }
            if (endTime != null) {
                c.andLessThanOrEqualTo("taskEndDate", endTime);
            }
            return statisticsTaskDao.selectCountByExample(example);
        }else{
            return 0;
        }
    }

    @Override
    public List<StatisticsTask> listStatisticsTaskPage(Date startTime, Date endTime, Integer offset, Integer limmt) {
        Example example = new Example(StatisticsTask.class);
        Example.Criteria c = example.createCriteria();
        // These are the same conditions as countStatisticsTask, so that count is the total to page
        // this list against.
        if (startTime != null) {
            c.andGreaterThanOrEqualTo("taskStartDate", startTime);
        }
        if (endTime != null) {
            c.andLessThanOrEqualTo("taskStartDate", endTime);
        }
        // RowBounds takes primitive ints, so offset and limmt must be non-null or unboxing throws
        // NullPointerException; offset 20 with limmt 10 yields the 21st to 30th matching rows.
        List<StatisticsTask> statisticsTaskList = statisticsTaskDao.selectByExampleAndRowBounds(example, new RowBounds(offset, limmt));
        return statisticsTaskList;
    }

    @Override
    public List<StatisticsTask> listStatisticsEndTaskPage(Date startTime, Date endTime, Integer offset, Integer limmt) {
        // This filters on taskEndDate. A missing bound is dropped, as in countStatisticsEndTask;
        // with neither bound this lists every task while that count is 0.
        Example example = new Example(StatisticsTask.class);
        Example.Criteria c = example.createCriteria();
        if (startTime != null) {
            c.andGreaterThanOrEqualTo("taskEndDate", startTime);
        }
        if (endTime != null) {
            c.andLessThanOrEqualTo("taskEndDate", endTime);
        }
        // Same paging rule as listStatisticsTaskPage: both offset and limmt must be non-null;
        // offset 0 with limmt 10 returns at most the first ten rows whose taskEndDate falls in
        // range.
        return statisticsTaskDao.selectByExampleAndRowBounds(example, new RowBounds(offset, limmt));
    }
}
