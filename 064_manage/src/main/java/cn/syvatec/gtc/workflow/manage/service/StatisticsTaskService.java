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
 * leaf tasks, adding either userIds with defTaskModel or a TaskInfo. The third takes a single leaf
 * with the latest TaskInfo, defTaskModel and commonMode. batchUpdateStatisticsTask takes a process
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
     * @param userIds        人员集合
     * @param defTaskModel   任务办理方式
     */
    void addStatisticsTask(StatisticsProc statisticsProc, List<TaskEntityImpl> leaf, CompleteMode completeMode, Collection<String> userIds, Integer defTaskModel);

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
     * @param defTaskModel
     * @param commonMode
     */
    void addStatisticsTask(TaskEntityImpl leaf, CompleteMode completeMode, TaskInfo latest, Integer defTaskModel, Integer commonMode);


/****************************************任务统计****************************************/

    /**
     * 签收任务统计
     *
     * @param currentOperator
     * @param userId
     */
    void claimStatisticsTask(String currentOperator, String userId);

    /**
     * 取消签收任务统计
     *
     * @param currentOperator
     */
    void unClaimStatisticsTask(String currentOperator);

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
