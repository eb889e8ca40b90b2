/*
 * Manages work calendars, their day rows and the relation rows that link a calendar to a relation
 * id and type. Saving a calendar stamps lastUpdated each time and sets created only on insert.
 * delWorkAndSub removes the calendar's days and then the calendar within one transaction, while
 * delWork removes only the calendar row.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.WorkDayMapper;
import cn.syvatec.gtc.workflow.define.dao.WorkDayRelationMapper;
import cn.syvatec.gtc.workflow.define.dao.WorkMapper;
import cn.syvatec.gtc.workflow.define.entity.WorkBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.define.entity.WorkDayRelationBean;
import cn.syvatec.gtc.workflow.define.service.WorkService;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 工作日历及其与流程实例等的关联
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WorkServiceImpl implements WorkService {

    @Autowired
    private WorkMapper workMapper;
    @Autowired
    private WorkDayMapper workDayMapper;
    @Autowired
    private WorkDayRelationMapper workDayRelationMapper;

    @Override
    public List<WorkBean> getWorks() {
        return workMapper.selectAll();
    }

    @Override
    public void saveWork(WorkBean workBean) {
        // Set on every save, so an update also refreshes it.
        workBean.setLastUpdated(new Date());
        if (StringUtils.isBlank(workBean.getId())) {
            workBean.setId(UUID.randomUUID().toString());
            // On insert, created and lastUpdated hold the same instant.
            workBean.setCreated(workBean.getLastUpdated());
            workMapper.insertSelective(workBean);
        } else {
            // Selective update: null fields, created among them unless the caller set it, keep
            // their stored values.
            workMapper.updateByPrimaryKeySelective(workBean);
        }
    }

    @Override
    public void delWork(String id) {
        workMapper.deleteByPrimaryKey(id);
    }

    @Override
    public WorkBean getWork(String id) {
        return workMapper.selectByPrimaryKey(id);
    }

    @Override
    public void delWorkAndSub(String id) {
        WorkDayBean workDayBean = new WorkDayBean();
        workDayBean.setWorkId(id);
        // Both deletes share the transaction, so an exception in either leaves the calendar and
        // its days in place.
        workDayMapper.delete(workDayBean);
        workMapper.deleteByPrimaryKey(id);
    }

    @Override
    public List<WorkDayBean> findWorkDaysByRelationId(String workId, Integer type) {
        // The first two mapper arguments are passed as null; workId goes third, with the type as
        // given.
        return workDayRelationMapper.findWorkDaysByRelationId(null, null, workId, type);
    }

    /**
     * A relation id and type keep one calendar: saving without an id replaces the earlier link.
     */
    @Override
    public void saveWorkRelation(WorkDayRelationBean workBean) {
        if (StringUtils.isBlank(workBean.getId())) {
            WorkDayRelationBean old = new WorkDayRelationBean();
            old.setRelationId(workBean.getRelationId());
            old.setType(workBean.getType());
            // The delete matches on relationId and type only, removing any earlier link for that
            // pair.
            workDayRelationMapper.delete(old);
            workBean.setId(UUID.randomUUID().toString());
            workDayRelationMapper.insertSelective(workBean);
        } else {
            // With an id it is a selective update, and no earlier link is removed.
            workDayRelationMapper.updateByPrimaryKeySelective(workBean);
        }
    }

    @Override
    public WorkDayRelationBean findWorkDayRelation(String typeCode, Integer type) {
        return workDayRelationMapper.findWorkDayRelation(typeCode, type);
    }

    @Override
    public void delWorkRelation(String id) {
        workDayRelationMapper.deleteByPrimaryKey(id);
    }

    @Override
    public Page<WorkBean> getWorksByCondition(String condition, Pageable pageable) {
        Example example = new Example(WorkBean.class);
        if (StringUtils.isNotBlank(condition)) {
            // The condition is matched anywhere in the name; with a blank condition every calendar
            // is listed.
            example.createCriteria().andLike("name", "%" + condition + "%");
        }
        // The 0-based Pageable page becomes PageHelper's 1-based page; the call pages only the
        // query on the next line.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<WorkBean> works = workMapper.selectByExample(example);
        return new PageImpl<>(works, pageable, new PageInfo<>(works).getTotal());
    }
}
