/*
 * Jumps the execution that holds a task to another node of the same process. It loads the task,
 * its execution and the process model, points the execution at targetNodeId and plans its
 * continuation on the agenda. When num is 0 it also deletes the task and records task end and
 * activity end with reason SingleInstance-jump. The continuation is only planned, so the deletion
 * and history writes happen before the engine enters the target.
 */
package cn.syvatec.gtc.workflow.manage.command;

import org.flowable.bpmn.model.FlowElement;
import org.flowable.engine.FlowableEngineAgenda;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.flowable.task.service.impl.persistence.entity.TaskEntityManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 跳转到指定节点
 */
public class JumpCmd implements Command<Void> {
    private final static Logger logger = LoggerFactory.getLogger(JumpCmd.class);

    private String taskId;
    private String targetNodeId;
    /**
     * Only the value 0 makes execute delete the original task and close its task and activity
     * history; any other value leaves them as they are.
     */
    private int num;

    //删除跳转的节点数据
    private static final String REASION_DELETE = "SingleInstance-jump";

    public JumpCmd(String taskId, String targetNodeId, int num) {
        this.taskId = taskId;
        this.targetNodeId = targetNodeId;
        this.num = num;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        TaskEntityManager taskEntityManager = org.flowable.task.service.impl.util.CommandContextUtil.getTaskEntityManager();
        TaskEntity taskEntity = taskEntityManager.findById(taskId);
        String executionId = taskEntity.getExecutionId();
        ExecutionEntity executionEntity = executionEntityManager.findById(executionId);

        // The parent execution is read here only for the log line below.
        ExecutionEntity rootExecutionEntity = executionEntity.getParent();
        logger.info(rootExecutionEntity.getId());

        org.flowable.bpmn.model.Process process = ProcessDefinitionUtil.getProcess(executionEntity.getProcessDefinitionId());
        FlowElement targetFlowElement = process.getFlowElement(targetNodeId);
        executionEntity.setCurrentFlowElement(targetFlowElement);
        FlowableEngineAgenda flowableEngineAgenda = CommandContextUtil.getAgenda();
        flowableEngineAgenda.planContinueProcessInCompensation(executionEntity);
        // For example, num 0 deletes task taskId and writes its end records, while num 1 only
        // moves the execution and this command does not delete the task.
        if (num == 0) {
            taskEntityManager.delete(taskId);
            CommandContextUtil.getHistoryManager().recordTaskEnd(taskEntity, executionEntity,REASION_DELETE);
            CommandContextUtil.getHistoryManager().recordActivityEnd(executionEntity,REASION_DELETE);
        }
        return null;
    }
}
