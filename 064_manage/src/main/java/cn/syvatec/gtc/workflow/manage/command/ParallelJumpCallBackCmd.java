/*
 * Restarts one existing execution at a target node. It loads the execution by id and marks it
 * active and non-scope, with a fresh start time and a task count of 1. It then points the
 * execution at targetNodeId from its own process definition, plans its continuation and records an
 * activity end with reason SingleInstance-jump.
 */
package cn.syvatec.gtc.workflow.manage.command;

import java.util.Date;

import org.flowable.bpmn.model.FlowElement;
import org.flowable.engine.FlowableEngineAgenda;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityImpl;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;

/**
 * 并行节点回退
 */
public class ParallelJumpCallBackCmd implements Command<Void> {

    private String executionId;
    private String targetNodeId;

    //删除跳转的节点数据
    private static final String REASION_DELETE = "SingleInstance-jump";

    public ParallelJumpCallBackCmd(String executionId, String targetNodeId) {
        this.executionId = executionId;
        this.targetNodeId = targetNodeId;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        ExecutionEntity executionEntity = executionEntityManager.findById(executionId);
        ExecutionEntityImpl execution = new ExecutionEntityImpl();
        //重新激活当前execution
        execution = (ExecutionEntityImpl) executionEntity;
        execution.setActive(true);
        execution.setScope(false);
        execution.setStartTime(new Date());
        execution.setCountEnabled(true);
        // Counting is enabled and the task count set to 1, the same values ParallelJumpBackCmd
        // gives the executions it recreates.
        execution.setTaskCount(1);
        executionEntity = execution;

        // 找到流程引擎对象Process
        org.flowable.bpmn.model.Process process = ProcessDefinitionUtil.getProcess(executionEntity.getProcessDefinitionId());
        FlowElement targetFlowElement = process.getFlowElement(targetNodeId);
        //当前节点是并行小节点时，当前节点都指向目标节点
        executionEntity.setCurrentFlowElement(targetFlowElement);

        FlowableEngineAgenda flowableEngineAgenda = CommandContextUtil.getAgenda();
        // This is only planned here; the activity end below is written before the agenda runs it.
        flowableEngineAgenda.planContinueProcessInCompensation(executionEntity);

        CommandContextUtil.getHistoryManager().recordActivityEnd(executionEntity, REASION_DELETE);

        return null;
    }


}
