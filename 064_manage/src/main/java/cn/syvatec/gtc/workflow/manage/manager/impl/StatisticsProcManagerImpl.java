/*
 * Reads and writes process statistics rows through StatisticsProcDao. Rows are found by primary
 * key, by process instance id, by running status, or by a start-time range. Inserts get a fresh
 * random id, and updates either skip null fields or overwrite every column, depending on which
 * method is called.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import java.util.Date;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.enums.manage.ProcStatus;
import cn.syvatec.gtc.workflow.manage.dao.StatisticsProcDao;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * @description 流程统计信息service
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsProcManagerImpl implements StatisticsProcManager {
    @Autowired
    private StatisticsProcDao statisticsProcDao;
    @Override
    public void addStatisticsProc(StatisticsProc statisticsProc) {
        // Any id set by the caller is replaced with a random UUID with its dashes removed, giving
        // 32 hex characters.
        statisticsProc.setId(UUID.randomUUID().toString().replaceAll("-", ""));
        statisticsProcDao.insertSelective(statisticsProc);
    }

    @Override
    public void updateStatisticsProc(StatisticsProc statisticsProc) {
        // Null fields on the argument are skipped, so they leave the stored columns as they are.
        statisticsProcDao.updateByPrimaryKeySelective(statisticsProc);
    }

    @Override
    public void updateWithNull(StatisticsProc statisticsProc) {
        // Every column is written, so a null field clears the stored value.
        statisticsProcDao.updateByPrimaryKey(statisticsProc);
    }

    @Override
    public void delStatisticsProcById(String id) {
        // The row is read first, and the delete runs only when it exists.
        StatisticsProc statisticsProc = selectById(id);
        if (statisticsProc != null) {
            statisticsProcDao.deleteByPrimaryKey(id);
        }
    }

    @Override
    public StatisticsProc selectById(String id) {
        return statisticsProcDao.selectByPrimaryKey(id);
    }

    @Override
    public StatisticsProc selectByProcInsId(String procInsId) {
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procInsId", procInsId);
        // Expects at most one statistics row per process instance.
        return statisticsProcDao.selectOneByExample(example);
    }

    @Override
    public List<StatisticsProc> listRunProcStatistics() {
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        // Only rows whose status equals the RUNNING value are returned.
        c.andEqualTo("procStatus", ProcStatus.RUNNING.getValue());
        return statisticsProcDao.selectByExample(example);
    }

    
    @Override
    public List<StatisticsProc> listAllStatisticsProcBetweenDate(Date one, Date other) {
        Example example = new Example(StatisticsProc.class);
        // The order clause names the database column, while the criteria below use the entity
        // property name.
        example.setOrderByClause("proc_start_time ASC");
        // The earlier date becomes the lower bound, so arguments given in either order select the
        // same inclusive range, and both dates must be non-null.
        example.createCriteria().andBetween("procStartTime", one.before(other) ? one : other, one.before(other) ? other : one);
        return statisticsProcDao.selectByExample(example);
    }
}
