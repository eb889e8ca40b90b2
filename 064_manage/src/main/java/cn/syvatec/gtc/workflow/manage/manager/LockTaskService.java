package cn.syvatec.gtc.workflow.manage.manager;

import cn.syvatec.gtc.workflow.manage.entity.LockTask;

/**
 * @desc 任务锁定服务接口
 *
 */
public interface LockTaskService {

    void lockTask(LockTask lockTask);

    /**
     * Unlocking is keyed by task id and user name, not by a LockTask object.
     */
    void unlockTask(String taskId, String username);

    LockTask findLastLockTask(String taskId);
}
