package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.ActivityNodeDto;
import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;

import java.util.List;

import org.flowable.bpmn.model.UserTask;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;

/**
 * @Description 节点获取后继接口
 */
public interface FlowableNodeService {

    /**
     * 根据任务ID获取下一环节办理人--包括并行网关等特殊环节
     *
     * @param taskId
     * @return
     */
    List<UserDto> getNextTaskUserByTaskId(String taskId) throws Exception;

    /**
     * 根据任务ID获取下一环节角色--包括并行网关等特殊环节
     *
     * @param taskId
     * @return
     */
    List<RoleDto> getNextTaskRoleByTaskId(String taskId) throws Exception;

    /**
     * 获取等待任务执行人
     *
     * @param taskId
     * @return
     */
    List<UserDto> getCurrentTaskUserByTaskId(String taskId) throws Exception;

    /**
     * 判断环节当前节点类型
     *
     * @param taskId 任务Id
     * @param userTasks 用户任务节点
     * @return
     */
    Boolean judgeCurrentUserTaskType(String taskId, List<UserTask> userTasks) throws Exception;

    /**
     * @param taskId 任务Id
     * @return boolean
     * @description 检验该人员是否有存在流程图开始用户任务
     */
    boolean judgeStartUserTask(String taskId);

    /**
     * @param taskId 任务Id
     * @return boolean
     * @description 检验该流程是否为流程自定义图结束用户任务
     */
    Boolean judgeEndUserTask(String taskId) throws Exception;

    /**
     * @param processInsId 流程实例Id
     * @return
     */
    boolean isStartUserTaskRunning(String processInsId);


    /**
     * @return 获取流程定义图中所有用户任务节点
     *
     * @param processDefKey 流程定义key
     */
    List<UserTaskDto> getAllUserTaskByProcDefKey(String processDefKey);

    /**
     * @return 获取流程定义图中所有用户任务节点
     *
     * @param processDefId 流程定义ID
     */
    List<UserTaskDto> getAllUserTaskByProcDefId(String processDefId);

    /**
     * 根据流程实例id获取流程图中所有的用户任务节点
     *
     * @param processInsId 实例id
     * @return 当前节点
     */
    List<UserTaskDto> getAllUserTaskByProcInsId(String processInsId) throws Exception;

    /**
     * 根据任务id获取流程图中所有的用户任务节点
     *
     * @param taskId 任务id
     * @return 当前节点
     */
    List<UserTaskDto> getAllUserTaskByTaskId(String taskId);


    /**
     * 根据流程实例id获取当前任务节点
     *
     * @param processInsId 实例id
     * @return 当前节点
     */
    List<UserTaskDto> getCurrentUserTaskByProcInsId(String processInsId) throws Exception;

    /**
     * 根据流程实例id获取该流程已经运行过的任务节点--所有可以操作的节点
     *
     * @param processInsId 实例id
     * @return 流程运行过的节点
     */
    List<UserTaskDto> getBeforeUserTaskByProcInsId(String processInsId) throws Exception;

    /**
     * 根据流程实例id获取下个任务节点--排除网关和线路
     *
     * @param processInsId 实例id
     * @return 当前节点
     */
    List<UserTaskDto> getNextUserTaskByProcInsId(String processInsId) throws Exception;

    /**
     * Task-id counterpart of getNextUserTaskByProcInsId.
     */
    List<UserTaskDto> getNextUserTaskByTaskId(String taskId) throws Exception;

    /**
     * @param taskId       当前任务id
     * @param targetNodeId 需要跳转到的节点id
     * @return 任意节点流转
     */
    List<TaskEntityImpl> arbitraryNodeJump(String taskId, String targetNodeId) throws Exception;


    /**
     * @param taskId 任务id
     * @return 获取全局变量节点
     */
    List<FormPropertyDto> getLocalvariableBpmnModel(String taskId) throws Exception;

    /**
     * @param processIns 流程实例id
     * @return 获取流程定义图所有节点信息
     */
    List<ActivityNodeDto> findActivityNodeList(String processIns) throws Exception;
}
