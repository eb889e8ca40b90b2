/*
 * Wraps the Flowable engine services, a work-day client and several workflow services behind one
 * service bean. Its methods read and write runtime and task variables, start process instances,
 * and complete, transfer, end or send back tasks. They also query task, variable and process
 * history. Three native SQL queries on ACT_HI_ACTINST follow callActivity rows from a task's
 * process instance to the instances it called or was called from. The class holds no mutable state
 * of its own; every call goes straight to the injected beans.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.domain.define.WorkDay;
import cn.syvatec.gtc.workflow.domain.define.WorkDayRelation;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.HiTaskInstDetail;
import cn.syvatec.gtc.workflow.domain.manage.TaskVariable;
import cn.syvatec.gtc.workflow.manage.command.ProcessCommand;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.service.ProcessCoreService;
import cn.syvatec.gtc.workflow.manage.service.ProcessOtherService;
import cn.syvatec.gtc.workflow.manage.service.TaskBackService;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.HistoryService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.engine.history.HistoricActivityInstance;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.history.HistoricProcessInstanceQuery;
import org.flowable.engine.history.NativeHistoricActivityInstanceQuery;
import org.flowable.engine.runtime.ProcessInstance;
import org.flowable.task.api.Task;
import org.flowable.task.api.TaskQuery;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.api.history.HistoricTaskInstanceQuery;
import org.flowable.variable.api.history.HistoricVariableInstance;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 描    述：流程实例及其关联数据服务接口实现
 */
@Service
public class ProcessOtherServiceImpl implements ProcessOtherService {

    private static final Logger logger = LoggerFactory.getLogger(ProcessOtherServiceImpl.class);

    /**
     * Starts from the process instance that owns #{taskId} and picks the callActivity rows inside
     * that instance. It returns the still-open userTask activities of the instances named by those
     * rows' CALL_PROC_INST_ID_, which are the instances that instance started.
     */
    private static String SQL_PARENT_PROCESS_CHECK = "SELECT RES.* FROM ACT_HI_ACTINST RES RIGHT JOIN ( SELECT RES.CALL_PROC_INST_ID_ FROM ACT_HI_ACTINST RES, ( SELECT RES.PROC_INST_ID_ FROM ACT_HI_ACTINST RES WHERE RES.TASK_ID_ = #{taskId} ) p WHERE RES.PROC_INST_ID_ = p.PROC_INST_ID_ AND RES.ACT_TYPE_ = 'callActivity' ) pt ON RES.PROC_INST_ID_ = pt.CALL_PROC_INST_ID_ WHERE RES.ACT_TYPE_ = 'userTask' AND RES.END_TIME_ IS NULL ORDER BY RES.END_TIME_ DESC";

    /**
     * Works in the other direction from SQL_PARENT_PROCESS_CHECK: it finds callActivity rows in
     * any instance whose CALL_PROC_INST_ID_ is the task's own instance. It then returns the open
     * userTask activities of those calling instances.
     */
    private static String SQL_SUBPROCESS_CHECK = "SELECT RES.* FROM ACT_HI_ACTINST RES, ( SELECT RES.PROC_INST_ID_ FROM ACT_HI_ACTINST RES, ( SELECT RES.PROC_INST_ID_ FROM ACT_HI_ACTINST RES WHERE RES.TASK_ID_ = #{taskId} ) p WHERE RES.CALL_PROC_INST_ID_ = p.PROC_INST_ID_ AND RES.ACT_TYPE_ = 'callActivity' ) pt WHERE RES.PROC_INST_ID_ = pt.PROC_INST_ID_ AND RES.ACT_TYPE_ = 'userTask' AND RES.END_TIME_ IS NULL ORDER BY RES.END_TIME_ DESC";

    /**
     * Returns the callActivity rows themselves, not user tasks, from every instance that called
     * the task's instance; getParentProcess binds #{taskId} through parameter("taskId").
     */
    private static String SQL_SUBPROCESS_QUERY_LINK = "SELECT RES.* FROM ACT_HI_ACTINST RES, ( SELECT RES.PROC_INST_ID_ FROM ACT_HI_ACTINST RES WHERE RES.TASK_ID_ = #{taskId} ) p WHERE RES.CALL_PROC_INST_ID_ = p.PROC_INST_ID_ AND RES.ACT_TYPE_ = 'callActivity'";

    @Autowired
    private RuntimeService runtimeService;

    @Autowired
    private RepositoryService repositoryService;

    @Autowired
    private ManagementService managementService;

