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
 * and history. Variable reads take a tableId, while createOrUpdateVariable and deleteVariable take
 * a procInstId, so check which identifier the caller holds before passing it.
 * queryHisProcessByVars has a paged and an unpaged overload built from the same variable map. Most
 * methods declare a checked Exception. The work calendar lookups, getTaskList,
 * findBusinessKeyByTaskId, getTaskId, the variable-based history queries and getParentProcess
 * declare none, so they cannot pass a checked failure to callers.
 */
public interface ProcessOtherService {

    /**
     * 保存变量
     *
     * @param procInstId
     * @param varName
     * @param value
     * @throws Exception
     */
    void createOrUpdateVariable(String procInstId, String varName, Object value) throws Exception;

    /**
     * 查询流程实例变量table_id
     *
     * @param tableId
     * @param varName
     * @return
     */
    Object getVariable(String tableId, String varName) throws Exception;

    /**
     * 查询流程实例变量table_id
     *
     * @param tableId
     * @return
     */
    Map getVariables(String tableId) throws Exception;

    /**
     * 删除流程实例变量procInstId
     *
     * @param procInstId
     * @param varName
     */
    void deleteVariable(String procInstId, String varName) throws Exception;

    /**
     * 加载流程定义的回退节点
     *
     * @param processDefKey
     * @throws Exception
     */
    org.flowable.bpmn.model.Process getProcess(String processDefKey) throws Exception;

    /**
     * 加载流程定义的回退节点
     *
     * @param processDefKey
     * @throws Exception
     */
    List<org.flowable.bpmn.model.Process> getProcessList(String processDefKey) throws Exception;

    /**
     * 保存关联的工作日历
     */
    void saveWorkRelation(String itemName, String itemValue, Integer number) throws Exception;

    /**
     * 从工作日中查找关联
     */
    WorkDayRelation findWorkDayRelation(String itemName, Integer number);

    /**
     * 根据关联item_value 查询工作日
     */
    List<WorkDay> findWorkDaysByRelationId(String rId, Integer number);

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
     * @param tableId    表名id
     * @param vars       变量
     * @return
     * @throws Exception
     */
    String startProcessInstanceByKey(String processKey, String tableId, Map<String, Object> vars) throws Exception;

    /**
     * 查询任务列表
     *
     * @param service
     * @param vars
     * @return
     */
    List<Task> getTaskList(String service, String vars);

    /**
     * 流程转交
     *
     * @param procInstId
     * @param userId
     * @param optionVariables
     * @param taskLocalVariables
     * @throws Exception
     */
    void transferProcess(String procInstId, String userId, Map<String, Object> optionVariables, Map<String, Object> taskLocalVariables) throws Exception;

    /**
     * 结束流程
     *
     * @param procInstId
     * @param optionVariables
     * @param taskLocalVariables
     * @throws Exception
     */
    void endProcess(String procInstId, Map<String, Object> optionVariables, Map<String, Object> taskLocalVariables) throws Exception;

    /**
     * 查询流程业务key
     *
     * @param taskId
     */
    String findBusinessKeyByTaskId(String taskId);

    /**
     * 流程退回
     *
     * @param selectActivityId
     * @param procInstId
     * @param optionVariables
     * @param taskLocalVariables
     * @throws Exception
     */
    void backProcess(String selectActivityId, String procInstId, Map<String, Object> optionVariables, Map<String, Object> taskLocalVariables) throws Exception;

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
     * @param tableId 流程实例Id
     * @return 节点列表
     * @throws Exception
     */
    List<TaskVariable> queryUserTask(String tableId, Boolean isBack) throws Exception;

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
     * @param parentTaskId
     * @return
     */
    List<HistoricActivityInstance> getParentProcess(String parentTaskId);
}
