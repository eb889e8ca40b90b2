/*
 * Splices a chain of new user tasks between two nodes of a cached Flowable process definition.
 * addMulitiNode can first validate the endpoints. It then turns each TaskModel into a UserTask,
 * rewires sequence flows so the first node leads through the new tasks to the last node, and
 * writes the edited Process back to the cache entry. It can also jump the running instance onto
 * the first new task, refresh task statistics and store the splice as a RuProcessCountersign
 * record. addProcessDefinitionCache reads stored records and replays them through addMulitiNode to
 * rebuild the cached definition. validation and isCountersignNode test endpoints against the
 * process from ProcessCommand and the newest stored splice.
 */
package cn.syvatec.gtc.workflow.manage.utils.core;

import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.command.ArbitraryJumpCmd;
import cn.syvatec.gtc.workflow.manage.command.GetProcessDefinitionCacheEntryCmd;
import cn.syvatec.gtc.workflow.manage.command.ProcessCommand;
import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;
import cn.syvatec.gtc.workflow.manage.entity.TaskModel;
import cn.syvatec.gtc.workflow.manage.entity.TempActivityModel;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.ProcessCountersignService;
import cn.syvatec.gtc.workflow.manage.service.ProcessDefService;
import cn.syvatec.gtc.workflow.manage.service.RuIdentitylinkService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.FlowNode;
import org.flowable.bpmn.model.SequenceFlow;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.ManagementService;
import org.flowable.engine.ProcessEngine;
import org.flowable.engine.impl.persistence.deploy.ProcessDefinitionCacheEntry;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.springframework.stereotype.Component;

@Component
public class AddNode {

    @Resource
    private ProcessEngine processEngine;
    @Resource
    private ManagementService managementService;
    @Resource
    private TaskManager taskManager;
    @Resource
    private ProcessManager processManager;
    @Resource
    private RuIdentitylinkService ruIdentitylinkService;
    @Resource
    private ProcessCountersignService processCountersignService;
    @Resource
    private ProcessDefService processDefService;
    @Resource
    private StatisticsTaskService statisticsTaskService;
    /**
     * Holds the Spring-managed instance; every method reaches its services through it, so it is
     * null until init has run.
     */
    private  static  AddNode addNode;

    @PostConstruct
    public void init() {
        // Spring calls init once after injection, so the static reference is set before any method
        // runs; the following lines write each injected service onto that same instance.
        addNode = this;
        addNode.processEngine = processEngine;
        addNode.managementService = managementService;
        addNode.taskManager = taskManager;
        addNode.processManager = processManager;
        addNode.ruIdentitylinkService = ruIdentitylinkService;
        addNode.processCountersignService = processCountersignService;
        addNode.processDefService = processDefService;
        addNode.statisticsTaskService = statisticsTaskService;
    }


