/*
 * HTTP endpoints under /quartz/job for managing scheduled jobs and viewing their run logs. The
 * list, input, tip and logList methods return view names. The @ResponseBody methods return data;
 * the write operations answer with CommonResult 200, or with 500 after a caught exception or
 * rejected input. Job writes go through PfJobService, which also updates the Quartz scheduler. The
 * job listing adds a live working flag read from QuartzJobManager's scheduler cache.
 */
package cn.syvatec.gtc.util.modules.crontab.web;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJob;
import cn.syvatec.gtc.util.modules.crontab.bean.PfJobLog;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobLogService;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobService;
import cn.syvatec.gtc.util.utils.UUIDUtil;
import cn.syvatec.gtc.utilclient.common.result.CommonResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.quartz.Scheduler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.scheduling.support.CronSequenceGenerator;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * description: 定时任务web_controller基于Quartz 定时任务控制
 */
@Controller
@RequestMapping(value = "/quartz/job")
public class QuartzJobController {

    private static final Logger log = LoggerFactory.getLogger(QuartzJobController.class);

    @Autowired
    PfJobService pfJobService;

    @Autowired
    PfJobLogService pfJobLogService;

    @RequestMapping(value = "/list")
    public String list(){
        return "/crontab/list";
    }

    /**
     * description:定时任务主页，分页
     * @param jobName
     * @param pageable
     * @return
     */
    @RequestMapping(value = "/page")
    @ResponseBody
    public Object page(String jobName, Pageable pageable){
        // The page number from the request is passed on as 1-based, and the service subtracts one.
        Page<PfJob> page = pfJobService.queryPageList(jobName,pageable);
        List<PfJob> list = page.getContent();
        if(CollectionUtils.isNotEmpty(list)){
            // Only jobs with status "1" are flagged. Working becomes "1" when the scheduler cache
            // has an entry keyed by the job id, and "-1" when it does not. Other jobs keep working
            // as loaded.
            Map<String,Scheduler> schedulerMap = QuartzJobManager.getSchedulerCache();
            int j = list.size();
            for(int i = 0 ; i < j ; i ++){
                PfJob pfJob = list.get(i);
                if(StringUtils.equals(pfJob.getJobStatus(),"1")){
                    if(schedulerMap.containsKey(pfJob.getId())){
                        pfJob.setWorking("1");
                    }else{
                        pfJob.setWorking("-1");
                    }
                }
            }

        }
        return page;
    }

    @RequestMapping("/input")
    public String input(Model model, String jobId){
        // A blank jobId gets a freshly generated id, so the form always carries an id. If no row
        // exists for it, a new job with status "1" is prepared instead.
        if(StringUtils.isBlank(jobId)){
            jobId = UUIDUtil.generate();
        }
        PfJob pfJob = pfJobService.findById(jobId);
        if(pfJob == null){
            pfJob = new PfJob();
            pfJob.setId(jobId);
            pfJob.setJobStatus("1");
        }
        model.addAttribute("pfJob",pfJob);
        return "/crontab/input";
    }

    @RequestMapping("/save")
    @ResponseBody
    public Object save(PfJob pfJob){
        // A null job or a blank id returns 500 without touching storage.
        if(pfJob != null && StringUtils.isNotBlank(pfJob.getId())){
            try {
                // Whether a row with this id exists decides between insert and update. A new job
                // gets identical createAt and updateAt values.
                PfJob tmp = pfJobService.findById(pfJob.getId());
                if(tmp == null){
                    pfJob.setCreateAt(new Date());
                    pfJob.setUpdateAt(pfJob.getCreateAt());
                    pfJobService.save(pfJob);
                }else{
                    // Only updateAt is refreshed; createAt is left as bound from the request.
                    pfJob.setUpdateAt(new Date());
                    pfJobService.update(pfJob);
                }
                return new CommonResult(200,"操作成功");
            } catch (Exception e){
                log.error(e.getMessage(),e);
            }
        }
        return new CommonResult(500,"操作失败");
    }

    @RequestMapping("/delete")
    @ResponseBody
    public Object delete(String jobId){
        // jobId may hold several comma-separated ids, because it is passed to deleteByIds.
        if(StringUtils.isNotBlank(jobId)){
            try {
                pfJobService.deleteByIds(jobId);
                return new CommonResult(200,"操作成功");
            } catch (Exception e){
                log.error(e.getMessage(),e);
            }
        }
        return new CommonResult(500,"操作失败");
    }

    @RequestMapping("/changeStatus")
    @ResponseBody
    public Object changeStatus(String jobId,String status){
        try {
            // A blank jobId changes every job, and any status other than "1" is stored as "0".
            pfJobService.changeStatus(jobId,status);
            return new CommonResult(200,"操作成功");
        } catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return new CommonResult(500,"操作失败");
    }

    @RequestMapping("/tip")
    public String tip(){
        return "/crontab/tip";
    }

    @RequestMapping("/log/list")
    public String logList(Model model, String jobId){
        model.addAttribute("jobId",jobId);
        return "/crontab/log-list";
    }

    @RequestMapping("/log/page")
    @ResponseBody
    public Object logPage(String jobId,String createTime,Pageable pageable){
        // Empty strings mean no time filter in the service.
        String beginTime = "";
        String endTime = "";
        if(StringUtils.isNotBlank(createTime)){
            String [] split = createTime.split("~");
            // "A~B" gives beginTime A and endTime B. "A" or "A~B~C" leaves both empty, so the
            // query has no time filter.
            if(split.length == 2){
                beginTime = split[0];
                endTime = split[1];
            }
        }
        return pfJobLogService.queryPageList(jobId,beginTime, endTime,pageable);
    }

    @RequestMapping("/log")
    @ResponseBody
    public Object log(String logId,String msg){
        try {
            // Both logId and msg must be non-blank, and the log must exist; otherwise the reply is
            // 500.
            if(StringUtils.isNotBlank(logId) && StringUtils.isNotBlank(msg)){
                PfJobLog pfJobLog = pfJobLogService.findById(logId);
                if(pfJobLog != null){
                    // The status is stored as the string "200".
                    pfJobLog.setStatus(String.valueOf(200));
                    pfJobLog.setMsg(msg);
                    pfJobLogService.update(pfJobLog);
                    return new CommonResult(200,"操作成功");
                }
            }
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return new CommonResult(500,"操作失败");
    }

    @RequestMapping("/test")
    @ResponseBody
    public Object test(String logId){
        try {
            // Only prints the id and the current time; nothing is stored.
            System.out.println(logId+"***************"+new Date());
            return new CommonResult(200,"操作成功");
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return new CommonResult(500,"操作失败");
    }

    @RequestMapping("countExecuteTimes")
    @ResponseBody
    public List<String> countExecuteTimes(String cronExpression){
        // Returns up to five upcoming fire times as "yyyy-MM-dd HH:mm:ss" strings.
        // CronSequenceGenerator uses six fields with seconds first, so "0 0 * * * *" gives the
        // next five whole hours.
        List<String> list = new ArrayList<>(5);
        try {
            CronSequenceGenerator cronSequenceGenerator = new CronSequenceGenerator(cronExpression);
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nextTimePoint = new Date();
            for(int i = 0; i < 5; i++){
                // Each time is computed from the previous one, so the five are strictly
                // increasing.
                nextTimePoint =  cronSequenceGenerator.next(nextTimePoint);
                list.add(sdf.format(nextTimePoint));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
}
