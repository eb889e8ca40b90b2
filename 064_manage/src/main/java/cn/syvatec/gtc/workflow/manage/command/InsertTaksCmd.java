/*
 * Adds a new child execution next to the execution of a given task and plans it to continue at the
 * user task named by ForwardTaskDto's activity id. insertExecution loads the task's execution and
 * stores the current agenda and execution entity manager in fields. It then creates a child of
 * that execution's parent, places the child on the target UserTask, inserts it and plans a
 * continue-process operation for it. execute only delegates to insertExecution, so a command
 * context must be active whenever insertExecution is called.
 */
package cn.syvatec.gtc.workflow.manage.command;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.manage.manager.ProcessNodeManager;

import org.flowable.bpmn.model.UserTask;
import org.flowable.engine.FlowableEngineAgenda;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.task.api.TaskInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsertTaksCmd implements Command<Void> {
    private static final Logger logger = LoggerFactory.getLogger(InsertTaksCmd.class);
    ProcessNodeManager processNodeManager;
    ForwardTaskDto forwardTaskDto;
    TaskInfo taskEntity;
    ExecutionEntityManager executionEntityManager;
    protected FlowableEngineAgenda agenda;

    public InsertTaksCmd(ProcessNodeManager processNodeManager, ForwardTaskDto forwardTaskDto, TaskInfo taskEntity) {
        this.processNodeManager = processNodeManager;
        this.forwardTaskDto = forwardTaskDto;
        this.taskEntity = taskEntity;
    }

    public void insertExecution() {
        CommandContext commandContext = CommandContextUtil.getCommandContext();
        // The task must carry the id of an existing execution, because that execution's parent
        // becomes the parent of the new one.
        ExecutionEntity executionEntity = CommandContextUtil.getExecutionEntityManager(commandContext).findById(taskEntity.getExecutionId());
        // The agenda and execution entity manager fields are only set here, so their getters
        // return null until insertExecution has run.
        this.setAgenda(CommandContextUtil.getAgenda(commandContext));
        this.setExecutionEntityManager(CommandContextUtil.getExecutionEntityManager(commandContext));
        ExecutionEntity parentEntity = executionEntity.getParent();
        // The new execution is a sibling of the task's execution, since both share parentEntity as
        // their parent.
        ExecutionEntity newEntity = CommandContextUtil.getExecutionEntityManager(commandContext).createChildExecution(parentEntity);
        // The UserTask is looked up in the task's own process definition by the activity id from
        // forwardTaskDto.
        UserTask userTask = processNodeManager.findUserTask(taskEntity.getProcessDefinitionId(), forwardTaskDto.getActivityId());
        // The execution starts inactive and positioned on the UserTask. Continuing into the node
        // is left to the operation planned below.
        newEntity.setActive(false);
        newEntity.setCurrentFlowElement(userTask);
        executionEntityManager.insert(newEntity);
        // The operation is only planned, not run here. The engine runs it when it works through
        // the agenda after this command body.
        this.agenda.planContinueProcessOperation(newEntity);

    }

    @Override
    public Void execute(CommandContext commandContext) {
        this.insertExecution();
        return null;
    }

    public ProcessNodeManager getProcessNodeManager() {
        return processNodeManager;
    }

    public void setProcessNodeManager(ProcessNodeManager processNodeManager) {
        this.processNodeManager = processNodeManager;
    }

    public ExecutionEntityManager getExecutionEntityManager() {
        return executionEntityManager;
    }

    public void setExecutionEntityManager(ExecutionEntityManager executionEntityManager) {
        this.executionEntityManager = executionEntityManager;
    }

    public FlowableEngineAgenda getAgenda() {
        return agenda;
    }

    public void setAgenda(FlowableEngineAgenda agenda) {
        this.agenda = agenda;
    }

}
