package cn.syvatec.gtc.workflow.statistics.service;

import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.domain.statistics.BaseTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.OrgTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskCountDto;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsTimeDto;

import java.util.List;
import java.util.Map;

/**
 *
 * description: 任务统计服务
 */
public interface StatisticsTaskService {
    /**
     * 根据用户查询该用户活动的任务
     * @param userId 用户id
     * @return
     */
    List<StatisticsTaskDto> selectActiveByUserId(String userId);

    /**
     * 查询所有机构的统计信息
     * @param searchInfoMap 查询参数
     * @return 机构级的任务统计信息列表
     */
    List<OrgTaskStatisticsInfo> getStatisticsOfAllOrgs(Map<String, Object> searchInfoMap);

    /**
     * 使用条件查询机构下所有用户的统计信息
     * @param searchInfoMap 查询参数
     * @return 用户级的统计信息列表
     */
    List<UserTaskStatisticsInfo> getStatisticsByOrg(Map<String, Object> searchInfoMap);

    /**
     * 查询用户下任务的统计时间
     * @param searchInfoMap 查询参数
     * @return 用户级的统计信息列表
     */
    List<UserTaskStatisticsTimeDto> getUserStatisticsTime(Map<String, Object> searchInfoMap);

    /**
     * 按用户统计任务信息，包括办结任务总数、办结任务均时、停留在该节点任务总数、超期任务数
     * @param searchInfoMap 查询参数
     * @return 任务统计信息列表
     */
    List<BaseTaskStatisticsInfo> getStatisticsByUser(Map<String, Object> searchInfoMap);

    /**
     * 工作日历起始时间查询
     *
     * @param userId      用户Id
     * @param type        统计类型
     * @param queryStarStartTime    开始时间
     * @param endTime     结束时间
     * @param userOrgId   用户组织id
     */
    List<UserTaskCountDto> queryUserTaskCount(String userId, Integer type, Long queryStarStartTime, Long endTime, String userOrgId);
}
