/*
 * Keeps per-task statistics rows in the database and mirrors each one as a JSON document in ES
 * through documentService, choosing the index from a prefix plus the task start date.
 * processStatisticsJob pages through running process statistics and has the process service
 * recompute each process once per run. For each running task it then adds working minutes and
 * overdue days or hours, using workday calendars cached by work id. It saves the row, sends a
 * message when the task first becomes OVERDUE, and updates the ES document. initTaskStatisticsTime
 * fills in statistics time for completed tasks and moves their documents out of the day-named
 * indexes.
 */
package cn.syvatec.gtc.workflow.statistics.service.impl;

import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.helper.AbstractWorkdayHelper;
import cn.syvatec.gtc.workflow.statistics.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.statistics.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.statistics.service.MessageService;
import cn.syvatec.gtc.workflow.statistics.service.StatisticsProcWorkService;
import cn.syvatec.gtc.workflow.statistics.service.StatisticsTaskWorkService;
import cn.syvatec.gtc.workflow.utils.DateUtils;
import cn.syvatec.gtc.workflow.utils.WorkDayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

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
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Any Exception rolls back the database work of a call, but the ES helpers below catch and log
 * their own errors, so a failed ES write never undoes a row update.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsTaskWorkServiceImpl extends StatisticsBaseServiceImpl implements StatisticsTaskWorkService {
    /**
     * Only delOldStatisticsTaskFromEs uses this pattern, to rebuild the day-based index names;
     * every other ES call uses statisticsTaskIndexSuffixFormat.
     */
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private StatisticsTaskManager statisticsTaskManageService;
    @Autowired
    private StatisticsProcManager statisticsProcManageService;
    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;
    @Autowired
    private MessageService messageService;
    /**
     * Defaults to "claim"; when it matches CompleteMode.CLAIM ignoring case, the job skips running
     * tasks that have no assignee yet.
     */
    @Value("${statistics.time:claim}")
    private String statTime;

    @Override
    public void addStatisticsTaskToEs(StatisticsTask statisticsTask) {
        // The index name is built outside the try, so an error here reaches the caller, while
        // serialization and store errors are only logged.
        DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
        String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
        try {
            String json = mapper.writeValueAsString(statisticsTask);
            // The task id is the document id, so the later update, delete and lookup reach this
            // same document as long as the start date is unchanged.
            documentService.add(indexName, "doc", statisticsTask.getTaskId(), json);
        } catch (Exception e) {
            logger.error("任务统计信息存储到ES过程中出现异常", e);
        }
    }

    @Override
    public void updateStatisticsTaskToEs(StatisticsTask statisticsTask) {
        DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
        String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
        try {
            String json = mapper.writeValueAsString(statisticsTask);
            // Uses the same index derivation as the add, so both calls address one document.
            documentService.update(indexName, "doc", statisticsTask.getTaskId(), json);
        } catch (Exception e) {
            logger.error("任务统计信息存储到ES过程中出现异常", e);
        }
    }

    @Override
    public void delStatisticsTaskFromEs(StatisticsTask statisticsTask) {
        // A null task is ignored without logging.
        if (statisticsTask != null) {
            DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
            String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
            try {
                documentService.delete(indexName, "doc", statisticsTask.getTaskId());
            } catch (Exception e) {
                logger.error("流程统计信息从ES中删除过程中出现异常", e);
            }
        }
    }

    @Override
    public boolean existsInEs(StatisticsTask statisticsTask) {
        DateFormat df = new SimpleDateFormat(statisticsTaskIndexSuffixFormat);
        String indexName = statisticsTaskIndexPrefix + "-" + df.format(statisticsTask.getTaskStartDate());
        try {
            // The raw response is read only for its "found" flag.
            String response = documentService.queryById(indexName, "doc", statisticsTask.getTaskId());
            return checkByJson(response);
        } catch (Exception e) {
            logger.error("查询任务统计信息在ES中是否存在时出现异常", e);
        }
        // Any failure, including a failed lookup, is reported as "not in ES".
        return false;
    }

    private boolean checkByJson(String json) {
        // getBooleanValue yields false when the key is absent.
        JSONObject jsonObject = JSON.parseObject(json);
        return jsonObject.getBooleanValue("found");
    }

    /***
     * 为了兼容升级，把老版本的数据统计转换成新版本数据
     * @param statisticsTask
     */
    public void changeOldData(StatisticsTask statisticsTask) {
        // A null reckonTime marks a record that has never been counted, so this runs only once per
        // record. The start date becomes the counting base and the timeout counters start at minus
        // the allowance: due days 3 gives timeoutDays -3, which reaches 0 after three counted
        // days.
        if (statisticsTask.getReckonTime() == null) {
            statisticsTask.setReckonTime(statisticsTask.getTaskStartDate());
            if (statisticsTask.getTaskDueDays() != null) {
                statisticsTask.setTaskTimeoutDays(-statisticsTask.getTaskDueDays());
            }
            if (statisticsTask.getTaskDueHours() != null) {
                statisticsTask.setTaskTimeoutHours(-statisticsTask.getTaskDueHours());
            }
        }
    }

    /***
     * 任务统计任务
     */
    @Override
    public void processStatisticsJob() {
        // procList makes statisticsJob run at most once per process instance per run; workDayMap
        // caches calendars by work id across pages.
        List<String> procList = Lists.newArrayList();
        Map<String, List<WorkDay>> workDayMap = new HashMap<>();
        int number = 1;
        // A page size of 1 reads one process per query. The loop ends at the first empty page.
        int size = 1;
        while (true) {
            //分页查询进行中的流程
            PageHelper.startPage(number, size);
            number++;
            List<StatisticsProc> procs = statisticsProcManageService.listRunProcStatistics();
            if (CollectionUtils.isEmpty(procs)) {
                break;
            }
            for (StatisticsProc proc : procs) {
                List<WorkDay> workDayList = null;
                // With an empty work id the cache is not read, so a calendar fetched for such a
                // process is stored but never found again.
                if (!StringUtils.isEmpty(proc.getWorkId())) {
                    workDayList = workDayMap.get(proc.getWorkId());
                }
                if (CollectionUtils.isEmpty(workDayList)) {
                    workDayList = getProcWorkDays(proc, null, null);
                    if (CollectionUtils.isNotEmpty(workDayList)) {
                        workDayMap.put(proc.getWorkId(), workDayList);
                    }
                }
                // The helper is built even when no calendar was found.
                AbstractWorkdayHelper procWorkdayHelper = getAbstractWorkdayHelper(workDayList);

                //获取流程实例，测算流程表任务逾期时间
                if (!procList.contains(proc.getProcInsId())) {
                    statisticsProcWorkService.statisticsJob(proc.getProcInsId(), procWorkdayHelper);
                    procList.add(proc.getProcInsId());
                }
                //获取流程对应的运行中任务，测算任务表任务逾期时间
                List<StatisticsTask> tasks = statisticsTaskManageService.listByProcInsId(proc.getProcInsId());
                if (CollectionUtils.isEmpty(tasks)) {
                    continue;
                }
                for (StatisticsTask task : tasks) {
                    //如果任务到期时间为空或者是任务状态为非运行中，或者是按照签收测算逾期时长，但是签收人为空，则跳过
                    if (task.getTaskDueDate() == null || !TaskStatus.RUNNING.getValue().equals(task.getTaskStatus()) ||
                            (CompleteMode.CLAIM.value().equalsIgnoreCase(statTime) && StringUtils.isEmpty(task.getTaskAssId()))) {
                        continue;
                    }
                    // Old records must be converted first, because reckonTime is read right below.
                    changeOldData(task);
                    //比较是否对当前任务做计算
                    Calendar reckonTime = DateUtils.toCalendar(task.getReckonTime());
                    //获取下一个工作日计算时间
                    Date newReckonTime = WorkDayUtil.getNextReckonTime(new Date());
                    // If the next reckon time is not later than the stored one, the task is
                    // already counted up to it, so rerunning the job within one period changes
                    // nothing.
                    if (newReckonTime.compareTo(task.getReckonTime()) <= 0) {
                        continue;
                    }
                    //获取统计任务所使用的工作日历
                    List<WorkDay> taskWorkDayList = null;
                    // Task calendars are looked up under the process work id; when none is cached,
                    // the task's own calendar is fetched and cached under that process key.
                    if (!StringUtils.isEmpty(proc.getWorkId())) {
                        taskWorkDayList = workDayMap.get(proc.getWorkId());
                    }
                    if (CollectionUtils.isEmpty(taskWorkDayList)) {
                        taskWorkDayList = getTaskWorkDays(task, null, null);
                        if (CollectionUtils.isNotEmpty(taskWorkDayList)) {
                            workDayMap.put(proc.getWorkId(), taskWorkDayList);
                        }
                    }
                    AbstractWorkdayHelper taskWorkdayHelper = getAbstractWorkdayHelper(taskWorkDayList);

                    //判断按日计算超期，还是按小时计算超期
                    int timeoutCount = 0;
                    // When the type is neither DAY nor HOUR, timeoutCount stays 0 and the task is
                    // not saved.
                    WorkDayUtil.ComputeMode type = getTaskDueType(task.getTaskDueDays(), task.getTaskDueHours());
                    if (type == WorkDayUtil.ComputeMode.DAY) {
                        //按日计算超期天数
                        timeoutCount = getBetweenDays(reckonTime, taskWorkdayHelper, newReckonTime);
                    } else if (type == WorkDayUtil.ComputeMode.HOUR) {
                        //按小时计算超期小时数
                        try {
                            timeoutCount = getBetweenHours(reckonTime, taskWorkdayHelper, newReckonTime);
                        } catch (Exception e) {
                            logger.error("{}：{}在按小时计算超期小时数时发生错误", "TASK_ID", task.getTaskId(), e);
                            // A failed hour count skips only this task; the rest of the process's
                            // tasks continue.
                            continue;
                        }
                    }
                    //第一次统计，将开始签收时间赋时长值
                    if (task.getStatisticsTime() == 0L) {
                        int time = getTaskTimeBetweenMins(task.getTaskId(), task.getTaskStartDate(), task.getReckonTime(), taskWorkdayHelper);
                        task.setStatisticsTime(task.getStatisticsTime() + time);
                    }
                    //如果超期计算数不为0，则累加计算到实体的统计时间中
                    if (timeoutCount != 0) {
                        //统计从计算时间到现在的时长(加到任务中时统计时长中)
                        int time = getTaskTimeBetweenMins(task.getTaskId(), task.getReckonTime(), newReckonTime, taskWorkdayHelper);
                        task.setStatisticsTime(task.getStatisticsTime() + time);
                        task.setReckonTime(newReckonTime);
                        // The count is added to the matching counter: timeoutDays -1 plus a count
                        // of 2 gives 1.
                        if (type == WorkDayUtil.ComputeMode.DAY) {
                            task.setTaskTimeoutDays(task.getTaskTimeoutDays() + timeoutCount);
                        } else if (type == WorkDayUtil.ComputeMode.HOUR) {
                            task.setTaskTimeoutHours(task.getTaskTimeoutHours() + timeoutCount);
                        }
                        //计算当前节点是否超期
                        TimeOutStatus status = TimeOutStatus.getStatus(task.getTaskDueDate(), task.getReckonTime());
                        // The message is sent only when the stored status is not already OVERDUE,
                        // so later runs do not send it again.
                        if (TimeOutStatus.OVERDUE.equals(status) && !status.getValue().equals(task.getTaskTimeoutStatus())) {
                            //发生逾期的任务节点会被催办(发送逾期消息)
                            messageService.sendTaskTimeOutMsg(task);
                        }
                        // The database row is written before ES, so an ES failure leaves the row
                        // updated.
                        task.setTaskTimeoutStatus(status.getValue());
                        statisticsTaskManageService.updateStatisticsTask(task);
                        //更新ES统计中任务统计信息
                        updateStatisticsTaskToEs(task);
                    }
                }
            }
        }
    }

    /***
     * 初始化原有流程数据
     */
    @Override
    public void initTaskStatisticsTime() {
        /***
         * 已完结任务绩效为null的进行补充
         * 1、规则，取信息中的开始日期、结束日期
         */

        Integer pageNumber = 1;
        // The first page is read on its own so PageInfo can report the total page count. Processed
        // tasks drop out of the query, so the loop re-reads the first page for each remaining page.
        Integer pgeSize = 500;
        // PageInfo reads the total from the list PageHelper returned, so the first page must come
        // from a paged query.
        List<StatisticsTask> statisticsTaskList = getStatisticsTaskPage(pageNumber, pgeSize);
        updateStatisticsTime(statisticsTaskList);
        delAndUpdateFromEs(statisticsTaskList);
        PageInfo<StatisticsTask> pageInfo = new PageInfo<>(statisticsTaskList);
        int pages = pageInfo.getPages();
        // With 1200 matching tasks and size 500 there are 3 pages: the first read plus two more
        // reads of page 1.
        for (int i = 2; i <= pages; i++) {
            statisticsTaskList = getStatisticsTaskPage(1, pgeSize);
            updateStatisticsTime(statisticsTaskList);
            delAndUpdateFromEs(statisticsTaskList);
        }
    }

    /***
     * 从按日期命名的旧索引中删除任务统计信息，并更新到当前索引
     * @param statisticsTaskList
     */
    private void delAndUpdateFromEs(List<StatisticsTask> statisticsTaskList) {
        if(CollectionUtils.isNotEmpty(statisticsTaskList)) {
            // Each document is removed from its day-based index and then written under the current
            // index name.
            statisticsTaskList.stream().forEach(statisticsTask -> {
                delOldStatisticsTaskFromEs(statisticsTask);
                updateStatisticsTaskToEs(statisticsTask);
            });
        }
    }

    private void delOldStatisticsTaskFromEs(StatisticsTask statisticsTask) {
        if (statisticsTask != null) {
            DateFormat df = new SimpleDateFormat(YYYY_MM_DD);
            String indexName = statisticsTaskIndexPrefix+"-"+df.format(statisticsTask.getTaskStartDate());
            try {
                documentService.delete(indexName, "doc", statisticsTask.getTaskId());
            } catch (Exception e) {
                logger.error("流程统计信息从ES中删除过程中出现异常", e);
            }
        }
    }

    private void updateStatisticsTime(List<StatisticsTask> statisticsTaskList) {
        if (CollectionUtils.isNotEmpty(statisticsTaskList)) {
            statisticsTaskList.stream().forEach(statisticsTask -> {
                // No calendar is cached here, so each task fetches its own.
                List<WorkDay> workDayList = getTaskWorkDays(statisticsTask, null, null);
                AbstractWorkdayHelper taskWorkdayHelper = getAbstractWorkdayHelper(workDayList);
                // The whole span from start to end is recomputed, so any earlier value is
                // replaced, not added to.
                int statisticTime = getTaskTimeBetweenMins(statisticsTask.getTaskId(), statisticsTask.getTaskStartDate(),statisticsTask.getTaskEndDate(), taskWorkdayHelper);
                statisticsTask.setStatisticsTime(statisticTime + 0L);
                // A zero or negative result is raised to 1, so every processed task ends with a
                // nonzero time.
                if (statisticsTask.getStatisticsTime() <= 0) {
                    statisticsTask.setStatisticsTime(1l);
                }
                statisticsTaskManageService.updateStatisticsTask(statisticsTask);
            });
        }
    }

    private List<StatisticsTask> getStatisticsTaskPage(Integer pageNumber, Integer pgeSize) {
        // startPage must come right before the query it is meant to page.
        PageHelper.startPage(pageNumber,  pgeSize);
        return statisticsTaskManageService.lisTaskStatisticsWithCompleteAndNoneStatisticTime();
    }

}
