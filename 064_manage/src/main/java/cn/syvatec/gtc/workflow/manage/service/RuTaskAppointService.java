package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.manage.entity.RuTaskAppoint;

import java.util.List;

import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * Appointment lookups key on a process instance id, an activity id or task key, and a
 * username. The ParentIsNull variant returns one entity rather than a list; the other lookups
 * return lists. Deletion goes by process instance id and task id. changeParentStatusAndCreate
 * takes a parent together with its children in one call.
 */
public interface RuTaskAppointService {
    /**
     * 根据实例ID与委托父节点名称与用户名称查询委托列表
     *
     * @param processInsId
     * @param activityId
     * @param username
     * @return List<RuTaskAppoint> 委托实体列表
     */
    List<RuTaskAppoint> findByProcessInsIdAndAppointedActivityIdAndUsername(String processInsId, String activityId, String username);

    /**
     * 根据实例ID与委托父节点名称与用户名称查询委托
     *
     * @param processInsId
     * @param activityId
     * @param username
     * @return RuTaskAppoint 委托实体
     */
    RuTaskAppoint findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(String processInsId, String activityId, String username);

    /**
     * 根据实例ID与任务ID删除委托
     *
     * @param processInsId
     * @param taskId
     */
    void deleteByProcessInsIdAndTaskId(String processInsId, String taskId);

    /**
     * 更改父节点状态
     *
     * @param parent 父节点实体
     * @param list   子节点实体
     */
    void changeParentStatusAndCreate(RuTaskAppoint parent, List<RuTaskAppoint> list);

    /**
     * 新增任务
     *
     * @param ruTaskAppoint
     */
    void insert(RuTaskAppoint ruTaskAppoint);

    /**
     * Takes the engine TaskEntityImpl and a TaskInfo view as separate arguments. type is a
     * primitive int, so it can never be null.
     */
    void createAppointLog(TaskEntityImpl appointed, TaskInfo appoint, int type);

    /**
     * 创建流程开启节点日志
     *
     * @param task
     */
    void createProcessInitLog(TaskEntityImpl task);

    /**
     * 删除任务日志
     *
     * @param task
     */
    void removeAppointLog(TaskInfo task);

    /**
     * 查询代理待办
     *
     * @param taskKey
     * @param username
     * @param processInsId
     * @return
     */
    List<RuTaskAppoint> findByActivityIdAndAppointedNameAndProcessIntId(String taskKey, String username, String processInsId);
}
