/*
 * Keeps per-process statistics records current in the database table and in Elasticsearch indexes
 * whose names end with the formatted process start time. statisticsJob runs for one process
 * instance with a work-day helper. It loads the record, fills legacy fields, advances the reckon
 * time, adds up the timeout count and handled minutes, and writes both stores only when new
 * timeout units were counted. initProcStatisticsTime walks completed records page by page and
 * recomputes their handled minutes with a work-day list cached per workId. It caps those minutes
 * by the due limit plus the timeout count, saves the record and then removes its document from a
 * day-suffixed index.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.helper.AbstractWorkdayHelper;
import cn.syvatec.gtc.workflow.statistics.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.statistics.service.StatisticsProcWorkService;
import cn.syvatec.gtc.workflow.utils.DateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;

import com.github.pagehelper.PageHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * @ClassName StatisticsProcWorkServiceImpl
 * @Description 流程统计接口实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsProcWorkServiceImpl extends StatisticsBaseServiceImpl implements StatisticsProcWorkService {
    /**
     * Fixed suffix pattern used only when naming the index for deletion; add and update use the
     * configured statisticsProcIndexSuffixFormat.
     */
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private StatisticsProcManager statisticsProcManageService;

    /**
     * Indexes the record under its process instance id in the index named prefix + "-" + start
     * time formatted with the configured suffix pattern. Serialization and indexing errors are
     * logged and not rethrown, so the surrounding transaction does not roll back because of them.
     */
    @Override
    public void addStatisticsProcToEs(StatisticsProc statisticsProc) {
        //存入ES
        DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
        //分表处理
        String indexName = statisticsProcIndexPrefix + "-" + df.format(statisticsProc.getProcStartTime());
        try {
            String json = mapper.writeValueAsString(statisticsProc);
            documentService.add(indexName, "doc", statisticsProc.getProcInsId(), json);
        } catch (Exception e) {
            logger.error("流程统计信息存储到ES过程中出现异常", e);
        }
    }

    /**
     * Same index naming as the add method, but updates the existing document with id procInsId;
     * errors are only logged, so a table update made earlier in the transaction stays in place.
     */
    @Override
    public void updateStatisticsProcToEs(StatisticsProc statisticsProc) {
        //存入ES
        DateFormat df = new SimpleDateFormat(statisticsProcIndexSuffixFormat);
        //分表处理
        String indexName = statisticsProcIndexPrefix + "-" + df.format(statisticsProc.getProcStartTime());

        try {
            String json = mapper.writeValueAsString(statisticsProc);
            documentService.update(indexName, "doc", statisticsProc.getProcInsId(), json);
        } catch (Exception e) {
            logger.error("流程统计信息存储到ES过程中出现异常", e);
        }
    }

    @Override
    public void statisticsJob(String procInsId, AbstractWorkdayHelper abstractWorkdayHelper) {
        // A missing record makes the job do nothing.
        StatisticsProc statisticsProc = statisticsProcManageService.selectByProcInsId(procInsId);
        if (statisticsProc != null) {
            //旧数据临时处理
            changeOldData(statisticsProc);

            // reckonTime is the point up to which timeouts were already counted; it is read after
            // changeOldData so legacy records start from the process start time.
            Calendar reckonTime = DateUtils.toCalendar(statisticsProc.getReckonTime());
            Date newReckonTime = WorkDayUtil.getNextReckonTime(new Date());//下一个计算超期的时间
            // If the next reckon point computed from now is not after the stored one, this
            // interval was already counted, so the job returns; this keeps repeated runs from
            // counting the same interval twice.
            if (newReckonTime.compareTo(statisticsProc.getReckonTime()) <= 0) {
                return;
            }

            // Stays 0 for any due type other than DAY or HOUR, which skips the write block below.
            Integer timeoutCount = 0;//超期数
            WorkDayUtil.ComputeMode type = getProcDueType(statisticsProc.getProcDueType());
            if (type == WorkDayUtil.ComputeMode.DAY) {
                //计算当前是否超期
                timeoutCount = getBetweenDays(reckonTime, abstractWorkdayHelper, newReckonTime);
            } else if (type == WorkDayUtil.ComputeMode.HOUR) {
                try {//按小时计算
                    timeoutCount = getBetweenHours(reckonTime, abstractWorkdayHelper, newReckonTime);
                } catch (Exception e) {
                    // An HOUR computation failure ends the job for this process, leaving the table
                    // and index untouched.
                    logger.error("{}：{}在按小时计算超期小时数时发生错误", "PROC_INS_ID", procInsId, e);
                    return;
                }
            }

            //补充流程历史处理时长 统计起始时间到调度起始时间
            if (statisticsProc.getStatisticsTime() == 0) {
                // A statisticsTime of 0 marks a record whose time before the first reckon point
                // was never added, so the minutes from process start to reckonTime are filled in
                // once here.
                int time = getProTimeBetweenMins(statisticsProc.getProcInsId(), statisticsProc.getProcStartTime(), statisticsProc.getReckonTime(), abstractWorkdayHelper);
                statisticsProc.setStatisticsTime(statisticsProc.getStatisticsTime() + time);
            }

            //截至当前统计已办时长及已办任务类型 调度起始时间到当前时间
            if (timeoutCount != 0) {//超期更新Statistics_Proc,Es
                // The table and index are written only in this branch, when new timeout units were
                // counted. The minutes from the old reckonTime to now are added before reckonTime
                // is moved forward, because this call reads the old value.
                int time = getProTimeBetweenMins(statisticsProc.getProcInsId(), statisticsProc.getReckonTime(), new Date(), abstractWorkdayHelper);
                statisticsProc.setStatisticsTime(statisticsProc.getStatisticsTime() + time);
                statisticsProc.setReckonTime(newReckonTime);
                // Adds to a count that legacy records start at minus the due limit. For example,
                // limit 5 and 2 new units give -3, and the status string is derived from that
                // running total.
                statisticsProc.setProcTimeoutCount(statisticsProc.getProcTimeoutCount() + timeoutCount);
                statisticsProc.setProcTimeoutStatus(String.valueOf(getTimeoutStatus(statisticsProc.getProcTimeoutCount())));
                //更新到表
                statisticsProcManageService.updateStatisticsProc(statisticsProc);
                //更新ES
                updateStatisticsProcToEs(statisticsProc);
            }

        }

    }

    @Override
    public void initProcStatisticsTime() {
        // Pages are 1-based with 500 rows each; the loop ends at the first empty page or after
        // page 99,999.
        Integer pageNumber = 1;//页码
        Integer pgeSize = 500;//页面大小
        // Work-day lists cached by workId for the whole run, so each calendar is loaded once;
        // empty lists are not cached and are fetched again each time.
        Map<String, List<WorkDay>> workDayMap = new HashMap<>();
        for (pageNumber = 1; pageNumber < 100000; pageNumber++) {
            List<StatisticsProc> statisticsProcList = getStatisticsProcsPage(pageNumber, pgeSize);
            if (CollectionUtils.isNotEmpty(statisticsProcList)) {
                for (StatisticsProc proc : statisticsProcList) {
                    try {
                        List<WorkDay> workDayList = null;
                        // The cache is consulted only for a non-empty workId; otherwise the list
                        // is always fetched.
                        if (!StringUtils.isEmpty(proc.getWorkId())) {
                            workDayList = workDayMap.get(proc.getWorkId());
                        }
                        if (CollectionUtils.isEmpty(workDayList)) {
                            workDayList = getProcWorkDays(proc, null, null);
                            if (CollectionUtils.isNotEmpty(workDayList)) {
                                workDayMap.put(proc.getWorkId(), workDayList);
                            }
                        }
                        AbstractWorkdayHelper procWorkdayHelper = getAbstractWorkdayHelper(workDayList);
                        // Handled minutes from process start to end, counted with this process's
                        // work-day calendar.
                        int time = getProTimeBetweenMins(proc.getProcInsId(), proc.getProcStartTime(), proc.getProcEndTime(), procWorkdayHelper);

                        WorkDayUtil.ComputeMode type = getProcDueType(proc.getProcDueType());
                        if (type == WorkDayUtil.ComputeMode.DAY) {
                            if (proc.getProcDueLimit() != null && proc.getProcTimeoutCount() != null) {
                                // In DAY mode each unit is 480 minutes (8 hours). Limit 3 plus
                                // timeout count 2 gives 2400, so a computed 3000 is cut to 2400.
                                // When the sum is 0, a nonzero stored statisticsTime replaces the
                                // computed value.
                                int btime = (proc.getProcDueLimit() + proc.getProcTimeoutCount()) * 480;
                                if (btime != 0 && time > btime) {//大于理论时间
                                    time = btime;
                                } else if (btime == 0 && proc.getStatisticsTime() != 0) {//小于理论值时优先选择统计值
                                    time = proc.getStatisticsTime().intValue();
                                }
                            }
                        } else if (type == WorkDayUtil.ComputeMode.HOUR) {
                            if (proc.getProcDueLimit() != null && proc.getProcTimeoutCount() != null) {
                                // Same rule for HOUR mode with 60 minutes per unit; for example,
                                // limit 4 and count -1 give 180.
                                int btime = (proc.getProcDueLimit() + proc.getProcTimeoutCount()) * 60;
                                if (btime != 0 && time > btime) {//大于理论时间
                                    time = btime;
                                } else if (btime == 0 && proc.getStatisticsTime() != 0) {//小于理论值时优先选择统计值
                                    time = proc.getStatisticsTime().intValue();
                                }
                            }
                        }
                        // Saved to the table, updated in the configured index, then deleted from
                        // the day-suffixed index. A failure on one record is logged as a warning
                        // and the loop goes on with the next.
                        proc.setStatisticsTime((long) time);
                        statisticsProcManageService.updateStatisticsProc(proc);
                        updateStatisticsProcToEs(proc);
                        delOldStatisticsTaskFromEs(proc);
                    } catch (Exception e) {
                        logger.warn("initProcStatisticsTime", e);
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * 删除es中的旧数据
     */
    private void delOldStatisticsTaskFromEs(StatisticsProc statisticsProc) {
        // Names the index with the fixed yyyy-MM-dd suffix and deletes the document whose id is
        // procInsId; errors are only logged.
        if (statisticsProc != null) {
            DateFormat df = new SimpleDateFormat(YYYY_MM_DD);
            //分表处理
            String indexName = statisticsProcIndexPrefix + "-" + df.format(statisticsProc.getProcStartTime());
            try {
                documentService.delete(indexName, "doc", statisticsProc.getProcInsId());
            } catch (Exception e) {
                logger.error("流程统计信息从ES中删除过程中出现异常", e);
            }
        }

    }


    /**
     * 分页获取存储流程信息
     */
    private List<StatisticsProc> getStatisticsProcsPage(Integer pageNumber, Integer pgeSize) {
        // PageHelper.startPage applies to the next query run on this thread, so it must come
        // directly before the list call.
        PageHelper.startPage(pageNumber, pgeSize);
        return statisticsProcManageService.lisProcStatisticsWithComplete();
    }

    /**
     * 旧数据处理
     */
    public void changeOldData(StatisticsProc statisticsProc) {
        // Only records without a reckon time are changed. Counting starts at the process start,
        // and the timeout count starts at minus the due limit, e.g. limit 5 gives -5, so it climbs
        // to 0 after as many added units as the limit.
        if (statisticsProc.getReckonTime() == null) {
            statisticsProc.setReckonTime(statisticsProc.getProcStartTime());
            if (statisticsProc.getProcDueLimit() != null) {
                statisticsProc.setProcTimeoutCount(-statisticsProc.getProcDueLimit());
            }
        }
    }
}
