/*
 * Reads historic task instances of one process instance through HiTaskInstDao, building tk.mybatis
 * Examples on procInstId plus task definition key. One lookup takes a single activity id and
 * returns the newest-started tasks first. The other takes a list of activity ids and orders by end
 * time, earliest first.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.manage.dao.HiTaskInstDao;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskInstBean;
import cn.syvatec.gtc.workflow.manage.service.HiTaskInsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class HiTaskInsServiceImpl implements HiTaskInsService {
    @Autowired
    HiTaskInstDao hiTaskInstDao;

    /**
     * 根据流程实例ID获取流程任务
     *
     * @param processInsId processInsId
     * @param activityId   activityId
     * @return List<HiTaskInstBean>
     */
    @Override
    public List<HiTaskInstBean> findHiTaskInstBeanByActivityIdAndProcessInsId(String processInsId, String activityId) {
        Example example = new Example(HiTaskInstBean.class);
        // The order clause names the raw column start_time_, so the first element is the latest
        // task started for that activity, such as the most recent pass through a node visited
        // twice.
        example.setOrderByClause("start_time_ DESC ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procInstId", processInsId);
        c.andEqualTo("taskDefKey", activityId);
        return hiTaskInstDao.selectByExample(example);
    }

    /**
     * 根据流程实例ID获取流程任务
     *
     * @param processInsId processInsId
     * @param activityIds  activityIds
     * @return List<HiTaskInstBean>
     */
    @Override
    public List<HiTaskInstBean> findHiTaskInstBeanByActivityListAndProcessInsId(String processInsId, List<String> activityIds) {
        Example example = new Example(HiTaskInstBean.class);
        example.setOrderByClause("end_time_ ASC ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procInstId", processInsId);
        // andIn matches any task whose definition key appears in activityIds.
        c.andIn("taskDefKey", activityIds);
        return hiTaskInstDao.selectByExample(example);
    }
}
