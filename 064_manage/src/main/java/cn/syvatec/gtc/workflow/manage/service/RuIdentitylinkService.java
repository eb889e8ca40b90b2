package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.RuIdentitylink;

import java.util.List;

import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * Reads identity links for one task id but deletes them for a whole list of engine task entities.
 */
public interface RuIdentitylinkService {
    /**
     * 根据任务ID查询任务
     *
     * @param taskId TaskID
     * @return List<RuIdentitylink> LIST
     */
    List<RuIdentitylink> selectRuIdentitylinkByTaskId(String taskId);

    /**
     * 删除任务的身份关联
     *
     * @param ruTaskList 任务列表
     */
    void deleteRuIdentitylinkById(List<TaskEntityImpl> ruTaskList);
}
