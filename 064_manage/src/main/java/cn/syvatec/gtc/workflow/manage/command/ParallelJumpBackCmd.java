/*
 * Moves a process back to the nodes of a list of historic tasks, one execution per entry, then
 * deletes the current task. For each entry it takes the historic task's execution. If that
 * execution no longer exists and differs from the current task's execution, it is recreated with
 * the historic id directly under the process instance. The execution is pointed at the historic
 * task's definition key and its continuation is planned. A task end for the current task and an
 * activity end for the execution are recorded, both with reason SingleInstance-jump.
 */
package cn.syvatec.gtc.workflow.manage.command;

import java.util.Date;
import java.util.List;

import org.flowable.bpmn.model.FlowElement;
import org.flowable.engine.FlowableEngineAgenda;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityImpl;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.flowable.task.service.impl.persistence.entity.TaskEntityManager;

/**
 * 并行回退
 */
public class ParallelJumpBackCmd implements Command<Void> {

    private String taskId;
    /**
     * Each entry supplies the execution id and the node to return to; an empty list only deletes
     * the current task.
     */
    private List<HistoricTaskInstance> hisTaskList;
    //删除跳转的节点数据
    private static final String REASION_DELETE = "SingleInstance-jump";

    public ParallelJumpBackCmd(String taskId, List<HistoricTaskInstance> hisTaskList) {
        this.taskId = taskId;
        this.hisTaskList = hisTaskList;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        TaskEntityManager taskEntityManager = org.flowable.task.service.impl.util.CommandContextUtil.getTaskEntityManager();
        TaskEntity taskEntity = null;
        ExecutionEntity executionEntity = null;
        for (int i = 0; i < hisTaskList.size(); i++) {
            HistoricTaskInstance historicTaskInstance = hisTaskList.get(i);
            // Looked up on every pass, which works because the task is deleted only after the
            // loop.
            taskEntity = taskEntityManager.findById(taskId);

            String taskExecutionId = taskEntity.getExecutionId();

            String executionId = historicTaskInstance.getExecutionId();
            executionEntity = executionEntityManager.findById(executionId);
            ExecutionEntityImpl execution = new ExecutionEntityImpl();
            //如果当前节点execution表的数据被删除了，则重新生成插入execution表的数据
            if (executionEntity == null && !taskExecutionId.equals(executionId)) {
                executionEntity = executionEntityManager.create();
                execution = (ExecutionEntityImpl) executionEntity;
                // Keeps the historic execution id instead of a newly generated one.
                execution.setId(historicTaskInstance.getExecutionId());
                execution.setProcessInstanceId(historicTaskInstance.getProcessInstanceId());
                // Parent and root are both the process instance, so the recreated execution sits
                // directly under it.
                execution.setParentId(historicTaskInstance.getProcessInstanceId());
                execution.setProcessDefinitionId(historicTaskInstance.getProcessDefinitionId());
                execution.setRootProcessInstanceId(historicTaskInstance.getProcessInstanceId());
                execution.setActive(true);
                execution.setScope(false);
                execution.setStartTime(new Date());
                execution.setCountEnabled(true);
                execution.setTaskCount(1);
                executionEntity = execution;
                executionEntityManager.insert(executionEntity, true);
            }

            if (executionEntity != null) {
                // 找到流程引擎对象Process
                org.flowable.bpmn.model.Process process = ProcessDefinitionUtil.getProcess(executionEntity.getProcessDefinitionId());
                String targetNodeId = historicTaskInstance.getTaskDefinitionKey();
                FlowElement targetFlowElement = process.getFlowElement(targetNodeId);
                //当前节点是并行小节点时，当前节点都指向目标节点
                executionEntity.setCurrentFlowElement(targetFlowElement);

                FlowableEngineAgenda flowableEngineAgenda = CommandContextUtil.getAgenda();
                flowableEngineAgenda.planContinueProcessInCompensation(executionEntity);
                // The current task's end is written once for each entry that has an execution, for
                // example twice for two such entries.
                CommandContextUtil.getHistoryManager().recordTaskEnd(taskEntity, executionEntity, REASION_DELETE);
                CommandContextUtil.getHistoryManager().recordActivityEnd(executionEntity, REASION_DELETE);
            }

        }
        // Deleting last keeps the task available to every findById call in the loop.
        taskEntityManager.delete(taskId);
        return null;
    }


}
