/*
 * Jumps from a task to a target node when the task may sit inside a parallel or multi-instance
 * node. If the task's node has MultiInstanceActivityBehavior, every child of the task execution's
 * parent is deleted and that parent is reset to an active, non multi-instance execution. Otherwise
 * the task is deleted and its task and activity history are closed with reason MultiInstance-jump,
 * whatever num is. The jump happens only when num is 0. A plain current node continues its own
 * execution at the target, and a multi-instance one continues the first child of the root
 * execution.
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
 * 多实例从并行跳转回并行或并行之外
 */
public class MuliInstanceRetrFromParalJumpCmd implements Command<Void> {
    private final static Logger logger = LoggerFactory.getLogger(MuliInstanceRetrFromParalJumpCmd.class);

    private String taskId;
    private String targetNodeId;
    /**
     * The cleanup always runs, but the jump to targetNodeId is planned only when this is 0.
     */
    private int num;
    //跳转节点数据
    private static final String REASION_DELETE = "MultiInstance-jump";

    public MuliInstanceRetrFromParalJumpCmd(String taskId, String targetNodeId, int num) {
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
        ExecutionEntity parentExecutionEntity = executionEntity.getParent();
        org.flowable.bpmn.model.Process process = ProcessDefinitionUtil.getProcess(executionEntity.getProcessDefinitionId());
        String currentTaskDefinitionKey  = taskEntity.getTaskDefinitionKey();
        //判断当前节点是否为多实例节点，是的话，执行EXCUTION表的删除，非多实例节点的话，只执行当前任务的删除
        Activity currentActivity = (Activity) process.getFlowElement(currentTaskDefinitionKey);
        // Read from the task's current node, this decides both the cleanup branch and the jump
        // branch below.
        Object  behavior = currentActivity.getBehavior();
        //多实例删除父execution节点下的子节点
        if (behavior instanceof MultiInstanceActivityBehavior) {
            executionEntityManager.deleteChildExecutions(parentExecutionEntity, REASION_DELETE, false);
            //重置父execution节点的多实例标记并激活
            parentExecutionEntity.setMultiInstanceRoot(false);
            parentExecutionEntity.setActive(true);
            executionEntityManager.update(parentExecutionEntity);
        } else {
            // Runs for every non multi-instance node regardless of num, so with num other than 0
            // the task is removed and this command plans no continuation.
            taskEntityManager.delete(taskId);
            CommandContextUtil.getHistoryManager().recordTaskEnd(taskEntity, executionEntity,REASION_DELETE);
            CommandContextUtil.getHistoryManager().recordActivityEnd(executionEntity,REASION_DELETE);
        }
        if (num == 0) {
            //当前节点是并行小节点时，当前节点都指向目标节点
            FlowElement targetFlowElement = process.getFlowElement(targetNodeId);
            // Set even in the multi-instance case, where this execution was just deleted as a
            // child of its parent; the continuation there goes to executionEntity2 instead.
            executionEntity.setCurrentFlowElement(targetFlowElement);
            FlowableEngineAgenda flowableEngineAgenda = CommandContextUtil.getAgenda();

            if(!(behavior instanceof MultiInstanceActivityBehavior)){
                //目标节点是否为多实例
                currentActivity=(Activity)process.getFlowElement(targetNodeId);
                // From here on, behavior describes the target node, not the task's node.
                behavior = currentActivity.getBehavior();
                if (behavior instanceof MultiInstanceActivityBehavior) {
                    flowableEngineAgenda.planContinueProcessInCompensation(executionEntity);
                }else{
                    // The task's own execution, re-pointed to the target, is continued.
                    flowableEngineAgenda.planContinueProcessInCompensation(executionEntity);
                }
            }else{
                //当前节点是多实例跳转会目标多实例节点时，则在起始节点的孩子节点进行回退
                ExecutionEntity rootExecutionEntity = parentExecutionEntity.getParent();
                // These are the children of the task execution's grandparent. With one child, the
                // reset parent, that parent is the execution re-pointed and continued.
                List<ExecutionEntity> findChildExecutionsByParentExecutionId = executionEntityManager.findChildExecutionsByParentExecutionId(rootExecutionEntity.getId());
                // An empty list leaves the jump unplanned, even though the multi-instance children
                // are already deleted.
                if (findChildExecutionsByParentExecutionId.size() > 0) {
                    ExecutionEntity executionEntity2 = findChildExecutionsByParentExecutionId.get(0);
                    executionEntity2.setCurrentFlowElement(targetFlowElement);
                    flowableEngineAgenda.planContinueProcessInCompensation(executionEntity2);
                }
            }
        }
        return null;
    }


}
