/*
 * Reads and writes task statistics rows, keyed by task id, through StatisticsTaskDao. Rows can be
 * listed per process instance or by a start-date range, and updates either skip null fields or
 * overwrite every column. Insertion runs in a transaction of its own, separate from any
 * transaction the caller has open, while the other methods join the caller's transaction under the
 * class-level setting.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import java.util.Date;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.manage.dao.StatisticsTaskDao;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * @description 任务统计信息service
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsTaskManagerImpl implements StatisticsTaskManager{
    private static final Logger logger = LoggerFactory.getLogger(StatisticsTaskManager.class);
    @Autowired
    private StatisticsTaskDao statisticsTaskDao;

    @Override
    public List<StatisticsTask> findAllStatisticsTaskByProcessInsId(String processInsId) {
        // select matches on the probe's non-null properties, so only the process instance id
        // filters the rows.
        StatisticsTask statisticsTask=new StatisticsTask();
        statisticsTask.setProcInsId(processInsId);
        // Keeping the time null leaves it out of the match conditions.
        statisticsTask.setStatisticsTime(null);
        return statisticsTaskDao.select(statisticsTask);
    }

    @Override
    public StatisticsTask selectByTaskId(String taskId) {
        // The task id is the primary key of the statistics row.
        return statisticsTaskDao.selectByPrimaryKey(taskId);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void addStatisticsTask(StatisticsTask statisticsTask) {
        statisticsTaskDao.insertSelective(statisticsTask);
    }

    @Override
    public void updateStatisticsTask(StatisticsTask statisticsTask) {
        // Null fields are skipped, so the stored values for them stay as they are.
        statisticsTaskDao.updateByPrimaryKeySelective(statisticsTask);
    }

    @Override
    public void updateWithNull(StatisticsTask statisticsTask) {
        // Every column is written, so a null field clears the stored value.
        statisticsTaskDao.updateByPrimaryKey(statisticsTask);
    }

    @Override
    public void delStatisticsTask(String taskId) {
        // The row is looked up first, and the delete runs only when it exists.
        StatisticsTask statisticsTask = selectByTaskId(taskId);
        if (statisticsTask != null) {
            statisticsTaskDao.deleteByPrimaryKey(taskId);
        }
    }

    @Override
    public List<StatisticsTask> listByProcInsId(String procInsId) {
        Example example = new Example(StatisticsTask.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procInsId", procInsId);
        return statisticsTaskDao.selectByExample(example);
    }

    @Override
    public List<StatisticsTask> listALLStatisticsTaskBetweenDate(Date one, Date other) {
        Example example = new Example(StatisticsTask.class);
        example.setOrderByClause("task_start_date ASC");
        // The bounds are put in order before the query, so both argument orders give the same
        // inclusive range, and neither date may be null.
        example.createCriteria().andBetween("taskStartDate", one.before(other) ? one : other, one.before(other) ? other : one);
        return statisticsTaskDao.selectByExample(example);
    }
}
