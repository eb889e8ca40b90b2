/*
 * Reads StatisticsProc records through the injected StatisticsProcDao, building a fresh tk.mybatis
 * Example on each call. Single lookups match procInsId exactly. Counts and pages apply an
 * inclusive range on procStartTime, or on procEndTime for the End variants. Each null bound adds
 * no condition. Pages are cut with MyBatis RowBounds from the caller's offset and limmt. The class
 * keeps no state besides the DAO, so calls need no order.
 */
package cn.syvatec.gtc.workflow.utils.manager.Impl;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.utils.dao.StatisticsProcDao;
import cn.syvatec.gtc.workflow.utils.manager.StatisticsProcManger;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.session.RowBounds;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class StatisticsProcMangerImpl implements StatisticsProcManger {

    @Autowired
    private StatisticsProcDao statisticsProcDao;

    @Override
    public StatisticsProc getStatisticsProc(String procInsId) {
        // selectOneByExample returns null when no row has this procInsId, and throws when more
        // than one row matches rather than choosing one.
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procInsId", procInsId);
        return statisticsProcDao.selectOneByExample(example);
    }

    @Override
    public Integer countStatisticsProc(Date startTime, Date endTime) {
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        // Both bounds are inclusive, so a record whose procStartTime equals endTime is counted;
        // with both null the whole table is counted.
        if (startTime != null) {
            c.andGreaterThanOrEqualTo("procStartTime", startTime);
        }
        if (endTime != null) {
            c.andLessThanOrEqualTo("procStartTime", endTime);
        }
        // The mapper's int count is autoboxed to the Integer return type.
        return statisticsProcDao.selectCountByExample(example);
    }

    @Override
    public Integer countStatisticsEndProc(Date startTime, Date endTime) {
        // A missing bound is dropped, as in listStatisticsProcEndPage. With neither bound it
        // returns 0 without querying: the plain list then already covers every instance.
        if(startTime!=null || endTime!=null) {
            Example example = new Example(StatisticsProc.class);
            Example.Criteria c = example.createCriteria();
            if (startTime != null) {
                c.andGreaterThanOrEqualTo("procEndTime", startTime);
            }
            if (endTime != null) {
                c.andLessThanOrEqualTo("procEndTime", endTime);
            }
            return statisticsProcDao.selectCountByExample(example);
        }else{
            return 0;
        }
    }

    @Override
    public List<StatisticsProc> listStatisticsProcPage(Date startTime, Date endTime, Integer offset, Integer limmt) {
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        // These are the same conditions as countStatisticsProc, so that count is the total to page
        // this list against.
        if (startTime != null) {
            c.andGreaterThanOrEqualTo("procStartTime", startTime);
        }
        if (endTime != null) {
            c.andLessThanOrEqualTo("procStartTime", endTime);
        }
        // RowBounds takes primitive ints, so offset and limmt must be non-null or unboxing throws
        // NullPointerException; offset 20 with limmt 10 yields the 21st to 30th matching rows.
        List<StatisticsProc> statisticsProcList = statisticsProcDao.selectByExampleAndRowBounds(example, new RowBounds(offset, limmt));
        return statisticsProcList;
    }

    @Override
    public List<StatisticsProc> listStatisticsProcEndPage(Date startTime, Date endTime, Integer offset, Integer limmt) {
        // This filters on procEndTime. A missing bound is dropped, as in countStatisticsEndProc;
        // with neither bound this lists every instance while that count is 0.
        Example example = new Example(StatisticsProc.class);
        Example.Criteria c = example.createCriteria();
        if (startTime != null) {
            c.andGreaterThanOrEqualTo("procEndTime", startTime);
        }
        if (endTime != null) {
            c.andLessThanOrEqualTo("procEndTime", endTime);
        }
        // Same paging rule as listStatisticsProcPage: both offset and limmt must be non-null;
        // offset 0 with limmt 10 returns at most the first ten rows whose procEndTime falls in
        // range.
        return statisticsProcDao.selectByExampleAndRowBounds(example, new RowBounds(offset, limmt));
    }
}
