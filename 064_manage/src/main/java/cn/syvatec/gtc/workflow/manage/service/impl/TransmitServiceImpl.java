/*
 * Forwards Flowable user tasks to the following nodes of their process. Candidate next nodes are
 * read from the process model, turned into ForwardTaskDto objects and have their role ids filtered
 * and ordered. The filter uses the caller's organisations, and the order uses alias similarity to
 * the role that holds the current task. forwardComplete and competeForOne send the chosen nodes to
 * TransmitManager. When the next element is the end event, processEnd closes the task, the process
 * statistics and the messages instead. Because the class is transactional with rollback on any
 * exception, a failure in any step undoes the engine and statistics writes made so far in that
 * call's thread.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.msg.domain.enums.ResultCode;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.EnableStatusEnum;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.PositionType;
import cn.syvatec.gtc.workflow.enums.task.TaskNodeType;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.enums.variable.CustomActivityProperty;
import cn.syvatec.gtc.workflow.manage.builder.ForwardTaskDtoBuilder;
import cn.syvatec.gtc.workflow.manage.exception.ForwardException;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TransmitManager;
import cn.syvatec.gtc.workflow.manage.service.CompensationService;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.MessageOptService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskHandleService;
import cn.syvatec.gtc.workflow.manage.service.TransmitService;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;
import cn.syvatec.gtc.workflow.manage.utils.CompleteRedisHandler;
import cn.syvatec.gtc.workflow.manage.utils.FormPropertyUtil;
import cn.syvatec.gtc.workflow.manage.utils.HttpUtilResult;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.ExclusiveGateway;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * @description: 转发逻辑处理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TransmitServiceImpl implements TransmitService {
    private static final Logger log = LoggerFactory.getLogger(TransmitServiceImpl.class);
    @Autowired
    private TaskManager taskManager;
    @Autowired
    private ProcessNodeManager processNodeManager;
    @Autowired
    private ProcessManager processManager;
    @Autowired
    private StatisticsTaskService statisticsTaskService;
    @Autowired
    private StatisticsProcService statisticsProcService;
    @Autowired
    private MessageOptService messageOptService;
    @Autowired
    CompensationService compensationService;
    @Autowired
    private StatisticsTaskManager statisticsTaskManager;
    @Autowired
    TaskHandleService taskHandleService;

    /**
     * Pool that runs the per-task completions of both batchComplete methods. Work submitted here
     * runs in pool threads, so it does not join the caller's Spring transaction, which is bound to
     * the calling thread.
     */
    @Autowired
    @Qualifier("completeThreadPool")
    private ExecutorService collectThreadPool;

    @Autowired
    private RoleManagerClient roleManagerClient;
    @Autowired
    private UserManagerClient userManagerClient;
    @Autowired
    private OrganizationManagerClient organizationManagerClient;
    @Autowired
    private TransmitManager transmitManager;
    @Autowired
    private CompleteRedisHandler completeRedisHandler;
    @Autowired
    TaskService taskService;
    @Autowired
    RuntimeService runtimeService;
    @Autowired
    ManagementService managementService;
    @Autowired
    HiTaskAppointService hiTaskAppointService;
    @Autowired
    private ProcessDefineConfigClient processDefineConfigClient;
    /**
     * Marker value compared with a node's whole selectUserNames string to recognise the "any user"
     * choice.
     */
    private final static String allUser = "allUser";

    /**
     * Kept as a String with a default of "false". It is compared with "true" exactly, so "TRUE" or
     * "yes" leave the global claim mode off.
     */
    @Value("${process.completion-mode-isclaim:false}")
    private String isCompleteClaim;


    /**
     * Claim mode wins if either the process definition's config is marked as claim or the global
     * property is "true". For example, a config that is not claim plus a property of "true" gives
     * CLAIM, and both off gives APPOINT.
     */
    @Override
    public String getCompleteMode(String taskId) {
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(taskInfo.getProcessInstanceId());
        ProcessDefineConfigDto processDefineConfigDto =
                processDefineConfigClient.getProcessDefineConfigByProcessDefKey(historicProcessInstance.getProcessDefinitionKey());
        if (processDefineConfigDto.isProcessClaim() ||
                (!processDefineConfigDto.isProcessClaim() && isCompleteClaim.equals("true"))) {
            return CompleteMode.CLAIM.value();
        }
        return CompleteMode.APPOINT.value();
    }

    /**
     * Uses the same two-source rule as getCompleteMode, but returns a boolean instead of the
     * mode's string value.
     */
    @Override
    public boolean isClaimOfCompleteMode(String taskId) {
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(taskInfo.getProcessInstanceId());
        ProcessDefineConfigDto processDefineConfigDto =
                processDefineConfigClient.getProcessDefineConfigByProcessDefKey(historicProcessInstance.getProcessDefinitionKey());
        if (processDefineConfigDto.isProcessClaim() ||
                (!processDefineConfigDto.isProcessClaim() && isCompleteClaim.equals("true"))) {
            return true;
        }
        return false;
    }

    /**
     * Builds one DTO per next user task, prefilling bound-starter nodes, then filters and sorts
     * each node's roles for this user.
     */
    @Override
    public List<ForwardTaskDto> getNextUserNodes(String taskId, String group, String username) {
        List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskId);
        List<ForwardTaskDto> forwardTaskDtoList = this.initForwardTaskDto(taskId, userTaskList);
        return selectRoleSort(taskId, forwardTaskDtoList, group, username);
    }

    /**
     * Unlike getNextUserNodes, this drops circulate and join nodes before building DTOs, and it
     * uses the plain builder without the starter-binding prefill.
     */
    @Override
    public List<ForwardTaskDto> getNextUserNodesExcludeSpecial(String taskId, String group, String username) {
        List<UserTask> userTaskList = processNodeManager.getNextUserTask(taskId);
        List<UserTask> commonUserTaskList = fliterSpeicalTask(userTaskList);
        List<ForwardTaskDto> forwardTaskDtoList = ForwardTaskDtoBuilder.buildList(commonUserTaskList);
        return selectRoleSort(taskId, forwardTaskDtoList, group, username);
    }

    /**
     * A node is kept only when its IS_CIRCULATE and IS_JOIN_TASK form properties are each missing
     * or not "true", compared case-insensitively. A null or empty input gives an empty mutable
     * list.
     */
    private List<UserTask> fliterSpeicalTask(List<UserTask> userTaskList) {
        List<UserTask> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(userTaskList)) {
            for (int i = 0; i < userTaskList.size(); i++) {
                List<FormProperty> formPropertyList = userTaskList.get(i).getFormProperties();
                FormProperty formProperty = processNodeManager.getValueOf(formPropertyList, CustomActivityProperty.IS_CIRCULATE.getValue());
                if (null == formProperty || !"true".equalsIgnoreCase(formProperty.getVariable())) {
                    FormProperty joinProperty = processNodeManager.getValueOf(formPropertyList, CustomActivityProperty.IS_JOIN_TASK.getValue());
                    if (null == joinProperty || !"true".equalsIgnoreCase(joinProperty.getVariable())) {
                        result.add(userTaskList.get(i));
                    }
                }
            }
        }
        return result;
    }

    /**
     * For nodes whose IS_BIND_STARR_USER property is exactly "true", the selection is preset from
     * the first historic task of the instance as returned by the task manager. That task's
     * assignee becomes both selectUserNames and the only username, and its statistics role becomes
     * both selectRoleIds and the only role id.
     */
    public List<ForwardTaskDto> initForwardTaskDto(String taskId, List<UserTask> userTaskList) {
        if (!CollectionUtils.isEmpty(userTaskList)) {
            List<ForwardTaskDto> dtos = new ArrayList<>();
            for (UserTask userTask : userTaskList) {
                ForwardTaskDto dto = ForwardTaskDtoBuilder.build(userTask);
                if ("true".equals(BaseUtils.getFormProperty(CustomActivityProperty.IS_BIND_STARR_USER.getValue(), userTask))) {
                    // Looked up again for each bound node; only the process instance id is used
                    // from it.
                    TaskInfo taskInfo = taskManager.getTaskInfo(taskId, true);
                    List<HistoricTaskInstance> his = taskManager.listHisAscTaskByProcessInsId(taskInfo.getProcessInstanceId());
                    if (!CollectionUtils.isEmpty(his)) {
                        // The statistics row is read without a null check, so a first task with no
                        // statistics row makes getTaskAssRoleId fail.
                        StatisticsTask statisticsTask = statisticsTaskManager.selectByTaskId(his.get(0).getId());
                        dto.setSelectUserNames(his.get(0).getAssignee());
                        dto.setSelectRoleIds(statisticsTask.getTaskAssRoleId());
                        List<String> roles = new ArrayList<>();
                        roles.add(statisticsTask.getTaskAssRoleId());
                        dto.setRoleIds(roles);
                        List<String> users = new ArrayList<>();
                        users.add(his.get(0).getAssignee());
                        dto.setUsernames(users);
                    }
                }
                dtos.add(dto);
            }
            return dtos;
        }
        // The empty result is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * The override runs after selectRoleSort. Role sorting has therefore already been applied from
     * the node's own selection, and a non-blank selectUsers then replaces selectUserNames on every
     * node alike.
     */
    public List<ForwardTaskDto> initNextUserNodes(String taskId, String group, String username, String selectUsers) {
        List<ForwardTaskDto> dtos = getNextUserNodes(taskId, group, username);
        if (StringUtils.isNotBlank(selectUsers)) {
            dtos.forEach(dto -> dto.setSelectUserNames(selectUsers));
        }
        return dtos;
    }

    /**
     * 过滤角色，然后按照排序规则排序
     *
     * @param forwardTaskDtoList
     * @param group
     * @param username
     * @return
     */
    private List<ForwardTaskDto> selectRoleSort(String taskId, List<ForwardTaskDto> forwardTaskDtoList, String group, String username) {
        // The statistics row of the current task supplies the reference role that sortRoleIds
        // ranks against. A null or unknown user is treated like an admin, so only sorting happens.
        if (!CollectionUtils.isEmpty(forwardTaskDtoList)) {
            List<String> opRoleIdList = new ArrayList<>();
            UserDto userDto = userManagerClient.getUserDetailByUsername(username);
            StatisticsTask task = statisticsTaskManager.selectByTaskId(taskId);
            // 如果是非管理员
            if (Objects.nonNull(userDto) && userDto.getAdmin() != EnableStatusEnum.ENABLED.intValue()) {
                // Collects the ids of all enabled roles in every organisation of the user.
                // Duplicates across organisations are harmless because the list is only used with
                // contains.
                List<OrganizationDto> orgRecordList = userDto.getOrgRecordList();
                if (!CollectionUtils.isEmpty(orgRecordList)) {
                    List<String> orgs = orgRecordList.stream().map(OrganizationDto::getId).collect(Collectors.toList());
                    if (!CollectionUtils.isEmpty(orgs)) {
                        for (String orgId : orgs) {
                            List<RoleDto> roleDtoList = organizationManagerClient.listRoles(orgId, EnableStatusEnum.ENABLED.intValue());
                            if (!CollectionUtils.isEmpty(roleDtoList)) {
                                roleDtoList.stream().forEach(roleDto -> {
                                    opRoleIdList.add(roleDto.getId());
                                });
                            }
                        }
                    }
                }
                // Only nodes without preselected users get their role list rebuilt. Nodes with a
                // preset selection keep their roles unchanged.
                for (ForwardTaskDto forwardTaskDto : forwardTaskDtoList) {
                    LinkedList<String> roleIds = new LinkedList<>();
                    List<String> sourceRoleIds = forwardTaskDto.getRoleIds();
                    // 是否选择人员
                    if (StringUtils.isBlank(forwardTaskDto.getSelectUserNames())) {
                        // With group "organization" only roles held in the user's organisations
                        // survive. Each match is inserted at the front, so their order is
                        // reversed: source [A,B,C] with A and C matching gives [C,A].
                        if (StringUtils.equals(group, "organization")) {
                            sourceRoleIds.stream().forEach(roleId -> {
                                if (opRoleIdList.contains(roleId)) {
                                    roleIds.add(0, roleId);
                                }
                            });
                            forwardTaskDto.setRoleIds(sortRoleIds(roleIds, task));
                        } else {
                            // Other groups keep every role. Matches go to the front in reverse
                            // order and the rest follow in source order, so [A,B,C] with A and C
                            // matching gives [C,A,B].
                            sourceRoleIds.stream().forEach(roleId -> {
                                if (opRoleIdList.contains(roleId)) {
                                    roleIds.add(0, roleId);
                                } else {
                                    roleIds.add(roleId);
                                }
                            });
                            forwardTaskDto.setRoleIds(sortRoleIds(roleIds, task));
                        }
                    }
                }
                return forwardTaskDtoList;
            } else {
                // Admins get no organisation filter; each node without preselected users only has
                // its roles ranked by similarity.
                forwardTaskDtoList.stream().forEach(forwardTaskDto -> {
                    if (StringUtils.isBlank(forwardTaskDto.getSelectUserNames())) {
                        forwardTaskDto.setRoleIds(sortRoleIds(forwardTaskDto.getRoleIds(), task));
                    }
                });
                return forwardTaskDtoList;
            }
        }
        return Collections.emptyList();
    }

    /**
     * 按照相似度排序
     *
     * @param roleIds
     * @param task
     * @return
     */
    private List<String> sortRoleIds(List<String> roleIds, StatisticsTask task) {
        // Without a statistics row or an assigned role for the current task there is no reference,
        // so the list is returned as given.
        if (Objects.isNull(task) || StringUtils.isBlank(task.getTaskAssRoleId())) {
            return roleIds;
        }
        // The current role is added to the query so its alias is fetched even when it is not one
        // of the candidates.
        List<String> allRoleIds = new ArrayList<>(roleIds);
        if (!allRoleIds.contains(task.getTaskAssRoleId())) {
            allRoleIds.add(task.getTaskAssRoleId());
        }
        List<RoleDto> allDtos = roleManagerClient.queryRolesByIds(allRoleIds);
        if (CollectionUtils.isEmpty(allDtos)) {
            return roleIds;
        }
        RoleDto current = null;
        List<RoleDto> dtos = Lists.newArrayList();
        // Candidates are taken in the order the role client returns them, not in roleIds order.
        // Ids the client does not return are left out of the result.
        for (RoleDto dto : allDtos) {
            if (roleIds.contains(dto.getId())) {
                dtos.add(dto);
            }
            if (dto.getId().equals(task.getTaskAssRoleId())) {
                current = dto;
            }
        }
        // If the reference role itself is not returned, no ranking is possible and the input order
        // is kept.
        if (Objects.isNull(current)) {
            log.warn("sortRoleIds con not find current role id:{} taskId:{}", task.getTaskAssRoleId(), task.getTaskId());
            return roleIds;
        }
        List<RoleSort> list = Lists.newLinkedList();
        String tag = current.getAlias();
        // Each candidate gets a score from BaseUtils.getSimilarityRatio, comparing its alias with
        // the alias of the current role.
        dtos.forEach(dto -> {
            list.add(new RoleSort(dto.getId(), dto.getAlias(), BaseUtils.getSimilarityRatio(dto.getAlias(), tag)));
        });
        // Highest similarity first. Collections.sort is stable, so roles with equal scores stay in
        // the order the role client returned them.
        Collections.sort(list, new Comparator<RoleSort>() {
            @Override
            public int compare(RoleSort o1, RoleSort o2) {
                if (o1.getSimilarity() < o2.getSimilarity()) {
                    return 1;
                } else if (o1.getSimilarity() == o2.getSimilarity()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        List<String> roles = Lists.newLinkedList();
        for (int c = 0; c < list.size(); c++) {
            roles.add(list.get(c).getId());
        }
        return roles;
    }

    /**
     * Pairs a role id and alias with its similarity score so the sort can order ids by score.
     */
    private class RoleSort {
        private String id;
        private String alias;
        private float similarity;

        public RoleSort(String id, String alias, float similarity) {
            this.id = id;
            this.alias = alias;
            this.similarity = similarity;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public float getSimilarity() {
            return similarity;
        }

        public void setSimilarity(float similarity) {
            this.similarity = similarity;
        }
    }

    /**
     * Builds the DTO for the task's own node from its UserTask definition.
     */
    @Override
    public ForwardTaskDto getCurrentUserNode(String taskId) {
        UserTask userTask = processNodeManager.getUserTask(taskId);
        return ForwardTaskDtoBuilder.build(userTask);
    }

    /**
     * Returns the value of the node type reached when moving forward from the task, as decided by
     * the task manager.
     */
    @Override
    public String getForwardNodeType(String taskId) {
        return taskManager.getTaskNodeType(taskId, PositionType.FORWARD).value();
    }

    /**
     * The task id is read from the first DTO only, so the list must be non-empty and every entry
     * must refer to that one task. An empty list fails at get(0). Circulate and join targets are
     * split off first. If every DTO is one of these, TransmitManager.complete is skipped, and only
     * the before and after compensation hooks run around the read or join task creation.
     */
    @Override
    public boolean forwardComplete(List<ForwardTaskDto> forwardTaskDtos) {
        TaskInfo taskInfo = taskManager.getTaskInfo(forwardTaskDtos.get(0).getTaskId(), false);
        List<ForwardTaskDto> filterForwardTaskDtos = this.IsSpecialTask(forwardTaskDtos, taskInfo);

        // The result of the pre-forward hook is not checked here. Only an exception from it stops
        // the forward and rolls back the transaction.
        compensationService.doBeforeForward(taskInfo);
        if (!CollectionUtils.isEmpty(filterForwardTaskDtos)) {
            transmitManager.complete(taskInfo, filterForwardTaskDtos);
        }
        compensationService.doAfterForward(taskInfo);
        // A forward from the last task ends the process: its statistics row is closed as forward/end does
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(taskInfo.getProcessInstanceId());
        if (historicProcessInstance.getEndTime() != null) {
            statisticsProcService.endStatisticsProc(historicProcessInstance);
        }
        return true;
    }

    /**
     * Handles circulate and join targets here and returns only the DTOs that need a normal
     * forward. A target is treated as special only when both its selected users and its activity
     * id are set. For example, "u1,u2" is split on commas into [u1,u2] and passed to
     * createReadTask or createJoinTask. Circulate takes precedence when a node has both flags.
     */
    private List<ForwardTaskDto> IsSpecialTask(List<ForwardTaskDto> forwardTaskDtos,TaskInfo taskInfo) {
        List<ForwardTaskDto> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(forwardTaskDtos)) {
            forwardTaskDtos.forEach(forwardTaskDto -> {
                // Form properties are read from the target activity in the current task's process
                // definition, not from the current task's own node.
                List<FormProperty> formPropertyList =processNodeManager.listFromPropertyActIdAndProDefId(taskInfo.getProcessDefinitionId(),forwardTaskDto.getActivityId());
                Boolean isReadTask = FormPropertyUtil.getFormPropertyBooleanValue(formPropertyList,CustomActivityProperty.IS_CIRCULATE.getValue());
                Boolean isJoinTask = FormPropertyUtil.getFormPropertyBooleanValue(formPropertyList,CustomActivityProperty.IS_JOIN_TASK.getValue());
                if (null != forwardTaskDto.getSelectUserNames() && null != forwardTaskDto.getActivityId()) {
                    String[] users = forwardTaskDto.getSelectUserNames().split(",");
                    List<String> userList = Arrays.asList(users);

                    if (isReadTask) {
                        taskHandleService.createReadTask(taskInfo.getId(), forwardTaskDto.getActivityId(), userList);
                    } else if (isJoinTask) {
                        taskHandleService.createJoinTask(taskInfo.getId(), forwardTaskDto.getActivityId(), userList);
                    } else {
                        result.add(forwardTaskDto);
                    }
                } else {
                    result.add(forwardTaskDto);
                }
            });
        }
        return result;
    }


    /**
     * 多线程处理
     *
     * @param taskIdList
     * @param forwardTaskDtos
     * @param username
     * @return
     */
    @Override
    @Deprecated
    public List<ProcessOptResultDto> batchComplete(Set<String> taskIdList, List<ForwardTaskDto> forwardTaskDtos, String username) {
        List<ProcessOptResultDto> dtos = Lists.newArrayList();
        List<Future<ProcessOptResultDto>> futures = Lists.newArrayList();
        for (String taskId : taskIdList) {
            // Each callable captures its own loop variable, so every submission completes a
            // different task.
            Future<ProcessOptResultDto> callRes = collectThreadPool.submit(new Callable<ProcessOptResultDto>() {
                @Override
                public ProcessOptResultDto call() throws Exception {
                    return competeForOne(taskId, "organization", null, username, null);
                }
            });
            futures.add(callRes);
        }
        for (Future<ProcessOptResultDto> call : futures) {
            try {
                // Polls isDone before get, so the collection loop waits on each future in turn. A
                // future whose get throws is logged and adds no entry.
                while (true) {
                    if (call.isDone()) {
                        ProcessOptResultDto res = call.get();
                        dtos.add(res);
                        break;
                    }
                }
            } catch (Exception e) {
                log.warn("competeForOne", e);
            }

        }
        return dtos;
    }

    @Override
    public List<ProcessOptResultDto> batchComplete(Set<String> taskIdList, String opinion, String group, String username) {
        List<ProcessOptResultDto> dtos = Lists.newArrayList();
        List<Future<ProcessOptResultDto>> futures = Lists.newArrayList();
        for (String taskId : taskIdList) {
            Future<ProcessOptResultDto> callRes = collectThreadPool.submit(new Callable<ProcessOptResultDto>() {
                @Override
                public ProcessOptResultDto call() throws Exception {
                    return competeForOne(taskId, group, opinion, username, null);
                }
            });
            futures.add(callRes);
        }
        for (Future<ProcessOptResultDto> call : futures) {
            try {
                while (true) {
                    if (call.isDone()) {
                        ProcessOptResultDto res = call.get();
                        dtos.add(res);
                        break;
                    }
                }
            } catch (Exception e) {
                log.warn("competeForOne", e);
            }

        }
        return dtos;
    }

    @Override
    public boolean autoComplete(String processInstanceId, String username) {
        for (int i = 0; i < 100; i++) {
            List<TaskEntityImpl> taskEntities = taskManager.processRunningTasks(processInstanceId);
            if (CollectionUtils.isEmpty(taskEntities)) {
                return true;
            }
            for (TaskEntityImpl taskEntity : taskEntities) {
                // Unassigned tasks are first claimed for the user. Both the claim statistics and
                // the claim message are recorded before completion.
                if (StringUtils.isBlank(taskEntity.getAssignee())) {
                    taskManager.claim(taskEntity.getId(), username, null);
                    statisticsTaskService.claimStatisticsTask(taskEntity.getId(), username);
                    messageOptService.taskClaimMsg(username, taskEntity.getId());
                }
                // Passing username as the selected users assigns every next node to the same user,
                // so the next round finds those tasks already assigned.
                ProcessOptResultDto resultDto = competeForOne(taskEntity.getId(), null, null, username, username);

                // Any code other than ResultCode.SUCCESS's code raises ForwardException. That
                // rolls back the whole auto-completion.
                if (resultDto.getCode() != ResultCode.SUCCESS.getCode()) {
                    throw new ForwardException(resultDto.getMessage());
                }
            }

        }
        return true;
    }

    /**
     * Never throws: any exception is logged and turned into a FAILURE result with BaseUtils' error
     * message. The process instance, definition name and task name are set before the branch, so
     * they remain on a failure that happens later.
     */
    private ProcessOptResultDto competeForOne(String taskId, String group, String opinion, String username, String seletecUsers) {
        ProcessOptResultDto res = new ProcessOptResultDto();
        res.setTaskId(taskId);
        try {
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);
            ProcessDefinition definition = processManager.findByDefinitionId(taskInfo.getProcessDefinitionId());
            res.setProcessInsId(taskInfo.getProcessInstanceId()).setProcessDefName(definition.getName()).setTaskName(taskInfo.getName());
            TaskNodeType nodeType = taskManager.getTaskNodeType(taskId, PositionType.FORWARD);
            // When moving forward reaches the end event, the process is closed through processEnd
            // instead of being forwarded, and only the opinion is carried over.
            if (TaskNodeType.END_EVENT.equals(nodeType)) {
                log.debug("competeForOne processInsId:{} end", taskInfo.getProcessInstanceId());
                ForwardTaskDto dto2 = new ForwardTaskDto();
                dto2.setTaskId(taskId);
                dto2.setOpinion(opinion);
                this.processEnd(dto2);
            } else {
                // Next nodes are resolved with the same role filtering and sorting as the
                // interactive path. seletecUsers, when non-blank, overrides each node's user
                // selection.
                List<ForwardTaskDto> taskDtos = this.initNextUserNodes(taskId, group, username, seletecUsers);
                if (!CollectionUtils.isEmpty(taskDtos)) {
                    taskDtos.forEach(dto -> {
                        dto.setTaskId(taskId);
                        // The ranked role ids are joined into selectRoleIds, for example [r1,r2]
                        // becomes "r1,r2". The trailing comma added by the loop is removed.
                        if (!CollectionUtils.isEmpty(dto.getRoleIds())) {
                            StringBuilder builder = new StringBuilder();
                            dto.getRoleIds().stream().forEach(s -> {
                                builder.append(s).append(",");
                            });
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            dto.setSelectRoleIds(builder.toString());
                        }
                        if (StringUtils.isNotBlank(opinion)) {
                            dto.setOpinion(opinion);
                        }
                    });
                }

                // Called even when no next nodes were found, in which case it receives an empty
                // list.
                transmitManager.complete(taskInfo, taskDtos);
            }
            res.setCode(BaseResultCode.SECUCCESS.intValue());
        } catch (Exception e) {
            log.warn("competeForOne", e);
            res.setCode(BaseResultCode.FAILURE.intValue());
            res.setMessage(BaseUtils.getErrorMsg(e));
        }
        return res;
    }

    private ForwardTaskDto getForwardTaskDto(List<ForwardTaskDto> forwardTaskDtos, String activityId) {
        for (ForwardTaskDto dto : forwardTaskDtos) {
            if (StringUtils.equals(activityId, dto.getActivityId())) {
                return dto;
            }
        }
        return null;
    }

    private Set<String> getCompleteActivityIds(List<ForwardTaskDto> forwardTaskDtos, TaskInfo taskInfo) {
        Set<String> ids = Sets.newHashSet();
        forwardTaskDtos.forEach(dto -> {
            if (StringUtils.isNotBlank(dto.getActivityId())) {
                ids.add(dto.getActivityId());
            }
        });
        if (CollectionUtils.isEmpty(ids)) {
            List<UserTask> tasks = processNodeManager.getNextUserTask(taskInfo.getId());
            tasks.forEach(userTask -> {
                ids.add(userTask.getId());
            });
        }
        return ids;

    }

    private CompleteMode getForwardCompleteMode(ForwardTaskDto forwardTaskDto) {
        if (Objects.isNull(forwardTaskDto)) {
            return CompleteMode.APPOINT;
        }
        CompleteMode mode = CompleteMode.APPOINT;
        Set<String> usernames = getForwardUsernames(forwardTaskDto.getSelectRoleIds(), forwardTaskDto.getSelectUserNames());
        if (!CollectionUtils.isEmpty(usernames)) {
            if (usernames.size() == 1 && allUser.equals(forwardTaskDto.getSelectUserNames())) {
                mode = CompleteMode.CLAIM;
            } else if (usernames.size() > 1) {
                throw new ForwardException("单实例节点不允许配置多个人!");
            }
        } else {
            mode = CompleteMode.CLAIM;
        }
        return mode;

    }


    private void changeStatistics(TaskEntityImpl entity, TaskInfo taskInfo, String opinion, ForwardTaskDto dto) {
        String category = processManager.getCategory(taskInfo.getProcessInstanceId());
        CompleteMode mode = this.getForwardCompleteMode(dto);
        if (CompleteMode.APPOINT.equals(mode)) {
            entity.setPriority(taskInfo.getPriority());
            entity.setCategory(category);
            taskManager.svaTask(entity);
        } else {
            entity.setPriority(taskInfo.getPriority());
            entity.setCategory(category);
            taskManager.svaTask(entity);
            if (dto != null) {
                taskManager.deleteClaimRoleIdLink(entity.getId(), dto.getSelectRoleIds());
            }
        }
        List<TaskEntityImpl> tasks = Lists.newArrayList();
        tasks.add(entity);
        statisticsTaskService.addStatisticsTask(null, tasks, mode, taskInfo);
        messageOptService.completeMessage(taskInfo, dto, tasks);
        if (StringUtils.isNotEmpty(opinion)) {
            taskManager.addComment(entity.getId(), taskInfo.getProcessInstanceId(), CommentType.FORWARD_OPINION, opinion);
        }
    }

    private Set<String> getForwardUsernames(String roleIds, String userIds) {
        if (StringUtils.isEmpty(roleIds) && StringUtils.isEmpty(userIds)) {
            return Collections.emptySet();
        }
        if (StringUtils.isNotEmpty(userIds)) {
            return org.springframework.util.StringUtils.commaDelimitedListToSet(userIds);
        } else {
            return Collections.emptySet();
        }
    }


    @Override
    public boolean processEnd(ForwardTaskDto forwardTaskDto) {
        TaskInfo taskInfo = taskManager.getTaskInfo(forwardTaskDto.getTaskId(), false);
        if (StringUtils.isNotEmpty(forwardTaskDto.getOpinion())) {
            taskManager.addComment(taskInfo.getId(), taskInfo.getProcessInstanceId(), CommentType.FORWARD_OPINION, forwardTaskDto.getOpinion());
        }
        taskManager.deleteTaskIdentityLinks(taskInfo.getId());
        taskManager.complete(taskInfo.getId(), taskInfo.getOwner(), null);
        hiTaskAppointService.completeAppointLog(taskInfo);
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(taskInfo.getProcessInstanceId());
        //修改统计表的状态
        statisticsProcService.endStatisticsProc(historicProcessInstance);
        messageOptService.processEnd(historicProcessInstance, taskInfo);
        // Refreshes the statistics of all finished historic tasks of this instance that share the
        // current task's definition key. That includes the task just completed.
        List<HistoricTaskInstance> hisTaskList = taskManager.findFinishHistoricTaskListByKey(taskInfo.getProcessInstanceId(), taskInfo.getTaskDefinitionKey());
        statisticsTaskService.updateStatisticsTask(hisTaskList);
        return true;
    }

    @Override
    public boolean isForwardEndEvent(String taskId) {
        TaskNodeType nodeType = taskManager.getTaskNodeType(taskId, PositionType.FORWARD);
        if (TaskNodeType.END_EVENT.equals(nodeType)) {
            return true;
        }
        return false;
    }

    /**
     * Stops at the first task whose forward element is an exclusive gateway and returns FAILURE
     * with the definition name and task name, because a gateway cannot be forwarded automatically.
     * An empty list, or no gateway, gives a default BaseResult.
     */
    @Override
    public BaseResult checkTasksForward(List<String> taskIds) {
        for (String taskId : taskIds) {
            TaskInfo info = taskManager.getTaskInfo(taskId, true);
            FlowElement element = processNodeManager.getActivityFlowElement(info.getProcessDefinitionId(), info.getTaskDefinitionKey(), PositionType.FORWARD, info.getProcessInstanceId());
            if (element instanceof ExclusiveGateway) {
                ProcessDefinition definition = processManager.findByDefinitionId(info.getProcessDefinitionId());
                return new BaseResult(BaseResultCode.FAILURE.intValue(), definition.getName().concat("-").concat(info.getName()).concat(" 需要人工参与转发！"));
            }
        }
        return new BaseResult();
    }

    @Override
    public boolean isPlatformVerify(String taskId) {
        UserTask userTask = processNodeManager.getUserTask(taskId);
        if (null != userTask) {
            List<FormProperty> properties = userTask.getFormProperties();
            if (!CollectionUtils.isEmpty(properties)) {
                for (FormProperty formProperty : properties) {
                    if (CustomActivityProperty.IS_PLATFORM_VERIFY.getValue().equals(formProperty.getId())) {
                        String verify = formProperty.getVariable();
                        if ("true".equals(verify)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    @Override
    public BaseResult completeVerify(String taskId) {
        BaseResult dto = new BaseResult();
        try {
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId, false);
            HttpUtilResult result = compensationService.doBeforeForward(taskInfo);
            if(StringUtils.isNotBlank(result.getResultJson())){
                dto.setCode(BaseResultDto.BaseResultCode.FAILURE.intValue()).setMsg(result.getResultJson());
            }
        } catch (Exception e) {
            dto.setCode(BaseResultDto.BaseResultCode.WARNING.intValue()).setMsg(e.getMessage());
        }

        return dto;
    }
}