    // 增加节点
    // @param firstNodeId 增加的节点范围的第一个节点
    // @param lastNodeId  增加的节点范围的最后一个节点
    // @param taskModelList 增加的节点集合
    // @param  processDefinitionId 流程定义id
    // @param isValidation 校验节点是否在同一个分支
    // @param persistenDataToDataBase 是否将数据持久化数据库
    // @param isFire 是否马上触发节点
    // @param taskId 当前任务id
    public void addMulitiNode(String processDefinitionId, String processInstanceId, List<TaskModel> taskModelList,
                              String firstNodeId, String lastNodeId, boolean isValidation,boolean persistenDataToDataBase,
                              boolean isFire,String taskId) {
        // Starts true, so when isValidation is false the splice goes ahead unchecked; an empty
        // taskModelList throws IndexOutOfBoundsException when the target id is read from index 0.
        boolean validation = true;
        // 目标节点id
        String targetNodeId =  taskModelList.get(0).getId();
        // 是否校验节点
        if (isValidation) {
            // 校验首尾节点
            validation = validation(firstNodeId, lastNodeId, processDefinitionId, processInstanceId);
        }
        // validation returns true or throws a RuntimeException, so when it is called this branch
        // is left out only through that exception.
        if (validation) {
            // 拿到缓存流程定义
            ProcessDefinitionCacheEntry pde = addNode.managementService.executeCommand(new GetProcessDefinitionCacheEntryCmd(processDefinitionId));
            // The Process is edited in place and set back on the cache entry once every flow is
            // wired.
            org.flowable.bpmn.model.Process process = pde.getProcess();

            // 第一个节点UserTask
            FlowElement firstFlowElement = process.getFlowElement(firstNodeId);
            // Any flow node in the cached process can lead into the new tasks.
            FlowNode firstUserTask = (FlowNode) firstFlowElement;

            // 最后一个节点UserTask
            FlowElement flowElement = process.getFlowElement(lastNodeId);
            // Both endpoints are cast to FlowNode so their flow lists can be replaced; an id
            // missing from the process gives null here.
            FlowNode LastUserTask = (FlowNode) flowElement;
            // 要增加的节点集合
            List<UserTask> userTasks = new ArrayList<>(taskModelList.size());
            // 将taskModel 转换为UserTask 放到集合中方便处理
            for (TaskModel taskModel : taskModelList) {
                // Each new task is added to the process before any flow is built, so
                // process.getFlowElement can resolve its id while flows are wired.
                UserTask userTask = GenerateActivity.transformation(taskModel, addNode.processEngine);
                userTasks.add(userTask);
                // 最后加到流程定义里面
                process.addFlowElement(userTask);
            }
            // With first A, last B and new tasks X, Y, Z the loop registers A→X, X→Y, Y→Z and Z→B:
            // index 0 links from A, middle indexes link to the next new task, and the final index
            // links to B.
            for (int i = 0; i < userTasks.size(); ++i) {
                UserTask userTask = userTasks.get(i);
                SequenceFlow generateSequenceFlow = null;
                if (i == userTasks.size() - 1) {
                    // A single new task is both first and last, so it takes its incoming flow from
                    // firstNodeId and its outgoing flow to lastNodeId in the same pass.
                    if (userTasks.size() == 1) {
                        // 新增节点的进线设置为第一个节点
                        generateSequenceFlow = GenerateActivity.generateSequenceFlow(firstNodeId + "---->>>" + userTask.getId(), firstNodeId, userTask
                                .getId());
                        generateSequenceFlow.setSourceFlowElement(process.getFlowElement(firstNodeId));
                        // The task's incoming list and the first node's outgoing list get separate
                        // SequenceFlow objects with the same id, e.g. "A---->>>X"; only the
                        // second, whose target is set, is added to the process.
                        userTask.setIncomingFlows(Arrays.asList(generateSequenceFlow));
                        // 第一个节点指向新增节点
                        generateSequenceFlow = GenerateActivity.generateSequenceFlow(firstNodeId + "---->>>" + userTask.getId(), firstNodeId, userTask
                                .getId());
                        generateSequenceFlow.setTargetFlowElement(process.getFlowElement(userTask.getId()));
                        // setOutgoingFlows replaces the whole list, so the first node keeps only
                        // the flow into the new chain; flow elements it had before stay in the
                        // process but are no longer on the node.
                        firstUserTask.setOutgoingFlows(Arrays.asList(generateSequenceFlow));
                        process.addFlowElement(generateSequenceFlow);
                    }else {
                        // 新增节点的进线设置为上一个新增节点
                        generateSequenceFlow = GenerateActivity.generateSequenceFlow(userTasks.get(i - 1).getId() + "---->>>" + userTask.getId(), userTasks
                                .get(i - 1).getId(), userTask.getId());
                        generateSequenceFlow.setSourceFlowElement(process.getFlowElement(userTasks.get(i - 1).getId()));
                        userTask.setIncomingFlows(Arrays.asList(generateSequenceFlow));
                    }
                    // 最后一个userTask 的出线设置为原来最后一个节点
                    generateSequenceFlow = GenerateActivity.generateSequenceFlow(userTask.getId() + "---->>>" + lastNodeId, userTask.getId(),
                            lastNodeId);
                    generateSequenceFlow.setTargetFlowElement(process.getFlowElement(lastNodeId));
                    userTask.setOutgoingFlows(Arrays.asList(generateSequenceFlow));
                    // 将LastUserTask 的进线设置为新增的UserTask
                    generateSequenceFlow.setSourceFlowElement(process.getFlowElement(userTask.getId()));
                    // The same flow object serves as the new task's outgoing flow and the last
                    // node's only incoming flow, since its source and target are both set.
                    LastUserTask.setIncomingFlows(Arrays.asList(generateSequenceFlow));

                } else {
                    if (i == 0){
                        // 新增节点的进线设置为第一个节点
                        generateSequenceFlow = GenerateActivity.generateSequenceFlow(firstNodeId + "---->>>" + userTask.getId(), firstNodeId, userTask
                                .getId());
                        generateSequenceFlow.setSourceFlowElement(process.getFlowElement(firstNodeId));
                        userTask.setIncomingFlows(Arrays.asList(generateSequenceFlow));
                        // 第一个节点指向新增节点
                        generateSequenceFlow = GenerateActivity.generateSequenceFlow(firstNodeId + "---->>>" + userTask.getId(), firstNodeId, userTask
                                .getId());
                        generateSequenceFlow.setTargetFlowElement(process.getFlowElement(userTask.getId()));
                        firstUserTask.setOutgoingFlows(Arrays.asList(generateSequenceFlow));
                        process.addFlowElement(generateSequenceFlow);
                    } else {
                        // Flows between two new tasks use the "--->>" separator, e.g. "X--->>Y",
                        // while flows touching firstNodeId or lastNodeId use "---->>>".
                        generateSequenceFlow = GenerateActivity.generateSequenceFlow(userTasks.get(i - 1).getId() + "--->>" + userTask.getId(), userTasks
                                .get(i - 1).getId(), userTask.getId());
                        // The previous new task object is used directly; it equals the process
                        // lookup because every task was registered in the first loop.
                        generateSequenceFlow.setSourceFlowElement(userTasks.get(i - 1));
                        userTask.setIncomingFlows(Arrays.asList(generateSequenceFlow));
                    }
                    // This outgoing flow points at the next new task, which builds its own
                    // incoming flow with the same id on the next iteration.
                    generateSequenceFlow = GenerateActivity.generateSequenceFlow(userTask.getId() + "--->>" + userTasks.get(i + 1).getId(), userTask
                            .getId(), userTasks.get(i + 1).getId());
                    generateSequenceFlow.setTargetFlowElement(userTasks.get(i + 1));
                    userTask.setOutgoingFlows(Arrays.asList(generateSequenceFlow));
                }
                // The last flow built in each iteration is added to the process, as is the flow
                // out of the first node. For a middle node that is its outgoing flow; for the
                // final node it is the flow into lastNodeId.
                process.addFlowElement(generateSequenceFlow);
            }
            System.out.println(process);
            // Puts the edited Process back on the cache entry, so later reads of this definition
            // through the cache see the new tasks and flows.
            pde.setProcess(process);

            // Running tasks are read before the jump, so index 0 is a task being left; the jump
            // moves the instance from taskId onto the first new task, whose id comes from the
            // first TaskModel.
            if (isFire){
                // 项目当前的任务集合
                List<TaskEntityImpl> taskEntityList = addNode.taskManager.processRunningTasks(processInstanceId);
                // 删除运行任务的身份关联
                addNode.ruIdentitylinkService.deleteRuIdentitylinkById(taskEntityList);
                // 项目跳转到addNode 增加的第一个节点
                addNode.managementService.executeCommand(new ArbitraryJumpCmd(taskId, targetNodeId));
                // 更新统计数据
                List<HistoricTaskInstance> hisTaskList = addNode.taskManager.findFinishHistoricTaskListByKey(processInstanceId, taskEntityList
                        .get(0).getTaskDefinitionKey());
                // Closes out statistics for finished history tasks that share the definition key
                // of the first task read before the jump.
                addNode.statisticsTaskService.updateStatisticsTask(hisTaskList);
                // Read again after the jump, so the added statistics describe the tasks now
                // running, recorded with CompleteMode.APPOINT.
                taskEntityList = addNode.taskManager.processRunningTasks(processInstanceId);
                // 加入最新的统计数据
                addNode.statisticsTaskService.addStatisticsTask(null, taskEntityList, CompleteMode.APPOINT, null, null);
            }
            // 是否持久化到数据库ru_process_countersign表
            if (persistenDataToDataBase) {
                // 保存持久化数据进数据库
                persistenDataToDataBase(processDefinitionId, processInstanceId, firstNodeId, lastNodeId, taskModelList);
            }
        }

    }

