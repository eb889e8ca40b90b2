/*
 * Ends a task that has no execution, such as the tasks AddReadTaskCmd creates, and closes its
 * appointment records. It deletes the runtime task, records its end in history with the given
 * reason, then marks each HiTaskAppoint found for the task id as complete with the current date.
 * It returns the task's parent task id to the caller.
 */
package cn.syvatec.gtc.workflow.manage.command;

import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.common.engine.api.FlowableException;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.TaskHelper;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;

public class EndReadTaskCmd implements Command<String> {
    private HiTaskAppointService hiTaskAppointService;
    private String taskId;
    private String endReason;

    public EndReadTaskCmd(HiTaskAppointService hiTaskAppointService, String taskId, String endReasion) {
        this.hiTaskAppointService = hiTaskAppointService;
        this.taskId = taskId;
        this.endReason = endReasion;
    }

    @Override
    public String execute(CommandContext commandContext) {
        TaskEntity taskEntity = CommandContextUtil.getTaskService().getTask(taskId);
        // A missing task is reported as a NullPointerException whose message carries the task id.
        if (null == taskEntity) {
            throw new NullPointerException("任务ID:" + taskId + "不可以为空！");
        }
        // Tasks that belong to an execution are part of the normal flow and are refused. Only
        // tasks without an execution id can be ended here.
        if (null != taskEntity && StringUtils.isNotEmpty(taskEntity.getExecutionId())) {
            throw new FlowableException("任务ID:" + taskId + " 不是传阅或者协办任务，不可结束人工结束任务！");
        }
        // Deletes the task without cascading, with task listeners and events enabled. The history
        // end record is written afterwards with the same reason.
        TaskHelper.deleteTask(taskEntity, endReason, false, true, true);
        CommandContextUtil.getHistoryManager().recordTaskEnd(taskEntity, null, endReason);
        List<HiTaskAppoint> hiTaskAppointList = hiTaskAppointService.findByTaskId(taskId);

        if (CollectionUtils.isNotEmpty(hiTaskAppointList)) {
            hiTaskAppointList.forEach(hiTaskAppoint -> {
                hiTaskAppoint.setComplete(true);
                hiTaskAppoint.setCompleteDate(new Date());
                hiTaskAppointService.updateTaskAppoint(hiTaskAppoint);
            });
        }
        // Returns the parent id set when the task was created, for example lastTaskId in
        // AddReadTaskCmd. It is null for a task created without a parent.
        return taskEntity.getParentTaskId();
    }
}
