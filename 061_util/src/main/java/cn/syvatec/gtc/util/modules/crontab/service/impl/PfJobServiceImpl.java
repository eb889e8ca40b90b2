/*
 * Keeps PfJob rows and the Quartz scheduler in step. Each write first changes the database through
 * CrontabRepo, then calls the matching QuartzJobManager operation (addJob, modifyJob or removeJob)
 * for the same job. These run in a transaction that rolls back on any Exception, so a scheduler
 * call that throws undoes that call's database change. Status changes and deletes are routed
 * through update and delete, so they reach the scheduler too.
 */
package cn.syvatec.gtc.util.modules.crontab.service.impl;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJob;
import cn.syvatec.gtc.util.modules.crontab.dao.CrontabRepo;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobService;
import cn.syvatec.gtc.util.modules.crontab.web.QuartzJobManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PfJobServiceImpl implements PfJobService {

    @Autowired
    private CrontabRepo<PfJob> crontabRepo;

    @Override
    public List<PfJob> findAll() {
        return crontabRepo.findAll();
    }

    @Override
    public Page<PfJob> queryPageList(String jobName, @PageableDefault(size = 1) Pageable pageable) {
        PfJob pfJob = new PfJob();
        if(StringUtils.isNotBlank(jobName)){
            pfJob.setJobName(jobName);
        }
        // Query by example: a given jobName matches as a case-insensitive substring. Null
        // properties of the probe add no condition, so a blank name adds no name filter.
        ExampleMatcher matcher = ExampleMatcher.matching()
                .withIgnoreCase(true)
                .withMatcher("jobName", ExampleMatcher.GenericPropertyMatchers.contains());
        Example<PfJob> example = Example.of(pfJob, matcher);
        int pageNum = pageable.getPageNumber();
        List<Sort.Order> orderList = new ArrayList<>();
        orderList.add(new Sort.Order(Sort.Direction.DESC,"updateAt"));
        // Expects a 1-based page number: page 1 maps to index 0, and page 0 would give -1, which
        // PageRequest rejects. Results are always ordered by updateAt, newest first.
        PageRequest pageRequest = new PageRequest(pageNum -1,
                pageable.getPageSize(),
                new Sort(orderList));
        return crontabRepo.findAll(example,pageRequest);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void changeStatus(String jobId, String status) {
        // Any status other than "1" is stored as "0". For example, "2", "" and null all become
        // "0".
        if(!StringUtils.equals(status, "1")){
            status = "0";
        }
        // A blank jobId applies the status to every job, and an unknown jobId changes nothing.
        if(StringUtils.isNotBlank(jobId)){
            PfJob pfJob = crontabRepo.findById(jobId).orElse(null);
            if(pfJob != null){
                pfJob.setJobStatus(status);
                update(pfJob);
            }
        }else{
            List<PfJob> pfJobList = findAll();
            if(CollectionUtils.isNotEmpty(pfJobList)){
                for (PfJob pfJob : pfJobList) {
                    pfJob.setJobStatus(status);
                    // Each job is flushed and passed to modifyJob one at a time. An exception
                    // partway through rolls back all the row changes made in this call.
                    update(pfJob);
                }
            }
        }
    }

    @Override
    public PfJob findById(String id) {
        return crontabRepo.findById(id).orElse(null);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void insert(PfJob pfJob) {
        // The row is saved before the job is registered with the scheduler. If addJob throws, the
        // rollback rule undoes the save.
        crontabRepo.save(pfJob);
        QuartzJobManager quartzJobManager = QuartzJobManager.getInstance();
        // 添加job
        quartzJobManager.addJob(pfJob);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void save(PfJob pfJob) {
        // Identical to insert.
        insert(pfJob);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void update(PfJob pfJob) {
        // Flushing first makes database errors surface here, before the scheduler is touched.
        crontabRepo.saveAndFlush(pfJob);
        QuartzJobManager quartzJobManager = QuartzJobManager.getInstance();
        // 修改job
        quartzJobManager.modifyJob(pfJob);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void delete(PfJob pfJob) {
        // The row is removed before the job is removed from the scheduler. A failure in removeJob
        // rolls back the delete.
        crontabRepo.delete(pfJob);
        QuartzJobManager quartzJobManager = QuartzJobManager.getInstance();
        // 移除job
        quartzJobManager.removeJob(pfJob);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void deleteById(String id) {
        // Blank or unknown ids are skipped, so removeJob is only reached for jobs that exist as
        // rows.
        if(StringUtils.isNotBlank(id)){
            PfJob pfJob = crontabRepo.findById(id).orElse(null);
            if(pfJob != null){
                delete(pfJob);
            }
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void deleteByIds(String ids) {
        if(StringUtils.isNotBlank(ids)){
            // Splits on commas without trimming, so "a, b" looks up " b". Empty items are skipped
            // by deleteById. The whole batch shares one transaction.
            String [] idArr = ids.split(",");
            for (String id : idArr) {
                deleteById(id);
            }
        }
    }

}