    // 数据持久化到数据库
    private void persistenDataToDataBase(String processDefinitionId, String processInstanceId,
                                         String firstNodeId, String lastNodeId, List<TaskModel> taskModelList) {
        // 该对象保存为RuProcessCountersign 的propertiesText 字段
        TempActivityModel tempActivityModel = new TempActivityModel();
        // This model is serialized to JSON as propertiesText; isCountersignNode and
        // addProcessDefinitionCache parse it back into the same type.
        tempActivityModel.setFirst(firstNodeId);
        tempActivityModel.setLast(lastNodeId);
        tempActivityModel.setActivitys(taskModelList);

        //  加减签的任务节点id串联字符串
        StringBuffer stringBuffer = new StringBuffer();
        String firstCountersignId = "";
        // Joins the task ids with commas and no trailing comma: ids X, Y, Z give "X,Y,Z", a single
        // X gives "X".
        for (int i = 0; i < taskModelList.size(); ++i) {
            TaskModel taskModel = taskModelList.get(i);
            // Only the model at index 0 sets this value.
            if (i == 0) {
                firstCountersignId = taskModel.getId();
            }
            if (i == taskModelList.size() - 1) {
                stringBuffer.append(taskModel.getId());
            } else {
                stringBuffer.append(taskModel.getId() + ",");
            }
        }
        tempActivityModel.setActivityIds(stringBuffer.toString());

        RuProcessCountersign ruProcessCountersign = new RuProcessCountersign();
        ruProcessCountersign.setProcessDefinitionId(processDefinitionId);
        // Stores both endpoint ids in one field, e.g. first A and last B give "A,B".
        ruProcessCountersign.setTaskDefId(firstNodeId + "," + lastNodeId);
        ruProcessCountersign.setFirstCountersignId(firstCountersignId);
        ruProcessCountersign.setProcessInstanceId(processInstanceId);
        ruProcessCountersign.setPropertiesText(JSON.toJSONString(tempActivityModel));
        ruProcessCountersign.setCreateTime(new Date());
        addNode.processCountersignService.addRuProcessCountersign(ruProcessCountersign);
    }

