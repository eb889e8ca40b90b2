/*
 * Returns the BPMN Process model for processDefinitionId, looked up by ProcessDefinitionUtil. As a
 * Command, callers can run that lookup inside an engine command context.
 */
package cn.syvatec.gtc.workflow.manage.command;

import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.util.ProcessDefinitionUtil;

/**
 * 获取process对象
 */
public class ProcessCommand implements Command<org.flowable.bpmn.model.Process> {

    private String processDefinitionId;

    public ProcessCommand(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    @Override
    public org.flowable.bpmn.model.Process execute(CommandContext commandContext) {
        return ProcessDefinitionUtil.getProcess(processDefinitionId);
    }
}
