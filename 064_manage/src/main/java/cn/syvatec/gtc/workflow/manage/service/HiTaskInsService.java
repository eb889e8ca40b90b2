package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.manage.entity.HiTaskInstBean;

import java.util.List;

/**
 * 已办任务服务
 */
public interface HiTaskInsService {
    /**
     * 根据流程实例id和节点ID查询节点信息
     *
     * @param processInsId 流程实例ID
     * @param activityId   节点ID
     * @return list
     */
    List<HiTaskInstBean> findHiTaskInstBeanByActivityIdAndProcessInsId(String processInsId, String activityId);

    /**
     * 根据节点id集合和流程实例id查找节点信息
     *
     * @param processInsId id
     * @param activityIds  节点ID集合
     * @return list
     */
    List<HiTaskInstBean> findHiTaskInstBeanByActivityListAndProcessInsId(String processInsId, List<String> activityIds);
}
