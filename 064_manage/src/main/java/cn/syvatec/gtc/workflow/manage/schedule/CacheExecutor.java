/*
 * Keeps the workflow caches filled. At application start it loads start settings and process
 * definitions once. Two timed methods then reload them: one refreshes organisations and categories
 * every two minutes, and the other refreshes start settings and process definitions at minutes 0
 * and 31 of each hour.
 */
package cn.syvatec.gtc.workflow.manage.schedule;

import cn.syvatec.gtc.workflow.manage.service.CacheService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @description: 缓存执行任务
 */
@Component
public class CacheExecutor implements CommandLineRunner {
    private static final Logger logger = LoggerFactory.getLogger(CacheExecutor.class);

    @Autowired
    private TaskUserService taskUserService;

    @Autowired
    private CacheService cacheService;

    /**
     * 每2分钟执行一次
     */
    @Scheduled(cron = "0 */2 * * * ?")
    public void scheduled() {
        // Each refresh has its own try block, so a failed organisation load is only logged and the
        // category load still runs.
        try {
            taskUserService.getAllOrg(true);
        } catch (Exception e) {
            logger.error("init org cache:", e);
        }
        try {
            taskUserService.getCategory(true);
        } catch (Exception e) {
            logger.error("init category cache:", e);
        }
    }

    /**
     * 每小时第0分钟和第31分钟执行
     */
    @Scheduled(cron = "0 */31 * * * ?")
    public void initCache() {
        try {
            cacheService.initStartSetting();
        } catch (Exception e) {
            logger.error("init StartSetting cache:", e);
        }
        try {
            cacheService.initProcessDefCache();
        } catch (Exception e) {
            logger.error("init ProcessDefCache cache:", e);
        }
    }

    @Override
    public void run(String... args) throws Exception {
        long startTime = System.currentTimeMillis();

        // Unlike the timed methods, these calls have no try block, so an exception here propagates
        // out of run.
        cacheService.initStartSetting();
        cacheService.initProcessDefCache();

        logger.info("CacheExecutor init cache use:{}(ms)", System.currentTimeMillis() - startTime);
    }
}
