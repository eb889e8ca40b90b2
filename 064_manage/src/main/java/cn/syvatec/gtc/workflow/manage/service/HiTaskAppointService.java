package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;

import java.util.List;

import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * @Description 历史任务信息service
 */
public interface HiTaskAppointService {


    /**
     * @param processInsId       流程实例id
     * @param taskDefKey        任务定义key
     * @param appointedUserName  被指派的用户名
     * @return List<HiTaskAppoint> 历史任务节点信息
     * @description 通过参数查询任务节点信息
     */
     List<HiTaskAppoint> findByProcessInsIdAndAppointedActivityIdAndUsername(String processInsId, String taskDefKey, String appointedUserName);

    /**
     * @param processInsId       流程实例id
     * @param taskDefKey        任务定义key
     * @param assigneeId         办理人id
     * @return HiTaskAppoint 历史任务节点信息
     * @description 通过参数查询唯一任务节点信息
     */
     HiTaskAppoint findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(String processInsId, String taskDefKey, String assigneeId);


    /**
     * @param processInsId 流程实例id
     * @return List<HiTaskAppoint> 历史任务节点信息
     * @description 根据流程实例id查询所有历史节点
     */
     List<HiTaskAppoint> queryTasksByProcessInsId(String processInsId);

    /**
     * @param processInsId 流程实例id
     * @return List<HiTaskAppoint> 历史任务节点信息
     * @description 根据流程实例查询所有历史实例任务
     */
     List<HiTaskAppoint> queryTasksExcludeSubTaskByProcessInsId(String processInsId);

    /**
     * @return void
     * @description 新增任务节点信息
     */
     void addTaskAppoint(HiTaskAppoint taskAppoint);

    /**
     * @return void
     * @description 新增任务节点信息
     */
     void addTaskAppointList(List<HiTaskAppoint> taskAppoints);

    /**
     * @param appointed 被指派任务
     * @param appoint 指派任务
     * @param type 指派类型
     * @param isAllowMerge 是否允许相同任务合并
     * @return boolean
     * @description 增加任务节点日志
     */
     boolean createAppointLog(TaskEntityImpl appointed, TaskInfo appoint, int type, boolean isAllowMerge);

    /**
     * @param task
     * @return void
     * @description 生成流程流程初始日志
     */
     void createProcessInitLog(TaskEntityImpl task);

    /**
     * @return void
     * @description 更新任务节点办理时间
     */
     void completeAppointLog(TaskInfo taskInfo);
    /**
     * @return void
     * @description 修改任务节点信息
     */
     void updateTaskAppoint(HiTaskAppoint taskAppoint);

    /**
     * @param taskAppointId
     * @return void
     * @description 删除任务节点信息
     */
     void deleteTaskAppoint(String taskAppointId);

    /**
     * @param taskId
     * @return
     * @description 根据taskid查询定制任务节点
     */
     List<HiTaskAppoint> findByTaskId(String taskId);
    /**
     * @param activityId
     * @param appointedName
     * @param processInsId
     * @return
     * @description 候选人获取自定义日志
     */
     List<HiTaskAppoint> findBeforeNodeByActivityIdAndAppointedNameAndProcessIntId(String activityId,String appointedName,String processInsId);
}
