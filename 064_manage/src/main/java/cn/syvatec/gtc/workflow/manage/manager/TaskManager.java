/*
 * Declares the task-level Flowable operations of the manage module: classifying a task's node,
 * finding running and historic tasks, reading and writing execution and task variables, comments,
 * completing, claiming and unclaiming, parallel-branch checks, and managing candidate identity
 * links. Running tasks come back as the engine's TaskEntityImpl, historic ones as
 * HistoricTaskInstance, and getTaskInfo returns TaskInfo, the Flowable supertype of both.
 */
package cn.syvatec.gtc.workflow.manage.manager;

import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.PositionType;
import cn.syvatec.gtc.workflow.enums.task.TaskNodeType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.flowable.engine.runtime.Execution;
import org.flowable.engine.task.Comment;
import org.flowable.identitylink.api.IdentityLink;
import org.flowable.task.api.Task;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * @desc 任务管理
 *
 */
public interface TaskManager {

    TaskNodeType getTaskNodeType(String taskId, PositionType positionType);

    TaskNodeType getUserTaskNodeType(String taskId, PositionType positionType);

    TaskInfo getTaskInfo(String taskId, boolean isFormHis);

    TaskEntityImpl findTaskEntityByTaskId(String taskId);

    List<TaskEntityImpl> listRunTaskByProcessInsIdAndActId(String processInsId, String activityId);

    /**
     * Collection form of listRunTaskByProcessInsIdAndActId, taking several activity ids for one
     * process instance.
     */
    List<TaskEntityImpl> listRunTaskByProcessInsIdAndActIds(String processInsId, Collection<String> activityIds);

    List<TaskEntityImpl> processRunningTasks(String procInsId);

    /**
     * Variable access here is keyed by execution id, while addTaskVariables and getTaskVariables
     * below are keyed by task id.
     */
    void createOrUpdateVariable(String executionId, String variableName, Object value);

    Object getVariable(String executionId, String variableName);

    Map getVariables(String executionId);

    void deleteVariable(String executionId, String variableName);

    void addTaskVariables(String taskId, Map<String, Object> variables, Boolean local);

    Map<String, Object> getTaskVariables(String taskId, Boolean local);

    Comment addComment(String taskId, String processInsId, CommentType type, String message);

    void deleteComment(String commentId);

    Comment getCommentMsg(String processInstanceId, String taskId, CommentType type);

    List<Comment> listCommentMsg(String processInsId, String taskId);

    void complete(String taskId, String userId, Map<String, Object> variables);

    void delegationAndAgencyProcess(String taskId, String username);

    /**
     * claim carries a priority as well as the user, while unclaim takes only the task id.
     */
    void claim(String taskId, String userId, Integer priority);

    void unclaim(String taskId);

    void svaTask(Task task);

    List<HistoricTaskInstance> findFinishHistoricTaskListByKey(String procInsId, String taskDefKey);

    List<HistoricTaskInstance> listHisDescTaskByProcessInsId(String processInsId);

    List<HistoricTaskInstance> listHisAscTaskByProcessInsId(String processInsId);

    HistoricTaskInstance findHistoricTaskByTaskId(String taskId);

    /**
     * This removes the history of one task. The list form below removes the history of each
     * task passed in.
     */
    void deleteHisTask(String taskId);

    void deleteHisTasks(List<HistoricTaskInstance> historicTasks);

    /**
     * Both parallel-branch methods accept TaskInfo, so a running Task or a HistoricTaskInstance
     * can be passed.
     */
    boolean isParallelBranch(TaskInfo task);

    List<Execution> getParallelBranchExecutionList(TaskInfo task);

    /**
     * 删除候选用户/用户组
     *
     * @param taskId
     * @param roleIds
     */
    void deleteClaimRoleIdLink(String taskId, String roleIds);

    /**
     * Returns the task's links as Flowable IdentityLink objects; read them before
     * deleteTaskIdentityLinks if the old candidates are still needed.
     */
    List<IdentityLink> getIdentityLinksForTask(String taskId);

    void deleteTaskIdentityLinks(String taskId);

    /**
     * Call deleteTaskIdentityLinks first, then this, to replace a task's candidate groups rather
     * than add to them.
     */
    void createTaskIdentityLinks(String taskId, Collection<String> roleIds);
}
