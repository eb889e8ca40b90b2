/*
 * Keeps Quartz schedules in step with the stored PfJob records. On startup each stored job is
 * passed to addJob, and the add, remove and modify methods register or drop a cron-triggered job
 * for a single record. A job's JobDetail and CronTrigger are both named by the PfJob id, in fixed
 * job and trigger groups, and the scheduler that holds the job is cached under that id so
 * removeJob can find it. A record is scheduled only when its status is "1" and it has both a
 * target and a cron expression; the target is either a Job class name or a URL handled by
 * QuartzJobHttpRequest.
 */
package cn.syvatec.gtc.util.modules.crontab.web;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJob;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Quartz 管理器
 */
@Component
public class QuartzJobManager implements InitializingBean {
    //日志
    private static final Logger logger = LoggerFactory.getLogger(QuartzJobManager.class);

    //jobGroup
    private static final String JOB_GROUP_NAME = "EXTJWEB_JOBGROUP_NAME";

    //triggerGroup
    private static final String TRIGGER_GROUP_NAME = "EXTJWEB_TRIGGERGROUP_NAME";

    //调度器缓存
    private static final Map<String, Scheduler> SCHEDULER_CACHE = new ConcurrentHashMap<>();

    //单例
    private static final QuartzJobManager QUARTZ_MANAGER = new QuartzJobManager();

    //调度工厂
    private static final SchedulerFactory SCHEDULER_FACTORY = new StdSchedulerFactory();

    //计划任务服务
    @Autowired
    private PfJobService pfJobService;


    private QuartzJobManager() {

    }

    public static QuartzJobManager getInstance() {

        return QUARTZ_MANAGER;
    }

    /**
     * Returns the live cache map itself, so changes made through it affect what removeJob finds.
     */
    public static Map<String, Scheduler> getSchedulerCache() {
        return SCHEDULER_CACHE;
    }


    /**
     * Spring calls this after pfJobService is injected, and loadJobs needs that service to read
     * the stored jobs.
     */
    @Override
    public void afterPropertiesSet() throws Exception {

        //启动已存在的定时器任务
        loadJobs();
    }


    /**
     * 加载已存在的定时器任务
     */
    private void loadJobs() {

        List<PfJob> pfJobList = pfJobService.findAll();
        if (CollectionUtils.isNotEmpty(pfJobList)) {
            for (PfJob pfJob : pfJobList) {
                // Each job is tried on its own, so one bad class name or cron expression is logged
                // and the remaining jobs still load.
                try {
                    addJob(pfJob);
                } catch (Exception e) {

                    logger.error("定时任务\"" + pfJob.getJobName() + "\"启动异常，请检查！", e);
                }
            }
        }


    }
    /**
     * 新增一个任务
     *
     * @param pfJob
     */
    public void addJob(PfJob pfJob) {

        // A record that fails any of these checks is ignored without error; for example, a job
        // with status "0" is never scheduled.
        if (pfJob != null
                && StringUtils.equals(pfJob.getJobStatus(), "1")
                && StringUtils.isNotBlank(pfJob.getJobTarget())
                && StringUtils.isNotBlank(pfJob.getCronExpression())) {
            try {

                Scheduler sched = SCHEDULER_FACTORY.getScheduler();
                Class jobClass = QuartzJobHttpRequest.class;

                //计划任务类型 1：java类调用 其他：接口调用
                if (StringUtils.equals(pfJob.getJobType(), "1")) {
                    // With type "1" the target must name a class on the classpath that implements
                    // Job; any other type keeps the HTTP job and treats the target as a URL.
                    jobClass = Class.forName(pfJob.getJobTarget());
                }

                // 任务名称和组设置，其中任务名称是quartz的物理调度名称，和任务的逻辑调度名称是不同的概念
                JobDetail jobDetail = new JobDetail(pfJob.getId(), JOB_GROUP_NAME, jobClass);
                // 设置的是quartz的触发器名称
                CronTrigger trigger = new CronTrigger(pfJob.getId(), TRIGGER_GROUP_NAME);
                // An invalid cron expression throws here, before anything is scheduled or cached.
                trigger.setCronExpression(pfJob.getCronExpression());
                // Quartz rejects a second job with the same name and group, so adding an id that
                // is already scheduled fails; a changed record has to go through modifyJob.
                sched.scheduleJob(jobDetail, trigger);
                sched.start();
                // The scheduler is cached only after start succeeds, so a failed add leaves no
                // entry for removeJob.
                SCHEDULER_CACHE.put(pfJob.getId(), sched);
            } catch (Exception e) {
                // Checked Quartz and class-loading errors are wrapped so that callers see an
                // unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 移除一个任务
     *
     * @param pfJob
     */
    public void removeJob(PfJob pfJob) {

        if (pfJob != null) {
            // A job that was never added, or whose add failed, has no cache entry and is left
            // alone.
            Scheduler scheduler = SCHEDULER_CACHE.get(pfJob.getId());
            if (scheduler != null) {

                try {
                    // The trigger is paused and unscheduled before the job detail is deleted, and
                    // the cache entry is removed only after all three calls succeed.
                    scheduler.pauseTrigger(pfJob.getId(), TRIGGER_GROUP_NAME);
                    scheduler.unscheduleJob(pfJob.getId(), TRIGGER_GROUP_NAME);
                    scheduler.deleteJob(pfJob.getId(), JOB_GROUP_NAME);
                    SCHEDULER_CACHE.remove(pfJob.getId());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        }

    }


    /**
     * 修改一个任务
     *
     * @param pfJob
     */
    public void modifyJob(PfJob pfJob) {

        // addJob checks the record again, so a job modified to status "0" or to a blank cron
        // expression ends up removed and not rescheduled.
        this.removeJob(pfJob);
        this.addJob(pfJob);
    }
}
