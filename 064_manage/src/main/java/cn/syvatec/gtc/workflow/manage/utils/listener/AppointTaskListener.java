/*
 * Listens to Flowable engine events and acts only when a task is created; every other event type
 * is just logged. On creation it takes the pending forward record stored under the task's process
 * instance and activity key. It copies the previous task's priority and category onto the new
 * task, plus the assignee when the forward names one. It then updates statistics, the appointment
 * log, messages and the opinion comment. Finally, if the process definition's config turns task
 * merge on and the appointment log reports a merge, the new task, its execution and its history
 * row are deleted and the earlier task's statistics row is rewritten instead.
 */
package cn.syvatec.gtc.workflow.manage.utils.listener;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.feign.common.util.ObjectMapperUtils;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineConfigClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.manage.StatisticsTaskType;
import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.TaskAppointType;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.builder.statistics.StatisticsTaskBuilder;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskInstDao;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.MessageOptService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;
import cn.syvatec.gtc.workflow.manage.utils.CompleteRedisHandler;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.flowable.common.engine.api.delegate.event.FlowableEngineEventType;
import org.flowable.common.engine.api.delegate.event.FlowableEvent;
import org.flowable.common.engine.api.delegate.event.FlowableEventListener;
import org.flowable.common.engine.impl.event.FlowableEntityEventImpl;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.TaskHelper;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
@Transactional
public class AppointTaskListener implements FlowableEventListener {
    private static final Logger logger = LoggerFactory.getLogger(AppointTaskListener.class);
    @Autowired
    private TaskManager taskManager;
    @Autowired
    private ProcessNodeManager processNodeManager;
    @Autowired
    private ProcessManager processManager;
    @Autowired
    private StatisticsTaskService statisticsTaskService;
    @Autowired
    private StatisticsTaskManager statisticsTaskManager;
    @Autowired
    private MessageOptService messageOptService;
    @Autowired
    private CompleteRedisHandler completeRedisHandler;
    @Autowired
    private HiTaskAppointService hiTaskAppointService;
    @Autowired
    private ProcessDefineConfigClient processDefineConfigClient;
    @Autowired
    private UserManagerClient userManagerClient;
    @Autowired
    private HiTaskInstDao hiTaskInstDao;

    /**
     * Special value of selectUserNames that sends the new task into claim mode rather than
     * assigning it to one user.
     */
    private static final String allUser = "allUser";

    @Override
    public void onEvent(FlowableEvent event) {

        if (event.getType() == FlowableEngineEventType.TASK_CREATED) {

            logger.debug("==========任务创建开始！==============");
            // Assumes every TASK_CREATED event arrives as a FlowableEntityEventImpl carrying a
            // TaskEntityImpl; any other class would throw ClassCastException here.
            TaskEntityImpl taskEntity = (TaskEntityImpl) ((FlowableEntityEventImpl) event).getEntity();
            String actId = taskEntity.getTaskDefinitionKey();
            // Tasks with no definition key are skipped, because the forward record is looked up by
            // process instance id plus activity id.
            if (!StringUtils.isEmpty(actId)) {
                // The record is fetched through remove, so a null result means no forward was
                // stored for this process instance and activity, and the task is left as the
                // engine created it.
                ForwardTaskDto forwardTaskDto = completeRedisHandler.remove(taskEntity.getProcessInstanceId(), actId);
                if (forwardTaskDto != null) {
                    logger.debug("processId:{}, taskId:{}, {}", taskEntity.getProcessInstanceId(), taskEntity.getId(), ObjectMapperUtils.toJson(forwardTaskDto));
                    TaskInfo taskInfo = taskManager.getTaskInfo(forwardTaskDto.getTaskId(), true);
                    // Statistics and logs are updated before the merge check, so the new task's
                    // statistics entry already exists if the merge later deletes the task.
                    changeStatistics(taskEntity, taskInfo, forwardTaskDto.getOpinion(), forwardTaskDto, forwardTaskDto.getTaskType());
                    isMergeTask(taskEntity, forwardTaskDto);
                } else {
                    logger.debug("processId:{}, taskId:{}, not find forwardTaskDto", taskEntity.getProcessInstanceId(), taskEntity.getId());
                }
            }
            logger.debug("==========任务创建结束！==============");
        } else if (event.getType() == FlowableEngineEventType.TASK_ASSIGNED) {
            // 任务分配办理人时候
            logger.debug("任务赋予办理人时候！");
        } else if (event.getType() == FlowableEngineEventType.TASK_COMPLETED) {
            // 任务完成
            logger.debug("任务完成！");
        } else if (event.getType() == FlowableEngineEventType.ENTITY_UPDATED) {
            // 任务更新
            logger.debug("任务更新！");
        } else {
            // 特殊事件特殊处理
            logger.debug("特殊事件！");
        }
    }

