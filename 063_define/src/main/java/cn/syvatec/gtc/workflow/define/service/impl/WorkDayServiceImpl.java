/*
 * Stores the dates of work calendars, each row tied to its calendar by workId, and reads them as
 * ordered lists, pages, counts or ranges. Both save paths first delete any row with the same
 * calendar and date before inserting, so a date holds one row per calendar; updates by id skip
 * that step. Only getWorkDays parses date strings with DAY_PATTERN, while the count and the range
 * delete hand them to the mapper unparsed.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.WorkDayMapper;
import cn.syvatec.gtc.workflow.define.entity.WorkDayBean;
import cn.syvatec.gtc.workflow.define.service.WorkDayService;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 工作日历的日期（上班日、休息日及其工作时间）；日期参数为 yyyy-MM-dd，范围含两端
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WorkDayServiceImpl implements WorkDayService {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    @Autowired
    private WorkDayMapper workDayMapper;

    @Override
    public List<WorkDayBean> getWorkDays(String relationId, String startTime, String endTime) {
        Example example = new Example(WorkDayBean.class);
        Example.Criteria criteria = example.createCriteria().andEqualTo("workId", relationId);
        if (StringUtils.isNotBlank(startTime)) {
            // A blank bound leaves that side open; with both blank every day of the calendar is
            // returned.
            criteria.andGreaterThanOrEqualTo("workDay", SyvatecDateUtils.strToDate(startTime, DAY_PATTERN));
        }
        if (StringUtils.isNotBlank(endTime)) {
            criteria.andLessThanOrEqualTo("workDay", SyvatecDateUtils.strToDate(endTime, DAY_PATTERN));
        }
        // Ascending, so the earliest date comes first.
        example.orderBy("workDay");
        return workDayMapper.selectByExample(example);
    }

    @Override
    public Page<WorkDayBean> getWorkDaysByPage(String worId, Pageable pageable) {
        Example example = new Example(WorkDayBean.class);
        example.createCriteria().andEqualTo("workId", worId);
        example.orderBy("workDay");
        // PageHelper pages are 1-based, so Pageable page 0 becomes page 1; the call must come
        // right before the query it pages.
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<WorkDayBean> days = workDayMapper.selectByExample(example);
        return new PageImpl<>(days, pageable, new PageInfo<>(days).getTotal());
    }

    /**
     * A calendar holds one entry per date: saving a new day replaces the entry of that date.
     */
    @Override
    public void saveWorkDay(WorkDayBean dayBean) {
        if (StringUtils.isBlank(dayBean.getId())) {
            WorkDayBean old = new WorkDayBean();
            old.setWorkId(dayBean.getWorkId());
            old.setWorkDay(dayBean.getWorkDay());
            // delete matches on the fields set here, workId and workDay, so only that date's row
            // in this calendar goes.
            workDayMapper.delete(old);
            dayBean.setId(UUID.randomUUID().toString());
            workDayMapper.insertSelective(dayBean);
        } else {
            // With an id, a selective update; null fields keep their stored values.
            workDayMapper.updateByPrimaryKeySelective(dayBean);
        }
    }

    @Override
    public void delWorkDay(List<String> days) {
        if (CollectionUtils.isNotEmpty(days)) {
            // One delete per id; an id with no row changes nothing.
            days.forEach(id -> workDayMapper.deleteByPrimaryKey(id));
        }
    }

    @Override
    public WorkDayBean getWorkDay(String id) {
        return workDayMapper.selectByPrimaryKey(id);
    }

    @Override
    public void delWorkDayByWorkId(String workId) {
        WorkDayBean workDayBean = new WorkDayBean();
        workDayBean.setWorkId(workId);
        // Only workId is set, so every day of the calendar is removed.
        workDayMapper.delete(workDayBean);
    }

    /**
     * Replaces the entries of the same dates, then inserts the days in one statement.
     */
    @Override
    public void batchSaveWorkdays(List<WorkDayBean> workDayList) {
        if (CollectionUtils.isEmpty(workDayList)) {
            // Returning here keeps an empty list from reaching the batch insert.
            return;
        }
        for (WorkDayBean day : workDayList) {
            WorkDayBean old = new WorkDayBean();
            old.setWorkId(day.getWorkId());
            old.setWorkDay(day.getWorkDay());
            // Deleting first keeps the batch insert from adding a second row for a date already
            // stored.
            workDayMapper.delete(old);
            if (StringUtils.isBlank(day.getId())) {
                day.setId(UUID.randomUUID().toString());
            }
        }
        workDayMapper.insertWorkDayList(workDayList);
    }

    @Override
    public Integer getWorkDayCount(String worId, String startTime, String endTime) {
        return workDayMapper.getWorkDayCount(worId, startTime, endTime);
    }

    @Override
    public void batchDelWorkDay(String workId, String startTime, String endTime) {
        workDayMapper.batchDelWorkDay(workId, startTime, endTime);
    }
}