    @Autowired
    private TaskService taskService;

    @Autowired
    private HistoryService historyService;

    @Autowired
    private WorkDayClient workDayClient;
    @Autowired
    private ProcessCoreService processCoreService;
    @Autowired
    private ProcessNodeManager processNodeManager;

    @Autowired
    private TaskBackService taskBackService;

    @Override
    public void createOrUpdateVariable(String executionId, String variableName, Object value) throws Exception {
        runtimeService.setVariable(executionId,variableName,value);
    }

    @Override
    public Object getVariable(String executionId, String variableName) throws Exception {
        return runtimeService.getVariable(executionId, variableName);
    }

    @Override
    public Map getVariables(String executionId) throws Exception {
        return runtimeService.getVariables(executionId);
    }

    @Override
    public void deleteVariable(String executionId, String variableName) throws Exception {
        runtimeService.removeVariable(executionId,variableName);
    }

    @Override
    public org.flowable.bpmn.model.Process getProcess(String processDefinitionId) throws Exception {
        // The command runs inside the engine's command context.
        return managementService.executeCommand(new ProcessCommand(processDefinitionId));
    }

    @Override
    public List<org.flowable.bpmn.model.Process> getProcessList(String processDefinitionId) throws Exception {
        // A single deployed definition's BPMN model can hold several process elements, so this
        // returns all of them rather than only the main one.
        BpmnModel bpmnModel = repositoryService.getBpmnModel(processDefinitionId);
        return bpmnModel.getProcesses();
    }

    @Override
    public void saveWorkRelation(String processInstanceId, String workDayId, Integer isPriority) throws Exception {
        WorkDayRelation workDayRelation = new WorkDayRelation();
        workDayRelation.setWorkId(workDayId);
        workDayRelation.setRelationId(processInstanceId);
        // The relation is keyed by the process instance id with type fixed at 0.
        // findWorkDayRelation(processInstanceId, 0) is therefore the lookup that matches what is
        // saved here.
        workDayRelation.setType(0);
        workDayRelation.setIsPriority(isPriority);
        workDayClient.saveWorkRelation(workDayRelation);
    }

    @Override
    public WorkDayRelation findWorkDayRelation(String relationId, Integer type) {
        return workDayClient.findWorkDayRelation(relationId, type);
    }

    @Override
    public List<WorkDay> findWorkDaysByRelationId(String relationId, Integer type) {
        return workDayClient.findWorkDaysByRelationId(relationId, type);
    }

    @Override
    public void addTaskVariables(String taskId, Map<String, Object> vars, Boolean isLocal) throws Exception {
        // Unboxing means a null isLocal throws NullPointerException. When isLocal is false, the
        // same map is written through setVariables first, then task-locally.
        if(isLocal){
            taskService.setVariablesLocal(taskId,vars);
        }else{
            taskService.setVariables(taskId,vars);
            taskService.setVariablesLocal(taskId,vars);
        }
    }

    @Override
    public Map<String,Object> getTaskVariables(String taskId, Boolean isLocal) throws Exception {
        Map<String,Object> result = null;
        // A null isLocal throws NullPointerException on unboxing. When false, Flowable's task
        // getVariables also returns variables visible from the task's execution and process
        // scopes, not only task-local ones.
        if(isLocal){
            result = taskService.getVariablesLocal(taskId);
        }else{
            result = taskService.getVariables(taskId);
        }
        return result;
    }

    @Override
    public String startProcessInstanceByKey(String processKey, String businessKey, Map<String, Object> vars) throws Exception {
        // StringUtils.isEmpty treats both null and "" as missing, so either starts the instance
        // without a business key.
        if(StringUtils.isEmpty(businessKey)) {
            return runtimeService.startProcessInstanceByKey(processKey, vars).getId();
        }else {
            return runtimeService.startProcessInstanceByKey(processKey,businessKey,vars).getId();
        }
    }

    @Override
    public List<Task> getTaskList(String processInstanceId, String taskKey) {
        // active() leaves out suspended tasks; with no taskKey every active task of the instance
        // is returned.
        TaskQuery taskQuery = taskService.createTaskQuery().processInstanceId(processInstanceId).active();
        if(!StringUtils.isEmpty(taskKey)) {
            taskQuery = taskQuery.taskDefinitionKey(taskKey);
        }
        return taskQuery.list();
    }

