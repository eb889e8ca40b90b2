/*
 * Wraps the Flowable task, history, runtime and management services behind one Spring service that
 * finds, classifies, completes and annotates user tasks, and manages their variables, comments,
 * history records and candidate groups. Beyond the injected engine services and helper managers it
 * holds no state, so each call goes straight to the engine and sees its current data. Task
 * classification first reads the task through getTaskInfo, then checks custom form properties and
 * sub-task completion, and only then looks at the BPMN element. Missing data is handled per
 * method: some methods throw NotFountException, some throw NullPointerException with a message,
 * some return an empty list, and the identity-link cleanups log and swallow any error.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.PositionType;
import cn.syvatec.gtc.workflow.enums.task.TaskNodeType;
import cn.syvatec.gtc.workflow.enums.variable.CustomActivityProperty;
import cn.syvatec.gtc.workflow.manage.command.AddCommentCmd;
import cn.syvatec.gtc.workflow.manage.exception.NotFountException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.TaskHandleService;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.HistoryService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.engine.runtime.Execution;
import org.flowable.engine.task.Comment;
import org.flowable.identitylink.api.IdentityLink;
import org.flowable.task.api.Task;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.TaskQuery;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.api.history.HistoricTaskInstanceQuery;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * 任务实例处理
 */
@Service
public class TaskManagerImpl implements TaskManager {
    /**
     * Used only to log exceptions that are caught and swallowed, so those failures show up as
     * warnings instead of reaching the caller.
     */
    private static final Logger logger = LoggerFactory.getLogger(TaskManagerImpl.class);

    @Autowired
    private TaskService taskService;

    @Autowired
    private HistoryService historyService;

    @Autowired
    private RepositoryService repositoryService;

    @Autowired
    private ManagementService managementService;

    @Autowired
    private RuntimeService runtimeService;

    @Autowired
    private ProcessNodeManager processNodeManager;

    @Autowired
    private TaskHandleService taskHandleService;

    @Override
    public TaskNodeType getTaskNodeType(String taskId, PositionType position) {
        // Reading with isFormHis true prefers the history record and falls back to the runtime
        // task; an unknown id throws here, before any property is checked.
        TaskInfo taskInfo = getTaskInfo(taskId, true);
        List<FormProperty> formPropertyList = processNodeManager.listFromPropertyActIdAndProDefId(taskId);
        //判断任务是或否传阅任务
        FormProperty formProperty = processNodeManager.getValueOf(formPropertyList, CustomActivityProperty.IS_CIRCULATE.getValue());
        // The checks run in a fixed order, so a circulate-flagged task is reported as READ_TASK
        // even if its sub-tasks are still open; only a property value of "true" (any case) counts.
        if (null != formProperty && "true".equalsIgnoreCase(formProperty.getVariable())) {
            return TaskNodeType.READ_TASK;
        }
        //判断任务是或否协助任务
        FormProperty joinProperty = processNodeManager.getValueOf(formPropertyList, CustomActivityProperty.IS_JOIN_TASK.getValue());
        if (null != joinProperty && "true".equalsIgnoreCase(joinProperty.getVariable())) {
            return TaskNodeType.HELP_TASK;
        }
        //判断传阅任务是否完成
        if (!taskHandleService.isCompleteSubReadTask(taskId)) {
            return TaskNodeType.SUB_READ_TASK_UNCOMPLETE;
        }
        //判断协助任务是否完成
        if (!taskHandleService.isCompleteSubHelpTask(taskId)) {
            return TaskNodeType.SUB_HELP_TASK_UNCOMPLETE;
        }
        // Only when no flag or open sub-task matched is the type taken from the flow element at
        // the given position relative to this task's activity in its process definition and
        // instance.
        return BaseUtils.getNodeType(processNodeManager.getActivityFlowElement(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey(), position, taskInfo.getProcessInstanceId()));
    }

    @Override
    public TaskNodeType getUserTaskNodeType(String taskId, PositionType position) {
        List<UserTask> userTaskList = null;
        // BACK and FORWARD resolve the neighbouring user tasks; any other position, null included,
        // uses the task's own user task.
        if (PositionType.BACK.equals(position)) {
            userTaskList = processNodeManager.getBeforeUserTask(taskId);
        } else if (PositionType.FORWARD.equals(position)) {
            userTaskList = processNodeManager.getNextUserTask(taskId);
        } else {
            userTaskList = new ArrayList<>();
            // A failed lookup is logged and leaves the list empty, which ends in UNKNOWN instead
            // of an exception.
            try {
                userTaskList.add(processNodeManager.getUserTask(taskId));
            } catch (Exception e) {
                logger.warn("getUserTaskNodeType", e);
            }
        }
        // Only the first user task is classified; for example, if a forward step leads to two user
        // tasks, the type of the first one in the returned list is used.
        for (UserTask userTask : userTaskList) {
            return BaseUtils.getNodeType(userTask);
        }
        return TaskNodeType.UNKNOWN;
    }

