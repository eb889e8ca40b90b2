package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProcessDefineService {
    List<ProcessDefinedDto> getProcessDefineList(String tenantId);

    List<ProcessDefinedDto> getProcessDefineListForSelect();

    Page<ProcessDefinedDto> getProcessDefines(String tenantId, Pageable pageable);

    Page<ProcessDefinedDto> getHistoryProcess(String workDate, Pageable pageable);

    void suspendProcessDefinitionById(String id, boolean isSuspended);

    void activateProcessDefinitionById(String id, boolean isSuspended);

    /**
     * Works on the definition key, not a single definition id; the outcome is reported in the
     * returned BaseResult.
     */
    BaseResult deleteDefineByKey(String processDefinitionKey);
}
