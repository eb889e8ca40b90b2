/*
 * Stores and queries StatisticsTask rows keyed by task id through a tk.mybatis DAO, with a
 * class-level transaction that rolls back on any exception. Tasks can be listed by process
 * instance, or filtered by status and missing statisticsTime.
 */
package cn.syvatec.gtc.workflow.statistics.manager.impl;

import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.statistics.dao.StatisticsTaskDao;
import cn.syvatec.gtc.workflow.statistics.manager.StatisticsTaskManager;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * description 业务事件对应环节实例管理接口实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsTaskManagerImpl implements StatisticsTaskManager {

    @Autowired
    private StatisticsTaskDao statisticsTaskDao;

    @Override
    public StatisticsTask selectByTaskId(String taskId) {
        return statisticsTaskDao.selectByPrimaryKey(taskId);
    }

    @Override
    public void addStatisticsTask(StatisticsTask statisticsTask) {
        // No id is generated here, so the caller must already have set the task id used as the
        // primary key.
        statisticsTaskDao.insertSelective(statisticsTask);
    }

    @Override
    public void updateStatisticsTask(StatisticsTask statisticsTask) {
        // Null fields leave their columns unchanged.
        statisticsTaskDao.updateByPrimaryKeySelective(statisticsTask);
    }

    @Override
    public void delStatisticsTask(String taskId) {
        // Deleting an unknown task id does nothing.
        StatisticsTask statisticsTask = selectByTaskId(taskId);
        if(statisticsTask!=null){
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
    public List<StatisticsTask> lisTaskStatisticsWithCompleteAndNoneStatisticTime() {
        Example example = new Example(StatisticsTask.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("taskStatus", 2);
        Example.Criteria c2 = example.createCriteria();
        // Same grouping as the process query: taskStatus = 2 AND (statisticsTime IS NULL OR
        // statisticsTime = 0).
        c2.andIsNull("statisticsTime").orEqualTo("statisticsTime", 0);
        example.and(c2);
        return statisticsTaskDao.selectByExample(example);
    }
}
