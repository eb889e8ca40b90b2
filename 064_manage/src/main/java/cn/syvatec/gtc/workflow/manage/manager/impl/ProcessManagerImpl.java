/*
 * Wraps the Flowable engine services to start process instances, look up instances, tasks,
 * definitions and deployments, and read BPMN models. The one direct write to history tables goes
 * through HiProcInstDao, which changes the recorded starter of an instance. Several lookups throw
 * when nothing is found, while the definition and deployment lookups return null instead.
 * setAuthenticatedUserId sets the identity the engine uses for calls made later on the same
 * thread, such as starting an instance.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import cn.syvatec.gtc.workflow.manage.command.ProcessCommand;
import cn.syvatec.gtc.workflow.manage.dao.HiProcInstDao;
import cn.syvatec.gtc.workflow.manage.entity.HiProcInst;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.BpmnModel;
import org.flowable.engine.HistoryService;
import org.flowable.engine.IdentityService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.Deployment;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.runtime.Execution;
import org.flowable.engine.runtime.ProcessInstance;
import org.flowable.task.api.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProcessManagerImpl implements ProcessManager {
    @Autowired
    private ManagementService managementService;
    @Autowired
    private RepositoryService repositoryService;
    @Autowired
    private HistoryService historyService;
    @Autowired
    protected RuntimeService runtimeService;
    @Autowired
    private TaskService taskService;
    @Autowired
    private IdentityService identityService;
    /**
     * Mapper over the historic process instance table, used here only to rewrite the start user.
     */
    @Autowired
    private HiProcInstDao hiProcInstDao;

    /**
     * 更新流程发起人
     * @param processInstanceId
     * @param username
     */
    @Override
    public void updateStartUserId(String processInstanceId,String username) {
        // The lookup throws NotFountException when the instance has no history record.
        HistoricProcessInstance historicProcessInstance= getHisProcessInstanceByProcessInsId(processInstanceId);
        if(null!=historicProcessInstance){
            // The engine's historic instance id is used as the row's primary key.
            HiProcInst hiProcInst=hiProcInstDao.selectByPrimaryKey(historicProcessInstance.getId());
            if(null!=hiProcInst){
                hiProcInst.setStartUserId(username);
                // A selective update writes only non-null fields, so of the loaded row only the
                // start user changes.
                hiProcInstDao.updateByPrimaryKeySelective(hiProcInst);
            }
        }
    }

    @Override
    public ProcessInstance startProcessInstanceByKey(String processDefKey, Map variables) {
        return runtimeService.startProcessInstanceByKey(processDefKey, variables);
    }

    @Override
    public void setAuthenticatedUserId(String username) {
        // Flowable keeps this id per thread and records it as the starter of instances started
        // afterwards on that thread.
        identityService.setAuthenticatedUserId(username);
    }

    @Override
    public void setProcessInstanceName(String processInstanceId, String name) {
        runtimeService.setProcessInstanceName(processInstanceId, name);
    }

    @Override
    public org.flowable.bpmn.model.Process getProcess(String processDefinitionId) {
        // The command runs inside the engine.
        return managementService.executeCommand(new ProcessCommand(processDefinitionId));
    }

    @Override
    public List<org.flowable.bpmn.model.Process> listProcessByDefinitionId(String processDefinitionId) {
        // One deployed model can hold several process elements, and this returns all of them.
        BpmnModel bpmnModel = this.repositoryService.getBpmnModel(processDefinitionId);
        return bpmnModel.getProcesses();
    }

    @Override
    public String getCategory(String processInsId) {
        HistoricProcessInstance hiProcess = historyService.createHistoricProcessInstanceQuery().processInstanceId(processInsId).singleResult();
        // A top-level instance takes the category from its own deployment, while a child instance
        // started by another process takes it from its direct parent's deployment, going up one
        // level only.
        if(StringUtils.isEmpty(hiProcess.getSuperProcessInstanceId())) {
            ProcessDefinition definition = repositoryService.createProcessDefinitionQuery().processDefinitionId(hiProcess.getProcessDefinitionId()).singleResult();
            Deployment deployment = repositoryService.createDeploymentQuery().deploymentId(definition.getDeploymentId()).singleResult();
            return deployment.getCategory();
        } else {
            HistoricProcessInstance superProcess = historyService.createHistoricProcessInstanceQuery().processInstanceId(hiProcess.getSuperProcessInstanceId()).singleResult();
           ProcessDefinition definition =  repositoryService.createProcessDefinitionQuery().processDefinitionId(superProcess.getProcessDefinitionId()).singleResult();
            Deployment deployment = repositoryService.createDeploymentQuery().deploymentId(definition.getDeploymentId()).singleResult();
            return deployment.getCategory();
        }
    }

    /**
     * 根据流程实例ID查询历史流程实例
     *
     * @param processInstanceId
     * @return
     */
    @Override
    public HistoricProcessInstance getHisProcessInstanceByProcessInsId(String processInstanceId) {
        // singleResult returns null when no historic instance matches, and the next line turns
        // that into an exception.
        HistoricProcessInstance hiProcess = historyService.createHistoricProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
        if(hiProcess != null) {
            return hiProcess;
        } else {
            throw new NotFountException("未发现流程实例："+processInstanceId);
        }

    }

    @Override
    public void deleteHisProInstance(String processInstanceId) {
        // Removes the finished instance's history through the engine, not through the DAO.
        historyService.deleteHistoricProcessInstance(processInstanceId);
    }


    /**
     * 根据任务ID获取流程实例
     *
     * @param taskId 任务ID
     */
    @Override
    public ProcessInstance findProcessInstanceByTaskId(String taskId) {
        //找到流程实例
        Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
        // A missing task and a task whose instance is no longer running both end in the same
        // NullPointerException.
        if(null!=task){
            ProcessInstance processInstance = runtimeService.createProcessInstanceQuery().processInstanceId(task.getProcessInstanceId()).singleResult();
            if(processInstance != null) {
                return processInstance;
            }
        }
        throw new NullPointerException("流程实例未找到!");
    }

    /**
     * 根据流程实例ID获取流程实例
     *
     * @param processInstanceId 流程实例ID
     */
    @Override
    public ProcessInstance findProcessInsByProcesInsId(String processInstanceId){
        //找到流程实例
        ProcessInstance  processInstance = runtimeService.createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
        // Only running instances are found, because this queries runtime data, so a finished
        // instance also leads to the exception.
        if(processInstance != null) {
            return processInstance;
        } else {
            throw new NullPointerException("流程实例未找到!");
        }
    }

    /**
     * 根据Id查找流程定义
     *
     * @param defId
     * @return ProcessDefinition
     */
    @Override
    public ProcessDefinition findByDefinitionId(String defId) {
        // Returns null when no definition has this id.
        return repositoryService.createProcessDefinitionQuery().processDefinitionId(defId).singleResult();
    }

    /**
     * 根据key查找最新的定义
     *
     * @param defKey 流程定义BPMN ID
     * @return 流程定义  ProcessDefinition
     */
    @Override
    public ProcessDefinition findLatestDefinition(String defKey) {
        // Among all deployed versions with this key, only the one with the highest version number
        // is returned.
        return repositoryService.createProcessDefinitionQuery().processDefinitionKey(defKey).latestVersion().singleResult();
    }

    /**
     * 根据流程实例ID获取执行实例
     *
     * @param processInsId
     * @return 执行实例列表
     */
    @Override
    public List<Execution> listExecutionByProcIndsId(String processInsId) {
        // In Flowable the process instance itself counts as an execution, so the list includes it
        // along with any child executions.
        return runtimeService.createExecutionQuery().processInstanceId(processInsId).list();
    }

    /**
     * 根据部署ID获取部署实例
     *
     * @param deploymentId 部署实例ID
     * @return Deployment
     */
    @Override
    public Deployment findDeploymentById(String deploymentId) {
        // Returns null when no deployment has this id.
        return repositoryService.createDeploymentQuery().deploymentId(deploymentId).singleResult();
    }
}
