/*
 * Runs as a Quartz job that looks up the PfJob whose id equals the firing job's name, POSTs to
 * that job's target URL, and records the outcome as a PfJobLog. execute gets the services from the
 * Spring context through SpringConfig rather than by injection, then hands the job to sendRequest.
 * sendRequest builds a fresh HTTP connection manager for each firing and shuts it down afterwards.
 * A log row is saved only when the request and the response handling complete; an exception on
 * that path is logged and no row is written.
 */
package cn.syvatec.gtc.util.modules.crontab.web;

import cn.syvatec.gtc.util.config.SpringConfig;
import cn.syvatec.gtc.util.modules.crontab.bean.PfJob;
import cn.syvatec.gtc.util.modules.crontab.bean.PfJobLog;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobLogService;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobService;
import cn.syvatec.gtc.util.utils.CalendarUtil;
import cn.syvatec.gtc.util.utils.RequestUtils;
import cn.syvatec.gtc.util.utils.UUIDUtil;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时器任务类
 */
@Component
public class QuartzJobHttpRequest implements Job {
    private static final Logger logger = LoggerFactory.getLogger(QuartzJobHttpRequest.class);

    public void execute(JobExecutionContext context) throws JobExecutionException {
        JobDetail jobDetail = context.getJobDetail();
        if (jobDetail != null) {

            PfJobService pfJobService = (PfJobService) SpringConfig.getBean("pfJobServiceImpl");
            // QuartzJobManager names each JobDetail with the PfJob id, so the name read here is
            // the key for this lookup.
            PfJob pfJob = pfJobService.findById(jobDetail.getName());
            // A job that is no longer stored, or whose target is blank, is skipped without any log
            // row.
            if (pfJob != null
                    && StringUtils.isNotBlank(pfJob.getJobTarget())) {

                //定时调用接口
                sendRequest(pfJob);
            }

        }
    }


    private void sendRequest(PfJob pfJob) {

        PfJobLog pfJobLog = new PfJobLog();

        // The log id is created before the request so it can be sent to the target as the logId
        // parameter.
        pfJobLog.setId(UUIDUtil.generate());
        pfJobLog.setJobId(pfJob.getId());
        pfJobLog.setCreateAt(new Date());
        HttpConnectionManager httpConnectionManager = null;
        PostMethod method = null;
        try {

            String url = pfJob.getJobTarget();
            url = RequestUtils.initOptProperties(url);
            System.out.println(CalendarUtil.formateToStHMSDate(pfJobLog.getCreateAt()) + "：" + url);
            httpConnectionManager = new MultiThreadedHttpConnectionManager();//多线程管理器
            httpConnectionManager.getParams().setDefaultMaxConnectionsPerHost(10);
            // Connection and socket timeouts are both 30000 ms, so a target that never answers
            // holds the job for up to 30 seconds in each phase.
            httpConnectionManager.getParams().setConnectionTimeout(30000);
            httpConnectionManager.getParams().setSoTimeout(30000);
            HttpClient client = new HttpClient(httpConnectionManager);
            method = new PostMethod(url);
            // logId lets the called endpoint relate its own work to the log row saved below.
            method.addParameter("logId", pfJobLog.getId());
            client.executeMethod(method);
            System.out.println("定时任务\"" + pfJob.getJobName() + "\"服务器查询返回的状态" + method.getStatusLine());
            //保存响应状态日志
            PfJobLogService pfJobLogService = (PfJobLogService) SpringConfig.getBean("pfJobLogServiceImpl");
            String returnJson = method.getResponseBodyAsString();
            System.out.println(returnJson);
            String msg =  null;
            if (StringUtils.isNotBlank(returnJson)) {
                try {

                    // When the body is a JSON object, its "msg" entry becomes the log message; a
                    // body that is not JSON makes parsing throw, and the catch keeps the raw text
                    // available for the fallback.
                    Map resultMap = JSON.parseObject(returnJson, Map.class);
                    msg = MapUtils.getString(resultMap, "msg");
                } catch (Exception e) {
                    logger.error(e.getMessage());
                }
            }

            // Falls back to the whole body when no usable msg exists; for example, a body of
            // {"code":0} has no msg, so {"code":0} itself is stored.
            if (StringUtils.isBlank(msg)) {
                msg = returnJson;
            }
            pfJobLog.setMsg(msg);
            // Only the numeric code is stored, such as "200" or "500"; a non-2xx response is still
            // saved and is not treated as an error.
            pfJobLog.setStatus(String.valueOf(method.getStatusLine().getStatusCode()));
            pfJobLogService.save(pfJobLog);
        } catch (Exception e) {

            logger.error("定时任务\"" + pfJob.getJobName() + "\"调用异常！", e);
        } finally {
            // Runs after both success and failure, so the connection goes back to its manager
            // before the manager itself is shut down.
            if (method != null) {
                method.releaseConnection();
            }
            if (httpConnectionManager != null) {
                ((MultiThreadedHttpConnectionManager) httpConnectionManager).shutdown();
            }
        }
    }


}