    // 将加减签的节点重新加入流程定义缓存
    public void addProcessDefinitionCache(String processInstanceId, int counterSignState) {
        // Records are replayed in the order the service returns them; a record whose endpoint is a
        // task added by an earlier record needs that earlier record applied first, or the lookup
        // for that endpoint returns null.
        List<RuProcessCountersign> ruProcessCountersignList = addNode.processCountersignService.findRuProcessCountersign(processInstanceId, counterSignState);
        // 将历史加减签的数据流程定义搞出来，为节点签收等操作做准备
        for (RuProcessCountersign ruProcessCountersign : ruProcessCountersignList) {
            String processDefinitionId = ruProcessCountersign.getProcessDefinitionId();
            // The method parameter is overwritten with each record's own instance id before the
            // replay call.
            processInstanceId = ruProcessCountersign.getProcessInstanceId();
            String processText = ruProcessCountersign.getPropertiesText();
            TempActivityModel tempActivityModel = JSON.parseObject(processText, TempActivityModel.class);
            // Replays with validation, jump and persistence all off and taskId null, so rebuilding
            // the cache neither moves the instance nor writes a duplicate record.
            addNode.addMulitiNode(processDefinitionId, processInstanceId, tempActivityModel.getActivitys(), tempActivityModel.getFirst(), tempActivityModel
                    .getLast(),false, false, false,null);
        }

    }