    @Override
    public TaskInfo getTaskInfo(String taskId, boolean isFormHis) {
        // A blank id is rejected with the same not-found error as an id that matches nothing.
        if (StringUtils.isBlank(taskId)) {
            throw new NotFountException("未找到任务：" + taskId);
        }
        if (isFormHis) {
            HistoricTaskInstance historicTaskInstance = historyService.createHistoricTaskInstanceQuery().taskId(taskId).singleResult();
            if (historicTaskInstance != null) {
                return historicTaskInstance;
            }
        }
        // Reached when isFormHis is false or no history record exists; only a running task can be
        // found here.
        Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
        if (null != task) {
            return task;
        } else {
            throw new NotFountException("未找到任务：" + taskId);
        }
    }

    @Override
    public TaskEntityImpl findTaskEntityByTaskId(String taskId) {
        Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
        // Only running tasks are searched; a finished task, or one whose runtime class is not the
        // entity class, gives the not-found error.
        if (task != null && (task instanceof TaskEntityImpl)) {
            return (TaskEntityImpl) task;
        }
        throw new NotFountException("任务实例未找到:" + taskId);
    }

    @Override
    public List<TaskEntityImpl> listRunTaskByProcessInsIdAndActId(String processInstanceId, String actId) {
        List<Task> taskList = null;
        // A blank actId drops the definition-key filter, so every running task of the instance is
        // returned.
        if (StringUtils.isNotBlank(actId)) {
            taskList = taskService.createTaskQuery().processInstanceId(processInstanceId).taskDefinitionKey(actId).list();
        } else {
            taskList = taskService.createTaskQuery().processInstanceId(processInstanceId).list();
        }
        if (taskList == null) {
            return Collections.emptyList();
        }
        List<TaskEntityImpl> taskEntityList = Lists.newArrayList();
        // Each engine task is cast to the entity class so callers can work with entity-level
        // fields.
        for (Task task : taskList) {
            taskEntityList.add((TaskEntityImpl) task);
        }
        return taskEntityList;
    }

    @Override
    public List<TaskEntityImpl> listRunTaskByProcessInsIdAndActIds(String processInstanceId, Collection<String> actIds) {
        // All running tasks of the instance are loaded and filtered in memory; for example, tasks
        // with keys A, B and C and actIds {A, C} give two entities.
        List<Task> taskList = taskService.createTaskQuery().processInstanceId(processInstanceId).list();
        if (taskList == null) {
            return Collections.emptyList();
        }
        List<TaskEntityImpl> taskEntityList = Lists.newArrayList();
        for (Task task : taskList) {
            if (actIds.contains(task.getTaskDefinitionKey())) {
                taskEntityList.add((TaskEntityImpl) task);
            }
        }
        return taskEntityList;
    }

    @Override
    public List<TaskEntityImpl> processRunningTasks(String processInsId) {
        // Returns every running task of the instance, or an empty list when there are none.
        List<Task> taskList = taskService.createTaskQuery().processInstanceId(processInsId).list();
        if (CollectionUtils.isNotEmpty(taskList)) {
            List<TaskEntityImpl> taskEntityList = new ArrayList<>();
            for (Task task : taskList) {
                taskEntityList.add((TaskEntityImpl) task);
            }
            return taskEntityList;
        }
        return Collections.emptyList();
    }

    @Override
    public void createOrUpdateVariable(String executionId, String variableName, Object value) {
        // Creates the variable if absent or overwrites it, on the execution scope named by
        // executionId.
        runtimeService.setVariable(executionId, variableName, value);
    }

    @Override
    public Object getVariable(String executionId, String variableName) {
        return runtimeService.getVariable(executionId, variableName);
    }

    @Override
    public Map getVariables(String executionId) {
        return runtimeService.getVariables(executionId);
    }

    @Override
    public void deleteVariable(String executionId, String variableName) {
        runtimeService.removeVariable(executionId, variableName);
    }

    @Override
    public void addTaskVariables(String taskId, Map<String, Object> vars, Boolean isLocal) {
        // isLocal is unboxed, so null throws NullPointerException. The non-local branch runs the
        // general setter first, then the local one.
        if (isLocal) {
            // Local mode writes only to the task itself, so the values disappear with the task.
            taskService.setVariablesLocal(taskId, vars);
        } else {
            // The same map is written through both setters, so each name ends up as a task-local
            // variable as well as wherever the general setter places it.
            taskService.setVariables(taskId, vars);
            taskService.setVariablesLocal(taskId, vars);
        }
    }

