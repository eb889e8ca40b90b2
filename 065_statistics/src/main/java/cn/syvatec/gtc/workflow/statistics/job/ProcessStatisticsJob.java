/*
 * Scheduled entry point that runs the overdue-task statistics pass through
 * StatisticsTaskWorkService on the cron expression from quartzCron.timeoutStatistics, logging the
 * start and the elapsed time.
 */
package cn.syvatec.gtc.workflow.statistics.job;

import cn.syvatec.gtc.workflow.statistics.service.StatisticsTaskWorkService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ProcessStatisticsJob {

    @Autowired
    private StatisticsTaskWorkService statisticsTaskWorkService;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Scheduled(cron = "${quartzCron.timeoutStatistics}")
    public void processJob(){
        long startTime = System.currentTimeMillis();
        logger.info("超期任务统计启动.....");
        // Exceptions are caught and logged, so a failed run still writes the end log and does not
        // stop later scheduled runs.
        try {
            statisticsTaskWorkService.processStatisticsJob();
        } catch (Exception e) {
            logger.error("processJob", e);
        }
        logger.info("超期任务统计结束，运行时间{}ms......", System.currentTimeMillis() - startTime);
    }
}
