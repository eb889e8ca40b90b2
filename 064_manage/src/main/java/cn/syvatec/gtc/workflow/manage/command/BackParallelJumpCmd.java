/*
 * Writes one raw execution row per entry of activityIdList through RuExecutionDao, attaching each
 * row to the parent shared by the process instance's existing child executions. Every row takes
 * its process ids from taskInfo and sets its activity id to parallelElement. Each row gets a fresh
 * id from the engine's id generator, a revision of 1, literal flag values, zero counters and the
 * current time as its start time.
 */
package cn.syvatec.gtc.workflow.manage.command;

import cn.syvatec.gtc.workflow.manage.dao.RuExecutionDao;
import cn.syvatec.gtc.workflow.manage.entity.RuExecution;

import java.util.Date;
import java.util.List;

import org.flowable.bpmn.model.FlowElement;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.ExecutionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.task.api.TaskInfo;

public class BackParallelJumpCmd implements Command<Void> {
    private List<String> activityIdList;
    private TaskInfo taskInfo;
    private RuExecutionDao ruExecutionDao;
    private FlowElement parallelElement;

    public BackParallelJumpCmd(List<String> activityIdList, TaskInfo taskInfo, RuExecutionDao ruExecutionDao, FlowElement parallelElement) {
        this.activityIdList = activityIdList;
        this.taskInfo = taskInfo;
        this.ruExecutionDao = ruExecutionDao;
        this.parallelElement = parallelElement;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        ExecutionEntityManager executionEntityManager = CommandContextUtil.getExecutionEntityManager();
        // The process instance must have at least one child execution: if this list is empty, the
        // get(0) below throws.
        List<ExecutionEntity> executionEntityList = executionEntityManager.findChildExecutionsByProcessInstanceId(taskInfo.getProcessInstanceId());
        // 所有分支的 parent 都是同一个
        String parentId = executionEntityList.get(0).getParentId();
        for (String activityId : activityIdList) {
            RuExecution ruExecution = new RuExecution();
            // The id comes from the current engine configuration's id generator.
            ruExecution.setId(commandContext.getCurrentEngineConfiguration().getIdGenerator().getNextId());
            ruExecution.setRev(1);
            ruExecution.setProcInstId(taskInfo.getProcessInstanceId());
            ruExecution.setParentId(parentId);
            ruExecution.setProcDefId(taskInfo.getProcessDefinitionId());
            ruExecution.setRootProcInstId(taskInfo.getProcessInstanceId());
            // Every inserted row gets parallelElement's id as its activity id.
            ruExecution.setActId(parallelElement.getId());
            // The flag, state and counter columns are written as fixed literals, identical for
            // every row.
            ruExecution.setIsConcurrent(0);
            ruExecution.setIsScope(0);
            ruExecution.setIsActive(0);
            ruExecution.setIsEventScope(0);
            ruExecution.setIsMiRoot(0);
            ruExecution.setSuspensionState(1);
            ruExecution.setIsCountEnabled(1);
            ruExecution.setEvtSubscrCount(0);
            ruExecution.setTaskCount(0);
            ruExecution.setStartTime(new Date());
            // Each row is written through the DAO as soon as it is built, one insert per list
            // entry.
            ruExecutionDao.insert(ruExecution);
        }
        return null;
    }
}
