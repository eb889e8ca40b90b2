/*
 * Builds the shared infrastructure the capability services depend on. A RestTemplate gets its
 * timeouts from HttpConfig. A bounded thread pool is sized by ThreadPropertiesConfig, and
 * BaseServiceImpl submits one RestCallable per component request to it. A Quartz scheduler is
 * created and started while the bean is built; it runs DeleteCacheJob on the cron from
 * QuartzCronConfig against the directory from ImageCacheConfig. That directory is the same one
 * savePic writes cached images to, so cleanup and caching share the folder.
 */
package cn.syvatec.gtc.resource.aggregate.config;

import cn.syvatec.gtc.resource.aggregate.job.DeleteCacheJob;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * @describe: http连接
 */
@Configuration
public class AppConfig {
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * @param httpConfig httpConfig
     * @return RestTemplate
     * @description: 设置通信超时时间
     */
    @Bean
    public RestTemplate customRestTemplate(HttpConfig httpConfig) {
        // The three timeouts are passed straight to the Apache HttpClient factory, which
        // interprets them in milliseconds.
        HttpComponentsClientHttpRequestFactory httpRequestFactory = new HttpComponentsClientHttpRequestFactory();
        httpRequestFactory.setConnectionRequestTimeout(httpConfig.getConnectionRequestTimeout());
        httpRequestFactory.setConnectTimeout(httpConfig.getConnectionTimeout());
        httpRequestFactory.setReadTimeout(httpConfig.getReadTimeout());
        return new RestTemplate(httpRequestFactory);
    }

    @Bean
    public ExecutorService customExecutorService(ThreadPropertiesConfig threadPropertiesConfig) {
        // Worker threads are named aggregate-pool-0, aggregate-pool-1 and so on, which makes
        // request threads easy to spot in logs.
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("aggregate-pool-%d").build();
        // A ThreadPoolExecutor first starts threads up to the core size, then fills the deque, and
        // only grows toward the maximum once the deque is full. For example, with core 4, queue
        // 100 and max 8, a ninth concurrent task waits in the queue. Idle threads above core die
        // after keepAliveTime seconds. A queue capacity below 1 makes the deque constructor throw
        // at startup.
        return new ThreadPoolExecutor(threadPropertiesConfig.getCorePoolSize(), threadPropertiesConfig.getMaximumPoolSize(), threadPropertiesConfig.getKeepAliveTime(),
                TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(threadPropertiesConfig.getQueueCapacity()), threadFactory, new CustomRejectedExecutionHandler());
    }

    /**
     * @description: 自定义拒绝策略
     */
    private class CustomRejectedExecutionHandler implements RejectedExecutionHandler {
        /**
         * Instead of dropping a task when the pool and queue are both full, this handler blocks
         * the submitting thread in put until a slot frees. As a result, submit calls in the
         * services slow down rather than fail.
         */
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                executor.getQueue().put(r);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the rejection is thrown, so the caller's
                // submit fails and the caller can still see that it was interrupted.
                Thread.currentThread().interrupt();
                throw new RejectedExecutionException("Interrupted while waiting to enqueue task", e);
            }
        }
    }

    /**
     * @param quartzCronConfig quartzCronConfig
     * @return SchedulerFactory
     * @description: 创建计划任务
     */
    @Bean
    public SchedulerFactory customSchedulerFactory(QuartzCronConfig quartzCronConfig, ImageCacheConfig imageCacheConfig) {
        // With no properties given, StdSchedulerFactory reads quartz.properties from the classpath
        // or falls back to Quartz defaults.
        SchedulerFactory schedulerFactory = new StdSchedulerFactory();
        //图片缓存清理计划任务
        JobDetail deleteCacheJob = JobBuilder
                .newJob(DeleteCacheJob.class)
                .withIdentity("deleteCacheJob", "jobs")
                .usingJobData("imageCachePath", imageCacheConfig.getPath())
                .build();
        // An invalid cron expression in quartzcron.deleteCache makes cronSchedule throw a runtime
        // exception here, which fails bean creation.
        Trigger deleteCacheTrigger = TriggerBuilder
                .newTrigger()
                .withIdentity("deleteCacheTrigger", "triggers")
                .withSchedule(CronScheduleBuilder.cronSchedule(quartzCronConfig.getDeleteCache()))
                .build();
        try {
            Scheduler scheduler = schedulerFactory.getScheduler();
            // The job is registered before start, so its first firing follows the cron from the
            // moment the scheduler starts.
            scheduler.scheduleJob(deleteCacheJob, deleteCacheTrigger);
            scheduler.start();
        } catch (SchedulerException e) {
            // Scheduling errors are only logged, so the factory is still returned and the
            // application starts without the cleanup job running.
            logger.error("创建定时任务时发生错误", e);
        }
        return schedulerFactory;
    }
}
