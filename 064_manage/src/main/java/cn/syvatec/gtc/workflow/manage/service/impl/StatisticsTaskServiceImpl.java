/*
 * Keeps a statistics copy of Flowable workflow tasks in step with the engine and publishes each
 * change as a StatisticsTaskDto over RabbitMQ. The add methods run when tasks are created,
 * claimStatisticsTask and unClaimStatisticsTask when a user takes or releases a task, and the
 * update, abandon, batch, delete, hang and activation methods when tasks finish, stop or resume.
 * Most paths build or load a StatisticsTask by task id and fill it from the task entity, from the
 * StatisticsProc record found by process instance id, and from user data supplied by
 * TaskUserService. They then save it through StatisticsTaskManager where the method does so, and
 * send a DTO whose mode field marks the kind of change.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsProcDto;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.manage.StatisticsTaskType;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.builder.statistics.StatisticsTaskBuilder;
import cn.syvatec.gtc.workflow.manage.dao.StatisticsTaskDao;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsProcManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.rabbitmq.RabbitMqSender;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.HistoryService;
import org.flowable.identitylink.api.IdentityLink;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * Every public method runs in a Spring transaction that rolls back database work on any Exception,
 * checked ones included, not only on runtime exceptions.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StatisticsTaskServiceImpl implements StatisticsTaskService{
    private static final Logger logger = LoggerFactory.getLogger(TransmitServiceImpl.class);

    @Autowired
    protected HistoryService historyService;

    @Autowired
    private TaskManager taskManager;

    @Autowired
    private StatisticsTaskManager statisticsTaskManageService;

    @Autowired
    private StatisticsProcManager statisticsProcManageService;

    /**
     * Used only by updateBackStatusById, which updates by a criteria Example instead of going
     * through the manager.
     */
    @Autowired
    private StatisticsTaskDao statisticsTaskDao;

    @Autowired
    private RabbitMqSender rabbitMqSender;

    @Autowired
    private ProcessManager processManager;
    @Autowired
    private ProcessNodeManager processNodeManager;

    @Autowired
    private TaskUserService taskUserService;

    /**
     * 创建统计统计信息
     * @param proc
     * @param taskEntityList
     * @param mode
     * @param roles
     * @param backStatus
     */
    @Override
    public void addStatisticsTask(StatisticsProc proc, List<TaskEntityImpl> taskEntityList, CompleteMode mode, Collection<String> roles, Integer backStatus) {
        // Claim status is 0 unless the completion mode is CLAIM, which gives 1;
        // claimStatisticsTask later sets 2 once a user actually claims the task.
        int claimStatus = 0;
        if (CompleteMode.CLAIM.equals(mode)) {
            claimStatus = 1;
        }
        // The process record is looked up from the first task's process instance and then applied
        // to every task in the list, so all tasks passed in are expected to share one process
        // instance.
        if (proc == null && CollectionUtils.isNotEmpty(taskEntityList)) {
            String proInsId = taskEntityList.get(0).getProcessInstanceId();
            proc = statisticsProcManageService.selectByProcInsId(proInsId);
        }

        // The list must be non-null, because it is iterated directly; an empty list stores and
        // sends nothing.
        for (TaskEntityImpl taskEntity : taskEntityList) {
            StatisticsTask statisticsTask = new StatisticsTask();
            // When no process record exists, the start user name and definition key stay unset,
            // but the task is still stored.
            if(proc != null) {
                statisticsTask.setProcStartUserName(proc.getStartUserName());
                statisticsTask.setProcDefKey(proc.getProcDefKey());
            }
            // The builders run before initRoleId because initRoleId reads this object's task id
            // and assignee fields.
            StatisticsTaskBuilder.buildForTask(statisticsTask, taskEntity);

            // Only assigned tasks get a user lookup, and the result goes to buildForUser without a
            // null check.
            if (StringUtils.isNotBlank(taskEntity.getAssignee())) {
                UserDto userDetail = taskUserService.getUserByUsername(taskEntity.getAssignee());
                StatisticsTaskBuilder.buildForUser(statisticsTask, userDetail);
            }
            initRoleId(statisticsTask, roles);
            // backStatus is copied even when it is null, unlike the single-task overload, which
            // only sets it when it is non-null.
            statisticsTask.setBackStatus(backStatus);
            statisticsTask.setTaskStatus(TaskStatus.RUNNING.getValue());
            statisticsTask.setClaimStatus(claimStatus);
            statisticsTask.setTaskType(StatisticsTaskType.COMMON.getStatus());
            // The insert happens first and the DTO is taken afterwards, so the message reflects
            // every field set above.
            statisticsTaskManageService.addStatisticsTask(statisticsTask);
            StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
            // 添加任务消息mode=1
            statisticsTaskDto.setMode(1);
            statisticsTaskDto.setFlowDueDate(taskEntity.getDueDate());
            // optTime is the engine's task creation time rather than the current time.
            statisticsTaskDto.setOptTime(taskEntity.getCreateTime());
            rabbitMqSender.taskSend(statisticsTaskDto);
        }
    }

    /**
     * Picks one role id for the task, stopping at the first source that gives an answer: an id
     * already on the record, the first caller-supplied role, a single group on the task's identity
     * links, the assignee's only role, or the first of the assignee's roles that is also a
     * candidate group. If none of these applies, the role id stays blank.
     */
    private void initRoleId( StatisticsTask statisticsTask,Collection<String> roles){
        // An id already on the record is kept, so a record loaded during a claim keeps the role it
        // was given at creation.
        if(StringUtils.isNotBlank(statisticsTask.getTaskAssRoleId())){
            return;
        }
        if(CollectionUtils.isNotEmpty(roles)){
            // Takes the element that BaseUtils.getFirstOneFromCollection returns from the caller's
            // roles; the identity links are not consulted in this case.
            statisticsTask.setTaskAssRoleId(BaseUtils.getFirstOneFromCollection(roles));
            return;
        }
        List<String> roleIds = Lists.newArrayList();
        // Collects the non-blank group ids from the task's identity links; user-only links have no
        // group id and are skipped.
        List<IdentityLink> links = taskManager.getIdentityLinksForTask(statisticsTask.getTaskId());
        if(CollectionUtils.isNotEmpty(links)) {
            for (IdentityLink identityLink : links) {
                if (StringUtils.isNotBlank(identityLink.getGroupId())) {
                    roleIds.add(identityLink.getGroupId());
                }
            }
        }
        // A single group fixes the role; zero or several groups fall through to the assignee's
        // roles.
        if(roleIds.size()==1){
            statisticsTask.setTaskAssRoleId(roleIds.get(0));
            return;
        }else {
            // Both the assignee id and name must be set, and the id is passed as the username for
            // the lookup.
            if (StringUtils.isNotBlank(statisticsTask.getTaskAssId()) && StringUtils.isNotBlank(statisticsTask.getTaskAssName())) {
                UserDto dto = taskUserService.getUserByUsername(statisticsTask.getTaskAssId());
                if (dto != null) {
                    List<RoleDto> roleDtos = dto.getRoleRecordList();
                    if (CollectionUtils.isNotEmpty(roleDtos)) {
                        // A user with exactly one role gets that role even if it is not among the
                        // task's groups.
                        if (roleDtos.size() == 1) {
                            statisticsTask.setTaskAssRoleId(roleDtos.get(0).getId());
                            return;
                        } else {
                            // With no group links at all, the candidate groups declared on the
                            // BPMN user task are used as the list to match against.
                            if (CollectionUtils.isEmpty(roleIds)) {
                                UserTask userTask = processNodeManager.getUserTask(statisticsTask.getTaskId());
                                roleIds = userTask.getCandidateGroups();
                            }
                            // The first of the user's roles found in the list wins, in the user's
                            // role order; for example, groups [A, B] and user roles [C, B, A] give
                            // B.
                            for (RoleDto roleDto : roleDtos) {
                                if (roleIds.contains(roleDto.getId())) {
                                    statisticsTask.setTaskAssRoleId(roleDto.getId());
                                    return;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 格式化只能指派的任务
     * @param proc
     * @param taskEntityList
     * @param mode
     * @param taskInfo
     */
    @Override
    public void addStatisticsTask(StatisticsProc proc, List<TaskEntityImpl> taskEntityList, CompleteMode mode, TaskInfo taskInfo) {
        // Used for tasks that can only be assigned; taskInfo is the preceding task and must be
        // non-null, because its name and assignee are read unconditionally.
        int claimStatus = 0;
        if (CompleteMode.CLAIM.equals(mode)) {
            claimStatus = 1;
        }
        if (proc == null && CollectionUtils.isNotEmpty(taskEntityList)) {
            String proInsId = taskEntityList.get(0).getProcessInstanceId();
            proc = statisticsProcManageService.selectByProcInsId(proInsId);
        }

        for (TaskEntityImpl taskEntity : taskEntityList) {
            StatisticsTask statisticsTask = new StatisticsTask();
            if(proc != null) {
                statisticsTask.setProcStartUserName(proc.getStartUserName());
                statisticsTask.setProcDefKey(proc.getProcDefKey());
            }
            StatisticsTaskBuilder.buildForTask(statisticsTask, taskEntity);

            if (StringUtils.isNotBlank(taskEntity.getAssignee())) {
                UserDto userDetail = taskUserService.getUserByUsername(taskEntity.getAssignee());
                StatisticsTaskBuilder.buildForUser(statisticsTask, userDetail);
            }
            // Records the preceding task's name as the node this task came from.
            if(StringUtils.isNoneEmpty(taskInfo.getName())) {
                statisticsTask.setBeforeNodeName(taskInfo.getName());
            }
            // The preceding task's assignee is recorded as the appointing user only when the user
            // lookup returns a result.
            if(StringUtils.isNoneEmpty(taskInfo.getAssignee())) {
                UserDto userDetail = taskUserService.getUserByUsername(taskInfo.getAssignee());
                if(null != userDetail) {
                    StatisticsTaskBuilder.buildForAppointUser(statisticsTask, userDetail);
                }
            }
            // This path sets neither backStatus nor a role id, and it leaves optTime unset on the
            // message.
            statisticsTask.setTaskStatus(TaskStatus.RUNNING.getValue());
            statisticsTask.setClaimStatus(claimStatus);
            statisticsTask.setTaskType(StatisticsTaskType.COMMON.getStatus());
            statisticsTaskManageService.addStatisticsTask(statisticsTask);
            StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
            // 添加任务消息mode=1
            statisticsTaskDto.setMode(1);
            statisticsTaskDto.setFlowDueDate(taskEntity.getDueDate());
            rabbitMqSender.taskSend(statisticsTaskDto);
        }
    }

    /**
     * 新增一条回退的统计信息
     * @param taskEntity
     * @param mode
     * @param taskInfo
     * @param taskType
     */
    @Override
    public void addStatisticsTask(TaskEntityImpl taskEntity, CompleteMode mode, TaskInfo taskInfo, Integer taskType, Integer backStatus) {
        // Stores one task that was returned to an earlier node; a null taskEntity does nothing,
        // while taskInfo must be non-null whenever taskEntity is present.
        int claimStatus = 0;
        if (CompleteMode.CLAIM.equals(mode)) {
            claimStatus = 1;
        }
        if (null != taskEntity) {
            // Without a process record, nothing is stored or sent for the task.
            StatisticsProc proc = statisticsProcManageService.selectByProcInsId(taskEntity.getProcessInstanceId());
            if(proc != null) {
                StatisticsTask statisticsTask = new StatisticsTask();
                statisticsTask.setProcStartUserName(proc.getStartUserName());
                statisticsTask.setProcDefKey(proc.getProcDefKey());
                getInsertStatisticsTask(statisticsTask, taskEntity, taskInfo, taskType, claimStatus);
                // A null backStatus keeps whatever value the builders left on the record.
                if(null != backStatus){
                    statisticsTask.setBackStatus(backStatus);
                }
                statisticsTaskManageService.addStatisticsTask(statisticsTask);
                StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
                // 添加任务消息mode=1
                statisticsTaskDto.setMode(1);
                statisticsTaskDto.setFlowDueDate(taskEntity.getDueDate());
                rabbitMqSender.taskSend(statisticsTaskDto);
            }
        }
    }

    /**
     * 获取要插入的统计表信息
     * @param statisticsTask
     * @param taskEntity
     * @param taskInfo
     * @param taskType
     * @param claimStatus
     * @return
     */
    private StatisticsTask getInsertStatisticsTask(StatisticsTask statisticsTask,TaskEntityImpl taskEntity, TaskInfo taskInfo, Integer taskType, Integer claimStatus){
        // Fills the given object in place and returns that same object; the caller uses the object
        // it passed in, not the return value.
        StatisticsTaskBuilder.buildForTask(statisticsTask, taskEntity);
        if (StringUtils.isNotBlank(taskEntity.getAssignee())) {
            UserDto userDetail = taskUserService.getUserByUsername(taskEntity.getAssignee());
            StatisticsTaskBuilder.buildForUser(statisticsTask, userDetail);
        }
        if(StringUtils.isNoneEmpty(taskInfo.getName())) {
            statisticsTask.setBeforeNodeName(taskInfo.getName());
        }
        if(StringUtils.isNoneEmpty(taskInfo.getAssignee())) {
            UserDto userDetail = taskUserService.getUserByUsername(taskInfo.getAssignee());
            if (null != userDetail) {
                StatisticsTaskBuilder.buildForAppointUser(statisticsTask, userDetail);
            }
        }
        statisticsTask.setTaskStatus(TaskStatus.RUNNING.getValue());
        statisticsTask.setClaimStatus(claimStatus);
        // The task type comes from the caller instead of being fixed to COMMON as in the other add
        // paths.
        statisticsTask.setTaskType(taskType);
        return statisticsTask;
    }

    /**
     * 签收任务
     * @param taskId
     * @param username
     */
    @Override
    public void claimStatisticsTask(String taskId, String username) {
        // isUpdate chooses between updating an existing record and inserting a new one at the end
        // of the method.
        boolean isUpdate = true;
        StatisticsTask statisticsTask = statisticsTaskManageService.selectByTaskId(taskId);
        // The task entity is dereferenced without a null check, so taskId must name a task that
        // still exists in the engine.
        TaskEntityImpl taskEntity = taskManager.findTaskEntityByTaskId(taskId);
        StatisticsProc proc = statisticsProcManageService.selectByProcInsId(taskEntity.getProcessInstanceId());
        if (proc != null) {
            // A process with no start user yet takes the first claiming user as its starter,
            // through initProcessByClaim.
            if(StringUtils.isBlank(proc.getStartUserId()) || StringUtils.isBlank(proc.getStartUserName())) {
                UserDto userDto = taskUserService.getUserByUsername(username);
                initProcessByClaim(userDto, proc);
                processManager.findProcessInsByProcesInsId(proc.getProcInsId());
            }
            // An existing record is refreshed with the start user name, which may just have been
            // filled in above.
            if(statisticsTask != null) {
                statisticsTask.setProcStartUserName(proc.getStartUserName());
                statisticsTask.setProcDefKey(proc.getProcDefKey());
            }
        }
        // A task with no record gets one built from the engine task, marked RUNNING and inserted
        // instead of updated.
        if (statisticsTask == null) {
            isUpdate = false;
            statisticsTask = new StatisticsTask();
            if(null != proc) {
                statisticsTask.setProcStartUserName(proc.getStartUserName());
                statisticsTask.setProcDefKey(proc.getProcDefKey());
            }
            StatisticsTaskBuilder.buildForTask(statisticsTask, taskEntity);
            statisticsTask.setTaskStatus(TaskStatus.RUNNING.getValue());
        }

        // A blank username leaves the assignee fields and the claim status unchanged.
        if (StringUtils.isNotBlank(username)) {
            UserDto userDetail = taskUserService.getUserByUsername(username);
            StatisticsTaskBuilder.buildForUser(statisticsTask, userDetail);
            statisticsTask.setClaimStatus(2);
        }
        // Null roles skip the caller-roles step, so the role comes from the record, the identity
        // links or the user's roles.
        initRoleId(statisticsTask,null);
        if (!isUpdate) {
            statisticsTaskManageService.addStatisticsTask(statisticsTask);
        } else {
            statisticsTaskManageService.updateStatisticsTask(statisticsTask);
        }
        StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
        // 签收任务消息mode=1
        statisticsTaskDto.setMode(1).setOptTime(new Date());
        statisticsTaskDto.setFlowDueDate(taskEntity.getDueDate());
        rabbitMqSender.taskSend(statisticsTaskDto);
    }

    /**
     * 丢弃任务
     * @param taskId
     */
    @Override
    public void unClaimStatisticsTask(String taskId) {

        // An empty list of preceding user tasks means this is the first node, and in that case the
        // process's starter, which a claim may have set, is cleared too.
        List<UserTask> userTaskList = processNodeManager.getBeforeUserTask(taskId);

        StatisticsTask statisticsTask = statisticsTaskManageService.selectByTaskId(taskId);
        TaskEntityImpl taskEntity = taskManager.findTaskEntityByTaskId(taskId);

        if (CollectionUtils.isEmpty(userTaskList)) {
            StatisticsProc proc = statisticsProcManageService.selectByProcInsId(taskEntity.getProcessInstanceId());
            if (proc != null) {
                proc.setStartUserId(null);
                proc.setStartUserName(null);
                proc.setStartUserDep(null);
                proc.setWorkId(null);
                proc.setReckonTime(null);
                // The timeout count is reset to the negative due limit; for example, a limit of 3
                // gives -3.
                if(proc.getProcDueLimit()!=null){
                    proc.setProcTimeoutCount(0-proc.getProcDueLimit());
                }
                // Statistics time restarts at zero.
                proc.setStatisticsTime(0l);

                StatisticsProcDto statisticsProcDto = proc.getBean();
                // 删除签收任务的流程信息，返回未签发状态，mode=3
                statisticsProcDto.setMode(3).setOptTime(new Date());
                rabbitMqSender.processSend(statisticsProcDto);
            }
            // The task's copy of the start user name is cleared so it matches the reset process.
            if(statisticsTask != null) {
                statisticsTask.setProcStartUserName(null);
            }
        }
        // Clears every assignee-related field and sets the claim status to the UNCLAIMED value,
        // undoing what claimStatisticsTask filled in.
        if (statisticsTask != null) {
            statisticsTask.setTaskAssId(null);
            statisticsTask.setTaskAssDepId(null);
            statisticsTask.setClaimStatus(CompleteMode.UNCLAIMED.getStatus());
            statisticsTask.setTaskAssName(null);
            statisticsTask.setReckonTime(null);
            statisticsTask.setWorkId(null);
            statisticsTask.setStatisticsTime(0l);
            StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
            // 删除签收的待办信息，返回未签发状态，mode=3
            statisticsTaskDto.setMode(3).setOptTime(new Date());
            statisticsTaskDto.setFlowDueDate(taskEntity.getDueDate());
            rabbitMqSender.taskSend(statisticsTaskDto);
        }
    }
    /**
     * A null user changes nothing. Otherwise the username goes to the engine through
     * processManager, while the user's id and alias go onto the process record.
     */
    private void initProcessByClaim( UserDto userDto, StatisticsProc proc){
        // 签收任务生成流程初始人信息
        if(userDto != null) {
            processManager.updateStartUserId(proc.getProcInsId(),userDto.getUsername());
            proc.setStartUserId(userDto.getId());
            proc.setStartUserName(userDto.getAlias());
            // Only the user's first organisation is used, for both the department id and the
            // region code.
            if (CollectionUtils.isNotEmpty(userDto.getOrgRecordList())) {
                proc.setStartUserDep(userDto.getOrgRecordList().get(0).getId());
                proc.setStartRegionCode(userDto.getOrgRecordList().get(0).getRegionCode());
            }
            StatisticsProcDto statisticsProcDto = proc.getBean();
            // 更新流程的发起人信息，mode=3
            statisticsProcDto.setMode(3).setOptTime(new Date());
            rabbitMqSender.processSend(statisticsProcDto);
        }
    }

    /**
     * 历史待办变更已办
     * @param hisTaskList
     */
    @Override
    public void updateStatisticsTask(List<HistoricTaskInstance> hisTaskList) {
        // Each historic task is either found and marked END, or created already ended; both paths
        // persist the record and send a mode 2 message.
        if (CollectionUtils.isNotEmpty(hisTaskList)) {
            for (HistoricTaskInstance hisTask : hisTaskList) {
                String taskId = hisTask.getId();
                StatisticsTask statisticsTask = statisticsTaskManageService.selectByTaskId(taskId);
                if (statisticsTask != null) {
                    // The end date comes from the engine history, not from the current time.
                    statisticsTask.setTaskStatus(TaskStatus.END.getValue());
                    statisticsTask.setTaskEndDate(hisTask.getEndTime());
                    statisticsTaskManageService.updateStatisticsTask(statisticsTask);
                    StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
                    // 更新待办为已办，mode=2
                    statisticsTaskDto.setMode(2);
                    statisticsTaskDto.setFlowDueDate(hisTask.getDueDate());
                    rabbitMqSender.taskSend(statisticsTaskDto);
                }else {
                    // Tasks that never got a record, for example ones created outside these add
                    // paths, are built from the historic task and inserted already ended.
                    logger.warn("updateStatisticsTask task:{} has not statistics record",taskId);
                    statisticsTask = new StatisticsTask();
                    StatisticsProc proc = statisticsProcManageService.selectByProcInsId(hisTask.getProcessInstanceId());
                    if(proc != null) {
                        statisticsTask.setProcStartUserName(proc.getStartUserName());
                        statisticsTask.setProcDefKey(proc.getProcDefKey());
                    }
                    StatisticsTaskBuilder.buildForTask(statisticsTask, hisTask);

                    if (StringUtils.isNotBlank(hisTask.getAssignee())) {
                        UserDto userDetail = taskUserService.getUserByUsername(hisTask.getAssignee());
                        StatisticsTaskBuilder.buildForUser(statisticsTask, userDetail);
                    }
                    statisticsTask.setTaskStatus(TaskStatus.END.getValue());
                    statisticsTask.setTaskEndDate(hisTask.getEndTime());
                    statisticsTaskManageService.addStatisticsTask(statisticsTask);
                    StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
                    // 已办任务消息mode=2
                    statisticsTaskDto.setMode(2);
                    statisticsTaskDto.setFlowDueDate(hisTask.getDueDate());
                    // optTime is the historic end time, so the message is dated when the task
                    // actually finished.
                    statisticsTaskDto.setOptTime(hisTask.getEndTime());
                    rabbitMqSender.taskSend(statisticsTaskDto);
                }
            }
        } else {
            // A null or empty list only logs at debug level.
            logger.debug("updateStatisticsTask empty list!");
        }
    }

    /**
     * 放弃任务时待办变为已办
     * @param taskEntities
     */
    @Override
    public void abandonedStatisticsTask(List<TaskEntityImpl> taskEntities) {
        // The end date is the current time, because abandoned tasks have no historic end time
        // here; the ended status travels in the mode 2 message.
        if (CollectionUtils.isNotEmpty(taskEntities)) {
            for (TaskEntityImpl hisTask : taskEntities) {
                String taskId = hisTask.getId();
                StatisticsTask statisticsTask = statisticsTaskManageService.selectByTaskId(taskId);
                if (statisticsTask != null) {
                    statisticsTask.setTaskStatus(TaskStatus.END.getValue());
                    statisticsTask.setTaskEndDate(new Date());
                    StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
                    // 更新待办为已办，mode=2
                    statisticsTaskDto.setMode(2);
                    statisticsTaskDto.setFlowDueDate(hisTask.getDueDate());
                    rabbitMqSender.taskSend(statisticsTaskDto);
                }
            }
        }
    }

    @Override
    public void batchUpdateStatisticsTask(String processInstanceId, List<UserTask> userTaskList) throws Exception {
        // userTaskList must be non-null; for each BPMN user task, the finished historic tasks with
        // that definition key in the process instance are processed.
        for (UserTask userTask : userTaskList) {
            String targetDefKey =  userTask.getId();
            List<HistoricTaskInstance> hisTaskList = taskManager.findFinishHistoricTaskListByKey(processInstanceId, targetDefKey);
            for (HistoricTaskInstance hisTask : hisTaskList) {
                String taskId = hisTask.getId();
                StatisticsTask statisticsTask = statisticsTaskManageService.selectByTaskId(taskId);
                if (statisticsTask != null) {
                    // Only the task status is set to END; the end date is left as stored.
                    statisticsTask.setTaskStatus(TaskStatus.END.getValue());
                    StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
                    statisticsTaskDto.setMode(2);
                    statisticsTaskDto.setFlowDueDate(hisTask.getDueDate());
                    rabbitMqSender.taskSend(statisticsTaskDto);
                }
            }
        }
    }

    /**
     * 删除统计信息，mode=4同步删除消息
     * @param historicTaskInstanceList
     */
    @Override
    public void deleteStatisticsTask(List<HistoricTaskInstance> historicTaskInstanceList) {
        // The message is sent before the row is deleted, so getBean reads the record while it
        // still holds all its fields.
        for (HistoricTaskInstance historicTaskInstance : historicTaskInstanceList) {
            StatisticsTask statisticsTask = statisticsTaskManageService.selectByTaskId(historicTaskInstance.getId());
            if(statisticsTask != null) {
                StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
                // The task id is set explicitly so the delete message names the task.
                statisticsTaskDto.setTaskId(historicTaskInstance.getId());
                // 删除任务消息mode=4
                statisticsTaskDto.setMode(4);
                rabbitMqSender.taskSend(statisticsTaskDto);
                statisticsTaskManageService.delStatisticsTask(historicTaskInstance.getId());
            }
        }
    }

    /**
     * 更新退回退回状态
     * @param taskId
     * @param backStatus
     */
    @Override
    public void updateBackStatusById(String taskId, Integer backStatus) {
        // Updates every row whose taskId matches; the selective update writes only the non-null
        // properties of the fresh object, and the code sets only backStatus on it.
        Example example = new Example(StatisticsTask.class);
        example.createCriteria().andEqualTo("taskId",taskId);
        StatisticsTask statisticsTask = new StatisticsTask();
        statisticsTask.setBackStatus(backStatus);
        statisticsTaskDao.updateByExampleSelective(statisticsTask, example);
    }

    @Override
    public void activationTask(TaskEntityImpl taskEntity) {
        // Resuming sets the task back to RUNNING and reports it as a mode 2 change, dated now.
        StatisticsTask statisticstask = statisticsTaskManageService.selectByTaskId(taskEntity.getId());
        if(statisticstask != null) {
            statisticstask.setTaskStatus(TaskStatus.RUNNING.getValue());
            StatisticsTaskDto statisticsTaskDto = statisticstask.getBean();
            // 更新任务状态消息mode=2
            statisticsTaskDto.setMode(2).setOptTime(new Date());
            rabbitMqSender.taskSend(statisticsTaskDto);
        }
    }

    @Override
    public void hangTask(TaskEntityImpl taskEntity) {
        // Suspending sets the status to SUSPEND and reports it as a mode 2 change, dated now; a
        // task with no record is ignored.
        StatisticsTask statisticsTask = statisticsTaskManageService.selectByTaskId(taskEntity.getId());
        if(statisticsTask != null) {
            statisticsTask.setTaskStatus(TaskStatus.SUSPEND.getValue());
            StatisticsTaskDto statisticsTaskDto = statisticsTask.getBean();
            // 更新任务状态消息mode=2
            statisticsTaskDto.setMode(2).setOptTime(new Date());
            rabbitMqSender.taskSend(statisticsTaskDto);
        }
    }
}
