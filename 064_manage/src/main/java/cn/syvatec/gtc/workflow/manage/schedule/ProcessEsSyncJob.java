/*
 * Once a day, by default at 03:00 unless the quartzCron.processEsSyncJob property overrides it,
 * sends the past day's process and task statistics records to the Elasticsearch sync services as
 * "add" operations. A Redis key acts as a lock so that only one run proceeds at a time. The run
 * pages through process records and then task records, 100 per page, and removes the key once both
 * loops finish.
 */
package cn.syvatec.gtc.workflow.manage.schedule;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcWorkService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskWorkService;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import com.github.pagehelper.PageHelper;

import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @description: 流程ES数据同步定时任务
 */
@Component
public class ProcessEsSyncJob {
    private static final Logger logger = LoggerFactory.getLogger(ProcessEsSyncJob.class);

    @Autowired
    private StatisticsProcManager statisticsProcManager;

    @Autowired
    private StatisticsTaskManager statisticsTaskManager;

    @Autowired
    private StatisticsTaskWorkService statisticsTaskWorkService;

    @Autowired
    private StatisticsProcWorkService statisticsProcWorkService;

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * Supplies the start delay of 0 to 999 ms taken before the lock is tried.
     */
    private Random random = new Random();

    @Scheduled(cron = "${quartzCron.processEsSyncJob: 0 0 3 * * ?}")
    public void processEsSyncJob() {
        long startTime = System.currentTimeMillis();

        //随机等待1秒以内，再检查redis锁
        try {
            // Spreads out the moment each run reaches setIfAbsent. On interrupt the error is
            // logged and the run still continues.
            Thread.sleep(random.nextInt(1000));
        } catch (InterruptedException e) {
            logger.error("视频转化定时任务:{}", e.getMessage());
        }
        // Any non-empty value means another run holds the lock, and this run then does nothing.
        // The value is the start time in ms. The 10-hour expiry frees the lock if a run never
        // reaches the delete below.
        Boolean esSyncJobLock = redisTemplate.opsForValue().setIfAbsent("esSyncJobLock", startTime + "", 10, TimeUnit.HOURS);
        if (!Boolean.TRUE.equals(esSyncJobLock)) {
            return;
        }
        logger.info("--------------------------------流程任务ES数据同步任务开始--------------------------------");
        Date currentDate = new Date();
        // The query window runs from now back to the same time one day earlier, and the current
        // date is passed as the first argument.
        Date date = SyvatecDateUtils.addDays(currentDate, -1);
        int processSum = 0, taskSum = 0, number = 1, size = 100;
        //流程
        while (true) {
            // startPage applies only to the next query, so it must stay directly before the list
            // call. The page number is raised before that call so the next round fetches the
            // following page.
            PageHelper.startPage(number, size);
            number++;
            List<StatisticsProc> statisticsProcList = statisticsProcManager.listAllStatisticsProcBetweenDate(currentDate, date);
            if (CollectionUtils.isNotEmpty(statisticsProcList)) {
                processSum = processSum + statisticsProcList.size();
                //同步时间范围内流程数据（一天内）
                statisticsProcList.forEach(statisticsProc -> statisticsProcWorkService.sendProcSyncEs(statisticsProc, "add"));
            } else {
                // Paging ends only on an empty page. For example, 250 rows give pages 1 to 3 with
                // 100, 100 and 50 rows, then page 4 is empty and processSum is 250.
                break;
            }
        }
        //任务
        number = 1;
        // The page counter restarts at 1 for the task query, while the page size stays 100 and the
        // same one-day window is used.
        while (true) {
            PageHelper.startPage(number, size);
            number++;
            List<StatisticsTask> statisticsTaskList = statisticsTaskManager.listALLStatisticsTaskBetweenDate(currentDate, date);
            if (CollectionUtils.isNotEmpty(statisticsTaskList)) {
                taskSum = taskSum + statisticsTaskList.size();
                //同步时间范围内任务数据（一天内）
                statisticsTaskList.forEach(statisticsTask -> statisticsTaskWorkService.sendTaskSyncEs(statisticsTask, "add"));
            } else {
                break;
            }
        }
        redisTemplate.delete("esSyncJobLock");
        // Elapsed time is reported in whole seconds by integer division, so 2999 ms shows as 2.
        logger.info("--------------------------------流程任务ES数据同步任务结束花费时间:{}s,流程数据同步:{}条,任务数据同步:{}条--------------------------------", (System.currentTimeMillis() - startTime) / 1000, processSum, taskSum);
    }
}