    @Override
    public Map<String, Object> getTaskVariables(String taskId, Boolean isLocal) {
        Map<String, Object> result = null;
        // As with addTaskVariables, a null isLocal throws when unboxed; local mode returns only
        // task-local variables, while the other mode includes those visible from the task's scope.
        if (isLocal) {
            result = taskService.getVariablesLocal(taskId);
        } else {

            result = taskService.getVariables(taskId);
        }
        return result;
    }

    @Override
    public Comment addComment(String taskId, String processInstanceId, CommentType type, String message) {
        String username = null;
        // The author is taken from the Spring Security context; with no authentication the comment
        // is stored with a null user.
        if (SecurityContextHolder.getContext().getAuthentication() != null) {
            username = SecurityContextHolder.getContext().getAuthentication().getName();
        }
        // The comment is written by a custom command run through the management service, so it
        // executes inside the engine's command context; the enum's value() is stored as the
        // comment type, and a null type throws.
        return managementService.executeCommand(new AddCommentCmd(taskId, processInstanceId, type.value(), message, username));
    }

    @Override
    public void deleteComment(String commentId) {
        taskService.deleteComment(commentId);
    }

    @Override
    public List<Comment> listCommentMsg(String processInstanceId, String taskId) {
        // A non-blank taskId takes precedence; processInstanceId is used only when taskId is
        // blank.
        if (StringUtils.isNotBlank(taskId)) {
            return taskService.getTaskComments(taskId);
        } else {
            return taskService.getProcessInstanceComments(processInstanceId);
        }

    }

    @Override
    public Comment getCommentMsg(String processInstanceId, String taskId, CommentType type) {
        // With no type there is nothing to filter on, so null is returned without querying.
        if (null == type) {
            return null;
        }
        if (StringUtils.isNotBlank(taskId)) {
            List<Comment> comments = taskService.getTaskComments(taskId, type.value());
            // For a task, the first comment of that type in the returned list is taken.
            return CollectionUtils.isNotEmpty(comments) ? comments.get(0) : null;
        } else {
            List<Comment> comments = taskService.getProcessInstanceComments(processInstanceId, type.value());
            if (CollectionUtils.isNotEmpty(comments)) {
                if (comments.size() > 1) {
                    // Only the first two times are compared: if the first is newer the first is
                    // returned, otherwise the last; for example, times 10, 20, 30 give the comment
                    // at 30, and 30, 20, 10 give the one at 30.
                    return comments.get(0).getTime().getTime() > comments.get(1).getTime().getTime() ? comments.get(0) : comments.get(comments.size() - 1);
                } else {
                    return comments.get(0);
                }
            } else {
                return null;
            }
        }

    }

    @Override
    public void complete(String taskId, String owner, Map<String, Object> vars) {
        // When an owner is given, the task is resolved first, with the same variables when any are
        // given, so the delegation is handed back before completion.
        if (StringUtils.isNotBlank(owner)) {
            if (vars != null && !vars.isEmpty()) {
                taskService.resolveTask(taskId, vars);
            } else {
                taskService.resolveTask(taskId);
            }
        }
        // An empty or null map completes without variables, the same as passing none.
        if (vars != null && !vars.isEmpty()) {
            taskService.complete(taskId, vars);
        } else {
            taskService.complete(taskId);
        }
    }

    @Override
    public void delegationAndAgencyProcess(String taskId, String username) {
        // Delegation keeps the current assignee as owner and hands the task to username until
        // complete resolves it.
        taskService.delegateTask(taskId, username);
    }

    @Override
    public void claim(String taskId, String username, Integer priority) {
        // Claim is done first, so a claim that the engine rejects also leaves the priority
        // unchanged; a null priority keeps the existing one.
        taskService.claim(taskId, username);
        if (priority != null) {
            taskService.setPriority(taskId, priority);
        }
    }

    @Override
    public void unclaim(String taskId) {
        taskService.unclaim(taskId);
    }

    @Override
    public void svaTask(Task task) {
        // Persists the given task object, inserting or updating it through the task service.
        taskService.saveTask(task);
    }

