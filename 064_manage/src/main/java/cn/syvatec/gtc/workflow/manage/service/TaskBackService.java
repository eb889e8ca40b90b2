package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.BackNodesDto;
import cn.syvatec.gtc.workflow.domain.manage.BackTaskDto;

import java.util.List;

/**
 * 功能: 任务退回
 */
public interface TaskBackService {

    /*****************************************************任务退回*********************************************/


    /**
     * 获取所有的环节
     * @param taskId
     * @return
     */
    List<BackTaskDto> getBeforeUserTask(String taskId);

     /**
     * 获取所有的环节(包含前置节点)
     *
     * @param taskId
     * @return
     */
    BackNodesDto getBeforeUserTaskWithFirstNode(String taskId);


    /**
     * 获取退回节点
     *
     * @param taskId
     */
    List<BackTaskDto> getBeforeUserTaskForBack(String taskId) throws Exception;

    /**
     * 退回节点
     *
     * @param backTaskDtos
     */
    boolean back(List<BackTaskDto> backTaskDtos, boolean mandatory) throws Exception;

    /**
     * 退回节点
     *
     * @param backTaskDto
     */
    boolean backToFirst(BackTaskDto backTaskDto) throws Exception;


    /**
     * 能否退回
     *
     * @param taskId taskId
     * @return BaseResult
     * 能否退回
     */
    BaseResult isAllowBack(String taskId, boolean mandatory) throws Exception;

    /**
     * 能否取回
     *
     * @param taskId taskId
     * @return BaseResult
     * 能否取回
     */
    BaseResult isAllowFetchBack(String taskId) throws Exception;

    /**
     * 取回任务
     *
     * @param taskId taskId
     * @return boolean
     * 取回任务
     */
    boolean fetchBack(String taskId) throws Exception;


    /**
     * 批量取回
     *
     * @param taskIds
     * @return
     */
    List<ProcessOptResultDto> batchFetchBack(List<String> taskIds);

    /**
     * 批量退回
     *
     * @param taskIds
     * @return
     */
    List<ProcessOptResultDto> batchBack(List<String> taskIds, String opinion);

    /**
     * 是否为第一个节点退回
     * @param taskId
     * @return
     * @throws Exception
     */
    boolean isBackStartEvent(String taskId) throws Exception;

}
