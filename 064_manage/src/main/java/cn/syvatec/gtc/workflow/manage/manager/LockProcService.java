package cn.syvatec.gtc.workflow.manage.manager;

/**
 * @desc 流程锁定服务接口
 *
 */
public interface LockProcService {
    /**
     * @param id 流程实例ID
     * @desc 锁定工作流
     */
    void lockProc(String id, String userName);

    /**
     * This is the counterpart of lockProc, and id is the process instance id there too.
     */
    void unlockProc(String id, String userName);
}
