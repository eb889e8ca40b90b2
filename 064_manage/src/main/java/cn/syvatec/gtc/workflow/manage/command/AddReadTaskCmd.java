/*
 * Creates one extra task per listed user at a chosen user-task node and links each one back to an
 * existing task. execute loads the source task by lastTaskId and resolves the target UserTask once
 * through ProcessNodeManager. Then, for each user name, it builds a new task from both, sets the
 * assignee, inserts it, records its creation in history, optionally adds a statistics entry, and
 * saves a HiTaskAppoint row that pairs the new task with the source task. BuilderToSync never sets
 * an execution on the new tasks, so they are not attached to any execution and hang off the source
 * task only through their parent task id.
 */
package cn.syvatec.gtc.workflow.manage.command;

import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.StatisticsTaskService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.UserTask;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 往指定节点创建传阅任务
 */
public class AddReadTaskCmd implements Command<Void> {
    private static final Logger logger = LoggerFactory.getLogger(AddReadTaskCmd.class);

    /**
     * Parses the UserTask due date only when it is written in the yyyy-MM-dd HH:mm:ss pattern. Any
     * other text fails to parse, and the new task then gets no due date.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ProcessNodeManager processNodeManager;

    private StatisticsTaskService statisticsTaskService;

    private HiTaskAppointService hiTaskAppointService;

    /**
     * Id of the existing task the new tasks derive from. It supplies the process instance,
     * definition and category, becomes each new task's parent id, and fills the appointing side of
     * every HiTaskAppoint record.
     */
    private String lastTaskId;

    /**
     * Used only to be passed unchanged to the statistics service.
     */
    private Integer taskType;

    /**
     * Activity id of the target user task in the source task's process definition. It is used both
     * to look up the UserTask and as each new task's definition key.
     */
    private String addActivityId;

    /**
     * One task is created per entry, so a name listed twice yields two tasks. A null or empty list
     * creates nothing.
     */
    private List<String> userNames;

    public AddReadTaskCmd(ProcessNodeManager processNodeManager, StatisticsTaskService statisticsTaskService, HiTaskAppointService hiTaskAppointService, String lastTaskId, Integer taskType, String addActivityId, List<String> userNames) {
        this.processNodeManager = processNodeManager;
        this.statisticsTaskService = statisticsTaskService;
        this.hiTaskAppointService = hiTaskAppointService;
        this.lastTaskId = lastTaskId;
        this.taskType = taskType;
        this.addActivityId = addActivityId;
        this.userNames = userNames;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        logger.debug("============进入只读任务的创建服务！==============");
        CommandContextUtil.getExecutionEntityManager();
        // When userNames is non-empty, the source task must exist, because its process definition
        // id is read straight away.
        TaskEntity taskEntity = CommandContextUtil.getTaskService().getTask(lastTaskId);
        if (CollectionUtils.isNotEmpty(userNames)) {
            // Looked up once for all users. If it is null, BuilderToSync copies nothing, and the
            // new tasks get no instance, definition or name.
            UserTask userTask = processNodeManager.findUserTask(taskEntity.getProcessDefinitionId(), addActivityId);
            userNames.forEach(userName -> {
                TaskEntity newTaskEntity = CommandContextUtil.getTaskService().createTask();
                BuilderToSync(newTaskEntity, taskEntity, userTask);
                newTaskEntity.setAssigneeValue(userName);
                // The source task is queried again for each user. It is used only as the
                // predecessor handed to the statistics service.
                TaskInfo lastTaskInfo = CommandContextUtil.getTaskService().createTaskQuery().taskId(lastTaskId).singleResult();
                // The false argument means no task-created event is fired by the insert itself.
                // The insert comes before the history, statistics and appoint steps because all of
                // them read the new task's id.
                CommandContextUtil.getTaskService().insertTask(newTaskEntity, false);
                CommandContextUtil.getHistoryManager().recordTaskCreated(newTaskEntity, null);
                // Statistics are optional: when the service is null, for example after
                // setStatisticsTaskService(null), this step is skipped for every user.
                if (null != statisticsTaskService) {
                    statisticsTaskService.addStatisticsTask((TaskEntityImpl) newTaskEntity, CompleteMode.APPOINT, lastTaskInfo, taskType, null);
                }
                HiTaskAppoint hiTaskAppoint = buildToHiTaskAppoint(newTaskEntity, taskEntity);
                hiTaskAppointService.addTaskAppoint(hiTaskAppoint);
                logger.debug("任务ID：{},任务名称：{},任务定义id:{},任务办理人：{}", newTaskEntity.getId(), newTaskEntity.getName(), newTaskEntity.getTaskDefinitionKey(), newTaskEntity.getAssignee());
            });
        }
        logger.debug("============退出只读任务的创建服务！==============");
        return null;
    }

