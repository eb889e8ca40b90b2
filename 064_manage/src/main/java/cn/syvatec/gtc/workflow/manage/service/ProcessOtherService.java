package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.domain.manage.HiTaskInstDetail;
import cn.syvatec.gtc.workflow.domain.manage.TaskVariable;

import java.util.List;
import java.util.Map;

import org.flowable.engine.history.HistoricActivityInstance;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.task.api.Task;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Helper operations on the workflow engine: variables, process definitions, work calendars, tasks
 * and history. All four variable operations take an execution id.
 * queryHisProcessByVars has a paged and an unpaged overload built from the same variable map. Most
 * methods declare a checked Exception. The work calendar lookups, getTaskList,
 * findBusinessKeyByTaskId, getTaskId, the variable-based history queries and getParentProcess
 * declare none, so they cannot pass a checked failure to callers.
 */
public interface ProcessOtherService {

    /**
     * 保存变量
     *
     * @param executionId
     * @param variableName
     * @param value
     * @throws Exception
     */
    void createOrUpdateVariable(String executionId, String variableName, Object value) throws Exception;

    /**
     * 查询流程实例变量table_id
     *
     * @param executionId
     * @param variableName
     * @return
     */
    Object getVariable(String executionId, String variableName) throws Exception;

    /**
     * 查询流程实例变量table_id
     *
     * @param executionId
     * @return
     */
    Map getVariables(String executionId) throws Exception;

    /**
     * 删除流程实例变量executionId
     *
     * @param executionId
     * @param variableName
     */
    void deleteVariable(String executionId, String variableName) throws Exception;

    /**
     * 加载流程定义的回退节点
     *
     * @param processDefinitionId
     * @throws Exception
     */
    org.flowable.bpmn.model.Process getProcess(String processDefinitionId) throws Exception;

    /**
     * 加载流程定义的回退节点
     *
     * @param processDefinitionId
     * @throws Exception
     */
    List<org.flowable.bpmn.model.Process> getProcessList(String processDefinitionId) throws Exception;

    /**
     * 保存关联的工作日历
     */
    void saveWorkRelation(String processInstanceId, String workDayId, Integer isPriority) throws Exception;

    /**
     * 从工作日中查找关联
     */
    WorkDayRelation findWorkDayRelation(String relationId, Integer type);

    /**
     * 根据关联item_value 查询工作日
     */
    List<WorkDay> findWorkDaysByRelationId(String relationId, Integer type);

    /**
     * Write counterpart of getTaskVariables. isLocal is a boxed Boolean, so a caller can pass null
     * as well as true or false. To read back what was written, use the same flag on both calls.
     */
    void addTaskVariables(String taskId, Map<String, Object> vars, Boolean isLocal) throws Exception;

    /**
     * 查询任务变量
     *
     * @param taskId
     * @param isLocal
     * @return
     * @throws Exception
     */
    Map<String, Object> getTaskVariables(String taskId, Boolean isLocal) throws Exception;

    /**
     * @param processKey 流程Key
     * @param businessKey 业务key
     * @param vars       变量
     * @return
     * @throws Exception
     */
    String startProcessInstanceByKey(String processKey, String businessKey, Map<String, Object> vars) throws Exception;

    /**
     * 查询任务列表
     *
     * @param processInstanceId
     * @param taskKey
     * @return
     */
    List<Task> getTaskList(String processInstanceId, String taskKey);

    /**
     * 流程转交
     *
     * @param taskId
     * @param assignee
     * @param processVars
     * @param taskVars
     * @throws Exception
     */
    void transferProcess(String taskId, String assignee, Map<String, Object> processVars, Map<String, Object> taskVars) throws Exception;

    /**
     * 结束流程
     *
     * @param taskId
     * @param processVars
     * @param taskVars
     * @throws Exception
     */
    void endProcess(String taskId, Map<String, Object> processVars, Map<String, Object> taskVars) throws Exception;

    /**
     * 查询流程业务key
     *
     * @param taskId
     */
    String findBusinessKeyByTaskId(String taskId);

    /**
     * 流程退回
     *
     * @param taskId
     * @param parallelBackType
     * @param processVars
     * @param taskVars
     * @throws Exception
     */
    void backProcess(String taskId, String parallelBackType, Map<String, Object> processVars, Map<String, Object> taskVars) throws Exception;

    /**
     * 获取当前节点的TaskId
     *
     * @param procInstId
     * @param activityId
     * @return
     */
    String getTaskId(String procInstId, String activityId);

    /***
     * 查看审核历史
     * @param procInstId 流程实例Id
     * @return 节点实例明细列表
     */
    List<HiTaskInstDetail> queryProcessHistory(String procInstId) throws Exception;

    /**
     * 根据变量查询流程实例
     *
     * @param vars
     * @return
     */
    Page<HistoricProcessInstance> queryHisProcessByVars(Map<String, Object> vars, Pageable pageable);

    /**
     * 根据变量查询流程实例
     *
     * @param vars
     * @return
     */
    List<HistoricProcessInstance> queryHisProcessByVars(Map<String, Object> vars);

    /**
     * 完成任务
     *
     * @param taskId
     * @param vars
     * @throws Exception
     */
    void compeletTaskWithVarable(String taskId, Map<String, Object> vars) throws Exception;

    /***
     * 查询流程实例运行节点
     * @param UserId 任务办理人
     * @return 节点列表
     * @throws Exception
     */
    List<TaskVariable> queryUserTask(String UserId, Boolean isCom) throws Exception;

    /**
     * 节点名、用户名
     * 查询下一节点
     *
     * @param taskId
     * @return
     * @throws Exception
     */
    List<HistoricActivityInstance> querySubNextNode(String taskId) throws Exception;


    /**
     * 查询父流程
     * @param taskId
     * @return
     */
    List<HistoricActivityInstance> getParentProcess(String taskId);
}
