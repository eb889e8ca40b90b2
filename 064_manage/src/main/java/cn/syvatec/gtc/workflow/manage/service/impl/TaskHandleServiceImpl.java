/*
 * Carries out administrative actions on Flowable process instances and tasks: deleting, suspending
 * and reactivating, force-ending, abandoning, claiming and unclaiming, delegating, jumping to
 * another node, merging appointed tasks, and opening or closing read and join subtasks. Each
 * action first changes the engine state through Flowable services or managers. It then keeps the
 * related records in step: statistics tasks and processes, lock records, identity links, history
 * rows and outgoing messages. The batch methods hand each item to a thread pool and call back
 * through a lazily injected proxy of this bean, so each item runs under the transactional advice
 * on its worker thread.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.RuIdentitylink;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.enums.manage.StatisticsTaskType;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.TaskAppointType;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.enums.variable.CustomActivityProperty;
import cn.syvatec.gtc.workflow.manage.builder.TaskDataBuilder;
import cn.syvatec.gtc.workflow.manage.builder.statistics.StatisticsTaskBuilder;
import cn.syvatec.gtc.workflow.manage.command.AddReadTaskCmd;
import cn.syvatec.gtc.workflow.manage.command.EndReadTaskCmd;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskInstDao;
import cn.syvatec.gtc.workflow.manage.dao.RuIdentitylinkDao;
import cn.syvatec.gtc.workflow.manage.entity.AppointTask;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskInstBean;
import cn.syvatec.gtc.workflow.manage.entity.LockTask;
import cn.syvatec.gtc.workflow.manage.entity.RuTaskAppoint;
import cn.syvatec.gtc.workflow.manage.exception.FetchBackException;
import cn.syvatec.gtc.workflow.manage.exception.ForwardException;
import cn.syvatec.gtc.workflow.manage.manager.LockProcService;
import cn.syvatec.gtc.workflow.manage.manager.LockTaskService;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.rabbitmq.RabbitMqSender;
import cn.syvatec.gtc.workflow.manage.service.CompensationService;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;
import cn.syvatec.gtc.workflow.manage.service.FlowableOpLogService;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.MessageOptService;
import cn.syvatec.gtc.workflow.manage.service.ProcessCoreService;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsExtendService;
import cn.syvatec.gtc.workflow.manage.service.RuTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsProcService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskHandleService;
import cn.syvatec.gtc.workflow.manage.service.TransmitService;
import cn.syvatec.gtc.workflow.manage.utils.BaseUtils;
import cn.syvatec.gtc.workflow.manage.utils.FormPropertyUtil;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.engine.HistoryService;
import org.flowable.engine.ManagementService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.TaskService;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.TaskHelper;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.task.api.Task;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a Spring transaction that also rolls back on checked exceptions, so
 * the engine change and the statistics updates that follow it succeed or fail together. Private
 * helpers called directly on this instance do not pass through the proxy and share the caller's
 * transaction.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TaskHandleServiceImpl implements TaskHandleService {

    private static final Logger logger = LoggerFactory.getLogger(TaskHandleServiceImpl.class);

    @Autowired
    private TaskService taskService;

    @Autowired
    private TaskManager taskManager;

    @Autowired
    private ProcessManager processManager;

    @Autowired
    private ProcessNodeManager processNodeManager;

    @Autowired
    private HistoryService historyService;

    @Autowired
    private ProcessCoreService processCoreService;

    @Autowired
    private FlowableNodeService flowableNodeService;

    @Autowired
    private StatisticsTaskService statisticsTaskService;

    @Autowired
    private StatisticsProcService statisticsProcService;

    @Autowired
    private LockProcService lockProcService;

    @Autowired
    private LockTaskService lockTaskService;

    @Autowired
    private CompensationService compensationService;

    @Autowired
    private RuntimeService runtimeService;

    @Autowired
    private HiTaskInstDao hiTaskInstDao;

    @Autowired
    private RuIdentitylinkDao ruIdentitylinkDao;

    @Autowired
    private RabbitMqSender rabbitMqSender;

    @Autowired
    private FlowableOpLogService flowableOpLogService;

    @Autowired
    private MessageOptService messageOptService;

    @Autowired
    private ProcessInsExtendService processInsExtendService;

    @Autowired
    protected RuTaskAppointService ruTaskAppointService;

    @Autowired
    private StatisticsTaskManager statisticsTaskManager;

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private ManagementService managementService;

    @Autowired
    private TransmitService transmitService;

    @Autowired
    private HiTaskAppointService hiTaskAppointService;

    @Autowired
    @Lazy
    private TaskHandleService self;

    /**
     * Pool bean registered as completeThreadPool. The three batch methods submit one Callable per
     * item to it and collect the results through the returned futures.
     */
    @Autowired
    @Qualifier("completeThreadPool")
    private ExecutorService collectThreadPool;

    @Override
    public boolean deleteTask(String taskId) {
        // Deleting a single task removes the whole process instance it belongs to, not just that
        // task.
        TaskInfo info = taskManager.getTaskInfo(taskId, true);
        return deleteProcess(info.getProcessInstanceId());
    }

    /**
     * Compensation hook that must run before any deletion. deleteProcess lets its exception abort
     * the delete, while forceDeleteProcess logs the exception and goes on.
     */
    private void beforeDeleteProcess(String processInstanceId) {

        compensationService.doBeforeDelete(processInstanceId);
    }

    /**
     * 根据流程ID删除流程
     *
     * @param processInstanceId
     * @return
     */
    private boolean deleteProcessById(String processInstanceId) {
        // Acts only on instances whose history has no end time. A finished instance returns false
        // and nothing is touched. The inner check repeats the outer one, so for an unfinished
        // instance the runtime delete always runs.
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
        //流程未结束
        if (historicProcessInstance.getEndTime() == null) {
            //流程未结束
            if (historicProcessInstance.getEndTime() == null) {
                runtimeService.deleteProcessInstance(processInstanceId, "删除流程实例");
            }
            messageOptService.deleteProcess(processInstanceId);
            // History tasks are read once here and reused for both the statistics delete and the
            // history-task delete. That means this read must happen before deleteHisTasks removes
            // the rows.
            List<HistoricTaskInstance> hisTaskList = taskManager.listHisDescTaskByProcessInsId(processInstanceId);
            //删除统计任务
            statisticsTaskService.deleteStatisticsTask(hisTaskList);
            //删除统计流程
            statisticsProcService.deleteStatisticsProcess(processInstanceId);
            // The history process row is removed only after the statistics tied to this instance
            // have been deleted.
            processManager.deleteHisProInstance(processInstanceId);
            //删除历史任务
            taskManager.deleteHisTasks(hisTaskList);
            //删除流程扩展
            processInsExtendService.deleteProcessInsExtend(processInstanceId);
            return true;
        }
        return false;
    }

    @Override
    public boolean deleteProcess(String processInstanceId) {
        // Strict variant: a failure in the pre-delete hook propagates and no deletion happens.
        beforeDeleteProcess(processInstanceId);
        return deleteProcessById(processInstanceId);
    }

    @Override
    public boolean forceDeleteProcess(String processInstanceId) {
        // Lenient variant: a failure in the pre-delete hook is only logged, and the deletion still
        // proceeds.
        try {
            beforeDeleteProcess(processInstanceId);
        } catch (Exception e) {
            logger.warn("forceDeleteProcess", e);
        }
        return deleteProcessById(processInstanceId);
    }

    @Override
    public boolean hangProcess(String processInstanceId, String reason, String username) {
        // Running tasks are read before suspension. They are needed for the comment, the lock
        // records and the per-task statistics.
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstanceId);
        if (StringUtils.isNotBlank(reason)) {
            // The suspend reason is stored as a comment on the first running task only. If the
            // reason is non-blank and there are no running tasks, get(0) throws and the whole call
            // rolls back.
            taskManager.addComment(taskEntityList.get(0).getId(), processInstanceId, CommentType.SUSPEND_OPINION, reason);
        }
        // Suspension comes first, then the bookkeeping: process statistics, a process lock record
        // for the username, and a lock record plus a statistics hang for each running task.
        runtimeService.suspendProcessInstanceById(processInstanceId);
        statisticsProcService.hangStatisticsProc(processInstanceId);
        //流程挂起添加记录
        lockProcService.lockProc(processInstanceId, username);
        for (TaskEntityImpl taskEntity : taskEntityList) {
            LockTask lockTask = new LockTask();
            lockTask.setTaskId(taskEntity.getId());
            lockTask.setLockUser(username);
            lockTaskService.lockTask(lockTask);
            statisticsTaskService.hangTask(taskEntity);
        }
        // The message goes out last, after all local records are updated. A failure here still
        // rolls back the transaction-bound changes made above.
        messageOptService.hangProcessMsg(processInstanceId, reason, username);
        return true;
    }

    @Override
    public boolean activationProcess(String processInstanceId, String reason, String username) {
        // Mirrors hangProcess in a different order: the engine instance is activated and the
        // process unlocked before the running tasks are read.
        runtimeService.activateProcessInstanceById(processInstanceId);
        statisticsProcService.activationStatisticsProc(processInstanceId);
        lockProcService.unlockProc(processInstanceId, username);
        List<TaskEntityImpl> taskEntityList = taskManager.processRunningTasks(processInstanceId);
        if (StringUtils.isNotBlank(reason)) {
            // The activation reason is attached to the first running task only, so a non-blank
            // reason with no running tasks makes get(0) throw.
            taskManager.addComment(taskEntityList.get(0).getId(), processInstanceId, CommentType.ACTIVITY_OPINION, reason);
        }
        for (TaskEntityImpl taskEntity : taskEntityList) {
            statisticsTaskService.activationTask(taskEntity);
            lockTaskService.unlockTask(taskEntity.getId(), username);
        }
        messageOptService.activationProcessMsg(processInstanceId, reason, username);
        return true;
    }

    @Override
    public boolean processEndOfMandatory(String taskId) {
        // The task entity is captured before endProcess, because after the end the runtime task is
        // gone. It is still needed to find the node's finished history tasks.
        TaskEntityImpl currenTaskEntity = taskManager.findTaskEntityByTaskId(taskId);
        //删除身份信息表中的的信息
        deleteRuIdentitylinkById(taskId);
        // Identity links are removed before ending, and the history row is stamped after. Both use
        // the same taskId.
        processCoreService.endProcess(taskId);
        //更新历史任务表结束时间
        updateByTaskinstById(taskId);

        // When the lookup returned null, the statistics refresh is skipped, but the process end
        // above has already run.
        if (currenTaskEntity != null) {
            List<HistoricTaskInstance> hisTaskList = taskManager.findFinishHistoricTaskListByKey(currenTaskEntity.getProcessInstanceId(), currenTaskEntity.getTaskDefinitionKey());
            statisticsTaskService.updateStatisticsTask(hisTaskList);
        }
        return true;
    }

    @Override
    public boolean mandatoryFinishProcess(String processInsId, String userName) {
        // Force-ends a process through one task on a node allowed to end. With no running tasks it
        // returns true and does nothing.
        List<TaskEntityImpl> tasks = taskManager.processRunningTasks(processInsId);
        if (CollectionUtils.isEmpty(tasks)) {
            return true;
        }
        // The first task in list order whose node carries the end-allowed form flag is chosen. If
        // none qualifies, ForwardException aborts the call.
        TaskEntityImpl taskEntity = getAllowEndTask(tasks);
        if (taskEntity == null) {
            throw new ForwardException("当前节点不允许办结");
        }
        String username = "";
        // The chosen task's assignee drives the finish event. The caller's name is used only when
        // the task is unassigned. For example, assignee "u1" wins over caller "u2", and a blank
        // assignee falls back to "u2".
        if (StringUtils.isNotBlank(taskEntity.getAssignee())) {
            username = taskEntity.getAssignee();
        } else {
            username = userName;
        }
        compensationService.doFinishEvnent(taskEntity, username);
        //空任务抢占之后完结
        for (TaskEntityImpl task : tasks) {
            if (StringUtils.isBlank(task.getAssignee())) {
                List<String> id = Lists.newArrayList();
                id.add(task.getId());
                logger.info("mandatoryFinishProcess: user:{} claim taskId:{}", userName, task);
                taskClaim(userName, id);
            }
        }
        //删除身份信息表中的的信息
        deleteRuIdentitylinkById(taskEntity.getId());
        // The process is ended through the chosen task's id. The identity-link delete before it
        // and the history stamp after it use the same id.
        processCoreService.endProcess(taskEntity.getId());
        //更新历史任务表结束时间
        updateByTaskinstById(taskEntity.getId());

        // Statistics are refreshed from the finished history tasks of the chosen node. The process
        // statistics are then closed using the history instance read after the end.
        List<HistoricTaskInstance> hisTaskList =
                taskManager.findFinishHistoricTaskListByKey(taskEntity.getProcessInstanceId(), taskEntity.getTaskDefinitionKey());
        statisticsTaskService.updateStatisticsTask(hisTaskList);
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(taskEntity.getProcessInstanceId());
        statisticsProcService.endStatisticsProc(historicProcessInstance);
        //发送远程消息
        messageOptService.processEnd(historicProcessInstance, taskEntity);
        return true;
    }

    @Override
    public boolean isAllowEndTask(String taskId) {
        // Only running tasks on the same node as the given task are considered. Tasks elsewhere in
        // the instance do not count.
        TaskInfo taskInfo = taskManager.getTaskInfo(taskId, true);
        return getAllowEndTask(taskManager.listRunTaskByProcessInsIdAndActId(taskInfo.getProcessInstanceId(), taskInfo.getTaskDefinitionKey())) != null;
    }

    /**
     * 返回可强制办结的任务
     *
     * @param tasks
     * @return
     */
    private TaskEntityImpl getAllowEndTask(List<TaskEntityImpl> tasks) {
        // Returns the first task whose node form properties include the end-allowed property id
        // (matched ignoring case) with variable "true" (also ignoring case). For example, "TRUE"
        // qualifies and "yes" does not. An empty list or no match returns null.
        for (TaskEntityImpl taskEntity : tasks) {
            List<FormProperty> properties = processNodeManager.listFromPropertyActIdAndProDefId(taskEntity.getProcessDefinitionId(), taskEntity.getTaskDefinitionKey());
            if (CollectionUtils.isNotEmpty(properties)) {
                for (FormProperty formProperty : properties) {
                    if (CustomActivityProperty.IS_END.getValue().equalsIgnoreCase(formProperty.getId())) {
                        if (formProperty.getVariable() != null && "true".equalsIgnoreCase(formProperty.getVariable())) {
                            return taskEntity;
                        }
                    }
                }

            }
        }

        return null;
    }

    @Override
    public boolean lockTask(String taskId, String username) {
        try {
            TaskEntityImpl taskEntity = taskManager.findTaskEntityByTaskId(taskId);
            // The suspension-state field doubles as the lock marker. LOCKED is written into it,
            // and the task is saved back through the engine.
            if (taskEntity.getSuspensionState() != TaskStatus.RUNNING.getValue() ||
                    !StringUtils.equals(username, taskEntity.getAssignee())) {
                return false;
            }
            taskEntity.setSuspensionState(TaskStatus.LOCKED.getValue());
            taskService.saveTask(taskEntity);
        } catch (Exception e) {
            logger.warn("disabled", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean unlockTask(String taskId) {
        TaskEntityImpl taskEntity = null;
        try {
            taskEntity = taskManager.findTaskEntityByTaskId(taskId);
            taskEntity.setSuspensionState(TaskStatus.RUNNING.getValue());
            taskService.saveTask(taskEntity);
        } catch (Exception e) {
            logger.warn("unlockTask", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean abandonedProcess(String processInstanceId, String deleteReason) {
        //抛弃事件
        compensationService.doAbandoned(processInstanceId);

        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInstanceId);
        statisticsProcService.abandonedStatisticsProc(historicProcessInstance);
        //查找待办环节并删除identitylink数据
        List<TaskEntityImpl> taskEntities = taskManager.processRunningTasks(processInstanceId);
        for (TaskEntityImpl entity : taskEntities) {
            taskManager.deleteTaskIdentityLinks(entity.getId());
        }
        //根据待办环节集合修改统计任务的标志位
        statisticsTaskService.abandonedStatisticsTask(taskEntities);
        //抛弃流程
        runtimeService.deleteProcessInstance(processInstanceId, deleteReason);
        return true;
    }

    @Override
    public boolean taskClaim(String username, List<String> taskIds) {
        // A null or empty list returns false with no effect. Otherwise each id is claimed,
        // recorded in statistics and messaged in turn. An exception on one id stops the loop and
        // propagates.
        if (CollectionUtils.isNotEmpty(taskIds)) {
            for (String taskId : taskIds) {
                taskManager.claim(taskId, username, null);
                statisticsTaskService.claimStatisticsTask(taskId, username);

                messageOptService.taskClaimMsg(username, taskId);
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean taskDelegation(String taskId, String username) {
        // Delegation is delegated to the task manager. A notification is then sent for the same
        // task and user, and the method returns true unless an exception is thrown.
        taskManager.delegationAndAgencyProcess(taskId, username);
        messageOptService.taskDelegationMsg(taskId, username);
        return true;
    }

    @Override
    public void arbitraryNodeJump(String taskId, String targetNodeId) throws Exception {
        // The source task is read before the jump, because after it the runtime task no longer
        // exists. Its process instance id and node key are still needed below.
        TaskEntityImpl currenTaskEntity = taskManager.findTaskEntityByTaskId(taskId);
        String processInstanceId = currenTaskEntity.getProcessInstanceId();
        //跳转操作
        List<TaskEntityImpl> targetTaskList = flowableNodeService.arbitraryNodeJump(taskId, targetNodeId);

        // New statistics rows are added for every task created at the target node, in APPOINT
        // mode. No source task or previous task info is passed.
        statisticsTaskService.addStatisticsTask(null, targetTaskList, CompleteMode.APPOINT, null, null);


        // Afterwards, the finished history tasks of the source node are pushed into statistics, so
        // the tasks the jump closed are marked done.
        List<HistoricTaskInstance> hisTaskList = taskManager.findFinishHistoricTaskListByKey(processInstanceId,
                currenTaskEntity.getTaskDefinitionKey());
        statisticsTaskService.updateStatisticsTask(hisTaskList);
    }

    @Override
    public boolean unClaimTask(String taskId) {
        // The engine claim is released first, then the statistics row for the same task is
        // cleared.
        taskManager.unclaim(taskId);
        statisticsTaskService.unClaimStatisticsTask(taskId);
        return true;
    }

    @Override
    public List<ProcessOptResultDto> batchTaskHang(List<String> processInsIds, String reason) {
        //使用线程池同步返回结果
        List<ProcessOptResultDto> dtos = Lists.newArrayList();
        List<Future<ProcessOptResultDto>> futures = Lists.newArrayList();
        // Duplicate ids are collapsed, so each instance is suspended once. The results follow the
        // set's iteration order, not the input order.
        Set<String> pids = new HashSet<>(processInsIds);
        // The username is read on the calling thread, because the security context is thread-bound
        // by default and pool threads would not see it.
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        for (String processInsId : pids) {

            Future<ProcessOptResultDto> callRes = collectThreadPool.submit(new Callable<ProcessOptResultDto>() {
                @Override
                public ProcessOptResultDto call() throws Exception {
                    // Runs on a pool thread. taskHangForOne catches its own exceptions, so a
                    // failing instance normally still yields a result with a failure code.
                    return taskHangForOne(processInsId, reason, username);
                }
            });
            futures.add(callRes);

        }
        // Futures are drained in submission order. A future whose get throws (cancelled or
        // interrupted) is logged and left out of the result list.
        for (Future<ProcessOptResultDto> call : futures) {
            try {
                while (true) {
                    if (call.isDone()) {
                        break;
                    }
                }
                // Reached only after isDone is true, so get returns at once.
                ProcessOptResultDto res = call.get();
                dtos.add(res);

            } catch (Exception e) {
                logger.warn("taskHangForOne", e);
            }
        }

        return dtos;
    }

    @Override
    public List<ProcessOptResultDto> batchTaskActivation(List<String> processInsIds, String reason) {
        List<ProcessOptResultDto> dtos = Lists.newArrayList();
        List<Future<ProcessOptResultDto>> futures = Lists.newArrayList();
        // As in batchTaskHang, the username is captured on the caller thread, and duplicate ids
        // are removed before submitting.
        String username = SecurityContextHolder.getContext().getAuthentication().getName();
        Set<String> pids = new HashSet<>(processInsIds);
        for (String processInsId : pids) {
            Future<ProcessOptResultDto> callRes = collectThreadPool.submit(new Callable<ProcessOptResultDto>() {
                @Override
                public ProcessOptResultDto call() throws Exception {
                    // Each instance is activated on a pool thread through taskActivationForOne,
                    // which turns errors into a failure result.
                    return taskActivationForOne(processInsId, reason, username);
                }
            });
            futures.add(callRes);

        }
        // Results are gathered in submission order. A future whose get throws is logged and
        // dropped.
        for (Future<ProcessOptResultDto> call : futures) {
            try {
                while (true) {
                    if (call.isDone()) {
                        break;
                    }
                }
                ProcessOptResultDto res = call.get();
                dtos.add(res);

            } catch (Exception e) {
                logger.warn("taskActivationForOne", e);
            }
        }
        return dtos;

    }

    @Override
    public List<ProcessOptResultDto> batchUnClaimTasks(List<String> taskIds) {
        // A null or empty list is rejected with FetchBackException. Duplicate ids are not removed,
        // so each occurrence is submitted and reported separately.
        if (CollectionUtils.isEmpty(taskIds)) {
            throw new FetchBackException("taskIds为空");
        }
        List<ProcessOptResultDto> dtos = Lists.newArrayList();
        List<Future<ProcessOptResultDto>> futures = Lists.newArrayList();
        for (String taskId : taskIds) {
            Future<ProcessOptResultDto> callRes = collectThreadPool.submit(new Callable<ProcessOptResultDto>() {
                @Override
                public ProcessOptResultDto call() throws Exception {
                    // Each task is handled on a pool thread by unClaimForOne, which catches its
                    // own errors.
                    return unClaimForOne(taskId);
                }
            });
            futures.add(callRes);

        }
        // Waits on each future in submission order. Exceptions from get are logged and the item is
        // skipped.
        for (Future<ProcessOptResultDto> call : futures) {
            try {
                while (true) {
                    if (call.isDone()) {
                        break;
                    }
                }
                ProcessOptResultDto res = call.get();
                dtos.add(res);
            } catch (Exception e) {
                logger.warn("unClaimForOne", e);
            }
        }
        return dtos;
    }

    /**
     * 根据taskId取消认领
     *
     * @param taskId
     * @return
     */
    private ProcessOptResultDto unClaimForOne(String taskId) {
        // The task id is set first, so even an early failure reports which task it concerns.
        ProcessOptResultDto res = new ProcessOptResultDto();
        res.setTaskId(taskId);
        try {
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId, true);
            // A task with no claim time is reported as a failure without being unclaimed. The
            // process and task fields stay empty in that case.
            if (taskInfo.getClaimTime() == null) {
                return res.setCode(BaseResultCode.FAILURE.intValue()).setMessage("非认领任务");

            }
            // Descriptive fields are filled before unclaiming, so a failure inside unClaimTask
            // still returns them alongside the error message.
            ProcessDefinition definition = processManager.findByDefinitionId(taskInfo.getProcessDefinitionId());
            res.setProcessInsId(taskInfo.getProcessInstanceId())
                    .setProcessDefName(definition.getName())
                    .setTaskName(taskInfo.getName());
            // Goes through the proxy, so the unclaim and its statistics update run transactionally
            // on this worker thread.
            self.unClaimTask(taskId);
            res.setCode(BaseResultCode.SECUCCESS.intValue());
        } catch (Exception e) {
            logger.warn("unClaimForOne", e);
            res.setCode(BaseResultCode.FAILURE.intValue());
            res.setMessage(BaseUtils.getErrorMsg(e));
        }
        return res;
    }

    /**
     * 激活单个流程实例
     *
     * @param processInsId
     * @param reason
     * @param username
     * @return
     */
    private ProcessOptResultDto taskActivationForOne(String processInsId, String reason, String username) {

        // A failure at any step, including the history or definition lookup, is caught. It becomes
        // a failure code with a message instead of propagating to the batch loop.
        ProcessOptResultDto dto = new ProcessOptResultDto();
        try {
            HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInsId);
            ProcessDefinition definition = processManager.findByDefinitionId(historicProcessInstance.getProcessDefinitionId());
            dto.setProcessInsId(historicProcessInstance.getId())
                    .setProcessDefName(definition.getName());
            // Invoked through the proxy, so a rollback for this instance does not affect the other
            // instances in the batch.
            self.activationProcess(processInsId, reason, username);

            dto.setCode(BaseResultCode.SECUCCESS.intValue());

        } catch (Exception e) {
            logger.warn("taskActivationForOne", e);
            dto.setCode(BaseResultCode.FAILURE.intValue());
            dto.setMessage(BaseUtils.getErrorMsg(e));
        }
        return dto;
    }

    /**
     * 挂起单个流程实例
     *
     * @param processInsId
     * @param reason
     * @param username
     * @return
     */
    private ProcessOptResultDto taskHangForOne(String processInsId, String reason, String username) {

        // Instance id and definition name are set before suspending, so a failing suspension still
        // reports which process it concerned.
        ProcessOptResultDto dto = new ProcessOptResultDto();
        try {
            HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(processInsId);
            ProcessDefinition definition = processManager.findByDefinitionId(historicProcessInstance.getProcessDefinitionId());
            dto.setProcessInsId(historicProcessInstance.getId())
                    .setProcessDefName(definition.getName());
            // Called through the proxy so hangProcess runs in its own transaction on this pool
            // thread.
            self.hangProcess(processInsId, reason, username);

            dto.setCode(BaseResultCode.SECUCCESS.intValue());

        } catch (Exception e) {
            logger.warn("taskHangForOne", e);
            dto.setCode(BaseResultCode.FAILURE.intValue());
            dto.setMessage(BaseUtils.getErrorMsg(e));
        }
        return dto;
    }

    /**
     * 合并任务
     *
     * @param taskEntity
     * @param mode
     */
    @Override
    public void mergeTask(TaskEntityImpl taskEntity, CompleteMode mode, AppointTask appointTask) {
        // Uses CommandContextUtil and TaskHelper, so it must run inside an active Flowable command
        // context.
        logger.debug("进入任务{}的合并", taskEntity.getId());
        logger.debug("任务流程实例Id:{},任务节点Id:{}，任务办理人:{}", taskEntity.getProcessInstanceId(), taskEntity.getTaskDefinitionKey(),
                appointTask.getUsername());
        // Looks for an existing top-level appointment (one with no parent) for the same instance,
        // node and user. If one exists, the new task is merged into it instead of being kept.
        RuTaskAppoint ruTaskAppoint = ruTaskAppointService.findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(taskEntity.getProcessInstanceId(), taskEntity.getTaskDefinitionKey(), appointTask.getUsername());
        //合并为该审批的任务id
        TaskInfo lastTaskInfo = null;
        // The previous task info comes from the appointment. Both branches below read its name,
        // assignee or id.
        if (null != appointTask.getTaskInfo()) {
            lastTaskInfo = appointTask.getTaskInfo();
        }

        if (null != ruTaskAppoint) {
            logger.debug("当前任务有合并任务: {},当前任务的执行实例ID:{};且合并任务:{},合并任务的流程实例:{}，合并任务的任务节点:{}", taskEntity.getId(), taskEntity.getExecutionId(), ruTaskAppoint.getTaskId(), ruTaskAppoint.getProcessInsId(), ruTaskAppoint.getActivityName());
            ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
            // Merge case: the new task's execution is removed first. Then the runtime task is
            // deleted with reason task_merge and its history row is removed, so only the earlier
            // task remains.
            executionEntityManager.delete(taskEntity.getExecutionId());
            //删除该任务
            TaskHelper.deleteTask(taskEntity, "task_merge", false, true, true);
            //删除历史任务
            hiTaskInstDao.deleteByPrimaryKey(taskEntity.getId());
            //合并任务的统计任务id
            StatisticsTask statisticsTask = statisticsTaskManager.selectByTaskId(ruTaskAppoint.getTaskId());
            //获取合并任务的结束任务的任务名称
            StatisticsTaskBuilder.buildForBeforeNodeName(statisticsTask, lastTaskInfo.getName());
            // The existing statistics row is re-pointed at the previous node's name and assignee.
            // If no user is found, the exception aborts and rolls back the merge.
            UserDto userDto = userManagerClient.getUserDetailByUsername(lastTaskInfo.getAssignee());
            if (userDto == null) {
                throw new NullPointerException("查询" + appointTask.getTaskInfo().getAssignee() + "用户信息为空!");
            } else {
                logger.debug("总任务{}的合并任务，合并上个任务办理人{}", statisticsTask.getTaskId(), userDto.getAlias());
            }
            StatisticsTaskBuilder.buildForAppointUser(statisticsTask, userDto);

            //如果最后一个合并任务数据是退回,则需修改退回状态
            if (appointTask.getType() == TaskAppointType.BACK.intValue()) {
                //修改统计任务的退回状态
                statisticsTask.setBackStatus(2);
            }
            // Only the merged-into statistics row is updated. No new statistics row is created in
            // this branch.
            statisticsTaskManager.updateStatisticsTask(statisticsTask);

        } else {
            // No-merge case: the previous task's history record is pushed into statistics to close
            // it out. A new statistics row is then inserted for the current task.
            logger.debug("上个节点{}更新为完成状态，当前任务{}的没有合并任务,执行插入新的任务.", lastTaskInfo.getId(), taskEntity.getId());
            HistoricTaskInstance historicTaskInstance = taskManager.findHistoricTaskByTaskId(lastTaskInfo.getId());
            List<HistoricTaskInstance> hisTaskList = new ArrayList<HistoricTaskInstance>();
            hisTaskList.add(historicTaskInstance);
            statisticsTaskService.updateStatisticsTask(hisTaskList);
            // The back status is 2 for BACK appointments and null otherwise. It is passed when the
            // new statistics row is inserted.
            if (appointTask.getType() == TaskAppointType.BACK.intValue()) {
                //插入统计任务的时候进行修改回退状态
                statisticsTaskService.addStatisticsTask(taskEntity, mode, lastTaskInfo, StatisticsTaskType.COMMON.getStatus(), 2);
            } else {
                statisticsTaskService.addStatisticsTask(taskEntity, mode, lastTaskInfo, StatisticsTaskType.COMMON.getStatus(), null);
            }
        }
    }

    @Override
    public void createReadTask(String taskId, String nextActivityId, List<String> userNames) {
        // Runs inside the engine's command executor, so the read-task creation gets a Flowable
        // command context. The READTASK status marks the created tasks.
        managementService.executeCommand(new AddReadTaskCmd(processNodeManager, statisticsTaskService, hiTaskAppointService, taskId, StatisticsTaskType.READTASK.getStatus(), nextActivityId, userNames));
    }

    @Override
    public void createJoinTask(String taskId, String nextActivityId, List<String> userNames) {
        // Same command as createReadTask. Only the JOINTASK status differs.
        managementService.executeCommand(new AddReadTaskCmd(processNodeManager, statisticsTaskService, hiTaskAppointService, taskId, StatisticsTaskType.JOINTASK.getStatus(), nextActivityId, userNames));
    }

    @Override
    public void endSpecialTask(String taskId) {
        /**关闭会签/协办任务**/
        String parentTaskId = closeReadTask(taskId, "end_Special_Task");
        //会签 需判断是否自动办结/暂不判断多任务办理情况
        if (StringUtils.isNotEmpty(parentTaskId)) {
            List<FormProperty> formPropertyList = processNodeManager.listFromPropertyActIdAndProDefId(parentTaskId);
            boolean isAutoComplete = FormPropertyUtil.getFormPropertyBooleanValue(formPropertyList, CustomActivityProperty.IS_CIRCULATE_AUTO.getValue());
            String nextActityId = FormPropertyUtil.getFormPropertyStringValue(formPropertyList, CustomActivityProperty.CIRCULATE_TRANSMIT_ACTITYID.getValue());
            String nextActityUserName = FormPropertyUtil.getFormPropertyStringValue(formPropertyList, CustomActivityProperty.CIRCULATE_TRANSMIT_USERNAME.getValue());
            // The parent is forwarded only when the auto flag is set and no read subtasks (type 1)
            // remain open. Open help subtasks are not checked here.
            if (isAutoComplete && isCompleteSubReadTask(parentTaskId)) {
                autoCompleteTask(parentTaskId, nextActityId, nextActityUserName);
            }
        }
    }

    @Override
    public boolean isCompleteSubReadTask(final String taskId) {
        // Counts execution-less child tasks of the given parent whose statistics row has type 1.
        // Because the type filter is in WHERE, the LEFT JOIN only counts tasks with such a row.
        // Zero means all are done.
        long count = taskService.createNativeTaskQuery()
                .sql("SELECT count(*) FROM " + managementService.getTableName(Task.class)
                        + " T LEFT JOIN ACT_ST_TASK S ON T.ID_ = S.TASK_ID  WHERE T.EXECUTION_ID_ is NULL And S.TASK_TYPE=1 AND T.PARENT_TASK_ID_ = #{parentTaskId}")
                .parameter("parentTaskId", taskId)
                .count();
        if (count == 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isCompleteSubHelpTask(final String taskId) {
        // Same count as isCompleteSubReadTask but for statistics type 2. It returns true only when
        // no such open child task exists.
        long count = taskService.createNativeTaskQuery()
                .sql("SELECT count(*) FROM " + managementService.getTableName(Task.class)
                        + " T LEFT JOIN ACT_ST_TASK S ON T.ID_ = S.TASK_ID WHERE T.EXECUTION_ID_ is NULL And S.TASK_TYPE=2 AND T.PARENT_TASK_ID_ = #{parentTaskId}")
                .parameter("parentTaskId", taskId)
                .count();
        if (count == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void endAllSubReadTask(final String taskId) {
        // Selects every execution-less child of the parent regardless of type. Each one is closed
        // with reason force-end-task, and its statistics are refreshed.
        List<Task> tasks = taskService.createNativeTaskQuery()
                .sql("SELECT * FROM " + managementService.getTableName(Task.class)
                        + " T WHERE T.EXECUTION_ID_ is NULL AND T.PARENT_TASK_ID_ = #{parentTaskId}")
                .parameter("parentTaskId", taskId)
                .list();
        if (CollectionUtils.isNotEmpty(tasks)){
            tasks.forEach(task -> {
                closeReadTask(task.getId(), "force-end-task");
            });
        }


    }

    @Override
    public List<TaskData> queryAllSpecialTaskList(String taskId) {
        // Same child-task query. Each result is cast to TaskEntityImpl for the builder, and an
        // empty result yields an empty list.
        List<Task> taskList = taskService.createNativeTaskQuery()
                .sql("SELECT * FROM " + managementService.getTableName(Task.class)
                        + " T WHERE T.EXECUTION_ID_ is NULL AND T.PARENT_TASK_ID_ = #{parentTaskId}")
                .parameter("parentTaskId", taskId)
                .list();
        List<TaskEntityImpl> taskEntities = new ArrayList<TaskEntityImpl>();
        for (int i = 0; i < taskList.size(); i++){
            taskEntities.add((TaskEntityImpl)taskList.get(i));
        }
        return TaskDataBuilder.buildListByEntity(taskEntities,null);
    }

    /**
     * 关闭征求意见和协同办理任务
     *
     * @param taskId
     * @param endReason
     * @return
     */
    private String closeReadTask(String taskId, String endReason) {
        // Ends the subtask inside the engine, and the command returns the parent task id.
        // Statistics are then read from the history record, which holds the ended state only after
        // the command has run.
        String parentTaskId = managementService.executeCommand(new EndReadTaskCmd(hiTaskAppointService, taskId, endReason));
        HistoricTaskInstance historicTaskInstance = taskManager.findHistoricTaskByTaskId(taskId);
        List<HistoricTaskInstance> hisTaskList = new ArrayList<HistoricTaskInstance>();
        hisTaskList.add(historicTaskInstance);
        statisticsTaskService.updateStatisticsTask(hisTaskList);
        return parentTaskId;
    }

    /**
     * 自动办理会签
     *
     * @param taskId            主任务id
     * @param nextActityId      下一环节
     * @param nextActityUserName 下一环节处理人用户名
     * @return
     */
    private boolean autoCompleteTask(String taskId, String nextActityId, String nextActityUserName) {
        // Forwards the parent task to the given activity and users through the transmit service.
        // If the task id, activity or user name is empty, it returns false without forwarding.
        if (StringUtils.isNotEmpty(taskId) && StringUtils.isNotEmpty(nextActityId) && StringUtils.isNotEmpty(nextActityUserName)) {
            List<ForwardTaskDto> forwardTaskDtos = new ArrayList<>();
            ForwardTaskDto forwardTaskDto = new ForwardTaskDto();
            forwardTaskDto.setTaskId(taskId);
            forwardTaskDto.setActivityId(nextActityId);
            forwardTaskDto.setSelectUserNames(nextActityUserName);
            forwardTaskDtos.add(forwardTaskDto);
            return transmitService.forwardComplete(forwardTaskDtos);
        }
        return false;
    }

    /**
     * 根据任务id删除身份信息表数据
     *
     * @param taskId
     */
    public void deleteRuIdentitylinkById(String taskId) {
        // Removes each identity-link row for the task one by one by id. A task with no links
        // changes nothing.
        List<RuIdentitylink> ruIdentitylinkList = ruIdentitylinkDao.findRuIdentitylinkByTaskId(taskId);
        for (RuIdentitylink ruIdentitylink : ruIdentitylinkList) {
            ruIdentitylinkDao.deleteById(ruIdentitylink.getId());
        }
    }

    /**
     * 更新历史任务表,根据任务主键
     *
     * @param taskId
     */
    public void updateByTaskinstById(String taskId) {
        // Stamps the history row with the current time and a forced-end reason. A missing row is
        // skipped silently. The selective update writes only the fields that are set.
        HiTaskInstBean hiTaskInst = hiTaskInstDao.selectByPrimaryKey(taskId);
        if (hiTaskInst != null) {
            hiTaskInst.setEndTime(new Date());
            hiTaskInst.setDeleteReason("强制结束流程");
            hiTaskInstDao.updateByPrimaryKeySelective(hiTaskInst);
        }
    }
}
