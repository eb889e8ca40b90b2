package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.entity.StrategyInfo;
import cn.syvatec.gtc.workflow.entity.UserWeightInfo;

import java.util.List;

import tk.mybatis.mapper.entity.Example;

/**
 * @description: 配置中心-自动分发配置服务
 */
public interface AutoDispatchConfigService {
    /**
     * 保存自动分发配置信息
     *
     * @param userWeightInfo 用户权重信息
     */
    void insertUserInfo(UserWeightInfo userWeightInfo);

    /**
     * 保存分发策略信息
     *
     * @param strategyInfo the strategy info
     */
    void insertStrategyInfo(StrategyInfo strategyInfo);

    /**
     * 查找所有配置信息
     *
     * @return all user infos
     */
    List<UserWeightInfo> getAllUserInfos();

    /**
     * 根据Id查找自动分发配置信息
     *
     * @param userId 用户id
     * @return all user infos
     */
    List<UserWeightInfo> getAllUserById(String userId);

    /**
     * 根据流程定义key,活动id和自动分发策略key查找对应的分发策略
     *
     * @param nodeType     节点类型
     * @param processDefId 流程定义id
     * @param activityId   节点id
     * @return stragety info
     */
    StrategyInfo findStragetyByKey(String nodeType, String processDefId, String activityId);

    /**
     * Gets dispatch strategy.
     *
     * @param example the example
     * @return the dispatch strategy
     */
    StrategyInfo getDispatchStrategy(Example example);

    /**
     * Gets stragety info.
     *
     * @param procDefKey 流程id
     * @param activityId 节点id
     * @return the stragety info
     */
    StrategyInfo getStragetyInfo(String procDefKey, String activityId);

    /**
     * 根据条件查找用户信息
     *
     * @param procDefKey 流程id
     * @param activityId 活动id
     * @param needFilterEnable 是否只取已启用的
     * @param weightCanBeNull  权重是否可为空
     * @return list
     */
    List<UserWeightInfo> getUsersByCondition(String procDefKey, String activityId, boolean needFilterEnable, boolean weightCanBeNull);

    /**
     * 根据USERID更新自动分发调用中表
     *
     * @param userId     userId
     * @param enableProp 开启属性
     */
    void updateUserEnableProp(String userId, String enableProp);

    /**
     * Delete user by condition.
     *
     * @param procDefKey the proc def key
     * @param activityId the activity id
     * @param userId     the user id
     */
    void deleteUserByCondition(String procDefKey, String activityId, String userId);

    /**
     * Delete user by username.
     *
     * @param username the username
     */
    void deleteUserByUsername(String username);

    /**
     * 获取流程Key 节点ID下用户信息
     *
     * @param procDefKey 流程Key
     * @param actId      节点ID
     * @return user infos
     */
    List<UserWeightInfo> getUserInfosByProcDefKeyAndActId(String procDefKey, String actId);

    /**
     * 是否存在该节点配置
     *
     * @param procdefKey 流程key
     * @param activityId 节点
     * @return boolean
     */
    boolean dispatchEnabled(String procdefKey, String activityId);
}
