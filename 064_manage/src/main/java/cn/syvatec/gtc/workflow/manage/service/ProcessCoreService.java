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
     * @param processDefKey       流程定义
     * @param username            用户名
     * @param roleCodes           角色编码
     * @param processInstanceName 业务名称
     * @param priority            缓急
     * @param workDayId
     * @param category
     * @param department
     * @param procDueLimt
     * @param isPriority
     * @param desc
     * @return
     * @throws Exception
     */

    TaskData startProcessInstanceOrSetUserName(String processDefKey, String username, Collection<String> roleCodes, String processInstanceName, int priority, String workDayId, String category, String department, Integer procDueLimt, Integer isPriority, String desc) throws Exception;

    /**
     * Takes only an instance name and a day count; it takes no roles, priority, work calendar or
     * category, unlike startProcessInstanceOrSetUserName.
     */
    TaskData directStartProcessInstance(String processDefKey, String username, String processInstanceName, Integer days) throws Exception;

    /**
     * 根据角色创建流程
     *
     * @param processDefKey
     */
    TaskData startProcessInstanceByRoles(String processDefKey, Collection<String> roleCodes, String processInstanceName) throws Exception;

    /**
     * Takes only the task id. It gives no reason and no return value.
     */
    void endProcess(String taskId);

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
     * @param taskId
     * @param priority
     */
    void setPriority(String taskId, int priority) throws Exception;

}
