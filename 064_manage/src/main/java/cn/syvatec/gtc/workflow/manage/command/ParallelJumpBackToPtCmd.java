/*
 * Sends every branch of a parallel section back to one target node. It first deletes the given
 * runtime tasks. Then, for each historic task whose execution still exists, it points that
 * execution at targetNodeId and records an activity end with reason SingleInstance-jump. It also
 * records a task end when the task is found. Only the last such execution is planned to continue,
 * so the target is entered once.
 */
package cn.syvatec.gtc.workflow.manage.command;

import java.util.List;

import org.flowable.bpmn.model.FlowElement;
import org.flowable.engine.FlowableEngineAgenda;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;
import org.flowable.task.api.Task;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.flowable.task.service.impl.persistence.entity.TaskEntityManager;

/**
 * 并行回退
 */
public class ParallelJumpBackToPtCmd implements Command<Void> {

    private String taskId;
    /**
     * These runtime tasks are deleted up front, before any history is written.
     */
    private List<TaskEntityImpl> taskEntityList;
    /**
     * The tasks whose executions are re-pointed; each entry supplies both the task id and the
     * execution id.
     */
    private List<HistoricTaskInstance> hisTaskList_;
    private String targetNodeId;
    //删除跳转的节点数据
    private static final String REASION_DELETE = "SingleInstance-jump";

    public ParallelJumpBackToPtCmd(String taskId, List<TaskEntityImpl> taskEntityList, List<HistoricTaskInstance> hisTaskList_, String targetNodeId) {
        this.taskId = taskId;
        this.taskEntityList = taskEntityList;
        this.hisTaskList_ = hisTaskList_;
        this.targetNodeId = targetNodeId;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        TaskEntityManager taskEntityManager = org.flowable.task.service.impl.util.CommandContextUtil.getTaskEntityManager();
        TaskEntity taskEntity = null;
        ExecutionEntity executionEntity = null;
        ExecutionEntity lastExecutionEntity = null;
        for (Task task : taskEntityList) {
            // Deleted before the loop, which guards recordTaskEnd in case a historic task's id
            // finds no task.
            taskEntityManager.delete(task.getId());
        }
        for (int i = 0; i < hisTaskList_.size(); i++) {
            HistoricTaskInstance hisTask = hisTaskList_.get(i);
            String taskId_ = hisTask.getId();
            taskEntity = taskEntityManager.findById(taskId_);

            String executionId = hisTask.getExecutionId();
            executionEntity = executionEntityManager.findById(executionId);

            // An entry whose execution no longer exists is skipped entirely, history included.
            if (executionEntity != null) {
                // 找到流程引擎对象Process
                org.flowable.bpmn.model.Process process = ProcessDefinitionUtil.getProcess(executionEntity.getProcessDefinitionId());
                FlowElement targetFlowElement = process.getFlowElement(targetNodeId);
                //当前节点是并行小节点时，当前节点都指向目标节点
                executionEntity.setCurrentFlowElement(targetFlowElement);
                // Only the last historic task's execution that still exists is continued; the
                // others are only re-pointed.
                lastExecutionEntity = executionEntity;
                if (taskEntity != null) {
                    CommandContextUtil.getHistoryManager().recordTaskEnd(taskEntity, executionEntity, REASION_DELETE);
                }
                CommandContextUtil.getHistoryManager().recordActivityEnd(executionEntity, REASION_DELETE);
            }

        }
        // Example: entries with executions e1 and e2 present and e3 gone re-point e1 and e2 and
        // continue only e2. If no execution is found, nothing continues.
        if (lastExecutionEntity != null) {
            FlowableEngineAgenda flowableEngineAgenda = CommandContextUtil.getAgenda();
            flowableEngineAgenda.planContinueProcessInCompensation(lastExecutionEntity);
        }
        return null;
    }


}
