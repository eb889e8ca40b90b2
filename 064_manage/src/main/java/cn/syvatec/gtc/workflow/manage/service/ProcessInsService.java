package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;

/**
 * @Description 流程实例
 */
public interface ProcessInsService {

    /**
     * @param processInsId
     * @return 流程实例对象
     */
    ProcessInstanceData findProcessInstanceDataByProcInsId(String processInsId) throws Exception;
}
