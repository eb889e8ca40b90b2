/*
 * Turns a circulated read task back into a to-do task. It looks up the read task by ID and removes
 * it from the runtime tables, the historic task table and the statistics tasks. It then finds the
 * read task's parent task and creates a fresh child execution under the parent of that task's
 * execution. That child is placed on the parent task's user task and queued on the engine agenda,
 * so the engine continues from that node.
 */
package cn.syvatec.gtc.workflow.manage.command;

import cn.syvatec.gtc.workflow.manage.dao.HiTaskInstDao;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.UserTask;
import org.flowable.common.engine.api.FlowableObjectNotFoundException;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.TaskHelper;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 传阅节点发回撤回后，创建一个待办在原位置
 */
@Deprecated
public class ReadChangeToUndoTaskCmd implements Command<Void> {

    private static final Logger logger = LoggerFactory.getLogger(AddReadTaskCmd.class);

    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 旧的任务ID
    private String readTaskId;

    /**
     * Resolves the UserTask model element for a process definition and task definition key.
     */
    private ProcessNodeManager processNodeManager;

    private HiTaskInstDao hiTaskInstDao;

    private StatisticsTaskManager statisticsTaskManager;

    public ReadChangeToUndoTaskCmd(String readTaskId, ProcessNodeManager processNodeManager, HiTaskInstDao hiTaskInstDao, StatisticsTaskManager statisticsTaskManager) {
        this.readTaskId = readTaskId;
        this.processNodeManager = processNodeManager;
        this.hiTaskInstDao = hiTaskInstDao;
        this.statisticsTaskManager = statisticsTaskManager;
    }

    /**
     * Deletion is done first, and the new execution is built from the parent task afterwards; the
     * parent task is read by ID from the runtime task service.
     */
    @Override
    public Void execute(CommandContext commandContext) {
        // 获取管理器
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();

        //1、找到需要变更的任务
        TaskEntity taskEntity = CommandContextUtil.getTaskService().getTask(readTaskId);
        // Cleanup runs only for an existing task with a non-empty ID; the runtime delete is
        // recorded with the reason "change-to-undo".
        if (null != taskEntity && StringUtils.isNotEmpty(taskEntity.getId())) {
            //删除运行表汇总数据
            TaskHelper.deleteTask(taskEntity,"change-to-undo",false,true,true);
            //删除任务对应的历史任务记录
            hiTaskInstDao.deleteByPrimaryKey(taskEntity.getId());
            //删除统计表任务
            statisticsTaskManager.delStatisticsTask(taskEntity.getId());
        }

        // 创建一个待办任务到当前任务的父任务中
        if (null == taskEntity) {
            // An unknown readTaskId ends the command with a not-found exception that names the ID.
            throw new FlowableObjectNotFoundException("Task not found: " + readTaskId, TaskEntity.class);
        }
        // The read task must have a parent task ID, otherwise a NullPointerException carrying a
        // message is thrown.
        if(StringUtils.isEmpty(taskEntity.getParentTaskId())){
            throw new NullPointerException("当前任务找不到父任务ID！");
        }

        // The parent task and its execution must both exist; a missing one causes a
        // NullPointerException on the next call.
        TaskEntity mainTaskEntity = CommandContextUtil.getTaskService().getTask(taskEntity.getParentTaskId());
        ExecutionEntity executionEntity = executionEntityManager.findById(mainTaskEntity.getExecutionId());

        //新建子执行
        ExecutionEntity newEntity = executionEntityManager.createChildExecution(executionEntity.getParent());
        // The user task is looked up from the main task's definition and key, so the new execution
        // lands on the same node as the main task.
        UserTask userTask = processNodeManager.findUserTask(mainTaskEntity.getProcessDefinitionId(), mainTaskEntity.getTaskDefinitionKey());
        newEntity = BuilderToSync(newEntity, executionEntity, userTask);
        //插入
        executionEntityManager.insert(newEntity);
        //运行当前节点
        CommandContextUtil.getAgenda().planContinueProcessOperation(newEntity);

        return null;
    }

    /**
     * When either the source execution or the user task is null, newEntity is returned without any
     * fields set; otherwise it takes the source execution's instance, definition, business key,
     * parent, description, version and variables, with start time set to now.
     */
    private ExecutionEntity BuilderToSync(ExecutionEntity newEntity, ExecutionEntity taskEntity, UserTask userTask) {
        if (null != taskEntity && null != userTask) {
            newEntity.setProcessInstanceId(taskEntity.getProcessInstanceId());
            newEntity.setProcessDefinitionId(taskEntity.getProcessDefinitionId());
            newEntity.setStartActivityId(taskEntity.getStartActivityId());
            newEntity.setName(userTask.getName());
            newEntity.setCurrentFlowElement(userTask);
            newEntity.setActive(true);
            // Copy original execution data
            newEntity.setCurrentFlowElement(taskEntity.getCurrentFlowElement());
            newEntity.setBusinessKey(taskEntity.getBusinessKey());
            newEntity.setParent(taskEntity.getParent());
            newEntity.setStartTime(new Date());
            newEntity.setDescription(taskEntity.getDescription());
            newEntity.setProcessDefinitionVersion(taskEntity.getProcessDefinitionVersion());
            newEntity.setName(taskEntity.getName());
            newEntity.setVariables(taskEntity.getVariables());
        }

        return newEntity;
    }

}
