package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.CountersignTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;

import java.util.Collection;
import java.util.List;

/**
 * @Description 启动流程实例接口
 */
public interface ProcessCoreService {
    /**
     * 启动流程实例并设置业务名称
     *
     * @param processDefKey 流程定义
     * @param userId        用户ID
     * @param businessKeys  业务ID
     * @param instanceName  业务名称
     * @param type          类型
     * @param dueDate
     * @param flowCode
     * @param remark
     * @param priority
     * @param flowDueDate
     * @param tenantId
     * @return
     * @throws Exception
     */

    TaskData startProcessInstanceOrSetUserName(String processDefKey, String userId, Collection<String> businessKeys, String instanceName, int type, String dueDate, String flowCode, String remark, Integer priority, Integer flowDueDate, String tenantId) throws Exception;

    /**
     * Single business key variant. It takes no instance name, type, priority or tenant, unlike
     * startProcessInstanceOrSetUserName.
     */
    TaskData directStartProcessInstance(String processDefKey, String userId, String businessKey, Integer flowDueDate) throws Exception;

    /**
     * 根据角色创建流程
     *
     * @param flwoKey
     */
    TaskData startProcessInstanceByRoles(String flwoKey, Collection<String> roleNameList, String businessKey) throws Exception;

    /**
     * Takes only the instance id. It gives no reason and no return value.
     */
    void endProcess(String processInsId);

    /**
     * 修改会签任务
     *
     * @param countersignTaskDtoList
     * @return
     */
    int processInstanceEdit(List<CountersignTaskDto> countersignTaskDtoList) throws Exception;

    /**
     * 任务转出
     *
     * @param taskId
     * @param userIds
     */
    void transferAssignee(String taskId, String userIds);

    /**
     * 设置流程实例名称
     *
     * @param processInsId
     * @param name
     */
    void setProcessInstanceName(String processInsId, String name) throws Exception;

    /**
     * 设置缓急
     *
     * @param processInsId
     * @param priority
     */
    void setPriority(String processInsId, int priority) throws Exception;

}
