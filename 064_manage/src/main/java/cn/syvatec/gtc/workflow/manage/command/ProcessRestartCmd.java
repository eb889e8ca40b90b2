/*
 * Moves the history of an old process instance onto a newly started one, run as a Flowable command
 * inside the engine's command context. The caller passes the old instance ID and the new
 * ProcessInstance. execute then rewrites the old instance's historic process record, and every
 * historic task and activity filed under the old ID, so that they carry the new instance's ID. The
 * order is process record, then tasks, then activities. None of the rows are copied: each one is
 * updated in place through the engine's own entity managers and services.
 */
package cn.syvatec.gtc.workflow.manage.command;

import cn.syvatec.gtc.workflow.manage.dao.HiProcInstDao;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.history.HistoricActivityInstance;
import org.flowable.engine.impl.HistoricActivityInstanceQueryImpl;
import org.flowable.engine.impl.persistence.entity.ExecutionEntity;
import org.flowable.engine.impl.persistence.entity.HistoricActivityInstanceEntity;
import org.flowable.engine.impl.persistence.entity.HistoricProcessInstanceEntity;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.runtime.ProcessInstance;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.HistoricTaskService;
import org.flowable.task.service.impl.HistoricTaskInstanceQueryImpl;
import org.flowable.task.service.impl.persistence.entity.HistoricTaskInstanceEntity;
import org.flowable.task.service.impl.persistence.entity.TaskEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 用于流程重新创建
 */
public class ProcessRestartCmd implements Command<Void> {

    private static final Logger logger = LoggerFactory.getLogger(ProcessRestartCmd.class);

    private HiProcInstDao hiProcInstDao;

    //旧的流程实例的ID
    protected String oldProcessInsId;

    //旧的流程ID
    protected String oldProcessDefId;


    /**
     * Newly started instance whose ID replaces the old one in the history tables; it must be
     * non-null when execute runs, because copyToOldExecution reads its ID without a null check.
     */
    private ProcessInstance processInstance;

    /**
     * Only stores the arguments; nothing is read from the engine until the command is executed.
     */
    public ProcessRestartCmd(HiProcInstDao hiProcInstDao, String oldProcessInsId, String oldProcessDefId, ProcessInstance processInstance) {
        this.hiProcInstDao = hiProcInstDao;
        this.oldProcessInsId = oldProcessInsId;
        this.oldProcessDefId = oldProcessDefId;
        this.processInstance = processInstance;
    }

    /**
     * Returns null because the command is typed Command<Void>; the actual work is the history
     * rewrite in copyToOldExecution.
     */
    @Override
    public Void execute(CommandContext commandContext) {
        // 获取管理器
        CommandContextUtil.getExecutionEntityManager();
        // 复制本地历史流程数据到新流程
        copyToOldExecution();
        return null;
    }

    private void copyToNewExecution() {
        if (null != processInstance && StringUtils.isNotEmpty(processInstance.getProcessInstanceId())) {
            List<ExecutionEntity> executionEntities = CommandContextUtil.getExecutionEntityManager().findChildExecutionsByProcessInstanceId(processInstance.getProcessInstanceId());
            if (CollectionUtils.isNotEmpty(executionEntities)) {
                executionEntities.forEach(executionEntity -> {
                   executionEntity.setProcessInstanceId(oldProcessInsId);
                   executionEntity.setRootProcessInstanceId(oldProcessInsId);
                   CommandContextUtil.getExecutionEntityManager().update(executionEntity);
                   logger.info("ExecutionEntity的ID {}流程实例修改完成!",executionEntity.getId());
                });
            }

            List<TaskEntity> taskEntities = CommandContextUtil.getTaskService().findTasksByProcessInstanceId(processInstance.getProcessInstanceId());
            taskEntities.forEach(taskEntity -> {
                taskEntity.setProcessInstanceId(oldProcessInsId);
                CommandContextUtil.getTaskService().updateTask(taskEntity,true);
                logger.info("运行表taskEntity的ID {} 流程实例修改完成!",taskEntity.getId());
            });
        }
    }

    /**
     * Rewrites the history of oldProcessInsId to point at the new instance, for example historic
     * rows for old instance "A" with new instance "B" end up with processInstanceId "B".
     */
    private void copyToOldExecution(){

        // When the new instance has an empty ID, nothing at all is changed and the command still
        // completes normally.
        if(StringUtils.isNotEmpty(processInstance.getProcessInstanceId())){
            // The historic process record for oldProcessInsId must exist; findById returning null
            // would make the next line throw a NullPointerException.
            HistoricProcessInstanceEntity historicProcessInstance = CommandContextUtil.getHistoricProcessInstanceEntityManager().findById(oldProcessInsId);
            historicProcessInstance.setProcessInstanceId(processInstance.getProcessInstanceId());
            CommandContextUtil.getHistoricProcessInstanceEntityManager().update(historicProcessInstance);
            HistoricTaskService historicTaskService = CommandContextUtil.getHistoricTaskService();
            // The query object is built directly and handed to the service instead of going
            // through the public query API, so it runs within this command's context.
            HistoricTaskInstanceQueryImpl taskQuery = new HistoricTaskInstanceQueryImpl();
            taskQuery.processInstanceId(oldProcessInsId);
            List<HistoricTaskInstance> historicTasks = historicTaskService.findHistoricTaskInstancesByQueryCriteria(taskQuery);
            // A null result list is treated like an empty one and skips the loop.
            if (historicTasks != null) {
                Iterator historicTaskIterator = historicTasks.iterator();
                while(historicTaskIterator.hasNext()) {
                    HistoricTaskInstance historicTaskInstance = (HistoricTaskInstance)historicTaskIterator.next();
                    // The cast works only while the service returns entity instances, which is
                    // needed to set the instance ID and pass the row back for update.
                    HistoricTaskInstanceEntity taskEntity = (HistoricTaskInstanceEntity)historicTaskInstance;
                    taskEntity.setProcessInstanceId(processInstance.getProcessInstanceId());
                    // Each task row is written back one by one after its instance ID is changed.
                    historicTaskService.updateHistoricTask(taskEntity, true);
                }
            }

            // Historic activities follow the same direction: those recorded under the old instance's id are
            // refiled under the new id.
            HistoricActivityInstanceQueryImpl activityQuery = new HistoricActivityInstanceQueryImpl();
            activityQuery.processInstanceId(oldProcessInsId);
            // Selects activities through the activity entity manager of the current command
            // context, with the old instance ID as the only criterion.
            List<HistoricActivityInstance> historicActivities = CommandContextUtil.getHistoricActivityInstanceEntityManager().findHistoricActivityInstancesByQueryCriteria(activityQuery);
            if (historicActivities != null) {
                Iterator historicActivityIterator = historicActivities.iterator();

                while(historicActivityIterator.hasNext()) {
                    HistoricActivityInstance historicActivityInstance = (HistoricActivityInstance)historicActivityIterator.next();
                    // Same entity cast as for tasks; a non-entity result would throw
                    // ClassCastException.
                    HistoricActivityInstanceEntity activityEntity = (HistoricActivityInstanceEntity)historicActivityInstance;
                    activityEntity.setProcessInstanceId(processInstance.getProcessInstanceId());
                    // Each activity row is persisted individually through the same entity manager
                    // that found it.
                    CommandContextUtil.getHistoricActivityInstanceEntityManager().update(activityEntity);
                }
            }
        }
    }


    public HiProcInstDao getHiProcInstDao() {
        return hiProcInstDao;
    }

    public void setHiProcInstDao(HiProcInstDao hiProcInstDao) {
        this.hiProcInstDao = hiProcInstDao;
    }
}
