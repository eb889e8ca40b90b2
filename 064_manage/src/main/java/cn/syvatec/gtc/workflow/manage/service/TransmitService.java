package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;

import java.util.List;
import java.util.Set;

/**
 * 功能: 传送功能
 */
public interface TransmitService {

/**********************************************传送功能*******************************/


    /**
     * 获取节点完成方式
     *
     * @param taskId
     * @return
     */
    String getCompleteMode(String taskId);

    /**
     * 是否签收
     *
     * @param taskId
     * @return
     */
    boolean isClaimOfCompleteMode(String taskId);


    /**
     * 获取选择项
     *
     * @param taskId
     * @param group
     * @param username
     * @return
     */
    List<ForwardTaskDto> getNextUserNodes(String taskId, String group, String username);

     /**
     * 获取选择项(排除辅助办理的环节)
     *
     * @param taskId
     * @param group
     * @param username
     * @return
     */
    List<ForwardTaskDto> getNextUserNodesExcludeSpecial(String taskId, String group, String username);


    /**
     * 获取当前用户节点
     *
     * @param taskId
     * @return
     */
    ForwardTaskDto getCurrentUserNode(String taskId);


    /**
     * 获取下一节点的节点类型
     *
     * @param taskId taskId
     * @return String
     */
    String getForwardNodeType(String taskId);

    /**
     * 传送完成任务
     *
     * @param list
     * @return
     */
    boolean forwardComplete(List<ForwardTaskDto> list);

    /*****************************************批量操作*************************************************************/

    /**
     * 批量流转流程步骤
     *
     * @param taskIds         targetTaskIds
     * @param forwardTaskDtos forwardTaskDtos
     * @param username        username
     * @return List<ProcessOptResultDto>
     * 批量流转流程步骤
     */
    @Deprecated
    List<ProcessOptResultDto> batchComplete(Set<String> taskIds, List<ForwardTaskDto> forwardTaskDtos, String username);


    /**
     * 办理到下一个节点
     * @param forwardTaskDto forwardTaskDto
     * @return boolean 是否成功
     */
    boolean processEnd(ForwardTaskDto forwardTaskDto);


    /**
     * 下一节点是否为结束事件
     *
     * @param taskId taskId
     * @return boolean
     */
    boolean isForwardEndEvent(String taskId);


    /**
     * 正向验证
     * @param taskIds
     * @return
     */
    BaseResult checkTasksForward(List<String> taskIds);

    /**
     * 平台验证
     * @param taskId
     * @return
     */
    boolean isPlatformVerify(String taskId);


    /**
     * Verifies one task and returns a BaseResult, where isPlatformVerify gives only a boolean.
     * checkTasksForward returns a BaseResult for a list of ids. The batchComplete below overloads
     * the deprecated one above. Instead of explicit ForwardTaskDto targets it takes an opinion, a
     * group and the completing user. Each task gets its own ProcessOptResultDto.
     */
    BaseResult completeVerify(String taskId);

    /**
     * 批量完成节点任务
     * @param taskIds taskIds
     * @param opinion opinion
     * @param group group
     * @param username username
     * @return List<ProcessOptResultDto> 批量结果
     */
    List<ProcessOptResultDto> batchComplete(Set<String> taskIds, String opinion, String group, String username);



    /**
     *  流式办理任务
     *
     * @param processInstanceId processInstanceId
     * @param username          username
     * @return 流式办理是否成功
     */
    boolean autoComplete(String processInstanceId, String username);
}
