/*
 * Reports whether a process instance currently has more than one child execution. It only reads
 * and changes nothing.
 */
package cn.syvatec.gtc.workflow.manage.command;

import java.util.List;

import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;

/**
 * 已过期
 */
@Deprecated
public class CallBackExecutionEntityCmd implements Command<String> {
    private String processInstanceId;

    public CallBackExecutionEntityCmd(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    @Override
    public String execute(CommandContext commandContext) {
        // Default result, kept when the lookup returns null or at most one child execution. For
        // example, one child gives parallelAllPass and three children give parallelSomePass.
        String parallelCallBackType = "parallelAllPass";
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        List<ExecutionEntity> executionEntityList = executionEntityManager.findChildExecutionsByProcessInstanceId(processInstanceId);
        if (executionEntityList != null && executionEntityList.size() > 1) {
            parallelCallBackType = "parallelSomePass";
        }
        return parallelCallBackType;
    }
}