    /**
     * The appointed fields describe the new task and its assignee, and the appoint fields describe
     * the source task and its assignee. The record starts not combined and not complete, dated
     * now. If either task is null, an empty HiTaskAppoint is returned, and the caller still saves
     * it.
     */
    private HiTaskAppoint buildToHiTaskAppoint(TaskEntity newTaskEntity, TaskEntity taskEntity) {

        HiTaskAppoint hiTaskAppoint = new HiTaskAppoint();
        if (null != newTaskEntity && null != taskEntity) {
            hiTaskAppoint.setTaskId(newTaskEntity.getId());
            hiTaskAppoint.setActivityId(newTaskEntity.getTaskDefinitionKey());
            hiTaskAppoint.setActivityName(newTaskEntity.getName());
            hiTaskAppoint.setAppointedUserName(newTaskEntity.getAssignee());
            hiTaskAppoint.setAppointActivityId(taskEntity.getTaskDefinitionKey());
            hiTaskAppoint.setAppointActivityName(taskEntity.getName());
            hiTaskAppoint.setAppointTaskId(taskEntity.getId());
            hiTaskAppoint.setAppointUserName(taskEntity.getAssignee());
            hiTaskAppoint.setAppointType(0);
            hiTaskAppoint.setCombine(false);
            hiTaskAppoint.setComplete(false);
            hiTaskAppoint.setAppointDate(new Date());
            hiTaskAppoint.setProcessInsId(taskEntity.getProcessInstanceId());
        }
        return hiTaskAppoint;
    }

    /***
     * 构建任务数据同步到实体类
     * @param newTaskEntity
     * @param taskEntity
     * @param userTask
     */
    private TaskEntity BuilderToSync(TaskEntity newTaskEntity, TaskEntity taskEntity, UserTask userTask) {
        // If either the source task or the UserTask is null, the new task is returned unchanged.
        if (null != taskEntity && null != userTask) {
            newTaskEntity.setProcessInstanceId(taskEntity.getProcessInstanceId());
            newTaskEntity.setProcessDefinitionId(taskEntity.getProcessDefinitionId());
            // The definition key comes from addActivityId rather than the source task, so the new
            // task shows up at the target node instead of the source task's node.
            newTaskEntity.setTaskDefinitionKey(addActivityId);
            newTaskEntity.setName(userTask.getName());
            newTaskEntity.setCategory(taskEntity.getCategory());
            newTaskEntity.setFormKey(userTask.getFormKey());
            // The parent id ties each new task to lastTaskId. EndReadTaskCmd returns this id when
            // such a task is ended.
            newTaskEntity.setParentTaskId(lastTaskId);
            // A due date that fails to parse is only logged. The command carries on and the task
            // keeps no due date.
            if (StringUtils.isNotEmpty(userTask.getDueDate())) {
                try {
                    newTaskEntity.setDueDate(sdf.parse(userTask.getDueDate()));
                } catch (ParseException e) {
                    logger.error("到期时间转换错误：{}", e.getMessage());
                }
            }
        }
        return newTaskEntity;
    }

    public ProcessNodeManager getProcessNodeManager() {
        return processNodeManager;
    }

    public void setProcessNodeManager(ProcessNodeManager processNodeManager) {
        this.processNodeManager = processNodeManager;
    }

    public StatisticsTaskService getStatisticsTaskService() {
        return statisticsTaskService;
    }

    public void setStatisticsTaskService(StatisticsTaskService statisticsTaskService) {
        this.statisticsTaskService = statisticsTaskService;
    }
}
