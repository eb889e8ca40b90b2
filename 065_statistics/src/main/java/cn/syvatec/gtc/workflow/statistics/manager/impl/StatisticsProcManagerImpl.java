/*
 * Stores and queries StatisticsProc rows through a tk.mybatis DAO. The class-level transaction
 * rolls back on any exception. Inserts get a freshly generated id. Queries are built with Example
 * criteria that use entity property names. The list methods select running processes, or ended
 * processes, optionally only those whose statisticsTime is still null or zero.
 */
package cn.syvatec.gtc.workflow.statistics.manager.impl;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.enums.manage.ProcStatus;
import cn.syvatec.gtc.workflow.statistics.dao.StatisticsProcDao;
import cn.syvatec.gtc.workflow.statistics.manager.StatisticsProcManager;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * description 业务交易对应流程实例管理接口实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsProcManagerImpl implements StatisticsProcManager {

    @Autowired
    private StatisticsProcDao statisticsProcDao;

    @Override
    public void addStatisticsProc(StatisticsProc statisticsProc) {
        // Any id set by the caller is discarded. A random UUID loses its four hyphens, leaving 32
        // hex characters.
        statisticsProc.setId(UUID.randomUUID().toString().replaceAll("-", ""));
        // The selective insert writes only non-null fields.
        statisticsProcDao.insertSelective(statisticsProc);
    }

    @Override
    public void updateStatisticsProc(StatisticsProc statisticsProc) {
        // The selective update skips null fields, so it cannot clear a column to null.
        statisticsProcDao.updateByPrimaryKeySelective(statisticsProc);
    }

    @Override
    public void delStatisticsProcById(String id) {
        // Looks the row up first, so deleting an unknown id does nothing.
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
        // Returns null when no row matches. MyBatis throws if more than one row matches.
        return statisticsProcDao.selectOneByExample(example);
    }

    @Override
    public List<StatisticsProc> listRunProcStatistics() {
        Example example = new Example(StatisticsProc.class);
        // The sort uses the column name, not the property name, and returns the oldest start
        // first.
        example.setOrderByClause("proc_start_time ASC");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procStatus", ProcStatus.RUNNING.getValue());
        return statisticsProcDao.selectByExample(example);
    }

    @Override
    public List<StatisticsProc> lisProcStatisticsWithCompleteAndNoneStatisticTime() {
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procStatus", ProcStatus.END.getValue());
        Example.Criteria c2 = example.createCriteria();
        // example.and joins the groups into procStatus = END AND (statisticsTime IS NULL OR
        // statisticsTime = 0).
        c2.andIsNull("statisticsTime").orEqualTo("statisticsTime", 0);
        example.and(c2);
        return statisticsProcDao.selectByExample(example);
    }

    @Override
    public List<StatisticsProc> lisProcStatisticsWithComplete() {
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procStatus", ProcStatus.END.getValue());
        return statisticsProcDao.selectByExample(example);
    }

}
