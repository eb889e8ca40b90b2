/*
 * Navigates the BPMN models of deployed process definitions to find the user tasks or gateways
 * next to a task, reads user task form properties, and maps countersign task keys between their
 * original and "-copy" forms. Process models come from ProcessManager.listProcessByDefinitionId,
 * and a call activity is resolved to the latest deployed definition of its called key. Before any
 * backward or forward walk, initProcessQuery builds a ProcessQuery tree that links the instance's
 * process to the processes of its super instances through their call activities. The walks then
 * use that tree to climb out of a called process, and they add child nodes while descending into
 * one. Every lookup starts from a historic process instance or a task, so an instance id or task
 * id must resolve to an existing record.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import cn.syvatec.gtc.workflow.enums.task.PositionType;
import cn.syvatec.gtc.workflow.manage.command.GetProcessDefinitionCacheEntryCmd;
import cn.syvatec.gtc.workflow.manage.entity.RuProcessCountersign;
import cn.syvatec.gtc.workflow.manage.entity.TaskModel;
import cn.syvatec.gtc.workflow.manage.entity.TempActivityModel;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.query.ProcessQuery;
import cn.syvatec.gtc.workflow.manage.service.ProcessCountersignService;
import cn.syvatec.gtc.workflow.manage.service.ProcessDefService;
import cn.syvatec.gtc.workflow.manage.service.RuIdentitylinkService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;
import cn.syvatec.gtc.workflow.manage.utils.core.AddNode;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.CallActivity;
import org.flowable.bpmn.model.EndEvent;
import org.flowable.bpmn.model.EventGateway;
import org.flowable.bpmn.model.ExclusiveGateway;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.FlowNode;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.InclusiveGateway;
import org.flowable.bpmn.model.ParallelGateway;
import org.flowable.bpmn.model.Process;
import org.flowable.bpmn.model.SequenceFlow;
import org.flowable.bpmn.model.StartEvent;
import org.flowable.bpmn.model.SubProcess;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.HistoryService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.task.api.TaskInfo;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 流程节点处理逻辑
 */
@Service
public class ProcessNodeManagerImpl implements ProcessNodeManager {
    /**
     * Supplies the BPMN Process models for a definition id; every model lookup in this class goes
     * through it.
     */
    @Autowired
    private ProcessManager processManager;
    /**
     * Turns a task id into its definition id, instance id and task definition key.
     */
    @Autowired
    private TaskManager taskManager;
    /**
     * Used to resolve a call activity's called element key to the latest deployed process
     * definition.
     */
    @Autowired
    RepositoryService repositoryService;
    /**
     * Historic instance lookups give the definition id and super instance id that initProcessQuery
     * and recurSuperProcess need.
     */
    @Autowired
    HistoryService historyService;
    /**
     * Source of countersign records, looked up by instance and task key or by first countersign
     * id.
     */
    @Autowired
    private ProcessCountersignService processCountersignService;
    @Autowired
    private ProcessDefService processDefService;
    @Autowired
    private RuIdentitylinkService ruIdentitylinkService;
    /**
     * Runs the GetProcessDefinitionCacheEntryCmd command for ordinary (non-countersign) nodes.
     */
    @Autowired
    private ManagementService managementService;
    @Autowired
    private StatisticsTaskService statisticsTaskService;

    /**
     * Resolves the task's definition id and key, then scans that definition for the matching
     * UserTask; returns null when no user task has that key.
     */
    @Override
    public UserTask getUserTask(String taskId) {
        TaskInfo info = taskManager.getTaskInfo(taskId, true);
        return findUserTask(info.getProcessDefinitionId(), info.getTaskDefinitionKey());
    }

