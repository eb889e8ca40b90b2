/*
 * Chooses the back type for a forward move by looking at a process instance's child executions. It
 * returns PARALLEL_TO_ONE only when forwardType is parallelToUserTask, the lookup returns one
 * child execution, and that child's task count is above 1. Every other case returns
 * PARALLEL_TO_ALL.
 */
package cn.syvatec.gtc.workflow.manage.command;

import cn.syvatec.gtc.workflow.enums.task.TaskBackType;

import java.util.List;

import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityImpl;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;

public class FowardExecutionEntityCmd implements Command<String> {
    private String processInstanceId;
    private String forwardType;

    public FowardExecutionEntityCmd(String processInstanceId, String forwardType) {
        this.processInstanceId = processInstanceId;
        this.forwardType = forwardType;
    }

    @Override
    public String execute(CommandContext commandContext) {
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        List<ExecutionEntity> executionEntityList = executionEntityManager.findChildExecutionsByProcessInstanceId(processInstanceId);
        // forwardType must not be null whenever the list is non-null with fewer than two entries,
        // because equals is called on it. With zero children the loop does nothing.
        if (executionEntityList != null && executionEntityList.size() < 2 && forwardType.equals("parallelToUserTask")) {
            for (ExecutionEntity executionEntity : executionEntityList) {
                ExecutionEntityImpl execution = (ExecutionEntityImpl) executionEntity;
                int taskCount = execution.getTaskCount();
                // For example, a single child with a task count of 2 gives PARALLEL_TO_ONE, while
                // a task count of 1 falls through to PARALLEL_TO_ALL.
                if (taskCount > 1) {
                    return TaskBackType.PARALLEL_TO_ONE.value();
                }
            }
        }
        return TaskBackType.PARALLEL_TO_ALL.value();
    }
}
