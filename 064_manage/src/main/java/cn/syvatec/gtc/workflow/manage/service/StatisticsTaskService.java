package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;
import cn.syvatec.gtc.workflow.enums.variable.CompleteMode;

import java.util.Collection;
import java.util.List;

import org.flowable.bpmn.model.UserTask;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * Has three addStatisticsTask overloads. The first two take a StatisticsProc row and a list of
 * leaf tasks, adding either roles with a back status or a TaskInfo. The third takes a single leaf
 * with the latest TaskInfo, a task type and a back status. batchUpdateStatisticsTask takes a process
 * instance id with UserTask definitions. It is the only method here that declares a checked
 * Exception. isBack is a boxed Integer and may be null.
 */
public interface StatisticsTaskService {

/****************************************流程统计****************************************/

    /**
     * 新增任务统计
     *
     * @param statisticsProc 流程实例统计每行记录
     * @param leaf           待办任务集合
     * @param completeMode   完成方式
     * @param roles          角色集合
     * @param backStatus     退回状态
     */
    void addStatisticsTask(StatisticsProc statisticsProc, List<TaskEntityImpl> leaf, CompleteMode completeMode, Collection<String> roles, Integer backStatus);

    /**
     * 新增任务统计
     *
     * @param statisticsProc 流程实例统计每行记录
     * @param leaf           待办任务集合
     * @param completeMode   完成方式
     * @param taskInfo       taskInfo
     */
    void addStatisticsTask(StatisticsProc statisticsProc, List<TaskEntityImpl> leaf, CompleteMode completeMode, TaskInfo taskInfo);


    /**
     * 新增任务统计
     *
     * @param leaf
     * @param completeMode
     * @param latest
     * @param taskType
     * @param backStatus
     */
    void addStatisticsTask(TaskEntityImpl leaf, CompleteMode completeMode, TaskInfo latest, Integer taskType, Integer backStatus);


/****************************************任务统计****************************************/

    /**
     * 签收任务统计
     *
     * @param taskId
     * @param username
     */
    void claimStatisticsTask(String taskId, String username);

    /**
     * 取消签收任务统计
     *
     * @param taskId
     */
    void unClaimStatisticsTask(String taskId);

    /**
     * 批量更新任务统计表结束时间
     *
     * @param hisTaskList
     */
    void updateStatisticsTask(List<HistoricTaskInstance> hisTaskList);


    /**
     * 批量废弃任务统计
     *
     * @param runList runList
     */
    void abandonedStatisticsTask(List<TaskEntityImpl> runList);


    /**
     * 根据任务id废弃统计单元
     *
     * @param procInstId
     */
    void batchUpdateStatisticsTask(String procInstId, List<UserTask> userTasks) throws Exception;


    /**
     * 批量删除任务统计
     *
     * @param hisTaskList hisTaskList
     */
    void deleteStatisticsTask(List<HistoricTaskInstance> hisTaskList);


    /**
     * 更新退回标识
     *
     * @param taskInstId
     * @param isBack
     */
    void updateBackStatusById(String taskInstId, Integer isBack);

    /**
     * @param entity 任务实体
     */
    void activationTask(TaskEntityImpl entity);

    /**
     * 挂起任务
     *
     * @param entity
     */
    void hangTask(TaskEntityImpl entity);
}
