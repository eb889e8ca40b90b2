package cn.syvatec.gtc.workflow.manage.manager;

/**
 * @desc 流程锁定服务接口
 *
 */
public interface LockProcService {
    /**
     * @param procInsId 流程实例ID
     * @desc 锁定工作流
     */
    void lockProc(String procInsId, String userName);

    /**
     * This is the counterpart of lockProc, and procInsId is the process instance id there too.
     */
    void unlockProc(String procInsId, String userName);
}
