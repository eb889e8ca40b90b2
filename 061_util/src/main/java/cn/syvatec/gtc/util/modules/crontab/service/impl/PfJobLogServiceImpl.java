/*
 * Stores and queries job run log records through CrontabLogRepo. Paged queries build a Criteria
 * Specification from an optional job id and an optional time range, and are always sorted newest
 * updateAt first. Single and batch deletes all go through deleteById, which loads the record
 * first, so unknown ids are skipped without error. Every write runs in a transaction that rolls
 * back on any Exception.
 */
package cn.syvatec.gtc.util.modules.crontab.service.impl;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJobLog;
import cn.syvatec.gtc.util.modules.crontab.dao.CrontabLogRepo;
import cn.syvatec.gtc.util.modules.crontab.service.PfJobLogService;
import cn.syvatec.gtc.util.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PfJobLogServiceImpl implements PfJobLogService {

    @Autowired
    private CrontabLogRepo<PfJobLog> crontabLogRepo;

    @Override
    public Page<PfJobLog> queryPageList(final String jobId, final String beginTime, final String endTime, Pageable pageable) {
        PfJobLog pfJobLog = new PfJobLog();
        if(StringUtils.isNotBlank(jobId)){
            pfJobLog.setJobId(jobId);
        }
        Specification<PfJobLog> specification = new Specification<PfJobLog>(){
            @Override
            public Predicate toPredicate(Root<PfJobLog> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
                List<Predicate> whereList = new ArrayList<>();
                    // Each filter is added only when its input is non-blank. With no filters,
                    // cb.and over an empty array is a conjunction that matches every row.
                    if(StringUtils.isNotBlank(jobId)){
                        Path<String> path = root.get("jobId");
                        whereList.add(cb.equal(path,jobId));
                    }
                    // The range depends only on beginTime being non-blank, but endTime is parsed
                    // alongside it, so callers must supply both together, as logPage does. Both
                    // strings go to CalendarUtil for parsing.
                    if(StringUtils.isNotBlank(beginTime)){
                        whereList.add(cb.between(root.get("updateAt"), CalendarUtil.formateDateByHMSDate(beginTime),CalendarUtil.formateDateByHMSDate(endTime)));
                    }
                return cb.and(whereList.toArray(new Predicate[whereList.size()]));
            }
        };
        int pageNum = pageable.getPageNumber();
        List<Sort.Order> orderList = new ArrayList<>();
        orderList.add(new Sort.Order(Sort.Direction.DESC,"updateAt"));
        // The incoming page number is taken as 1-based: page 1 becomes index 0, and page 0 would
        // become -1, which PageRequest rejects. Any sort the caller sent is replaced by updateAt
        // descending.
        PageRequest pageRequest = new PageRequest(pageNum -1, pageable.getPageSize(), new Sort(orderList));
        return crontabLogRepo.findAll(specification,pageRequest);
    }

    @Override
    public PfJobLog findById(String id) {
        // An absent row gives null rather than an empty Optional, so callers must null-check.
        return crontabLogRepo.findById(id).orElse(null);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void insert(PfJobLog pfJobLog) {
        crontabLogRepo.save(pfJobLog);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void save(PfJobLog pfJobLog) {
        insert(pfJobLog);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void update(PfJobLog pfJobLog) {
        // saveAndFlush pushes the SQL to the database at once, unlike the plain save used by
        // insert.
        crontabLogRepo.saveAndFlush(pfJobLog);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void delete(PfJobLog pfJobLog) {
        crontabLogRepo.delete(pfJobLog);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void deleteById(String id) {
        // Blank ids and ids with no matching row are ignored silently.
        if(StringUtils.isNotBlank(id)){
            PfJobLog pfJobLog = crontabLogRepo.findById(id).orElse(null);
            if(pfJobLog != null){
                delete(pfJobLog);
            }
        }
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void deleteByIds(String ids) {
        if(StringUtils.isNotBlank(ids)){
            // "a,,b" yields an empty element that deleteById skips. Items are not trimmed, so "a,
            // b" looks up " b". All deletes share one transaction, so an exception rolls back the
            // whole batch.
            String [] idArr = ids.split(",");
            for (String id : idArr) {
                deleteById(id);
            }
        }
    }
}
