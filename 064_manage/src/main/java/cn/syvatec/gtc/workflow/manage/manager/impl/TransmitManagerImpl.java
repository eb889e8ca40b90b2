/*
 * Routes a workflow task forward to its next nodes. complete either follows claim mode or picks a
 * strategy from the node type at the forward position: single task, exclusive, parallel or
 * inclusive gateway, or parallel multi-instance. Each strategy records the chosen assignees with
 * CompleteRedisHandler, keyed by process instance and target activity, before completing the task
 * through TaskManager; complete then refreshes task statistics. mergeTask keeps statistics records
 * in step when a task is created, either updating an appointed record found for the assignee or
 * adding a new one. Assignees come only from the comma-separated selectUserNames, and gateway
 * branch variables are named by the left side of an '==' in each outgoing flow's condition.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.manage.StatisticsTaskType;
import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.PositionType;
import cn.syvatec.gtc.workflow.enums.task.TaskAppointType;
import cn.syvatec.gtc.workflow.enums.task.TaskNodeType;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.builder.statistics.StatisticsTaskBuilder;
import cn.syvatec.gtc.workflow.manage.command.InsertTaksCmd;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.exception.ForwardException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TransmitManager;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.service.TransmitService;
import cn.syvatec.gtc.workflow.manage.utils.CompleteRedisHandler;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.ExclusiveGateway;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.InclusiveGateway;
import org.flowable.bpmn.model.MultiInstanceLoopCharacteristics;
import org.flowable.bpmn.model.SequenceFlow;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.ManagementService;
import org.flowable.common.engine.api.FlowableException;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Every public method runs in a transaction that rolls back on checked exceptions too, because
 * rollbackFor is Exception.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TransmitManagerImpl implements TransmitManager {

    private static final Logger logger = LoggerFactory.getLogger(TransmitManagerImpl.class);

    @Autowired
    private TaskManager taskManager;
    @Autowired
    private StatisticsTaskService statisticsTaskService;
    @Autowired
    private ProcessNodeManager processNodeManager;
    @Autowired
    private CompleteRedisHandler completeRedisHandler;
    /**
     * Runs InsertTaksCmd, once for each extra assignee, in supplementTasks.
     */
    @Autowired
    ManagementService managementService;
    @Autowired
    private HiTaskAppointService hiTaskAppointService;
    @Autowired
    private UserManagerClient userManagerClient;
    @Autowired
    private StatisticsTaskManager statisticsTaskManager;
    @Autowired
    private ProcessManager processManager;
    @Autowired
    private ProcessDefineConfigClient processDefineConfigClient;
    @Autowired
    private TransmitService transmitService;

    /**
     * When selectUserNames equals this marker, getForwardCompleteMode treats the forward as claim
     * mode instead of appointing a user.
     */
    private static final String allUser = "allUser";

    protected final String NUMBER_OF_INSTANCES = "nrOfInstances";

    protected final String NUMBER_OF_ACTIVE_INSTANCES = "nrOfActiveInstances";

    protected final String NUMBER_OF_COMPLETED_INSTANCES = "nrOfCompletedInstances";

    protected String collectionElementIndexVariable = "loopCounter";

    /**
     * The first ForwardTaskDto alone supplies the opinion, the task id for deleteTaskIdentityLinks
     * and the claim check; the whole list is used only by the parallel and inclusive gateway
     * branches. An empty list fails at get(0) with IndexOutOfBoundsException before anything is
     * routed.
     */
    @Override
    public void complete(TaskInfo taskInfo, List<ForwardTaskDto> forwardTaskDtos) {
        // The opinion is saved as a FORWARD_BEFORE_OPINION comment on the current task only when
        // it is non-empty.
        if (StringUtils.isNotEmpty(forwardTaskDtos.get(0).getOpinion())) {
            taskManager.addComment(taskInfo.getId(), taskInfo.getProcessInstanceId(), CommentType.FORWARD_BEFORE_OPINION, forwardTaskDtos.get(0).getOpinion());
        }
        taskManager.deleteTaskIdentityLinks(forwardTaskDtos.get(0).getTaskId());
        //检测声明式与办件控制策略是否矛盾
        if (isClaimModel(forwardTaskDtos.get(0))) {
            completeClaimTask(forwardTaskDtos.get(0), taskInfo, null);
        } else {
            // SEQUENTIAL_BEHAVIOR and any unmatched node type fall back to completeSingle, the
            // same path as ACTIVITY_BEHAVIOR.
            TaskNodeType nodeType = taskManager.getTaskNodeType(taskInfo.getId(), PositionType.FORWARD);
            if (TaskNodeType.ACTIVITY_BEHAVIOR.equals(nodeType)) {
                completeSingle(forwardTaskDtos.get(0), taskInfo, null);
            } else if (TaskNodeType.EXCLUSIVE_GATEWAY.equals(nodeType)) {
                completeExclusiveGateWay(forwardTaskDtos.get(0), taskInfo);
            } else if (TaskNodeType.PARALLEL_GATEWAY.equals(nodeType)) {
                completeParallelGateWay(forwardTaskDtos, taskInfo);
            } else if (TaskNodeType.INCLUSIVE_GATEWAY.equals(nodeType)) {
                completeInclusiveGateWay(forwardTaskDtos, taskInfo);
            } else if (TaskNodeType.PARALLEL_BEHAVIOR.equals(nodeType)) {
                completeParallelMiBehavior(forwardTaskDtos.get(0),taskInfo);
            } else if (TaskNodeType.SEQUENTIAL_BEHAVIOR.equals(nodeType)) {
                completeSingle(forwardTaskDtos.get(0), taskInfo, null);
            }
            else {
                completeSingle(forwardTaskDtos.get(0), taskInfo, null);
            }
        }
        //更新统计信息
        List<HistoricTaskInstance> hisTaskList = taskManager.findFinishHistoricTaskListByKey(taskInfo.getProcessInstanceId(), taskInfo.getTaskDefinitionKey());
        if (!CollectionUtils.isEmpty(hisTaskList)) {
            List<HistoricTaskInstance> historicTaskInstances = Lists.newArrayList();
            historicTaskInstances.add(hisTaskList.get(0));
            statisticsTaskService.updateStatisticsTask(hisTaskList);
        }
    }


    /**
     * The appoint lookup is keyed by process instance, task definition key and forwardTaskDto's
     * assigner, restricted to records with no parent. If one exists, its statistics record is
     * updated with the previous node name and previous assignee; otherwise the previous task's
     * statistics are refreshed and a new COMMON record is added for taskEntity.
     */
    @Override
    public void mergeTask(TaskInfo beforeTaskInfo, TaskEntityImpl taskEntity, CompleteMode mode, ForwardTaskDto forwardTaskDto) {
        logger.debug("进入任务{}的合并", taskEntity.getId());
        logger.debug("任务流程实例Id:{},任务节点Id:{}，任务办理人:{}", taskEntity.getProcessInstanceId(), taskEntity.getTaskDefinitionKey(),forwardTaskDto.getAssigner());
        //判断当前任务是否被合并
        HiTaskAppoint hiTaskAppoint = hiTaskAppointService.findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(taskEntity.getProcessInstanceId(),
                taskEntity.getTaskDefinitionKey(),forwardTaskDto.getAssigner());

        TaskInfo lastTaskInfo = beforeTaskInfo;
        if (null != hiTaskAppoint) {
            logger.debug("当前任务有合并任务: {},当前任务的执行实例ID:{};且合并任务:{},合并任务的流程实例:{}，合并任务的任务节点:{}", taskEntity.getId(), taskEntity.getExecutionId(), hiTaskAppoint.getTaskId(),
                    hiTaskAppoint.getProcessInsId(), hiTaskAppoint.getActivityName());
            //查询TASKID所指定的总任务
            StatisticsTask statisticsTask = statisticsTaskManager.selectByTaskId(hiTaskAppoint.getTaskId());
            //获取当前任务上个节点
            StatisticsTaskBuilder.buildForBeforeNodeName(statisticsTask, beforeTaskInfo.getName());
            //查询上个任务的办理人名称
            UserDto userDto = userManagerClient.getUserDetailByUsername(beforeTaskInfo.getAssignee());
            // An assignee that userManagerClient cannot resolve aborts the merge with a
            // NullPointerException naming that username.
            if (userDto == null) {
                throw new NullPointerException("查询" + beforeTaskInfo.getAssignee() + "用户信息为空!");
            }
            logger.debug("总任务{}的合并任务，合并上个任务办理人{}", statisticsTask.getTaskId(), userDto.getAlias());
            StatisticsTaskBuilder.buildForAppointUser(statisticsTask, userDto);

            // An appoint of type BACK marks the merged record with back status 2 before it is
            // saved.
            if(hiTaskAppoint.getAppointType().intValue()==TaskAppointType.BACK.intValue()){
                statisticsTask.setBackStatus(2);
            }

            statisticsTaskManager.updateStatisticsTask(statisticsTask);

        } else {
            logger.debug("上个节点{}更新为完成状态，当前任务{}的没有合并任务,执行插入新的任务.", lastTaskInfo.getId(), taskEntity.getId());
            // 更新上个节点的历史统计任务
            HistoricTaskInstance historicTaskInstance = taskManager.findHistoricTaskByTaskId(lastTaskInfo.getId());
            List<HistoricTaskInstance> hisTaskList =new ArrayList();
            hisTaskList.add(historicTaskInstance);
            statisticsTaskService.updateStatisticsTask(hisTaskList);
            //当前任务生成新的统计任务
            if(hiTaskAppoint != null && hiTaskAppoint.getAppointType().intValue()==TaskAppointType.BACK.intValue()){
                statisticsTaskService.addStatisticsTask(taskEntity, mode, lastTaskInfo, StatisticsTaskType.COMMON.getStatus(),2);
            }
            else {
                statisticsTaskService.addStatisticsTask(taskEntity, mode, lastTaskInfo, StatisticsTaskType.COMMON.getStatus(),null);
            }
        }
    }

    /**
     * 判断办件控制策略与声明式流程是否矛盾
     *
     * @param forwardTaskDto
     * @return
     */
    private boolean isClaimModel(ForwardTaskDto forwardTaskDto) {
        // Outcome by case: process supports claim and mode is CLAIM gives true; process supports
        // claim and mode is APPOINT gives false; no claim support and mode APPOINT gives false; no
        // claim support and mode CLAIM throws IllegalStateException.
        boolean result = false;
        boolean isClaim = transmitService.isClaimOfCompleteMode(forwardTaskDto.getTaskId());
        CompleteMode model = getForwardCompleteMode(forwardTaskDto);
        if (isClaim && CompleteMode.CLAIM.value().equals(model.value())) {
            result = true;
        } else if (!isClaim && CompleteMode.CLAIM.value().equals(model.value())) {
            throw new IllegalStateException("process no Support claim model!");
        }
        return result;
    }

    /**
     * 通过转发单人获取完成模式
     *
     * @param forwardTaskDto
     * @return
     */
    private CompleteMode getForwardCompleteMode(ForwardTaskDto forwardTaskDto) {
        // A null request counts as claim mode.
        if (null == forwardTaskDto) {
            return CompleteMode.CLAIM;
        }
        CompleteMode mode = CompleteMode.APPOINT;
        // Role ids only matter for the emptiness check in getForwardUsernames; the user set comes
        // from selectUserNames alone.
        Set<String> usernames = getForwardUsernames(forwardTaskDto.getSelectRoleIds(), forwardTaskDto.getSelectUserNames());
        if (!CollectionUtils.isEmpty(usernames)) {
            // Examples: selectUserNames "allUser" gives CLAIM; "alice,bob" or "alice" gives
            // APPOINT; empty, or roles chosen without users, gives an empty set and so CLAIM.
            if (usernames.size() == 1 && allUser.equals(forwardTaskDto.getSelectUserNames())) {
                mode = CompleteMode.CLAIM;
            } else if (usernames.size() > 1) {
                // do nothing
            }
        } else {
            mode = CompleteMode.CLAIM;
        }
        return mode;
    }

    /**
     * 获取用户名
     *
     * @param roleIds
     * @param userIds
     * @return
     */
    private Set<String> getForwardUsernames(String roleIds, String userIds) {
        // When only roleIds is set, the result is still empty, so a role-only selection yields no
        // usernames.
        if (StringUtils.isEmpty(roleIds) && StringUtils.isEmpty(userIds)) {
            return Collections.emptySet();
        }

        if (StringUtils.isNotEmpty(userIds)) {
            // The value is split on commas into a Set, so a repeated name such as "a,a,b" yields
            // two entries, not three.
            return org.springframework.util.StringUtils.commaDelimitedListToSet(userIds);
        }

        return Collections.emptySet();
    }

    //声明式流转
    private void completeClaimTask(ForwardTaskDto forwardTaskDto, TaskInfo taskInfo, Map vars) {
        // The mode is computed again here; a non-claim result throws, so this path completes only
        // claim-mode forwards.
        CompleteMode mode = getForwardCompleteMode(forwardTaskDto);
        if (CompleteMode.CLAIM.value().equals(mode.value())) {
            //声明式编码
            //办理人为空
            //流程绑定了声明式
            if (StringUtils.isNotBlank(forwardTaskDto.getTaskId()) && StringUtils.isNotBlank(forwardTaskDto.getActivityId())) {
                ForwardTaskDto currentForwardTask = new ForwardTaskDto();
                BeanUtil.copyBean(forwardTaskDto, currentForwardTask);
                completeRedisHandler.store(taskInfo.getProcessInstanceId(), currentForwardTask.getActivityId(), currentForwardTask);
            }
            taskManager.complete(taskInfo.getId(), taskInfo.getOwner(), vars);
        } else {
            throw new IllegalStateException("process complete claim model，selectUserNames is null or allUser");
        }
    }

    /**
     * 单人流转
     *
     * @param forwardTaskDto
     * @param taskInfo
     */
    private void completeSingle(ForwardTaskDto forwardTaskDto, TaskInfo taskInfo, Map vars) {
        // Completes the task right after storing assignees.
        completeSingle(forwardTaskDto, taskInfo, vars, true);
    }

    /**
     * 单人流转
     *
     * @param forwardTaskDto
     * @param taskInfo
     */
    private void completeSingle(ForwardTaskDto forwardTaskDto, TaskInfo taskInfo, Map vars, Boolean isComplete) {
        // The first username becomes the assignee of this request, which is mutated in place and
        // stored; any further names go to supplementTasks. An empty user set fails at get(0), so
        // callers must supply at least one user.
        Set<String> userNames = getForwardUsernames(forwardTaskDto.getSelectRoleIds(), forwardTaskDto.getSelectUserNames());
        List<String> userList = new ArrayList<>(userNames);
        forwardTaskDto.setAssigner(userList.get(0));
        forwardTaskDto.setTaskType(TaskAppointType.APPOINT.intValue());
        logger.debug("getProcessInstanceId : {} ,getActivityId: {},user :{}",taskInfo.getProcessInstanceId(), forwardTaskDto.getActivityId(), userList.get(0));
        completeRedisHandler.store(taskInfo.getProcessInstanceId(), forwardTaskDto.getActivityId(), forwardTaskDto);
        // Supplementary tasks are stored before the current task is completed, so every assignee
        // is recorded by the time the engine moves on.
        if (userList.size() > 1) {
            userList.remove(0);
            supplementTasks(userList, forwardTaskDto, taskInfo);
        }
        // The inclusive gateway passes false so it can store assignees for every branch and then
        // complete the task once with its own variables.
        if (isComplete) {
            taskManager.complete(taskInfo.getId(), taskInfo.getOwner(), vars);
        }
    }

    /**
     * 补充其他多人转发任务
     *
     * @param userList
     * @param forwardTaskDto
     * @param taskInfo
     */
    private void supplementTasks(List<String> userList, ForwardTaskDto forwardTaskDto, TaskInfo taskInfo) {
        if (!CollectionUtils.isEmpty(userList)) {
            //补充其他多人转发任务
            userList.forEach(userName -> {
                ForwardTaskDto currentForwardTask = new ForwardTaskDto();
                BeanUtil.copyBean(forwardTaskDto, currentForwardTask);
                currentForwardTask.setAssigner(userName);
                currentForwardTask.setTaskType(TaskAppointType.APPOINT.intValue());
                completeRedisHandler.store(taskInfo.getProcessInstanceId(), forwardTaskDto.getActivityId(), currentForwardTask);
                // The command receives the shared forwardTaskDto and the current task, not the
                // per-user copy.
                managementService.executeCommand(new InsertTaksCmd(processNodeManager, forwardTaskDto, taskInfo));
            });
        }
    }

    /**
     * 完成转发：排他网关
     *
     * @param forwardTaskDto
     * @param taskInfo
     */
    private void completeExclusiveGateWay(ForwardTaskDto forwardTaskDto, TaskInfo taskInfo) {
        // A target activity id is required; without one IllegalArgumentException is thrown before
        // any variables are built.
        if (StringUtils.isNotBlank(forwardTaskDto.getActivityId())) {

            Map<String, Object> variables = new HashMap<>();
            //排他网关添加参数,发起下个任务节点之前添加
            FlowElement element = processNodeManager.getActivityFlowElement(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey(), PositionType.FORWARD, taskInfo.getProcessInstanceId());
            if (element instanceof ExclusiveGateway) {
                List<SequenceFlow> outgoingFlows = ((ExclusiveGateway) element).getOutgoingFlows();
                for (SequenceFlow flow : outgoingFlows) {
                    String conditionVariableValue = flow.getConditionExpression();
                    // Every outgoing flow of an exclusive gateway must carry a condition, unlike
                    // the inclusive gateway, which skips flows without one.
                    if (StringUtils.isEmpty(conditionVariableValue)) {
                        throw new ForwardException("排他网关缺少流程导向");
                    }

                    // Flows whose condition has no "==" after its first character are skipped and
                    // set no variable.
                    int operatorIndex = conditionVariableValue.indexOf("==");
                    if (operatorIndex > 0) {
                        // The variable name is the trimmed text between the first '{' and "==".
                        // Example: "${approve == true}" has '{' at 1 and "==" at 11, giving
                        // substring(2, 11) = "approve ". Without '{', indexOf gives -1 and the
                        // name starts at 0, so "x==1" gives "x".
                        conditionVariableValue = conditionVariableValue.substring(conditionVariableValue.indexOf('{') + 1, operatorIndex).trim();
                        List<UserTask> elementList = processNodeManager.getForwardUserTasks(flow, taskInfo.getProcessInstanceId());
                        if (!CollectionUtils.isEmpty(elementList)) {
                            // A variable is true when the user task reached by the flow is the
                            // chosen activity; if a flow reaches several user tasks, the last one
                            // in the list decides the value.
                            for (UserTask userTask : elementList) {
                                if (userTask.getId().equals(forwardTaskDto.getActivityId())) {
                                    variables.put(conditionVariableValue, true);
                                } else {
                                    variables.put(conditionVariableValue, false);
                                }
                            }
                        }
                    }
                }
                // The branch variables go into the completion together with the stored assignee.
                completeSingle(forwardTaskDto, taskInfo, variables);
            } else {
                throw new ForwardException("排他网关类型不匹配");
            }
        } else {
            throw new IllegalArgumentException("未选择流程走向");
        }

    }

    /**
     * 完成转发：并行网关
     *
     * @param forwardTaskDtos
     * @param taskInfo
     */
    private void completeParallelGateWay(List<ForwardTaskDto> forwardTaskDtos, TaskInfo taskInfo) {
        // An empty list throws here, though complete already fails at get(0) for it.
        if (!CollectionUtils.isEmpty(forwardTaskDtos)) {
            //并行网关流转
            forwardTaskDtos.forEach(forwardTaskDto -> {
                // Each request is routed through completeSingle with completion enabled, so
                // taskManager.complete is invoked once per request on the same task.
                completeSingle(forwardTaskDto, taskInfo, null);
            });
        } else {
            throw new IllegalArgumentException("并行网关的下个节点转发数目不能为空！");
        }
    }

    /**
     * 完成转发：包含网关
     *
     * @param forwardTaskDtos
     * @param taskInfo
     */
    private void completeInclusiveGateWay(List<ForwardTaskDto> forwardTaskDtos, TaskInfo taskInfo) {
        Map<String, Object> variables = Maps.newHashMap();

        FlowElement element = processNodeManager.getActivityFlowElement(taskInfo.getProcessDefinitionId(), taskInfo.getTaskDefinitionKey(), PositionType.FORWARD, taskInfo.getProcessInstanceId());
        Set<String> acts = Sets.newHashSet();
        // Assignees for every chosen branch are stored without completing, before the gateway type
        // is checked, so a ForwardException below is thrown after those stores.
        forwardTaskDtos.forEach(f -> {
            acts.add(f.getActivityId());
            completeSingle(f, taskInfo, null, false);
        });
        if (element instanceof InclusiveGateway) {
            List<SequenceFlow> outgoingFlows = ((InclusiveGateway) element).getOutgoingFlows();
            for (SequenceFlow flow : outgoingFlows) {
                String conditionVariableValue = flow.getConditionExpression();
                // Unlike the exclusive gateway, flows without a condition are skipped rather than
                // rejected.
                if (!StringUtils.isEmpty(conditionVariableValue)) {
                    int operatorIndex = conditionVariableValue.indexOf("==");
                    if (operatorIndex > 0) {
                        conditionVariableValue = conditionVariableValue.substring(conditionVariableValue.indexOf('{') + 1, operatorIndex).trim();
                        List<UserTask> elementList = processNodeManager.getForwardUserTasks(flow, taskInfo.getProcessInstanceId());
                        if (!CollectionUtils.isEmpty(elementList)) {
                            for (UserTask userTask : elementList) {
                                // A branch variable is true when the user task reached by the flow
                                // is among the chosen activity ids. Example: choosing "A" and "C"
                                // over flows reaching A, B and C sets A and C true and B false.
                                if (acts.contains(userTask.getId())) {
                                    variables.put(conditionVariableValue, true);
                                } else {
                                    variables.put(conditionVariableValue, false);
                                }
                            }
                        }
                    }
                }
            }
            //包含网关流转
            taskManager.complete(taskInfo.getId(), taskInfo.getOwner(), variables);
        } else {
            throw new ForwardException("包含网关缺少流程导向");
        }
    }

    /**
     * 给下个并行节点提供人员
     *
     * @param forwardTaskDto
     * @param taskInfo
     */
    private void completeParallelMiBehavior(ForwardTaskDto forwardTaskDto, TaskInfo taskInfo) {
        // Each next user task is handled in turn, and each one that reaches a completion calls
        // taskManager.complete on the same current task.
        List<UserTask> userTasks = processNodeManager.getNextUserTask(taskInfo.getId());
        if (!CollectionUtils.isEmpty(userTasks)) {
            userTasks.forEach(userTask -> {
                MultiInstanceLoopCharacteristics multiInstanceLoopCharacteristics = userTask.getLoopCharacteristics();
                // A non-blank loop cardinality must parse as an integer, otherwise Integer.valueOf
                // throws NumberFormatException.
                Integer loopNum = StringUtils.isNotBlank(multiInstanceLoopCharacteristics.getLoopCardinality()) ? Integer.valueOf(multiInstanceLoopCharacteristics.getLoopCardinality()) : null;
                /**
                 * 如果多实例数量有手动设定，直接以数量多实例方式办理
                 */
                if (loopNum != null) {
                    completeParallelUserTask(userTask, loopNum, forwardTaskDto, taskInfo);
                } else if(null!=forwardTaskDto) {
                    // Without a fixed cardinality, the selected usernames are passed as the
                    // collection named by the loop's inputDataItem; if no inputDataItem is set,
                    // the task is completed with an empty variable map.
                    Map variables = new HashMap();
                    String inputDataItem = multiInstanceLoopCharacteristics.getInputDataItem();
                    Set<String> userNames = org.springframework.util.StringUtils.commaDelimitedListToSet(forwardTaskDto.getSelectUserNames());
                    if (inputDataItem != null) {
                        variables.put(inputDataItem, userNames);
                    }
                    taskManager.complete(taskInfo.getId(), taskInfo.getOwner(), variables);
                }
            });

        }
    }

    /**
     * 多实例任务转发人员
     *
     * @param userTask
     * @param loopcount
     * @param forwardTaskDto
     * @param taskInfo
     */
    private void completeParallelUserTask(UserTask userTask, Integer loopcount, ForwardTaskDto forwardTaskDto, TaskInfo taskInfo) {
        // A null request or blank selectUserNames throws NullPointerException.
        if (null != forwardTaskDto && StringUtils.isNotBlank(forwardTaskDto.getSelectUserNames())) {
            Set<String> userIdsSet = org.springframework.util.StringUtils.commaDelimitedListToSet(forwardTaskDto.getSelectUserNames());
            List<String> userIdList = new ArrayList<>(userIdsSet);
            // The distinct user count must equal the cardinality. Example: cardinality 3 with
            // "a,b,c" passes; with "a,b" it throws FlowableException reporting 3 and 2; "a,a,b"
            // counts as 2.
            if (loopcount == userIdList.size()) {
                if (userIdList.size() > 0) {
                    // The same request object is reused for each user: its assignee is overwritten
                    // and it is stored again under the same process instance and activity id.
                    userIdList.forEach(userId -> {
                        forwardTaskDto.setAssigner(userId);
                        forwardTaskDto.setTaskType(TaskAppointType.APPOINT.intValue());
                        logger.debug("getProcessInstanceId : {} ,getActivityId: {},user :{}",taskInfo.getProcessInstanceId(), forwardTaskDto.getActivityId(), userId);
                        completeRedisHandler.store(taskInfo.getProcessInstanceId(), forwardTaskDto.getActivityId(), forwardTaskDto);
                    });
                    // Completion carries no variables; assignees reach the instances only through
                    // the stored entries.
                    taskManager.complete(taskInfo.getId(), taskInfo.getOwner(), null);
                }
            } else {
                logger.debug("多实例数目 {} 与转发人员人员数 {} 不符合！", loopcount, userIdList.size());
                throw new FlowableException("多实例数目：" + loopcount + "与转发人员人员数：" + userIdList.size() + "不符合!");
            }
        } else {
            throw new NullPointerException("多实例用户的人员不可为空");
        }
    }


}
