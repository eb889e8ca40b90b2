/*
 * Reads a process instance from Flowable history through ProcessManager and maps it to a
 * ProcessInstanceData. It then adds the form key taken from the definition config returned by
 * ProcessDefineConfigClient for the instance's definition key.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInstanceData;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsService;

import org.flowable.engine.history.HistoricProcessInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流程实例服务接口实现类
 */
@Service
public class ProcessInsServiceImpl implements ProcessInsService {
    private static final Logger logger = LoggerFactory.getLogger(ProcessInsServiceImpl.class);

    @Autowired
    private ProcessManager processManager;

    @Autowired
    private ProcessDefineConfigClient processDefineConfigClient;

    /** 根据流程实例ID查询流程实例数据
     *
     * @param processInstanceId
     * @return
     * @throws Exception
     */
    @Override
    public ProcessInstanceData findProcessInstanceDataByProcInsId(String processInstanceId) throws Exception {
        // Stays null when no historic instance is found or the lookup throws, so callers get null
        // rather than an exception in both cases.
        ProcessInstanceData processInstanceData =null;
        try {
            HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
            if(historicProcessInstance !=null) {
                processInstanceData=new ProcessInstanceData();
                processInstanceData.setName(historicProcessInstance.getName());
                processInstanceData.setStartTime(historicProcessInstance.getStartTime());
                processInstanceData.setProcessDefinitionId(historicProcessInstance.getProcessDefinitionId());
                processInstanceData.setProcessDefinitionName(historicProcessInstance.getProcessDefinitionName());
                processInstanceData.setProcessDefinitionKey(historicProcessInstance.getProcessDefinitionKey());
                processInstanceData.setStartUserId(historicProcessInstance.getStartUserId());
                processInstanceData.setProcessInstanceId(historicProcessInstance.getId());
                // Both id and processInstanceId carry the historic instance id.
                processInstanceData.setId(historicProcessInstance.getId());
                // A failure fetching the definition config is logged at info and leaves formKey
                // unset, while the rest of the data is still returned.
                try {
                    String processDefinitionKey=historicProcessInstance.getProcessDefinitionKey();
                    ProcessDefineConfigDto processDefineConfigDto = processDefineConfigClient.getProcessDefineConfigByProcessDefKey(processDefinitionKey);
                    if (processDefineConfigDto != null) {
                        processInstanceData.setFormKey(processDefineConfigDto.getFormKey());
                    }
                }catch (Exception e) {
                    logger.info("getStartConfig"+e);
                }
            }
        } catch(Exception e) {
            // Lookup failures are logged at info together with the requested id instead of being
            // rethrown.
            logger.info(e.getMessage()+"========>流程实例未找到："+processInstanceId,e);
        }
        return processInstanceData;
    }
}
