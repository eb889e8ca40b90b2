/*
 * Quartz Job run on each trigger. It resolves the PfJob whose id is the JobDetail's name, using a
 * Spring service bean looked up by name, and hands it to doTask. doTask prints a line and records
 * a PfJobLog for the run. A job whose row has been deleted since scheduling is skipped without a
 * log entry.
 */
package cn.syvatec.gtc.util.modules.crontab.web;

import cn.syvatec.gtc.util.config.SpringConfig;
import cn.syvatec.gtc.util.modules.crontab.bean.PfJob;
import cn.syvatec.gtc.util.modules.crontab.bean.PfJobLog;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobLogService;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobService;
import cn.syvatec.gtc.util.utils.CalendarUtil;
import cn.syvatec.gtc.util.utils.UUIDUtil;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * description: 定时任务Job代理
 * 及任务调用的实现类
 */
public class QuartzJobExample implements Job {

    private static final Logger logger = LoggerFactory.getLogger(QuartzJobExample.class);

    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        JobDetail jobDetail = context.getJobDetail();
        if(jobDetail != null){
            // The bean name "pfJobServiceImpl" matches Spring's default name for the
            // PfJobServiceImpl @Service class. Renaming that class would break this lookup.
            final PfJobService pfJobService = (PfJobService) SpringConfig.getBean("pfJobServiceImpl");
            PfJob pfJob = pfJobService.findById(jobDetail.getName());
            if(pfJob != null){
                this.doTask(pfJob);
            }
        }
    }

    /**
     * description:定时任务的具体实现方法
     * @param pfJob
     */
    public void doTask(PfJob pfJob){
        // msg stays the failure text unless the print completes.
        String msg = "操作失败！";
        try {
            System.out.println(CalendarUtil.formateToStHMSDate(new Date())+"★★★★★★★★★★★："+pfJob.getId());
            msg = "操作成功！";
        } catch (Exception e){
            logger.error(e.getMessage(),e);
        }
        try {
            // A log row is written whether or not the task failed. Each row gets a new generated
            // id and the current time as createAt. Status is "200" in both cases, and only msg
            // differs.
            PfJobLog pfJobLog = new PfJobLog();
            pfJobLog.setId(UUIDUtil.generate());
            pfJobLog.setJobId(pfJob.getId());
            pfJobLog.setCreateAt(new Date());
            final PfJobLogService pfJobLogService = (PfJobLogService) SpringConfig.getBean("pfJobLogServiceImpl");
            pfJobLog.setStatus(String.valueOf(200));
            pfJobLog.setMsg(msg);
            pfJobLogService.save(pfJobLog);
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
        }
    }
}
