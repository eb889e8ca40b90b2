package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.HiTaskWorkData;

/**
 * Lookup of history work data by task instance id.
 */
public interface HiTaskWorkService {

    /**
     * @param taskId
     *
     * @return 历史工作信息
     * @description 根据任务实例ID查询历史任务工作信息
     */
    HiTaskWorkData getByTaskId(String taskId);

}
