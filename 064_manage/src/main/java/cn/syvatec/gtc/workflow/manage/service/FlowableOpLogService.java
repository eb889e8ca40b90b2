package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.common.ProcessOptResultDto;
import cn.syvatec.gtc.workflow.domain.manage.FlowableLogDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * @description 日志记录接口
 *
 */
public interface FlowableOpLogService {

    /**
     * 功能描述: 保存流程操作日志
     *
     * @param flowableLog flowableLog
     * @param optType     optType
     * @param params      params
     */
    void save(FlowableLogDto flowableLog, String optType, Map<String, Object> params);

    /**
     * 通过流程实例保存日志
     *
     * @param processInsId 流程实例ID
     * @param optType      操作类型
     */
    void saveLogByInstanceId(String processInsId, String optType);

    /**
     * 通过流程实例保存日志
     *
     * @param processInsId 流程实例ID
     * @param optType      操作类型
     * @param opinion      意见
     */
    void saveLogByInstanceId(String processInsId, String optType, String opinion);

    /**
     * 通过任务条目ID，查找到流程的ID，保存到日志
     *
     * @param taskId  任务ID
     * @param optType 操作类型
     * @param opinion 操作意见
     */
    void saveLogByTaskId(String taskId, String optType, String opinion);

    /**
     * 通过任务条目ID列表，查找到流程的ID，保存到日志
     *
     * @param taskIds   任务ID
     * @param optType 操作类型
     */
    void saveLogByTaskIds(List<String> taskIds, String optType);

    /**
     * optType, reason and opinion are shared by every entry in result.
     */
    void saveBatchLog(List<ProcessOptResultDto> result, String optType, String reason, String opinion);

    /**
     * One create event is logged for the user and the TaskData, with the given role codes.
     */
    void saveCreateIns(UserDto user, Collection<String> roleCodes, TaskData taskData);
}