    @Override
    public void transferProcess(String taskId, String assignee, Map<String, Object> processVars, Map<String, Object> taskVars) throws Exception {
        // Assignee and local variables must be written before complete, because the runtime task
        // is gone once it completes. An empty or null assignee keeps the current assignee.
        if(!StringUtils.isEmpty(assignee)) {
            taskService.setAssignee(taskId, assignee);
        }
        if(!CollectionUtils.isEmpty(taskVars)) {
            taskService.setVariablesLocal(taskId, taskVars);
        }

        if(!CollectionUtils.isEmpty(processVars)) {
            // processVars are handed to complete so they are stored as the task finishes; with no
            // processVars the plain complete is used.
            taskService.complete(taskId, processVars);
        }else{
            taskService.complete(taskId);
        }
    }

    @Override
    public void endProcess(String taskId, Map<String, Object> processVars, Map<String, Object> taskVars) throws Exception {
        // Variables are written first because processCoreService.endProcess takes only the task id
        // and cannot receive them.
        if(!CollectionUtils.isEmpty(taskVars)) {
            taskService.setVariablesLocal(taskId, taskVars);
        }
        if(!CollectionUtils.isEmpty(processVars)) {
            taskService.setVariables(taskId, processVars);
        }
        processCoreService.endProcess(taskId);
    }

    @Override
    public String findBusinessKeyByTaskId(String taskId) {
        // An unknown taskId gives a null task and a NullPointerException on the next line. A
        // finished process instance gives a null processInstance in the same way.
        Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
        ProcessInstance processInstance = runtimeService.createProcessInstanceQuery().processInstanceId(task.getProcessInstanceId()).singleResult();
        return processInstance.getBusinessKey();
    }

    @Override
    public void backProcess(String taskId, String parallelBackType,Map<String, Object> processVars, Map<String, Object> taskVars) throws Exception {
        //设置流程变量
        runtimeService.setVariables(taskService.createTaskQuery().taskId(taskId).singleResult().getExecutionId(),processVars);
        taskService.setVariablesLocal(taskId, taskVars);

        List<UserTask>  tasks = processNodeManager.getBeforeUserTask(taskId);
        if(!CollectionUtils.isEmpty(tasks)){
            List<BackTaskDto> backTaskDtos = Lists.newArrayList();
            // One BackTaskDto is built per preceding user task; each carries that node's id as the
            // target activity and the same source taskId. For example, two preceding nodes A and B
            // yield two DTOs (A, taskId) and (B, taskId), sent together in one back call.
            tasks.forEach(userTask -> {
                BackTaskDto dto = new BackTaskDto();
                dto.setActivityId(userTask.getId()).setTaskId(taskId);
                backTaskDtos.add(dto);
            });
            taskBackService.back(backTaskDtos,false);
        }
    }

    @Override
    public String getTaskId(String processInstanceId, String taskKey){
        // singleResult throws if more than one active task of the instance has this key, as in a
        // multi-instance node. When none matches it returns an empty string rather than null.
        Task task = taskService.createTaskQuery().taskDefinitionKey(taskKey).processInstanceId(processInstanceId).singleResult();
        return task==null?"":task.getId();
    }

    @Override
    public List<HiTaskInstDetail> queryProcessHistory(String processId) throws Exception {
        // Newest tasks come first; every task then triggers its own variable query in
        // getHistoricTaskVariables, so n tasks cost n + 1 history queries.
        List<HistoricTaskInstance> historicTaskInstances = historyService.createHistoricTaskInstanceQuery()
                .processInstanceId(processId).orderByTaskCreateTime().desc().list();

        List<HiTaskInstDetail> list = BeanUtil.copyBeanList(historicTaskInstances, HiTaskInstDetail.class);
        for(HiTaskInstDetail detail : list){
            detail.setVars(getHistoricTaskVariables(detail.getId()));
        }
        return list;
    }

    /**
     * Collects only variables recorded with this task id. If the history holds two entries with
     * the same name, the later one in the list overwrites the earlier in the map.
     */
    private Map<String, Object> getHistoricTaskVariables(String taskId) {
        Map<String, Object> vars = new HashMap<>(5);
        List<HistoricVariableInstance> historicVariableInstances = historyService.createHistoricVariableInstanceQuery()
                .taskId(taskId).list();
        for (HistoricVariableInstance historicVariableInstance : historicVariableInstances) {
            vars.put(historicVariableInstance.getVariableName(), historicVariableInstance.getValue());
        }
        return vars;
    }

