/*
 * Converts Flowable task objects and TaskStatusBean rows into TaskData views. buildSample copies
 * the fields shared by running and historic tasks. buildByEntity and buildByHisTask build on it
 * with state, delegation or time fields, and the list methods apply these per element. initTask
 * fills in process-level data afterwards, and buildListByComments attaches each task's comments
 * grouped by type.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.manage.TaskType;
import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.enums.task.DelegationStatus;
import cn.syvatec.gtc.workflow.enums.task.PriorityStatus;
import cn.syvatec.gtc.workflow.enums.task.TimeOutStatus;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;
import cn.syvatec.gtc.workflow.manage.entity.TaskStatusBean;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.task.Comment;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.springframework.beans.BeanUtils;

public class TaskDataBuilder {
    /**
     * Copies the fields common to running and historic tasks; null input gives null.
     */
    public static TaskData buildSample(TaskInfo taskInfo) {
        if (taskInfo != null) {
            TaskData taskData = new TaskData();
            taskData.setTaskKey(taskInfo.getTaskDefinitionKey());
            taskData.setTaskId(taskInfo.getId());
            taskData.setFormKey(taskInfo.getFormKey());
            taskData.setTaskName(taskInfo.getName());
            taskData.setPriority(taskInfo.getPriority());
            taskData.setExecutionId(taskInfo.getExecutionId());
            taskData.setTaskAssigin(taskInfo.getAssignee());
            taskData.setProcessInstanceId(taskInfo.getProcessInstanceId());
            taskData.setProcessDefId(taskInfo.getProcessDefinitionId());
            taskData.setCategory(taskInfo.getCategory());

            // A claim time marks the task with the CLAIM status; without one, it gets the APPOINT
            // status.
            if (taskInfo.getClaimTime() != null) {
                taskData.setClaimStatus(CompleteMode.CLAIM.getStatus());
                taskData.setClaimStatusName(CompleteMode.CLAIM.getRemark());
            } else {
                taskData.setClaimStatus(CompleteMode.APPOINT.getStatus());
                taskData.setClaimStatusName(CompleteMode.APPOINT.getRemark());
            }
            taskData.setTaskDueDate(taskInfo.getDueDate());
            return taskData;
        }
        return null;
    }

    public static TaskData buildByEntity(TaskEntityImpl entity) {
        TaskData taskData = buildSample(entity);
        if (taskData != null) {
            // The suspension state number is stored as text, so 1 becomes "1", which TaskStatus
            // then maps to a name.
            taskData.setState(entity.getSuspensionState() + "");
            taskData.setStateName(TaskStatus.getStatusName(taskData.getState()));
            // A null delegation state is recorded as "NONE", so DelegationStatus receives a value
            // in both cases.
            taskData.setDelegation(entity.getDelegationState() != null ? entity.getDelegationState().toString() : "NONE");
            taskData.setDelegationName(DelegationStatus.getStatusName(taskData.getDelegation()));
            taskData.setStartTime(entity.getCreateTime());
            return taskData;
        }
        return taskData;
    }

    /**
     * Adds start and end times from history.
     */
    public static TaskData buildByHisTask(HistoricTaskInstance entity) {
        TaskData taskData = buildSample(entity);
        if (taskData != null) {
            taskData.setStartTime(entity.getStartTime());
            taskData.setEndTime(entity.getEndTime());
            return taskData;
        }
        return taskData;
    }

    /**
     * Converts each entity and stamps every result with the one definition's key and name. An
     * empty or null collection gives Collections.emptyList(), which cannot be added to.
     */
    public static List<TaskData> buildListByEntity(Collection<TaskEntityImpl> entities, ProcessDefinition definition) {
        if (CollectionUtils.isNotEmpty(entities)) {
            List<TaskData> datas = Lists.newArrayList();
            entities.stream().forEach(taskEntity -> {
                TaskData taskData = TaskDataBuilder.buildByEntity(taskEntity);
                if (definition != null) {
                    taskData.setProcessKey(definition.getKey());
                    taskData.setProcessDefName(definition.getName());
                }
                datas.add(taskData);
            });
            return datas;
        }
        return Collections.emptyList();
    }

    /**
     * Fills data in place from three optional sources, in order. statisticsTask's due date
     * replaces any due date taken from the task, and definition overwrites processDefId.
     */
    public static void initTask(TaskData data, HistoricProcessInstance his, StatisticsTask statisticsTask, ProcessDefinition definition) {
        if (his != null) {
            data.setProcessInstanceName(his.getName());
            data.setStartUserId(his.getStartUserId());
        }
        if (statisticsTask != null) {
            data.setProcStartUserName(statisticsTask.getProcStartUserName());
            data.setTaskTimeoutStatus(statisticsTask.getTaskTimeoutStatus());
            data.setTaskTimeoutStatusName(TimeOutStatus.getTimeOutName(statisticsTask.getTaskTimeoutStatus()));
            data.setTaskDueDate(statisticsTask.getTaskDueDate());
            data.setTaskDueDays(statisticsTask.getTaskDueDays());
            data.setTaskDueHours(statisticsTask.getTaskDueHours());
            data.setTaskTimeoutDays(statisticsTask.getTaskTimeoutDays());
            data.setTaskTimeoutHours(statisticsTask.getTaskTimeoutHours());
            data.setTaskAssName(statisticsTask.getTaskAssName());
            data.setBackStatus(statisticsTask.getBackStatus());
            data.setTaskType(statisticsTask.getTaskType());
        }
        if (null != definition) {
            data.setProcessDefName(definition.getName());
            data.setProcessDefId(definition.getId());
            data.setProcessKey(definition.getKey());
        }
    }

    /**
     * Copies only the shared fields; unlike buildByHisTask, it sets no start or end time.
     */
    public static List<TaskData> buildListByHisTask(List<HistoricTaskInstance> hisTask) {
        if (CollectionUtils.isNotEmpty(hisTask)) {
            List<TaskData> datas = Lists.newArrayList();
            hisTask.stream().forEach(his -> {
                TaskData data = TaskDataBuilder.buildSample(his);
                datas.add(data);
            });
            return datas;
        }
        return Collections.emptyList();
    }

    public static TaskData buildByTaskStatusBean(TaskStatusBean bean) {
        TaskData data = new TaskData();
        // copyProperties copies the bean's same-named properties. Each code field is then turned
        // into its display name through its enum.
        BeanUtils.copyProperties(bean, data);
        data.setClaimStatusName(CompleteMode.getClaimStatusName(bean.getClaimStatus()));
        data.setDelegationName(DelegationStatus.getStatusName(bean.getDelegation()));
        data.setTaskTimeoutStatusName(TimeOutStatus.getTimeOutName(bean.getTaskTimeoutStatus()));
        data.setStateName(TaskStatus.getStatusName(bean.getState()));
        data.setPriorityName(PriorityStatus.getPriorityName(bean.getPriority()));
        data.setTaskTypeName(TaskType.getTaskTypeName(bean.getTaskType()));
        return data;
    }

    public static List<TaskData> buildListByTaskStatusBean(List<TaskStatusBean> taskStatusBeans) {
        if (CollectionUtils.isNotEmpty(taskStatusBeans)) {
            List<TaskData> datas = Lists.newArrayList();
            for (TaskStatusBean bean : taskStatusBeans) {
                datas.add(buildByTaskStatusBean(bean));
            }
            return datas;
        }
        return Collections.emptyList();
    }

    /**
     * Attaches each task's comments as a map from comment type to full message. Only comments that
     * have a task id and a type CommentType recognises are kept. When two have the same task and
     * type, the later one in the list overwrites the earlier. Tasks with no kept comment get null,
     * and with no comments at all, the field is not touched.
     */
    public static List<TaskData> buildListByComments(List<TaskStatusBean> dataList, List<Comment> comments) {
        List<TaskData> taskDatas = buildListByTaskStatusBean(dataList);
        if (CollectionUtils.isNotEmpty(comments)) {
            Map<String, Map<String, String>> commentMap = Maps.newHashMap();
            comments.forEach(comment -> {
                if (StringUtils.isNotBlank(comment.getTaskId()) && CommentType.enumValue(comment.getType()) != null) {
                    if (commentMap.get(comment.getTaskId()) != null) {
                        commentMap.get(comment.getTaskId()).put(comment.getType(), comment.getFullMessage());
                    } else {
                        Map<String, String> com = Maps.newHashMap();
                        com.put(comment.getType(), comment.getFullMessage());
                        commentMap.put(comment.getTaskId(), com);
                    }
                }
            });
            for (TaskData taskData : taskDatas) {
                taskData.setComments(commentMap.get(taskData.getTaskId()));
            }
        }
        return taskDatas;
    }


}
