/*
 * Answers questions about the user-task nodes of Flowable process models and moves running process
 * instances from one node to another. Node lookups go through ProcessNodeManager and runtime task
 * lists through TaskManager, and the results become DTOs through the builders. The candidate users
 * and groups of a node are resolved either to users, through the user client and TaskUserService,
 * or to roles, through the user and role clients. These resolvers serve both the assignee queries
 * and the reassignment of tasks after a node jump.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.ActivityNodeDto;
import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.manage.builder.ActivityNodeDtoBuilder;
import cn.syvatec.gtc.workflow.manage.builder.FormPropertyDtoBuilder;
import cn.syvatec.gtc.workflow.manage.builder.UserTaskDtoBuilder;
import cn.syvatec.gtc.workflow.manage.command.JumpCmd;
import cn.syvatec.gtc.workflow.manage.command.MuliInstanceJumpCmd;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.ProcessCoreService;
import cn.syvatec.gtc.workflow.manage.service.RuIdentitylinkService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.Process;
import org.flowable.bpmn.model.StartEvent;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.HistoryService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.TaskService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.impl.bpmn.behavior.UserTaskActivityBehavior;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.runtime.ProcessInstance;
import org.flowable.task.api.Task;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method called through the Spring proxy runs in a transaction that is rolled back on
 * any Exception, checked exceptions included, not only on runtime ones.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class FlowableNodeServiceImpl implements FlowableNodeService {

    private static final Logger logger = LoggerFactory.getLogger(FlowableNodeServiceImpl.class);
    @Autowired
    private TaskService taskService;
    @Autowired
    private TaskManager taskManager;
    @Autowired
    private ProcessNodeManager processNodeManager;
    @Autowired
    private ProcessManager processManager;
    @Autowired
    private RepositoryService repositoryService;
    @Autowired
    private HistoryService historyService;
    @Autowired
    private ManagementService managementService;
    @Autowired
    private ProcessCoreService processCoreService;
    @Autowired
    private RuIdentitylinkService ruIdentitylinkService;
    @Autowired
    private UserManagerClient userManagerClient;
    @Autowired
    private RoleManagerClient roleManagerClient;
    @Autowired
    private HiTaskAppointService hiTaskAppointService;
    @Autowired
    private TaskUserService taskUserService;

    @Autowired
    private ActivityNodeDtoBuilder activityNodeDtoBuilder;


    /**
     * Resolves the users of every user task that follows the given task and joins them into one
     * list. A user who is a candidate of several following nodes appears once per node.
     */
    @Override
    public List<UserDto> getNextTaskUserByTaskId(String taskId) throws Exception {
        List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskId);
        return getTaskUser(userTaskList);
    }

    /**
     * Same walk as the user lookup above, but it yields roles: the roles of each candidate user
     * and the role of each candidate group.
     */
    @Override
    public List<RoleDto> getNextTaskRoleByTaskId(String taskId) throws Exception {
        List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskId);
        return getTaskRole(userTaskList);
    }

    @Override
    public List<UserDto> getCurrentTaskUserByTaskId(String taskId) throws Exception {
        // Wraps the single current node in a list so that it can reuse the list-based resolver.
        List<UserTask> userTaskList = new ArrayList<>();
        UserTask userTask = processNodeManager.getUserTask(taskId);
        userTaskList.add(userTask);
        return getTaskUser(userTaskList);
    }

    /**
     * Returns false when the node's behavior is not a UserTaskActivityBehavior, as with a
     * multi-instance node, whose behavior wraps the plain one. With a blank taskId, only the
     * behavior of the last element of userTaskList counts. That list must then be non-null, and an
     * empty list leaves the behavior null and so yields false.
     */
    @Override
    public Boolean judgeCurrentUserTaskType(String taskId, List<UserTask> userTaskList) throws Exception {
        Boolean flag = true;
        Object behavior = null;
        if (StringUtils.isNotBlank(taskId)) {
            UserTask userTask = processNodeManager.getUserTask(taskId);
            behavior = userTask.getBehavior();
        } else {
            for (UserTask userTask : userTaskList) {
                behavior = userTask.getBehavior();
            }
        }
        if (!(behavior instanceof UserTaskActivityBehavior)) {
            flag = false;
        }
        return flag;
    }

    /**
     * True when no user task comes before the node of this task, meaning it is the first user task
     * of its flow.
     */
    @Override
    public boolean judgeStartUserTask(String taskId) {
        Boolean flag = true;
        List<UserTask> userTaskList = processNodeManager.getBeforeUserTask(taskId);
        if (CollectionUtils.isNotEmpty(userTaskList)) {
            flag = false;
        }
        return flag;
    }

    /**
     * True when no user task follows this task's node, meaning it is the last user task before the
     * flow ends.
     */
    @Override
    public Boolean judgeEndUserTask(String taskId) throws Exception {
        Boolean flag = true;
        List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskId);
        if (CollectionUtils.isNotEmpty(userTaskList)) {
            flag = false;
        }
        return flag;
    }

    /**
     * Only the first running task returned for the instance is tested. With no running task the
     * result is false.
     */
    @Override
    public boolean isStartUserTaskRunning(String processInsId) {
        boolean res = false;
        List<TaskEntityImpl> tasks = taskManager.listRunTaskByProcessInsIdAndActId(processInsId, null);
        if (CollectionUtils.isNotEmpty(tasks)) {
            return judgeStartUserTask(tasks.get(0).getId());
        }
        return res;
    }


    /**
     * Uses only the latest deployed version of the key. An unknown key gives the shared immutable
     * empty list, so callers must not add to it.
     */
    @Override
    public List<UserTaskDto> getAllUserTaskByProcDefKey(String processDefKey) {
        ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().processDefinitionKey(processDefKey).latestVersion().singleResult();
        if (processDefinition != null) {
            return getAllUserTaskByProcDefId(processDefinition.getId());
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Collects the user tasks of every Process in the definition, one DTO per model element, in
     * model order.
     */
    @Override
    public List<UserTaskDto> getAllUserTaskByProcDefId(String processDefinitionId) {
        List<UserTaskDto> list = Lists.newArrayList();
        List<Process> processList = processManager.listProcessByDefinitionId(processDefinitionId);
        for (Process process : processList) {
            List<UserTask> userTaskList = process.findFlowElementsOfType(UserTask.class);
            list.addAll(UserTaskDtoBuilder.buildList(userTaskList));
        }
        return list;
    }

    /**
     * Unlike the definition-wide lookup, this walks forward from the start event along the
     * instance's flow. Because the return sits inside the loop, only the first Process in the list
     * is walked. A missing historic instance gives an empty list.
     */
    @Override
    public List<UserTaskDto> getAllUserTaskByProcInsId(String processInstanceId) {
        List<UserTask> userTaskList = Lists.newArrayList();
        HistoricProcessInstance processInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
        if (processInstance != null) {
            List<Process> processList = processManager.listProcessByDefinitionId(processInstance.getProcessDefinitionId());
            for (Process process : processList) {
                List<StartEvent> startList = process.findFlowElementsOfType(StartEvent.class);

                // Picks the start event whose direct parent is this very Process. A start event
                // nested inside a subprocess has another container and is skipped.
                StartEvent startEvent = null;
                for (StartEvent start : startList) {
                    if (start.getParentContainer() instanceof Process && StringUtils.equals(((Process) start.getParentContainer()).getId(), process.getId())) {
                        startEvent = start;
                        break;
                    }
                }

                if (startEvent != null) {
                    List<UserTask> userTasks = processNodeManager.getForwardUserTasks(startEvent, processInstanceId);
                    getUseTask(userTasks, userTaskList, processInstanceId);
                }

                return UserTaskDtoBuilder.buildList(userTaskList);
            }
        }
        return Collections.emptyList();
    }

    /**
     * Depth-first walk in which list is both the result and the visited set. A node already in the
     * list is not expanded again, so a loop back in the flow ends the recursion instead of
     * recursing forever. Nodes are added in the order they are first reached.
     */
    private void getUseTask(List<UserTask> userTasks, List<UserTask> list, String currentProcessInsId) {
        if (CollectionUtils.isNotEmpty(userTasks)) {
            for (UserTask userTask : userTasks) {
                if (!list.contains(userTask)) {
                    list.add(userTask);
                    List<UserTask> ts = processNodeManager.getForwardUserTasks(userTask, currentProcessInsId);
                    getUseTask(ts, list, currentProcessInsId);
                }
            }
        }
    }

    @Override
    public List<UserTaskDto> getAllUserTaskByTaskId(String taskId) {
        // The task query returns null for an id that is not a running task, which gives the
        // immutable empty list. The lookup covers the whole definition of the task, not the
        // instance's path.
        Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
        if (task != null) {
            return getAllUserTaskByProcDefId(task.getProcessDefinitionId());
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * One DTO per running task, each stamped with that task's assignee, so two parallel tasks on
     * the same node give two entries. Passing through a HashSet drops the entries that UserTaskDto
     * equality treats as equal and leaves the result order unspecified.
     */
    @Override
    public List<UserTaskDto> getCurrentUserTaskByProcInsId(String processInstanceId) throws Exception {
        ProcessInstance processInstance = processManager.findProcessInsByProcesInsId(processInstanceId);
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstance.getProcessInstanceId());
        List<UserTaskDto> list = new ArrayList<>();
        for (TaskEntityImpl taskEntity : taskEntityList) {
            UserTask userTask = processNodeManager.findUserTask(processInstance.getProcessDefinitionId(), taskEntity.getTaskDefinitionKey());
            UserTaskDto userTaskData = UserTaskDtoBuilder.build(userTask);
            userTaskData.setAssignee(taskEntity.getAssignee());
            list.add(userTaskData);
        }
        return new ArrayList(new HashSet(list));
    }

    @Override
    public List<UserTaskDto> getBeforeUserTaskByProcInsId(String processInstanceId) throws Exception {
        ProcessInstance processInstance = processManager.findProcessInsByProcesInsId(processInstanceId);
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstance.getProcessInstanceId());
        List<UserTaskDto> list = new ArrayList<>();
        for (TaskEntityImpl taskEntity : taskEntityList) {
            // The assignee set on each earlier node is that of the running task it was reached
            // from, not of whoever completed the earlier node.
            List<UserTask> userTaskList = processNodeManager.getBeforeUserTask(taskEntity.getId());
            for (UserTask userTask : userTaskList) {
                UserTaskDto userTaskData = UserTaskDtoBuilder.build(userTask);
                userTaskData.setAssignee(taskEntity.getAssignee());
                list.add(userTaskData);
            }
        }
        return new ArrayList(new HashSet(list));
    }

    @Override
    public List<UserTaskDto> getNextUserTaskByProcInsId(String processInstanceId) throws Exception {
        ProcessInstance processInstance = processManager.findProcessInsByProcesInsId(processInstanceId);
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstance.getProcessInstanceId());
        List<UserTaskDto> list = new ArrayList<>();
        for (TaskEntityImpl taskEntity : taskEntityList) {
            // No assignee is set here, because the following nodes have no tasks yet.
            List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskEntity.getId());
            for (UserTask userTask : userTaskList) {
                UserTaskDto userTaskData = UserTaskDtoBuilder.build(userTask);
                list.add(userTaskData);
            }
        }
        return new ArrayList(new HashSet(list));
    }

    @Override
    public List<UserTaskDto> getNextUserTaskByTaskId(String taskId) throws Exception {
        List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskId);
        return UserTaskDtoBuilder.buildList(userTaskList);
    }

    /**
     * Moves the instance from the given task to targetNodeId, then reassigns the new running
     * tasks. Earlier assignees of the target node are preferred, and the node's candidates are the
     * fallback.
     */
    @Override
    public List<TaskEntityImpl> arbitraryNodeJump(String taskId, String targetNodeId) throws Exception {
        String processDefinitionId = "";
        String processInstanceId = "";
        // Decided from the source task before anything changes, and it chooses between the single
        // and the multi-instance jump command.
        Boolean currentUserTaskType = judgeCurrentUserTaskType(taskId, null);
        TaskEntityImpl taskEntity = taskManager.findTaskEntityByTaskId(taskId);
        processDefinitionId = taskEntity.getProcessDefinitionId();
        processInstanceId = taskEntity.getProcessInstanceId();
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstanceId);
        // Removes the identity links of every running task of the instance, not only of the given
        // task, before the jump replaces them.
        ruIdentitylinkService.deleteRuIdentitylinkById(taskEntityList);
        if (currentUserTaskType.equals(true)) {
            managementService.executeCommand(new JumpCmd(taskId, targetNodeId, 0));
        } else {
            managementService.executeCommand(new MuliInstanceJumpCmd(taskId, targetNodeId, 0));
        }
        UserTask userTask = processNodeManager.findUserTask(processDefinitionId, targetNodeId);

        // Finished past tasks of the target node, newest end time first, whose assignees can be
        // reused.
        List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).finished().taskDefinitionKey(targetNodeId).orderByHistoricTaskInstanceEndTime().desc().list();
        taskEntityList = taskManager.processRunningTasks(processInstanceId);
        // Reuses the past assignees only when their count equals the number of new running tasks.
        // For example, two new parallel tasks and two finished past tasks give task 0 the assignee
        // of the most recently finished one and task 1 the other. Any mismatch, such as three
        // tasks against two past ones, falls through to the candidate lookup.
        if (CollectionUtils.isNotEmpty(hisTaskList) && taskEntityList.size() == hisTaskList.size()) {
            for (int i = 0; i < taskEntityList.size(); i++) {
                processCoreService.transferAssignee(taskEntityList.get(i).getId(), hisTaskList.get(i).getAssignee());
            }
        } else {
            // Resolves the target node's candidate users and role members as the assignees to hand
            // out.
            List<UserTask> userTaskList = new ArrayList<>();
            userTaskList.add(userTask);
            List<UserDto> userList = getTaskUser(userTaskList);
            // Running task i goes to resolved user i. Running tasks beyond the resolved users keep
            // the assignee the engine gave them. The order is candidate users first,
            // then role members.
            for (int i = 0; i < taskEntityList.size() && i < userList.size(); i++) {
                processCoreService.transferAssignee(taskEntityList.get(i).getId(), userList.get(i).getUsername());
            }
        }
        // Read again so the caller sees the tasks with their reassigned owners.
        taskEntityList = taskManager.processRunningTasks(processInstanceId);
        return taskEntityList;
    }

    /**
     * Returns the form properties declared in the model for the task's node. An unknown task id
     * gives an empty, mutable list rather than an exception.
     */
    @Override
    public List<FormPropertyDto> getLocalvariableBpmnModel(String taskId) throws Exception {
        TaskEntityImpl taskEntity = taskManager.findTaskEntityByTaskId(taskId);
        List<FormPropertyDto> formPropertyDtoList = new ArrayList<>();
        if (taskEntity != null) {
            List<FormProperty> formPropertyList = processNodeManager.listFromPropertyActIdAndProDefId(taskEntity.getProcessDefinitionId(), taskEntity.getTaskDefinitionKey());
            formPropertyDtoList = FormPropertyDtoBuilder.buildListByFormProperty(formPropertyList);
        }
        return formPropertyDtoList;
    }

    @Override
    public List<ActivityNodeDto> findActivityNodeList(String processIns) throws Exception {
        // Subtasks are left out, so the activity nodes describe only the main task history of the
        // instance.
        List<HiTaskAppoint> hiTaskAppointList = hiTaskAppointService.queryTasksExcludeSubTaskByProcessInsId(processIns);
        return activityNodeDtoBuilder.builderByHiTaskAppointList(hiTaskAppointList);
    }

    /**
     * Concatenates the users of each node in list order. No deduplication is done, so the index
     * pairing with running tasks in arbitraryNodeJump depends on this order.
     */
    public List<UserDto> getTaskUser(List<UserTask> userTaskList) {
        List<UserDto> userList = new ArrayList<>();
        for (UserTask userTask : userTaskList) {
            userList.addAll(getTaskUserOne(userTask));
        }
        return userList;
    }

    /**
     * Each candidate user name, taken by toString, costs one user-client call. The members of all
     * candidate groups are fetched in a single call with the whole group list.
     */
    public List<UserDto> getTaskUserOne(UserTask userTask) {
        List<UserDto> userList = new ArrayList<>();
        List candidateUsers = userTask.getCandidateUsers();
        List candidateGroups = userTask.getCandidateGroups();
        if (CollectionUtils.isNotEmpty(candidateUsers)) {
            for (int i = 0; i < candidateUsers.size(); i++) {
                String userName = candidateUsers.get(i).toString();
                UserDto userDto = userManagerClient.getUserDetailByUsername(userName);
                userList.add(userDto);
            }
        }
        if (CollectionUtils.isNotEmpty(candidateGroups)) {
            // Every page of 100 users is read per role.
            userList.addAll(taskUserService.getAllUsersByRoleId(candidateGroups));
        }
        return userList;
    }

    /**
     * Concatenates the roles of each node in list order, keeping duplicates.
     */
    public List<RoleDto> getTaskRole(List<UserTask> userTaskList) {
        List<RoleDto> roleList = new ArrayList<>();
        for (UserTask userTask : userTaskList) {
            roleList.addAll(getTaskRoleOne(userTask));
        }
        return roleList;
    }

    /**
     * A candidate user contributes all of that user's roles, or none when the role list is empty.
     * Each candidate group contributes exactly one role detail, looked up by its id with one call
     * per group.
     */
    public List<RoleDto> getTaskRoleOne(UserTask userTask) {
        List<RoleDto> roleList = new ArrayList<>();
        List candidateUsers = userTask.getCandidateUsers();
        List candidateGroups = userTask.getCandidateGroups();
        for (Object candidateUser : candidateUsers) {
            String userName = candidateUser.toString();
            UserDto userDto = userManagerClient.getUserDetailByUsername(userName);
            if (CollectionUtils.isNotEmpty(userDto.getRoleRecordList())) {
                roleList.addAll(userDto.getRoleRecordList());
            }
        }
        for (Object candidateGroup : candidateGroups) {
            String roleId = candidateGroup.toString();
            RoleDto roleDto = roleManagerClient.getRoleDetail(roleId);
            roleList.add(roleDto);
        }
        return roleList;
    }
}
