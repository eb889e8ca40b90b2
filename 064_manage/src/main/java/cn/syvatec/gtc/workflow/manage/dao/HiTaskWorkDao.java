/*
 * Looks up one HiTaskWorkData record by task id; no generic mapper methods are inherited.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.domain.manage.HiTaskWorkData;

public interface HiTaskWorkDao {

    /**
     * 根据taskId查询已办信息
     *
     * @param taskId
     * @return
     */
    HiTaskWorkData selectByTaskId(String taskId);
}