    @Override
    public List<HistoricTaskInstance> findFinishHistoricTaskListByKey(String processInstanceId, String targetDefKey) {

        // Only finished tasks of that definition key are returned, newest end time first; a query
        // with no match gives an empty list, which is returned as is.
        List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).finished().taskDefinitionKey(targetDefKey).orderByHistoricTaskInstanceEndTime().desc().list();
        if (hisTaskList == null)
            throw new NullPointerException("当前节点完成的历史任务实例未找到!");
        return hisTaskList;
    }

    @Override
    public List<HistoricTaskInstance> listHisDescTaskByProcessInsId(String processInstanceId) {
        // All history tasks of the instance, finished or not, ordered by start time with the
        // latest first.
        List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).orderByHistoricTaskInstanceStartTime().desc().list();
        if (hisTaskList != null)
            return hisTaskList;
        else
            return Collections.emptyList();
    }

    @Override
    public List<HistoricTaskInstance> listHisAscTaskByProcessInsId(String processInstanceId) {
        // Same selection as the descending variant, ordered oldest start time first.
        List<HistoricTaskInstance> hisTaskList = historyService.createHistoricTaskInstanceQuery().processInstanceId(processInstanceId).orderByHistoricTaskInstanceStartTime().asc().list();
        if (hisTaskList != null)
            return hisTaskList;
        else
            return Collections.emptyList();
    }

    @Override
    public HistoricTaskInstance findHistoricTaskByTaskId(String taskId) {
        HistoricTaskInstance historicTaskInstance = historyService.createHistoricTaskInstanceQuery().taskId(taskId).singleResult();
        // Unlike getTaskInfo, a missing record raises NullPointerException with the task id in its
        // message.
        if (historicTaskInstance == null)
            throw new NullPointerException("完成的历史任务实例未找到:" + taskId);
        return historicTaskInstance;
    }

    @Override
    public void deleteHisTask(String taskId) {
        historyService.deleteHistoricTaskInstance(taskId);
    }

    @Override
    public void deleteHisTasks(List<HistoricTaskInstance> hisTaskList) {
        // A null or empty list is a no-op; otherwise each record is deleted by its id, one call
        // per task.
        if (CollectionUtils.isNotEmpty(hisTaskList)) {
            for (HistoricTaskInstance taskInstance : hisTaskList) {
                historyService.deleteHistoricTaskInstance(taskInstance.getId());
            }
        }
    }

    @Override
    public boolean isParallelBranch(TaskInfo taskInfo) {
        List<Execution> executionList = getParallelBranchExecutionList(taskInfo);
        // More than one child execution means parallel branches; for example, a root execution
        // with two branch executions gives two children and true, while a single child gives
        // false.
        if (CollectionUtils.isNotEmpty(executionList) && executionList.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<Execution> getParallelBranchExecutionList(TaskInfo taskInfo) {
        String processInstanceId = taskInfo.getProcessInstanceId();
        List<Execution> executionList = runtimeService.createExecutionQuery().processInstanceId(processInstanceId).list();
        // Executions with a blank parent id are the process-instance root, so they are dropped and
        // only child executions remain.
        return executionList.stream().filter(execution -> StringUtils.isNotBlank(execution.getParentId())).collect(Collectors.toList());
    }

    @Override
    public void deleteClaimRoleIdLink(String taskId, String roleIds) {
        try {
            // A blank value or "allRole" means no restriction, so every candidate group is kept.
            if (StringUtils.isBlank(roleIds) || "allRole".equals(roleIds)) {
                return;
            }
            // roleIds is a comma-separated list of the group ids to keep; for example, "r1,r2"
            // with groups r1 and r3 on the task deletes only r3.
            Set<String> idSet = org.springframework.util.StringUtils.commaDelimitedListToSet(roleIds);
            List<IdentityLink> links = taskService.getIdentityLinksForTask(taskId);
            List<String> delIds = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(links)) {
                for (IdentityLink link : links) {
                    // User-only links have no group id and are left alone.
                    if (link.getGroupId() != null && !idSet.contains(link.getGroupId())) {
                        delIds.add(link.getGroupId());
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(delIds)) {
                for (String id : delIds) {
                    taskService.deleteCandidateGroup(taskId, id);
                }
            }
        } catch (Exception e) {
            logger.warn("deleteClaimRoleIdLink", e);
        }
    }

    @Override
    public List<IdentityLink> getIdentityLinksForTask(String taskId) {
        return taskService.getIdentityLinksForTask(taskId);
    }

    @Override
    public void deleteTaskIdentityLinks(String taskId) {
        try {
            // Removes every candidate-group link of the task while leaving user links in place;
            // errors are logged, not thrown.
            List<IdentityLink> links = taskService.getIdentityLinksForTask(taskId);
            if (CollectionUtils.isNotEmpty(links)) {
                links.forEach(identityLink -> {
                    if (StringUtils.isNotBlank(identityLink.getGroupId())) {
                        taskService.deleteCandidateGroup(taskId, identityLink.getGroupId());
                    }
                });
            }
        } catch (Exception e) {
            logger.warn("deleteTaskIdentityLinks", e);
        }
    }

    @Override
    public void createTaskIdentityLinks(String taskId, Collection<String> roleIds) {
        // Adds one candidate-group link per id, in the order the collection yields them.
        for (String id : roleIds) {
            taskService.addCandidateGroup(taskId, id);
        }
    }
}
