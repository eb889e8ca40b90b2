/*
 * Declares the process-level Flowable operations the manage module calls: starting and naming
 * instances, setting the starting and authenticated user, reading BPMN Process models, definitions
 * and deployments, looking up running and historic instances and executions, and deleting historic
 * instances. Results are Flowable's own runtime, history and repository types.
 */
package cn.syvatec.gtc.workflow.manage.manager;

import java.util.List;
import java.util.Map;

import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.Deployment;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.runtime.Execution;
import org.flowable.engine.runtime.ProcessInstance;

/**
 * @desc 流程引擎
 *
 */
public interface ProcessManager {

    /**
     * @param procIntId
     * @param userId
     * @desc 设置非发起人流程实例的发起人
     */
    void updateStartUserId(String procIntId, String userId);

    /**
     * The variables map is raw-typed, so keys and values of any type compile.
     */
    ProcessInstance startProcessInstanceByKey(String processKey, Map variables);

    void setAuthenticatedUserId(String authenticatedUserId);

    void setProcessInstanceName(String processInsId, String name);

    org.flowable.bpmn.model.Process getProcess(String processDefinitionId);

    /**
     * Returns a list of BPMN models for one definition id, where getProcess returns a single
     * Process.
     */
    List<org.flowable.bpmn.model.Process> listProcessByDefinitionId(String processDefId);

    String getCategory(String processInsId);

    HistoricProcessInstance getHisProcessInstanceByProcessInsId(String processInsId);

    void deleteHisProInstance(String processInsId);

    ProcessInstance findProcessInstanceByTaskId(String taskId);

    ProcessInstance findProcessInsByProcesInsId(String processInsId);

    ProcessDefinition findByDefinitionId(String defId);

    ProcessDefinition findLatestDefinition(String processKey);

    List<Execution> listExecutionByProcIndsId(String procInsId);

    Deployment findDeploymentById(String deployId);
}