    /***
     * 通过流程判断是否是归并任务
     * 1.如果是归并任务删除当前任务
     * 2.添加合并日志和合并结束后统计数据
     */
    private void isMergeTask(TaskEntityImpl taskEntity, ForwardTaskDto forwardTaskDto) {
        // Assumes the historic process instance exists, because its definition key selects the
        // config that decides on merging.
        HistoricProcessInstance historicProcessInstance = processManager.getHisProcessInstanceByProcessInsId(taskEntity.getProcessInstanceId());
        ProcessDefineConfigDto processDefineConfigDto = processDefineConfigClient
                .getProcessDefineConfigByProcessDefKey(historicProcessInstance.getProcessDefinitionKey());
        TaskEntity beforeTask = taskManager.findTaskEntityByTaskId(forwardTaskDto.getTaskId());
        // With merging off, an appointment log is still written, but with the merge flag false and
        // no deletion.
        if (processDefineConfigDto.isTaskMerge()) {
            // The boolean returned by the appointment log service alone decides whether this new
            // task is folded back into the previous one.
            boolean isTaskmerge = hiTaskAppointService.createAppointLog(taskEntity, beforeTask, forwardTaskDto.getTaskType(), true);
            if (isTaskmerge) {
                // The execution is deleted before the task, with delete reason task_merge, so the
                // merged task leaves no active path in the process.
                ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
                executionEntityManager.delete(taskEntity.getExecutionId());
                TaskHelper.deleteTask(taskEntity, "task_merge", false, true, true);
                //删除

                hiTaskInstDao.deleteByPrimaryKey(taskEntity.getId());

                // Loads the statistics row of the previous task, which is the row the merge keeps
                // and updates.
                StatisticsTask statisticsTask = statisticsTaskManager.selectByTaskId(forwardTaskDto.getTaskId());
                //更新办理前节点和办理前任务
                StatisticsTaskBuilder.buildForBeforeNodeName(statisticsTask, beforeTask.getName());
                //总结列办理人修改
                UserDto userDto = userManagerClient.getUserDetailByUsername(beforeTask.getAssignee());
                // An assignee that the user service cannot resolve stops the merge with an
                // exception, before the statistics row is updated.
                if (userDto == null) {
                    throw new NullPointerException("查询" + beforeTask.getAssignee() + "用户信息为空!");
                }
                logger.debug("总任务{}的合并任务，合并上个任务办理人{}", statisticsTask.getTaskId(),userDto.getAlias());
                StatisticsTaskBuilder.buildForAppointUser(statisticsTask, userDto);
                //总结列的回退状态更新
                if (forwardTaskDto.getTaskType().intValue() == TaskAppointType.BACK.intValue()) {
                    // Back status 2 is the same value passed to addStatisticsTask for BACK
                    // forwards, so both paths mark a returned task the same way.
                    statisticsTask.setBackStatus(2);
                }
                statisticsTaskManager.updateStatisticsTask(statisticsTask);
            }
        } else {
            hiTaskAppointService.createAppointLog(taskEntity, beforeTask, forwardTaskDto.getTaskType(), false);
        }
    }