    //  校验要加减签的首尾节点
    private boolean validation(String firstNodeId, String lastNodeId, String processDefinitionId, String processInstanceId) {
        boolean result = true;
        // Only records with state 1 are consulted, and isCountersignNode reads just the last of
        // them.
        List<RuProcessCountersign> ruProcessCountersignList = addNode.processCountersignService.findRuProcessCountersign(processInstanceId, 1);

        // Ids found in the process from ProcessCommand count as original nodes; ids absent from it
        // must belong to the newest stored splice.
        org.flowable.bpmn.model.Process process = (org.flowable.bpmn.model.Process) addNode.managementService.executeCommand(new ProcessCommand(processDefinitionId));

        FlowElement firstFlowElement = process.getFlowElement(firstNodeId);

        FlowElement lastFlowElement = process.getFlowElement(lastNodeId);
        // 两个节点都不在原流程定义中
        if (firstFlowElement == null && lastFlowElement == null) {
            // 以前任务加减签的数据
            result = isCountersignNode(firstNodeId,ruProcessCountersignList);
            // Both ids are outside that process, so each must be a task of the newest splice; the
            // second check runs only if the first succeeds.
            if (result) {
                result = isCountersignNode(lastNodeId,ruProcessCountersignList);
            }
        // 两个节点都在原流程定义中，校验是否相邻
        } else if (firstFlowElement != null && lastFlowElement != null) {
            FlowNode flowNode = null;
            if (firstFlowElement instanceof FlowNode) {
                flowNode =  (FlowNode) firstFlowElement;
            }
            // 获取第一个节点的出线
            List<SequenceFlow> outgoingFlows= flowNode.getOutgoingFlows();
            boolean isContain = false;
            // Two original nodes pass only when a flow leads directly from first to last, e.g.
            // A→B; a path through any other node fails.
            for (SequenceFlow sequenceFlow: outgoingFlows) {
                String id = sequenceFlow.getTargetFlowElement().getId();
                if(id.equals(lastFlowElement.getId())){
                    System.out.println("\u4e24\u4e2a\u8282\u70b9\u662f\u4e34\u8fd1\u8282\u70b9");
                    isContain = true;
                    break;
                }
            }
            if(!isContain){
                result = false;
            }
        // 只有一个节点在原流程定义中
        }else {
            // The id that is missing from the definition is looked up here.
            result = isCountersignNode(firstFlowElement == null ? firstNodeId : lastNodeId,ruProcessCountersignList);
        }

        // A false result becomes a RuntimeException, so callers never receive false from this
        // method.
        if (!result){
            throw new RuntimeException("\u8282\u70b9\u4e0d\u5b58\u5728");
        }
        return result;
    }

    // 一个节点是不是加减节点 ，有可能是原始节点
    private boolean isCountersignNode(String  taskDefId, List<RuProcessCountersign>  ruProcessCountersignList) {
        boolean result = false;
        // A null or empty list yields false.
        if(CollectionUtils.isNotEmpty(ruProcessCountersignList)) {
            // Only the newest record, the last in the list, is parsed, so tasks from older splices
            // are not matched.
            RuProcessCountersign ruProcessCountersign =  ruProcessCountersignList.get(ruProcessCountersignList.size()-1);
            String processText = ruProcessCountersign.getPropertiesText();
            TempActivityModel tempActivityModel = JSON.parseObject(processText, TempActivityModel.class);
            List<TaskModel> activitys = tempActivityModel.getActivitys();
            // 只在最近一次加减签的节点中查找
            for (TaskModel activity : activitys) {
                // Matches by exact id against each stored TaskModel.
                if(taskDefId.equals(activity.getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