    @Override
    public Page<HistoricProcessInstance> queryHisProcessByVars(Map<String, Object> vars, Pageable pageable) {
        HistoricProcessInstanceQuery hisQuery = historyService.createHistoricProcessInstanceQuery();
        // Each entry adds another equality filter, and all filters must match. For example, {a=1,
        // b=2} keeps only instances with a equal to 1 and b equal to 2; a null or empty map
        // matches every historic instance.
        if(!CollectionUtils.isEmpty(vars)){
            for (Map.Entry<String, Object> entry : vars.entrySet())
            {
                hisQuery = hisQuery.variableValueEquals(entry.getKey(), entry.getValue());
            }
        }
        // The total is counted before paging so PageImpl can report it. The first row is
        // pageNumber times pageSize; for example, page 2 of size 10 reads rows 20 to 29 in
        // start-time order, newest first.
        long count = hisQuery.count();
        List<HistoricProcessInstance> hpi = hisQuery.orderByProcessInstanceStartTime().desc().listPage(pageable.getPageNumber() * pageable.getPageSize(), pageable.getPageSize());
        return new PageImpl<HistoricProcessInstance>(hpi, pageable, count);
    }

    @Override
    public List<HistoricProcessInstance> queryHisProcessByVars(Map<String, Object> vars) {
        HistoricProcessInstanceQuery hisQuery = historyService.createHistoricProcessInstanceQuery();
        if(!CollectionUtils.isEmpty(vars)){
            for (Map.Entry<String, Object> entry : vars.entrySet())
            {
                hisQuery = hisQuery.variableValueEquals(entry.getKey(), entry.getValue());
            }
        }
        // Same filtering as the paged overload but returns every match, newest start time first.
        return hisQuery.orderByProcessInstanceStartTime().desc().list();
    }


    @Override
    public void compeletTaskWithVarable(String taskId, Map<String, Object> vars) throws Exception {
        // Passing false makes addTaskVariables write vars both through setVariables and
        // task-locally before the task is completed.
        addTaskVariables(taskId, vars, false);
        taskService.complete(taskId);
    }

    @Override
    public  List<TaskVariable> queryUserTask(String UserId, Boolean isCom) throws Exception {
        List<TaskVariable> result = new ArrayList<>();
        // A null isCom throws NullPointerException. When false, only the user's current runtime
        // tasks are read, with variables from getTaskVariables(false). When true, the history
        // query has no finished filter, so it also returns tasks still open.
        if(!isCom){
            List<Task> tasks = taskService.createTaskQuery().taskAssignee(UserId).list();
            for(Task task: tasks){
                TaskVariable var = new TaskVariable();
                var.setTaskId(task.getId());
                var.setVars(getTaskVariables(task.getId(), false));
                result.add(var);
            }
        }else{
            List<HistoricTaskInstance> HistoricTasks = historyService.createHistoricTaskInstanceQuery().taskAssignee(UserId).list();
            for(HistoricTaskInstance task: HistoricTasks){
                TaskVariable var = new TaskVariable();
                var.setTaskId(task.getId());
                var.setVars(getHistoricTaskVariables(task.getId()));
                result.add(var);
            }
        }
        return result;
    }

    @Override
    public List<HistoricActivityInstance> querySubNextNode(String taskId) throws Exception {
        List<HistoricActivityInstance> result = new ArrayList<HistoricActivityInstance>();
        // The two lookups are independent: a failure in either is logged at info level and
        // swallowed, so rows from the other still come back. Rows from SQL_PARENT_PROCESS_CHECK
        // always come before those from SQL_SUBPROCESS_CHECK.
        try{
            List<HistoricActivityInstance> parentResult = historyService.createNativeHistoricActivityInstanceQuery().sql(SQL_PARENT_PROCESS_CHECK).parameter("taskId", taskId).list();
            result.addAll(parentResult);

        }catch (Exception e){
            logger.info(e.getMessage(), e);
        }
        try{
            List<HistoricActivityInstance> subResult = historyService.createNativeHistoricActivityInstanceQuery().sql(SQL_SUBPROCESS_CHECK).parameter("taskId", taskId).list();
            result.addAll(subResult);
        }catch (Exception e){
            logger.info(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public List<HistoricActivityInstance> getParentProcess(String taskId) {
        // Unlike querySubNextNode, any query failure here reaches the caller, and an unmatched
        // task id gives an empty list.
        return historyService.createNativeHistoricActivityInstanceQuery().sql(SQL_SUBPROCESS_QUERY_LINK).parameter("taskId", taskId).list();
    }
}
