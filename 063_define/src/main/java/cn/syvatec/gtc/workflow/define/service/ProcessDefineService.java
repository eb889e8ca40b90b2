/*
 * Declares queries over process definitions: a list by name, a list for selection, and paged
 * current and history views. It also declares suspending or activating a definition by id, and
 * deleting by definition key with a BaseResult outcome.
 */
package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProcessDefineService {
    List<ProcessDefinedDto> getProcessDefineList(String name);

    List<ProcessDefinedDto> getProcessDefineListForSelect();

    Page<ProcessDefinedDto> getProcessDefines(String name, Pageable pageable);

    Page<ProcessDefinedDto> getHistoryProcess(String key, Pageable pageable);

    /**
     * Suspend and activate take the same boolean flag, so both pass the isProcessIns choice on to
     * the implementation.
     */
    void suspendProcessDefinitionById(String processDefineId, boolean isProcessIns);

    void activateProcessDefinitionById(String processDefineId, boolean isProcessIns);

    BaseResult deleteDefineByKey(String processDefinitionKey);
}
