/*
 * Jumps from a task's node to a target node, treating a multi-instance current node differently
 * from a plain one. If the task's activity has MultiInstanceActivityBehavior, all children of the
 * task execution's parent are deleted and that parent is reset to an active, non multi-instance
 * execution. The jump then continues the first child of the root execution. Otherwise, num 0
 * deletes the task and closes its history, and the task's own execution is pointed at the target
 * and continued. Nothing is done when no execution is found.
 */
package cn.syvatec.gtc.workflow.manage.command;

import java.util.List;

import org.flowable.bpmn.model.Activity;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.engine.FlowableEngineAgenda;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.bpmn.behavior.MultiInstanceActivityBehavior;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.flowable.task.service.impl.persistence.entity.TaskEntityManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 多实例跳转 (并行、顺序)
 */
public class MuliInstanceJumpCmd implements Command<Void> {
    private final static Logger logger = LoggerFactory.getLogger(MuliInstanceJumpCmd.class);

    private String taskId;
    private String targetNodeId;
    /**
     * Read only when the current node is not multi-instance, where 0 deletes the task and closes
     * its history.
     */
    private int num;
    //跳转节点数据
    private static final String REASION_DELETE = "MultiInstance-jump";

    public MuliInstanceJumpCmd(String taskId, String targetNodeId, int num) {
        this.taskId = taskId;
        this.targetNodeId = targetNodeId;
        this.num = num;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        TaskEntityManager taskEntityManager = org.flowable.task.service.impl.util.CommandContextUtil.getTaskEntityManager();
        TaskEntity taskEntity = taskEntityManager.findById(taskId);
        String executionId = "";
        String currentTaskDefKey = "";
        if (taskEntity != null) {
            executionId = taskEntity.getExecutionId();
            currentTaskDefKey = taskEntity.getTaskDefinitionKey();
        }
        ExecutionEntity executionEntity = executionEntityManager.findById(executionId);
        // When no execution is found, all work is skipped and the command returns null without
        // changes.
        if (executionEntity != null) {
            String processDefId = executionEntity.getProcessDefinitionId();
            ExecutionEntity parentExecutionEntity = executionEntity.getParent();
            org.flowable.bpmn.model.Process process = ProcessDefinitionUtil.getProcess(processDefId);
            //多实例删除父execution节点下的子节点
            Object  behavior= null;
            // The current node's behavior decides the branch. It stays null when no element has
            // the task's definition key, and that case is handled as not multi-instance.
            Activity currentActivity = (Activity) process.getFlowElement(currentTaskDefKey);
            if(currentActivity != null){
                behavior = currentActivity.getBehavior();
            }
            if (behavior instanceof MultiInstanceActivityBehavior) {
                // The task's execution is a child of this parent, so it is removed together with
                // its sibling instances.
                executionEntityManager.deleteChildExecutions(parentExecutionEntity, REASION_DELETE, false);
                //重置父execution节点的多实例标记并激活
                parentExecutionEntity.setMultiInstanceRoot(false);
                parentExecutionEntity.setActive(true);
                executionEntityManager.update(parentExecutionEntity);
            } else {
                // Only a non multi-instance current node reaches this check; num 0 then deletes
                // the task and records its end with reason MultiInstance-jump.
                if (num == 0) {
                    taskEntityManager.delete(taskId);
                    CommandContextUtil.getHistoryManager().recordTaskEnd(taskEntity, executionEntity, REASION_DELETE);
                    CommandContextUtil.getHistoryManager().recordActivityEnd(executionEntity, REASION_DELETE);
                }
            }
            // Looked up once and used by both branches below. In the multi-instance case it goes
            // to executionEntity2, not to the deleted execution re-pointed next.
            FlowElement targetFlowElement = process.getFlowElement(targetNodeId);
            executionEntity.setCurrentFlowElement(targetFlowElement);
            FlowableEngineAgenda flowableEngineAgenda = CommandContextUtil.getAgenda();
            //非多实例直接执行
            if (!(behavior instanceof MultiInstanceActivityBehavior)) {
                //判断当前跳转节点是否为多实例
                currentActivity=(Activity)process.getFlowElement(targetNodeId);
                // currentActivity is reused to hold the target node, so from here on behavior
                // describes the target, not the task's node.
                behavior=currentActivity.getBehavior();
                // A multi-instance target is entered from the task's own execution, and so is any
                // other target.
                if (behavior instanceof MultiInstanceActivityBehavior) {
                    flowableEngineAgenda.planContinueProcessInCompensation(executionEntity);
                } else {
                    flowableEngineAgenda.planContinueProcessInCompensation(executionEntity);
                }
            } else {
                // Two levels up from the task's execution: the task execution, then its
                // multi-instance parent, then this root.
                ExecutionEntity rootExecutionEntity = parentExecutionEntity.getParent();
                List<ExecutionEntity> findChildExecutionsByParentExecutionId = executionEntityManager.findChildExecutionsByParentExecutionId(rootExecutionEntity.getId());
                //重头开始
                if (findChildExecutionsByParentExecutionId.size() > 0) {
                    // Only the first child returned is re-pointed and continued. When the reset
                    // parent is the root's only child, that parent enters the target afresh; with
                    // no children, nothing continues.
                    ExecutionEntity executionEntity2 = findChildExecutionsByParentExecutionId.get(0);
                    executionEntity2.setCurrentFlowElement(targetFlowElement);
                    flowableEngineAgenda.planContinueProcessInCompensation(executionEntity2);
                }
            }

        }
        return null;
    }
}
