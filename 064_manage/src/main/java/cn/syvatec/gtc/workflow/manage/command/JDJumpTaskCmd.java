/*
 * Relocates one existing execution to another activity of its process. It loads the execution by
 * id, finds element actId in that execution's process model, deletes the execution's runtime
 * record, points the entity at the element, then updates and re-inserts it. It returns that same
 * entity.
 */
package cn.syvatec.gtc.workflow.manage.command;

import org.flowable.bpmn.model.FlowElement;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;
import org.flowable.task.api.history.HistoricTaskInstance;

@Deprecated
public class JDJumpTaskCmd implements Command<Object> {

    private String executionId;
    private String actId;
    private HistoricTaskInstance nativeTaskEntity;
    private HistoricTaskInstance hisTaskEntity;

    public JDJumpTaskCmd(String executionId, String actId, HistoricTaskInstance nativeTaskEntity, HistoricTaskInstance hisTaskEntity) {
        this.executionId = executionId;
        this.actId = actId;
        this.nativeTaskEntity = nativeTaskEntity;
        this.hisTaskEntity = hisTaskEntity;

    }

    /**
     * The order matters: the element is set after the delete and before the update and insert, so
     * the entity written back already carries the target element.
     */
    @Override
    public ExecutionEntity execute(CommandContext commandContext) {

        // 获取到running中execution表数据对象
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager(commandContext);

        ExecutionEntity executionEntity = executionEntityManager.findById(executionId);

        // 找到流程引擎对象Process
        org.flowable.bpmn.model.Process process = ProcessDefinitionUtil.getProcess(executionEntity.getProcessDefinitionId());

        // Resolved from the execution's own process definition, so actId must be an element id of
        // that same definition.
        FlowElement flowElement = process.getFlowElement(actId);

        // 删除running中execution表的数据对象
        executionEntityManager.delete(executionEntity);

        // 设置当前指向的流程引擎对象
        executionEntity.setCurrentFlowElement(flowElement);

        // 更新execution表的数据对象
        CommandContextUtil.getExecutionEntityManager(commandContext).update(executionEntity);

        // 拿着ExecutionEntity对象去执行execution表数据对象的新增
        CommandContextUtil.getExecutionEntityManager().insert(executionEntity);
        return executionEntity;
    }

}