    /**
     * Only userIds turns into names; roleIds matters only in the both-empty test. For example,
     * roleIds "r1" with empty userIds gives an empty set, just as both being empty does.
     */
    private Set<String> getForwardUsernames(String roleIds, String userIds) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(roleIds) && org.apache.commons.lang3.StringUtils.isEmpty(userIds)) {
            return Collections.emptySet();
        }
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(userIds)) {
            return StringUtils.commaDelimitedListToSet(userIds);
        }
        return Collections.emptySet();
    }

    /**
     * Picks the mode: a null record, no user names, or a selectUserNames of exactly "allUser" give
     * CLAIM, and any other name list gives APPOINT. For example, "alice" or "a,b" give APPOINT.
     * "allUser,allUser" also gives APPOINT, because its set has one entry but the raw string is
     * not equal to "allUser".
     */
    private CompleteMode getForwardCompleteMode(ForwardTaskDto forwardTaskDto) {
        if (null == forwardTaskDto) {
            return CompleteMode.CLAIM;
        }

        CompleteMode mode = CompleteMode.APPOINT;
        Set<String> usernames = getForwardUsernames(forwardTaskDto.getSelectRoleIds(), forwardTaskDto.getSelectUserNames());
        if (!CollectionUtils.isEmpty(usernames)) {
            if (usernames.size() == 1 && allUser.equals(forwardTaskDto.getSelectUserNames())) {
                mode = CompleteMode.CLAIM;
            } else if (usernames.size() > 1) {
            }
        } else {
            mode = CompleteMode.CLAIM;
        }
        return mode;
    }

    /**
     * Moves the forward onto the new task: sets its fields and saves it, records statistics for
     * both tasks, closes the previous task's appointment log and messages, and stores the forward
     * opinion.
     */
    private void changeStatistics(TaskEntityImpl currTask, TaskInfo previousTask, String opinion, ForwardTaskDto forwardTaskDto, Integer taskType) {
        String category = processManager.getCategory(previousTask.getProcessInstanceId());
        CompleteMode mode = getForwardCompleteMode(forwardTaskDto);
        if (CompleteMode.APPOINT.equals(mode)) {
            // Only in appoint mode does the new task get a fixed assignee, taken from the forward
            // record's assigner.
            currTask.setAssignee(forwardTaskDto.getAssigner());
            currTask.setPriority(previousTask.getPriority());
            currTask.setCategory(category);
            taskManager.svaTask(currTask);
        } else {
            currTask.setPriority(previousTask.getPriority());
            currTask.setCategory(category);
            taskManager.svaTask(currTask);
            if (forwardTaskDto != null) {
                // In claim mode, the candidate links for the selected role ids are removed from
                // the new task after it is saved.
                taskManager.deleteClaimRoleIdLink(currTask.getId(), forwardTaskDto.getSelectRoleIds());
            }
        }

        // The one-element list is what completeMessage receives as the set of follow-up tasks.
        List<TaskEntityImpl> tasks = Lists.newArrayList();
        tasks.add(currTask);
        //统计
        Set<String> selectRoles = null;
        if (!"allRole".equals(forwardTaskDto.getSelectRoleIds())) {
            selectRoles = StringUtils.commaDelimitedListToSet(forwardTaskDto.getSelectRoleIds());
        }
        // BACK forwards pass 2 as the last statistics argument and every other forward type passes
        // null.
        if (taskType.intValue() == TaskAppointType.BACK.intValue()) {
            statisticsTaskService.addStatisticsTask(currTask, mode, previousTask, StatisticsTaskType.COMMON.getStatus(), 2);
        } else {
            statisticsTaskService.addStatisticsTask(currTask, mode, previousTask, StatisticsTaskType.COMMON.getStatus(), null);
        }
        // The previous task's historic record is what refreshes its own statistics row once it has
        // been forwarded.
        HistoricTaskInstance historicTaskInstance = taskManager.findHistoricTaskByTaskId(previousTask.getId());
        List<HistoricTaskInstance> hisTaskList = new ArrayList<>();
        hisTaskList.add(historicTaskInstance);
        statisticsTaskService.updateStatisticsTask(hisTaskList);

        //完成办理日志
        hiTaskAppointService.completeAppointLog(previousTask);

        //完成消息
        messageOptService.completeMessage(previousTask, forwardTaskDto, tasks);

        //添加意见
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(opinion)) {
            // The opinion is stored as a FORWARD_OPINION comment on the new task, filed under the
            // previous task's process instance id.
            taskManager.addComment(currTask.getId(), previousTask.getProcessInstanceId(), CommentType.FORWARD_OPINION, opinion);
        }
    }

    @Override
    public boolean isFailOnException() {
        // Returning false tells Flowable to log and swallow exceptions thrown by this listener
        // rather than fail the engine operation that fired the event.
        return false;
    }

    @Override
    public boolean isFireOnTransactionLifecycleEvent() {
        // Events are handled as soon as they are dispatched, not deferred to a transaction
        // lifecycle point, so getOnTransaction is left null.
        return false;
    }

    @Override
    public String getOnTransaction() {
        return null;
    }
}