    /**
     * Walks backward from the task's incoming flows, so the task itself is not in the result. If
     * findUserTask returns null, recurBackUserTask matches no branch for null and the list comes
     * back empty.
     */
    @Override
    public List<UserTask> getBeforeUserTask(String taskId) {
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, true);
        String processDefinitionId = taskInfo.getProcessDefinitionId();
        String processInstanceId = taskInfo.getProcessInstanceId();
        String taskDefinitionKey = taskInfo.getTaskDefinitionKey();
        UserTask task = findUserTask(processDefinitionId, taskDefinitionKey);
        return getBackUserTasks(task, processInstanceId);
    }

    /**
     * Mirror of getBeforeUserTask: walks forward from the task's outgoing flows within the context
     * of the task's process instance.
     */
    @Override
    public List<UserTask> getNextUserTask(String taskId) {

        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, true);
        String processDefinitionId = taskInfo.getProcessDefinitionId();
        String processInstanceId = taskInfo.getProcessInstanceId();
        String taskDefinitionKey = taskInfo.getTaskDefinitionKey();

        UserTask task = findUserTask(processDefinitionId, taskDefinitionKey);
        return getForwardUserTasks(task, processInstanceId);

    }

    /**
     * A definition can hold several Process models, so each is searched in turn and the first
     * UserTask whose id equals activityId wins. A null activityId never matches because equals is
     * called on the task id.
     */
    @Override
    public UserTask findUserTask(String processDefinitionId, String activityId) {
        List<org.flowable.bpmn.model.Process> processList = processManager.listProcessByDefinitionId(processDefinitionId);

        for (org.flowable.bpmn.model.Process process : processList) {
            List<UserTask> tasks = process.findFlowElementsOfType(UserTask.class);
            for (UserTask task : tasks) {
                if (task.getId().equals(activityId)) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first user task or gateway found beside the given node, for example forward from
     * task A with flow A to exclusive gateway G to task B gives G. initProcessQuery runs first and
     * needs the historic instance to exist.
     */
    @Override
    public FlowElement getActivityFlowElement(String processDefinitionId, String taskDefinitionKey, PositionType position, String currentProInsId) {
        ProcessQuery query = initProcessQuery(currentProInsId);
        List<org.flowable.bpmn.model.Process> processList = processManager.listProcessByDefinitionId(processDefinitionId);

        for (org.flowable.bpmn.model.Process process : processList) {
            Map<String, org.flowable.bpmn.model.FlowElement> elementMap = process.getFlowElementMap();

            FlowElement element = elementMap.get(taskDefinitionKey);

            // Only a process that contains the key is walked. The cast requires the element to be
            // a FlowNode.
            if (element != null) {
                List<org.flowable.bpmn.model.FlowElement> elementList = new ArrayList<>();
                // Any position other than FORWARD or BACK leaves the list empty, so the search
                // moves on to the next process and can end with null.
                if (PositionType.FORWARD.equals(position)) {
                    List<SequenceFlow> flows = ((FlowNode) element).getOutgoingFlows();
                    for (SequenceFlow flow : flows) {
                        recurForwardActivityFlowElement(flow, elementList, query);
                    }
                } else if (PositionType.BACK.equals(position)) {
                    List<SequenceFlow> flows = ((FlowNode) element).getIncomingFlows();
                    for (SequenceFlow flow : flows) {
                        recurBackActivityFlowElement(flow, elementList, query);
                    }
                }
                // Several outgoing or incoming flows can each add an element, but only the one
                // collected first, in flow order, is returned.
                if (CollectionUtils.isNotEmpty(elementList)) {
                    return elementList.get(0);
                }
            }
        }

        return null;
    }

    /**
     * Picks the first end event that is not nested in a subprocess, searching the processes in
     * order; returns null when the definition has none at top level.
     */
    @Override
    public EndEvent getProcessEndEvent(String processDefinitionId) {
        List<org.flowable.bpmn.model.Process> processList = processManager.listProcessByDefinitionId(processDefinitionId);
        for (org.flowable.bpmn.model.Process process : processList) {
            Collection<EndEvent> endEvents = process.findFlowElementsOfType(EndEvent.class);
            if (!CollectionUtils.isEmpty(endEvents)) {
                for (EndEvent endEvent : endEvents) {
                    if(endEvent.getSubProcess()==null){
                        return endEvent;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks backward until it reaches a user task, a gateway, or a top-level boundary, collecting
     * that element. Branch order matters because StartEvent, CallActivity and SubProcess are all
     * FlowNodes. If the generic FlowNode branch came earlier, it would handle them first and their
     * boundary crossing would be skipped.
     */
    private void recurBackActivityFlowElement(FlowElement flowElement, List<FlowElement> elements, ProcessQuery query) {
        if (flowElement instanceof UserTask || flowElement instanceof ParallelGateway || flowElement instanceof ExclusiveGateway || flowElement instanceof InclusiveGateway || flowElement instanceof EventGateway) {
            elements.add(flowElement);
        } else if (flowElement instanceof StartEvent) {
            // A start event inside an embedded subprocess has no incoming flows of its own, so the
            // walk continues from the flows entering the subprocess.
            if (flowElement.getSubProcess() != null) {
                List<SequenceFlow> sequenceFlows = flowElement.getSubProcess().getIncomingFlows();
                for (SequenceFlow flow : sequenceFlows) {
                    recurBackActivityFlowElement(flow,elements,query);
                }
            } else {
                // Having parents means this process was entered as a called process, so the walk
                // resumes before the call activity in the parent's context. The same stored
                // activity is walked once for each parent entry.
                if (CollectionUtils.isNotEmpty(query.getParent())) {
                    CallActivity activity = query.getCallActivity();
                    for (ProcessQuery processQuery : query.getParent()) {
                        if (null != activity) {
                            List<SequenceFlow> flows = activity.getIncomingFlows();
                            for (SequenceFlow flow : flows) {
                                recurBackActivityFlowElement(flow, elements, processQuery);
                            }
                        }
                    }
                } else {
                    // Reaching the root process's start event collects the start event itself as
                    // the backward limit.
                    elements.add(flowElement);
                }
            }
        } else if (flowElement instanceof SequenceFlow) {
            FlowElement element = ((SequenceFlow) flowElement).getSourceFlowElement();
            recurBackActivityFlowElement(element, elements, query);
        } else if (flowElement instanceof CallActivity) {
            // Entering a called process backward: the latest definition for the key is loaded, a
            // child query records the way back out, and the walk starts from that process's first
            // end event.
            String key = ((CallActivity) flowElement).getCalledElement();
            ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
                    .processDefinitionKey(key)
                    .latestVersion()
                    .singleResult();
            List<Process> processes = processManager.listProcessByDefinitionId(definition.getId());
            for (Process process : processes) {
                ProcessQuery c = new ProcessQuery();
                c.getParent().add(query);
                c.setCurrent(process).setCallActivity((CallActivity) flowElement);
                query.getChildren().add(c);
                FlowElement processEndEvent = getProcessEndEvent(process.getFlowElements());
                recurBackActivityFlowElement(processEndEvent, elements, c);
            }
        } else if (flowElement instanceof SubProcess) {
            // An embedded subprocess is entered backward from the first end event found among its
            // elements.
            FlowElement subEnd = getProcessEndEvent(((SubProcess) flowElement).getFlowElements());
            recurBackActivityFlowElement(subEnd, elements, query);
        } else if (flowElement instanceof FlowNode) {
            List<SequenceFlow> sequenceFlows = ((FlowNode) flowElement).getIncomingFlows();
            // A node with no incoming flows either climbs to the enclosing subprocess's incoming
            // flows or, at top level, is collected as a dead end.
            if (CollectionUtils.isEmpty(sequenceFlows)) {
                if (flowElement.getSubProcess() != null) {
                    List<SequenceFlow> flows = flowElement.getSubProcess().getIncomingFlows();
                    for(SequenceFlow flow : flows) {
                        recurBackActivityFlowElement(flow,elements,query);
                    }
                } else {
                    elements.add(flowElement);
                }
            } else {
                for (SequenceFlow flow : sequenceFlows) {
                    recurBackActivityFlowElement(flow, elements, query);
                }
            }
        }
    }

    /**
     * Forward mirror of recurBackActivityFlowElement. It follows target elements, enters
     * subprocesses and called processes at their first start event, and leaves them through an end
     * event. It collects user tasks, gateways, or a top-level end event of the root process.
     */
    private void recurForwardActivityFlowElement(FlowElement flowElement, List<FlowElement> elements, ProcessQuery query) {
        if (flowElement instanceof UserTask || flowElement instanceof ParallelGateway || flowElement instanceof ExclusiveGateway || flowElement instanceof InclusiveGateway || flowElement instanceof EventGateway) {
            elements.add(flowElement);
        } else if (flowElement instanceof EndEvent) {
            if (flowElement.getSubProcess() != null) {
                List<SequenceFlow> sequenceFlows = flowElement.getSubProcess().getOutgoingFlows();
                for (SequenceFlow flow : sequenceFlows) {
                    recurForwardActivityFlowElement(flow,elements,query);
                }
            } else {
                // An end event of a called process continues after the call activity in each
                // parent context. With no parent, the end event is the result.
                if (CollectionUtils.isNotEmpty(query.getParent())) {
                    CallActivity activity = query.getCallActivity();
                    for (ProcessQuery processQuery : query.getParent()) {
                        if (null != activity) {
                            List<SequenceFlow> flows = activity.getOutgoingFlows();
                            for (SequenceFlow flow : flows) {
                                recurForwardActivityFlowElement(flow, elements, processQuery);
                            }
                        }
                    }
                } else {
                    elements.add(flowElement);
                }
            }
        } else if (flowElement instanceof CallActivity) {
            String key = ((CallActivity) flowElement).getCalledElement();
            ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
                    .processDefinitionKey(key)
                    .latestVersion()
                    .singleResult();
            List<Process> processes = processManager.listProcessByDefinitionId(definition.getId());
            for (Process process : processes) {
                ProcessQuery c = new ProcessQuery();
                c.getParent().add(query);
                c.setCurrent(process).setCallActivity((CallActivity) flowElement);
                query.getChildren().add(c);
                // Descends into the called process from its first start event, using a child query
                // so that its end event can climb back to this call activity.
                FlowElement processStart = getProcessStartEvent(process.getFlowElements());
                recurForwardActivityFlowElement(processStart, elements, c);
            }
        } else if (flowElement instanceof SequenceFlow) {
            FlowElement element = ((SequenceFlow) flowElement).getTargetFlowElement();
            recurForwardActivityFlowElement(element, elements, query);
        } else if (flowElement instanceof SubProcess) {
            FlowElement subStart = getProcessStartEvent(((SubProcess) flowElement).getFlowElements());
            recurForwardActivityFlowElement(subStart, elements, query);
        } else if (flowElement instanceof FlowNode) {
            // A node with no outgoing flows inside a subprocess continues after the subprocess; at
            // top level the node itself is collected.
            List<SequenceFlow> sequenceFlows = ((FlowNode) flowElement).getOutgoingFlows();
            if (CollectionUtils.isEmpty(sequenceFlows)) {
                if (flowElement.getSubProcess() != null) {
                    List<SequenceFlow> flows = flowElement.getSubProcess().getOutgoingFlows();
                    for(SequenceFlow flow : flows) {
                        recurForwardActivityFlowElement(flow,elements,query);
                    }
                } else {
                    elements.add(flowElement);
                }
            } else {
                for (SequenceFlow flow : sequenceFlows) {
                    recurForwardActivityFlowElement(flow, elements, query);
                }
            }
        }
    }

    /**
     * For a UserTask the walk starts at its incoming flows so the starting task is not returned;
     * any other element is itself the starting point. No de-duplication is done, so a task reached
     * along two paths appears once per path.
     */
    @Override
    public List<UserTask> getBackUserTasks(FlowElement flowElement, String currentProcessInsId) {
        ProcessQuery query = initProcessQuery(currentProcessInsId);
        List<UserTask> userTasks = new ArrayList<>();
        if (flowElement instanceof UserTask) {
            List<SequenceFlow> flows = ((UserTask) flowElement).getIncomingFlows();
            for (FlowElement flow : flows) {
                recurBackUserTask(flow, userTasks, query);
            }
        } else {
            recurBackUserTask(flowElement, userTasks, query);
        }
        return userTasks;
    }

    /**
     * Returns the first EndEvent in the collection's iteration order, or null. With several end
     * events, only that one is used as the point to walk back from.
     */
    private FlowElement getProcessEndEvent(Collection<FlowElement> flowElementList) {
        for (FlowElement flowElement : flowElementList) {
            if (flowElement instanceof EndEvent) {
                return flowElement;
            }
        }
        return null;
    }

    /**
     * Unlike recurBackActivityFlowElement, gateways are not results here. They pass through the
     * FlowNode branch, while an EventGateway ends that path with nothing collected. A top-level
     * start event of the root process also adds nothing.
     */
    private void recurBackUserTask(FlowElement flowElement, List<UserTask> elements, ProcessQuery query) {
        if (flowElement instanceof UserTask) {
            elements.add((UserTask) flowElement);
        } else if (flowElement instanceof EventGateway) {
        } else if (flowElement instanceof SubProcess) {
            FlowElement subEnd = getProcessEndEvent(((SubProcess) flowElement).getFlowElements());
            recurBackUserTask(subEnd, elements, query);
        } else if (flowElement instanceof StartEvent) {
            // A start event inside a subprocess resumes before the subprocess. A root start event
            // with no parent query ends the path empty.
            if (flowElement.getSubProcess() != null) {
                List<SequenceFlow> sequenceFlows = flowElement.getSubProcess().getIncomingFlows();
                for (SequenceFlow flow : sequenceFlows) {
                    recurBackUserTask(flow,elements,query);
                }
            } else {
                if (CollectionUtils.isNotEmpty(query.getParent())) {
                    CallActivity activity = query.getCallActivity();
                    for (ProcessQuery processQuery : query.getParent()) {
                        if (null != activity) {
                            List<SequenceFlow> flows = activity.getIncomingFlows();
                            for (SequenceFlow flow : flows) {
                                recurBackUserTask(flow, elements, processQuery);
                            }
                        }
                    }
                }
            }
        } else if (flowElement instanceof CallActivity) {
            // Enters a called process backward from its end event with a child query, so the
            // called process's start event can climb back to the call activity.
            String key = ((CallActivity) flowElement).getCalledElement();
            ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
                    .processDefinitionKey(key)
                    .latestVersion()
                    .singleResult();
            List<Process> processes = processManager.listProcessByDefinitionId(definition.getId());
            for (Process process : processes) {
                ProcessQuery c = new ProcessQuery();
                c.getParent().add(query);
                c.setCurrent(process).setCallActivity((CallActivity) flowElement);
                query.getChildren().add(c);
                FlowElement processEndEvent = getProcessEndEvent(process.getFlowElements());
                recurBackUserTask(processEndEvent, elements, c);
            }
        } else if (flowElement instanceof SequenceFlow) {
            FlowElement element = ((SequenceFlow) flowElement).getSourceFlowElement();
            // A user task at the source of a flow is collected directly without recursing into it,
            // which keeps the walk from passing beyond the first task on each path.
            if (element instanceof UserTask) {
                elements.add((UserTask) element);
            } else {
                recurBackUserTask(element, elements, query);
            }
        } else if (flowElement instanceof FlowNode) {
            // getBackElementsOneLine skips non-activity nodes per BaseUtils.isActivityNode and
            // returns the nearest activity nodes upstream. User tasks among them are results;
            // other activity nodes are walked further back.
            List<org.flowable.bpmn.model.FlowElement> flowElementList = getBackElementsOneLine(((FlowNode) flowElement).getIncomingFlows());
            // Nothing upstream means the node starts its scope; inside a subprocess the walk
            // continues before it, and at top level the path ends empty.
            if (CollectionUtils.isEmpty(flowElementList)) {
                if (flowElement.getSubProcess() != null) {
                    List<SequenceFlow> sequenceFlows = flowElement.getSubProcess().getIncomingFlows();
                    for (SequenceFlow flow : sequenceFlows) {
                        recurBackUserTask(flow, elements, query);
                    }
                }
            } else {
                for (org.flowable.bpmn.model.FlowElement flowNode : flowElementList) {
                    if (flowNode instanceof UserTask) {
                        elements.add((UserTask) flowNode);
                    } else {
                        recurBackUserTask(flowNode, elements, query);
                    }
                }
            }
        }
    }

    /**
     * Climbs the chain of super instances. For each process of the super instance's definition, a
     * parent node p is created and every call activity is checked to see whether its latest called
     * definition contains a process with the current process's id. A match links current under p
     * and stores that call activity, so a later match replaces an earlier one.
     */
    private void recurSuperProcess(ProcessQuery current, org.flowable.bpmn.model.Process currentPro, String superInsId) {
        // An empty or null super id marks the root instance and stops the recursion.
        if (StringUtils.isNotEmpty(superInsId)) {
            HistoricProcessInstance superProcessInstance = historyService.createHistoricProcessInstanceQuery()
                    .processInstanceId(superInsId)
                    .singleResult();
            List<org.flowable.bpmn.model.Process> superProcesses = processManager.listProcessByDefinitionId(superProcessInstance.getProcessDefinitionId());
            for (org.flowable.bpmn.model.Process process : superProcesses) {
                ProcessQuery p = new ProcessQuery();
                p.setCurrent(process);
                List<CallActivity> activities = process.findFlowElementsOfType(CallActivity.class);
                for (CallActivity callActivity : activities) {
                    // Matches by key against the latest deployed version of the called process.
                    ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
                            .processDefinitionKey(callActivity.getCalledElement())
                            .latestVersion()
                            .singleResult();
                    List<Process> processesList = processManager.listProcessByDefinitionId(definition.getId());
                    for (Process process1 : processesList) {
                        if (currentPro.getId().equals(process1.getId())) {
                            current.setCurrent(process1);
                            current.getParent().add(p);
                            current.setCallActivity(callActivity);
                            p.getChildren().add(current);
                        }
                    }
                }
                // Recursion happens for each super process whether or not a call activity matched,
                // and ends once a super instance has no super instance of its own.
                recurSuperProcess(p, process, superProcessInstance.getSuperProcessInstanceId());
            }
        }
    }

    /**
     * Builds the context tree before a walk. The historic instance must exist, since its
     * definition id is read without a null check. For a root instance the query has no parents, so
     * walks stop at top-level start or end events.
     */
    private ProcessQuery initProcessQuery(String currentProcessInsId) {
        ProcessQuery query = new ProcessQuery();
        HistoricProcessInstance hiProcess = historyService.createHistoricProcessInstanceQuery()
                .processInstanceId(currentProcessInsId)
                .singleResult();
        List<Process> processes = processManager.listProcessByDefinitionId(hiProcess.getProcessDefinitionId());
        // With several processes in the definition, current ends up as the last one, and each
        // process is linked to the super chain in turn.
        for (Process process : processes) {
            query.setCurrent(process);
            recurSuperProcess(query, process, hiProcess.getSuperProcessInstanceId());
        }
        return query;
    }

    /**
     * For a UserTask the walk starts at its outgoing flows, so the task itself is not returned;
     * any other element starts the walk directly.
     */
    @Override
    public List<UserTask> getForwardUserTasks(FlowElement flowElement, String currentProcessInsId) {
        ProcessQuery query = initProcessQuery(currentProcessInsId);
        List<UserTask> userTasks = new ArrayList<>();
        if (flowElement instanceof UserTask) {
            List<SequenceFlow> flows = ((UserTask) flowElement).getOutgoingFlows();
            for (FlowElement flow : flows) {
                recurForwardUserTask(flow, userTasks, query);
            }
        } else {
            recurForwardUserTask(flowElement, userTasks, query);
        }
        return userTasks;
    }

    /**
     * Returns the first StartEvent in iteration order, or null; subprocesses and called processes
     * are entered through this one only.
     */
    private FlowElement getProcessStartEvent(Collection<FlowElement> flowElementList) {
        for (FlowElement flowElement : flowElementList) {
            if (flowElement instanceof StartEvent) {
                return flowElement;
            }
        }
        return null;
    }

    /**
     * Finds the first call activity in the process whose latest called definition contains an
     * element with the given id in its flow element map, or null if none does.
     */
    private CallActivity getBelongCallActivity(Process process, String currentActivityId) {
        List<CallActivity> callActivities = process.findFlowElementsOfType(CallActivity.class);
        for (CallActivity callActivity : callActivities) {
            String key = callActivity.getCalledElement();
            ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
                    .processDefinitionKey(key)
                    .latestVersion()
                    .singleResult();
            List<Process> processes = processManager.listProcessByDefinitionId(definition.getId());
            for (Process pro : processes) {
                Map map = pro.getFlowElementMap();
                if (map.containsKey(currentActivityId)) {
                    return callActivity;
                }
            }
        }
        return null;
    }

    /**
     * Forward mirror of recurBackUserTask. Event gateways end a path, subprocesses and called
     * processes are entered at their first start event, and end events leave through the enclosing
     * subprocess or the calling call activity.
     */
    private void recurForwardUserTask(FlowElement flowElement, List<UserTask> elements, ProcessQuery query) {
        if (flowElement instanceof UserTask) {
            elements.add((UserTask) flowElement);
        } else if (flowElement instanceof EventGateway) {
        } else if (flowElement instanceof SubProcess) {
            FlowElement subStart = getProcessStartEvent(((SubProcess) flowElement).getFlowElements());
            recurForwardUserTask(subStart, elements, query);
        } else if (flowElement instanceof EndEvent) {
            // An end event inside a subprocess continues after the subprocess. A top-level end
            // event with no parent query ends the path empty.
            if (flowElement.getSubProcess() != null) {
                List<SequenceFlow> sequenceFlows = flowElement.getSubProcess().getOutgoingFlows();
                for(SequenceFlow flow : sequenceFlows) {
                    recurForwardUserTask(flow,elements,query);
                }
            } else {
                // For a called process, the walk resumes at the outgoing flows of the call
                // activity recorded when descending or when building the super chain.
                if (CollectionUtils.isNotEmpty(query.getParent())) {
                    CallActivity activity = query.getCallActivity();
                    for (ProcessQuery processQuery : query.getParent()) {
                        if (null != activity) {
                            List<SequenceFlow> flows = activity.getOutgoingFlows();
                            for (SequenceFlow flow : flows) {
                                recurForwardUserTask(flow, elements, processQuery);
                            }
                        }
                    }
                }
            }
        } else if (flowElement instanceof SequenceFlow) {
            // A user task at a flow's target is taken directly, so each path yields at most the
            // first task it meets.
            FlowElement element = ((SequenceFlow) flowElement).getTargetFlowElement();
            if (element instanceof UserTask) {
                elements.add((UserTask) element);
            } else {
                recurForwardUserTask(element, elements, query);
            }
        } else if (flowElement instanceof CallActivity) {
            String key = ((CallActivity) flowElement).getCalledElement();
            ProcessDefinition definition = repositoryService.createProcessDefinitionQuery()
                    .processDefinitionKey(key)
                    .latestVersion()
                    .singleResult();
            List<Process> processes = processManager.listProcessByDefinitionId(definition.getId());
            for (Process process : processes) {
                ProcessQuery c = new ProcessQuery();
                c.getParent().add(query);
                c.setCurrent(process).setCallActivity((CallActivity) flowElement);
                query.getChildren().add(c);
                FlowElement processStart = getProcessStartEvent(process.getFlowElements());
                recurForwardUserTask(processStart, elements, c);
            }
        } else if (flowElement instanceof FlowNode) {
            // Jumps over non-activity nodes to the nearest downstream activity nodes. User tasks
            // among them are kept, and others such as call activities or subprocesses are expanded
            // recursively.
            List<org.flowable.bpmn.model.FlowElement> flowElementList = getForwardElementsOneLine(((FlowNode) flowElement).getOutgoingFlows());
            if (CollectionUtils.isEmpty(flowElementList)) {
                if (flowElement.getSubProcess() != null) {
                    List<SequenceFlow> sequenceFlows = flowElement.getSubProcess().getOutgoingFlows();
                    for (SequenceFlow flow : sequenceFlows) {
                        recurForwardUserTask(flow, elements, query);
                    }
                }
            } else {
                for (org.flowable.bpmn.model.FlowElement flowNode : flowElementList) {
                    if (flowNode instanceof UserTask) {
                        elements.add((UserTask) flowNode);
                    } else {
                        recurForwardUserTask(flowNode, elements, query);
                    }
                }
            }
        }
    }

    /**
     * Follows a flow to its source. Per BaseUtils.isActivityNode an activity node is collected;
     * any other FlowNode is passed through via its incoming flows. A source that is not a FlowNode
     * ends that path with nothing added.
     */
    private void recurBackElementsOneLine(SequenceFlow sequenceFlow, List<org.flowable.bpmn.model.FlowElement> elements) {
        FlowElement ref = sequenceFlow.getSourceFlowElement();
        if (BaseUtils.isActivityNode(ref)) {
            elements.add(ref);
        } else if (ref instanceof FlowNode) {
            List<SequenceFlow> flows = ((FlowNode) ref).getIncomingFlows();
            for (SequenceFlow flow : flows) {
                recurBackElementsOneLine(flow, elements);
            }
        }
    }

    /**
     * Collects the nearest upstream activity nodes for each given flow in order; an empty flow
     * list gives an empty result.
     */
    private List<org.flowable.bpmn.model.FlowElement> getBackElementsOneLine(List<SequenceFlow> sequenceFlowList) {
        List<org.flowable.bpmn.model.FlowElement> elements = new ArrayList<>();
        for (SequenceFlow sf : sequenceFlowList) {
            recurBackElementsOneLine(sf, elements);
        }
        return elements;
    }

    /**
     * Forward mirror of recurBackElementsOneLine, following targets and outgoing flows until an
     * activity node is reached.
     */
    private void recurForwardElementsOneLine(SequenceFlow sequenceFlow, List<org.flowable.bpmn.model.FlowElement> elements) {
        FlowElement ref = sequenceFlow.getTargetFlowElement();

        if (BaseUtils.isActivityNode(ref)) {
            elements.add(ref);
        } else if (ref instanceof FlowNode) {
            List<SequenceFlow> flows = ((FlowNode) ref).getOutgoingFlows();
            for (SequenceFlow flow : flows) {
                recurForwardElementsOneLine(flow, elements);
            }
        }
    }

    /**
     * Collects the nearest downstream activity nodes for every given flow; duplicates stay when
     * paths converge.
     */
    private List<org.flowable.bpmn.model.FlowElement> getForwardElementsOneLine(List<SequenceFlow> sequenceFlowList) {
        List<org.flowable.bpmn.model.FlowElement> elements = new ArrayList<>();
        for (SequenceFlow sf : sequenceFlowList) {
            recurForwardElementsOneLine(sf, elements);
        }
        return elements;
    }

    /**
     * Decides how to refresh the definition cache for a node and returns the key unchanged.
     */
    @Override
    public String addProcessDefinitionCache(String processDefinitionId, String processInstanceId, String taskDefinitionKey, PositionType type) {
        // The countersign lookup uses the key cut before its last "-copy" when that text occurs
        // after index 0, for example "approve-copy" becomes "approve". Otherwise the whole key is
        // used.
        RuProcessCountersign ruProcessCountersign = processCountersignService.findRuProcessCountersignByTaskDefId(processInstanceId,taskDefinitionKey.substring(0,taskDefinitionKey.lastIndexOf("-copy")>0?taskDefinitionKey.lastIndexOf("-copy"):taskDefinitionKey.length()));
        // A node is ordinary only when no countersign record exists and the key does not contain
        // "countersign"; only then is the cache-entry command run.
        if(ruProcessCountersign==null && taskDefinitionKey.indexOf("countersign")<=-1){
            managementService.executeCommand(new GetProcessDefinitionCacheEntryCmd(processDefinitionId));
        }else{//会签节点时的缓存处理
            // Countersign nodes take the AddNode path for the process instance instead of the
            // cache-entry command.
            AddNode addNode = new AddNode();
            addNode.addProcessDefinitionCache(processInstanceId, 1);
        }
        return taskDefinitionKey;
    }

    /**
     * Returns the form properties of the matching user task, or an immutable empty list when the
     * definition has no user task with that id.
     */
    @Override
    public List<FormProperty> listFromPropertyActIdAndProDefId(String processDefinId, String activityId) {
        UserTask userTask = findUserTask(processDefinId, activityId);
        if (userTask != null) {
            return userTask.getFormProperties();
        }
        return Collections.emptyList();
    }

    /**
     * Same as the definition-based overload, but the task id is first resolved to its definition
     * and key through getUserTask.
     */
    @Override
    public List<FormProperty> listFromPropertyActIdAndProDefId(String taskId) {
        UserTask userTask = getUserTask(taskId);
        if (userTask != null) {
            return userTask.getFormProperties();
        }
        return Collections.emptyList();
    }

    /**
     * Properties are indexed by id, so the name argument is matched against property ids. If two
     * properties share an id, the later one wins. A null or empty list returns null.
     */
    @Override
    public FormProperty getValueOf(List<FormProperty> formProperties, String name) {
        if (CollectionUtils.isNotEmpty(formProperties)) {
            Map<String, FormProperty> formPropertyMap = new HashMap<>();
            formProperties.forEach(formProperty -> formPropertyMap.put(formProperty.getId(), formProperty));
            return formPropertyMap.get(name);
        }
        return null;
    }
    /**
     * Maps a task key between a countersign node and its "-copy" form depending on direction.
     * FORWARD and BACK read the first activity id from the JSON properties text of a countersign
     * record. Any other type, including null, only appends "-copy".
     */
    public String getTaskDefinitionKey(String processInstanceId,String taskDefinitionKey,PositionType type,RuProcessCountersign ruProcessCountersign){
        if(PositionType.FORWARD.equals(type)){//向前
            if(ruProcessCountersign!=null){
                String taskDefIds = ruProcessCountersign.getTaskDefId();
                // taskDefId is a comma-separated list whose second entry is treated as the last
                // node; for "a,b" lastNodeId is "b".
                String[] taskDefIdAry = taskDefIds.split(",");
                String lastNodeId = taskDefIdAry[1];
                // Only a key that is neither a copy nor the last node is replaced, by the first
                // activity id of the instance's countersign record returned first by
                // findRuProcessCountersign.
                if(taskDefinitionKey.indexOf("-copy")<0 && !taskDefinitionKey.equals(lastNodeId)){
                   List<RuProcessCountersign> ruProcessCountersignList= processCountersignService.findRuProcessCountersign(processInstanceId,1);
                   RuProcessCountersign LastRuProcessCountersign=ruProcessCountersignList.get(0);
                   String processText = LastRuProcessCountersign.getPropertiesText();
                   TempActivityModel tempActivityModel = JSON.parseObject(processText, TempActivityModel.class);
                   List<TaskModel> activitys = tempActivityModel.getActivitys();
                   taskDefinitionKey=activitys.get(0).getId();
                }
            }
        }else if(PositionType.BACK.equals(type)){
            // Going back from a countersign key that has no record of its own: the record found by
            // first countersign id supplies the target.
            if(ruProcessCountersign==null && taskDefinitionKey.indexOf("countersign")>-1){
                RuProcessCountersign ruProcessCountersignTemp = processCountersignService.findRuProcessCountersignByFirstCouId(taskDefinitionKey);
                if(ruProcessCountersignTemp!=null){
                    String processText = ruProcessCountersignTemp.getPropertiesText();
                    TempActivityModel tempActivityModel = JSON.parseObject(processText, TempActivityModel.class);
                    List<TaskModel> activitys = tempActivityModel.getActivitys();
                    taskDefinitionKey=activitys.get(0).getId();
                    // Keeps the text up to and including "-copy". For "review-copy-2", indexOf
                    // gives 6 and 6 + 5 = 11, so the result is "review-copy".
                    taskDefinitionKey=taskDefinitionKey.substring(0,taskDefinitionKey.indexOf("-copy")+5);
                }
            }else if(ruProcessCountersign!=null && taskDefinitionKey.indexOf("-copy")>-1){
                String processText = ruProcessCountersign.getPropertiesText();
                TempActivityModel tempActivityModel = JSON.parseObject(processText, TempActivityModel.class);
                List<TaskModel> activitys = tempActivityModel.getActivitys();
                taskDefinitionKey=activitys.get(0).getId();
                taskDefinitionKey=taskDefinitionKey.replaceAll("-copy","");
            }
        }else{
            if(ruProcessCountersign!=null) {
                String taskDefIds = ruProcessCountersign.getTaskDefId();
                String[] taskDefIdAry = taskDefIds.split(",");
                String firstNodeId = taskDefIdAry[0];
                // When the key equals the first node id, it becomes its copy. For taskDefId
                // "audit,sign2" and key "audit", the result is "audit-copy".
                if(firstNodeId.equals(taskDefinitionKey)){
                    taskDefinitionKey += "-copy";
                }
            }
        }
        return taskDefinitionKey;
    }
}
