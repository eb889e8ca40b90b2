package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.domain.manage.RuIdentitylink;

import java.util.List;

/**
 * Reads and deletes identity links by task id. It does not extend SyvatecSqlMapper, so only these
 * two methods exist.
 */
public interface RuIdentitylinkDao {

    /**
     * 根据当前task_id查询该任务群组
     * 包括允许执行的assignee以及允许执行的角色列表
     *
     * @param taskId
     * @return
     */
    List<RuIdentitylink> findRuIdentitylinkByTaskId(String taskId);

    /**
     * 根据id删除RuIdentitylink中的数据
     *
     * @param taskId
     */
    void deleteById(String taskId);
}
