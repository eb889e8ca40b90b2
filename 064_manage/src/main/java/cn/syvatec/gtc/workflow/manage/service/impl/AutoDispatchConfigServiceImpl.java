/*
 * Keeps automatic-dispatch settings in two tables. The first holds per-user weight and sort rows
 * keyed by user, process definition and activity. The second holds strategy rows at three levels:
 * "node" (process key plus activity), "process" (process key) and global "qj". Strategy lookups
 * fall back from node to process to qj, returning either the first row with a strategy type or the
 * first non-empty enabled flag. Saving a user row clears the Redis round-robin index and dispatch
 * counters for that process and activity, and changing a parent strategy's enabled flag rewrites
 * its children with the same flag.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.entity.StrategyInfo;
import cn.syvatec.gtc.workflow.entity.UserWeightInfo;
import cn.syvatec.gtc.workflow.manage.dao.StrategyInfoDao;
import cn.syvatec.gtc.workflow.manage.dao.UserWeightInfoDao;
import cn.syvatec.gtc.workflow.manage.service.AutoDispatchConfigService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class AutoDispatchConfigServiceImpl implements AutoDispatchConfigService {

    private static final Logger LOGGER = LoggerFactory.getLogger(AutoDispatchConfigServiceImpl.class);
    @Autowired
    private UserWeightInfoDao userWeightInfoDao;
    @Autowired
    private StrategyInfoDao strategyInfoDao;
    /**
     * Holds the hashes "roundCalcIndex" and "dispatchNumber"; refreshRedisData clears their fields
     * for one process and activity.
     */
    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    /**
     * Upserts or removes the user's row matched on userId, processDefId and activityId. With no
     * stored row and a weight or sort given, the argument is inserted. With a stored row and both
     * weight and sort null, the row is deleted. Otherwise sort, enable and weight are copied onto
     * the stored row and written back. For example, weight 3 and sort null on an existing row
     * updates it, while weight null and sort null removes it.
     */
    @Override
    public void insertUserInfo(UserWeightInfo userWeightInfo) {
        LOGGER.info("[自动派件]:人员修改,清除已经派件缓存,用户ID:{},流程定义:{},节点id:{}", userWeightInfo.getUserId(), userWeightInfo.getProcessDefId(), userWeightInfo.getActivityId());
        Example example = new Example(UserWeightInfo.class);
        Example.Criteria c = example.createCriteria();
        // The same Example also filters the later delete and update, so those touch exactly the
        // rows this lookup matches.
        c.andEqualTo("userId", userWeightInfo.getUserId()).andEqualTo("processDefId", userWeightInfo.getProcessDefId()).andEqualTo("activityId", userWeightInfo.getActivityId());
        UserWeightInfo userInfo = userWeightInfoDao.selectOneByExample(example);
        if (userInfo == null) {
            if (null != userWeightInfo.getWeight() || null != userWeightInfo.getSort()) {
                userWeightInfoDao.insert(userWeightInfo);
            }
        } else {
            if (null == userWeightInfo.getWeight() && null == userWeightInfo.getSort()) {
                userWeightInfoDao.deleteByExample(example);
            } else {
                // Only these three columns take new values; the stored row's other fields are
                // written back as loaded.
                userInfo.setSort(userWeightInfo.getSort()).setEnable(userWeightInfo.getEnable()).setWeight(userWeightInfo.getWeight());
                userWeightInfoDao.updateByExample(userInfo, example);
            }

        }
        // Runs on every branch, even when nothing was written, so dispatch for this activity
        // restarts from a fresh round-robin position and cleared counts.
        refreshRedisData(userWeightInfo.getProcessDefId(), userWeightInfo.getActivityId());
    }

    /**
     * 删除权重Redis数据
     *
     * @param processDefKey
     * @param activityId
     */
    private void refreshRedisData(String processDefKey, String activityId) {
        LOGGER.info("[清除权重],processDefKey:{},actId:{}", processDefKey, activityId);
        // Fields use the form "<processDefKey>_<activityId>", e.g. "leave_approve". dispatchNumber
        // fields are matched by prefix, so any field starting with that text is removed.
        String key = processDefKey + "_" + activityId;
        // 清除轮询
        redisTemplate.opsForHash().delete("roundCalcIndex", key);
        // 清除已经派件数量
        final Map<Object, Object> map = redisTemplate.opsForHash().entries("dispatchNumber");
        Set<Map.Entry<Object, Object>> entries = map.entrySet();
        for (Map.Entry<Object, Object> entry : entries) {
            String mapKey = String.valueOf(entry.getKey());
            if (mapKey.startsWith(key)) {
                redisTemplate.opsForHash().delete("dispatchNumber", mapKey);
            }
        }
    }

    /**
     * Saves one strategy row per scope chosen by nodeType: "node" matches on nodeType,
     * processDefKey and activityId, "process" on nodeType and processDefKey, and "qj" on nodeType
     * alone. A new row is inserted and its children refreshed. An existing row takes url,
     * strategyType, appName and enabled from the argument, keeps its other stored columns, and is
     * rewritten by delete then insert.
     */
    @Override
    @Transactional
    public void insertStrategyInfo(StrategyInfo strategyInfo) {

        Example example = new Example(StrategyInfo.class);
        Example.Criteria c = example.createCriteria();
        if ("node".equals(strategyInfo.getNodeType())) {
            c.andEqualTo("nodeType", strategyInfo.getNodeType()).andEqualTo("processDefKey", strategyInfo.getProcessDefKey()).andEqualTo("activityId", strategyInfo.getActivityId());
        }

        if ("process".equals(strategyInfo.getNodeType())) {
            c.andEqualTo("nodeType", strategyInfo.getNodeType()).andEqualTo("processDefKey", strategyInfo.getProcessDefKey());
        }

        if ("qj".equals(strategyInfo.getNodeType())) {
            c.andEqualTo("nodeType", strategyInfo.getNodeType());
        }

        StrategyInfo sInfo = strategyInfoDao.selectOneByExample(example);
        if (sInfo == null) {
            strategyInfoDao.insert(strategyInfo);
            refreshChildren(strategyInfo);
        } else {
            // Children are refreshed only when the enabled flag actually changes; the argument's
            // getEnabled must be non-null here.
            if (!strategyInfo.getEnabled().equals(sInfo.getEnabled())) {
                refreshChildren(strategyInfo);
            }
            sInfo.setUrl(strategyInfo.getUrl()).setStrategyType(strategyInfo.getStrategyType()).setAppName(strategyInfo.getAppName());
            sInfo.setEnabled(strategyInfo.getEnabled());
            // The delete and reinsert run inside the same @Transactional call, so they commit
            // together.
            strategyInfoDao.deleteByExample(example);
            strategyInfoDao.insert(sInfo);
        }
    }

    /**
     * 修改子类配置
     *
     * @param strategyInfo
     */
    private void refreshChildren(StrategyInfo strategyInfo) {
        if ("process".equals(strategyInfo.getNodeType())) {
            Example example = new Example(StrategyInfo.class);
            Example.Criteria c = example.createCriteria();
            c.andEqualTo("nodeType", "node").andEqualTo("processDefKey", strategyInfo.getProcessDefKey());
            List<StrategyInfo> infos = strategyInfoDao.selectByExample(example);
            // Rows are loaded before the delete because the reinserted rows are those loaded
            // entities with only enabled changed.
            strategyInfoDao.deleteByExample(example);
            infos.forEach(e -> {
                e.setEnabled(strategyInfo.getEnabled());
                strategyInfoDao.insert(e);
            });
        }

        if ("qj".equals(strategyInfo.getNodeType())) {
            Example example = new Example(StrategyInfo.class);
            Example.Criteria c = example.createCriteria();
            c.andNotEqualTo("nodeType", "qj");
            List<StrategyInfo> infos = strategyInfoDao.selectByExample(example);
            strategyInfoDao.deleteByExample(example);
            infos.forEach(e -> {
                e.setEnabled(strategyInfo.getEnabled());
                strategyInfoDao.insert(e);
            });
        }
    }

    @Override
    public List<UserWeightInfo> getAllUserInfos() {
        return userWeightInfoDao.selectAll();
    }

    /**
     * Returns the user's rows across every process definition and activity.
     */
    @Override
    public List<UserWeightInfo> getAllUserById(String userId) {
        Example example = new Example(UserWeightInfo.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("userId", userId);
        return userWeightInfoDao.selectByExample(example);
    }

    /**
     * Resolves the strategy for one scope. processDefId is cut at its first colon, so
     * "leave:3:1001" becomes key "leave", and it must be non-null for "node" and "process". For
     * those two, a missing row becomes an empty StrategyInfo, and when its enabled is empty only
     * that flag is inherited, first from the process row, then from the qj row. "qj" returns the
     * stored row or null; any other nodeType returns null.
     */
    @Override
    public StrategyInfo findStragetyByKey(String nodeType, String processDefId, String activityId) {
        StrategyInfo strategyInfo = null;
        Example example = new Example(StrategyInfo.class);
        Example.Criteria c = example.createCriteria();
        if ("node".equals(nodeType)) {
            c.andEqualTo("nodeType", nodeType).andEqualTo("processDefKey", processDefId.split(":")[0]).andEqualTo("activityId", activityId);
            strategyInfo = strategyInfoDao.selectOneByExample(example);
            if (strategyInfo == null) {
                strategyInfo = new StrategyInfo();
            }
            // Only enabled is filled from a parent scope; url, strategyType and the other fields
            // stay as the node row had them, or null for a new object.
            if (StringUtils.isEmpty(strategyInfo.getEnabled())) {
                Example pcExample = new Example(StrategyInfo.class);
                Example.Criteria pc = pcExample.createCriteria();
                pc.andEqualTo("nodeType", "process").andEqualTo("processDefKey", processDefId.split(":")[0]);
                StrategyInfo processInfo = strategyInfoDao.selectOneByExample(pcExample);
                if (processInfo != null && StringUtils.isNotEmpty(processInfo.getEnabled())) {
                    strategyInfo.setEnabled(processInfo.getEnabled());
                } else {
                    Example qcExample = new Example(StrategyInfo.class);
                    Example.Criteria qc = qcExample.createCriteria();
                    qc.andEqualTo("nodeType", "qj");
                    StrategyInfo qjInfo = strategyInfoDao.selectOneByExample(qcExample);
                    if (qjInfo != null && StringUtils.isNotEmpty(qjInfo.getEnabled())) {
                        strategyInfo.setEnabled(qjInfo.getEnabled());
                    }
                }
            }
        }

        if ("process".equals(nodeType)) {
            c.andEqualTo("nodeType", nodeType).andEqualTo("processDefKey", processDefId.split(":")[0]);
            strategyInfo = strategyInfoDao.selectOneByExample(example);
            if (strategyInfo == null) {
                strategyInfo = new StrategyInfo();
            }
            if (StringUtils.isEmpty(strategyInfo.getEnabled())) {
                Example qcExample = new Example(StrategyInfo.class);
                Example.Criteria qc = qcExample.createCriteria();
                qc.andEqualTo("nodeType", "qj");
                StrategyInfo qjInfo = strategyInfoDao.selectOneByExample(qcExample);
                if (qjInfo != null && StringUtils.isNotEmpty(qjInfo.getEnabled())) {
                    strategyInfo.setEnabled(qjInfo.getEnabled());
                }
            }
        }

        if ("qj".equals(nodeType)) {
            c.andEqualTo("nodeType", nodeType);
            strategyInfo = strategyInfoDao.selectOneByExample(example);
        }
        return strategyInfo;
    }

    @Override
    public StrategyInfo getDispatchStrategy(Example example) {
        return strategyInfoDao.selectOneByExample(example);
    }

    /**
     * Returns the first scope whose row has a strategyType, checking node, then process, then qj.
     * The qj row is taken even without a strategyType, so the result can be null or lack one,
     * which is logged. Unlike findStragetyByKey, processDefKey is used as given, without cutting
     * at a colon.
     */
    @Override
    public StrategyInfo getStragetyInfo(String processDefKey, String activityId) {
        StrategyInfo strategyInfo = null;
        //查找是否有节点派件策略,如果没有,寻找流程定义key的派件策略
        StrategyInfo nodeStrategyInfo = this.existNodeDispatchStragety(processDefKey, activityId);
        if (null != nodeStrategyInfo && nodeStrategyInfo.getStrategyType() != null) {
            strategyInfo = nodeStrategyInfo;
        } else {
            StrategyInfo processStrategyInfo = this.existProcessDispatchStragety(processDefKey);
            if (null != processStrategyInfo && processStrategyInfo.getStrategyType() != null) {
                strategyInfo = processStrategyInfo;
            } else {
                StrategyInfo qjStrategyInfo = this.existQjDispatchStragety();
                if (null != qjStrategyInfo) {
                    strategyInfo = qjStrategyInfo;
                }
            }
        }
        if (null == strategyInfo || strategyInfo.getStrategyType() == null) {
            LOGGER.info("找不到配件策略-------------------");
        }
        return strategyInfo;
    }

    /**
     * Each exist* helper builds that scope's equality criteria and delegates to
     * getDispatchStrategy, which expects at most one matching row.
     */
    private StrategyInfo existNodeDispatchStragety(String proceeDefKey, String activityId) {
        Example example = new Example(StrategyInfo.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("nodeType", "node");
        criteria.andEqualTo("processDefKey", proceeDefKey);
        criteria.andEqualTo("activityId", activityId);

        return getDispatchStrategy(example);
    }

    private StrategyInfo existQjDispatchStragety() {
        Example example = new Example(StrategyInfo.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("nodeType", "qj");
        return getDispatchStrategy(example);
    }


    private StrategyInfo existProcessDispatchStragety(String processDefKey) {

        Example example = new Example(StrategyInfo.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("nodeType", "process");
        criteria.andEqualTo("processDefKey", processDefKey);
        return getDispatchStrategy(example);
    }

    /**
     * Only rows with a non-null sort are returned, ordered by sort ascending. needFilterEnable
     * keeps only rows with enable "1", and weightCanBeNull false also drops rows whose weight is
     * null.
     */
    @Override
    public List<UserWeightInfo> getUsersByCondition(String processDefKey, String activityId, boolean needFilterEnable, boolean weightCanBeNull) {
        List<UserWeightInfo> userWeightInfos = new ArrayList<>();
        Example example = new Example(UserWeightInfo.class);
        example.setOrderByClause("sort asc");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processDefId", processDefKey);
        c.andEqualTo("activityId", activityId);
        c.andIsNotNull("sort");
        if (needFilterEnable) {
            c.andEqualTo("enable", "1");
        }
        if (!weightCanBeNull) {
            c.andIsNotNull("weight");
        }
        userWeightInfos = userWeightInfoDao.selectByExample(example);
        return userWeightInfos;
    }

    /**
     * Sets enable on each of the user's rows whose value differs, updating each by username,
     * processDefId and activityId. Rows already holding the value are neither written nor logged.
     * enabled must be non-null when any row exists, since equals is called on it.
     */
    @Override
    @Transactional
    public void updateUserEnableProp(String username, String enabled) {
        if (StringUtils.isNotEmpty(username)) {
            Example example = new Example(UserWeightInfo.class);
            Example.Criteria c = example.createCriteria();
            c.andEqualTo("username", username);
            List<UserWeightInfo> userInfos = userWeightInfoDao.selectByExample(example);
            if (CollectionUtils.isNotEmpty(userInfos)) {
                userInfos.forEach(userInfo -> {
                    if (!enabled.equals(userInfo.getEnable())) {
                        userInfo.setEnable(enabled);
                        Example example1 = new Example(UserWeightInfo.class);
                        Example.Criteria c1 = example1.createCriteria();
                        c1.andEqualTo("username", userInfo.getUsername()).andEqualTo("processDefId", userInfo.getProcessDefId()).andEqualTo("activityId", userInfo.getActivityId());
                        LOGGER.info("自动派件人员状态已经自动同步 username:{}  processDefId:{} enabled:{}", username, userInfo.getProcessDefId(), enabled);
                        userWeightInfoDao.updateByExample(userInfo, example1);
                    }
                });

            }
        }
    }

    /**
     * Removes the row matched on username, processDefId and activityId if one exists; the log line
     * is written either way.
     */
    @Override
    public void deleteUserByCondition(String processDefKey, String activityId, String username) {
        Example example = new Example(UserWeightInfo.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("username", username);
        c.andEqualTo("processDefId", processDefKey);
        c.andEqualTo("activityId", activityId);
        UserWeightInfo userInfo = userWeightInfoDao.selectOneByExample(example);
        if (userInfo != null) {
            userWeightInfoDao.delete(userInfo);
        }
        LOGGER.info("deleteUserByCondition:  {}", processDefKey + "   " + activityId + "   " + username);
    }

    /**
     * Deletes every weight row of the user, one delete per loaded row; an empty username does
     * nothing.
     */
    @Override
    @Transactional
    public void deleteUserByUsername(String username) {
        if (StringUtils.isNotEmpty(username)) {
            Example example = new Example(UserWeightInfo.class);
            Example.Criteria c = example.createCriteria();
            c.andEqualTo("username", username);
            List<UserWeightInfo> userInfos = userWeightInfoDao.selectByExample(example);
            if (CollectionUtils.isNotEmpty(userInfos)) {
                userInfos.forEach(userInfo -> {
                    if (userInfo != null) {
                        userWeightInfoDao.delete(userInfo);
                    }
                });

            }
        }
    }

    /**
     * Same query as getUsersByCondition, with the enable "1" filter on and rows with a null weight
     * allowed.
     */
    @Override
    public List<UserWeightInfo> getUserInfosByProcDefKeyAndActId(String processDefKey, String activityId) {
        return getUsersByCondition(processDefKey, activityId, true, true);
    }

    /**
     * The first scope among node, process and qj whose enabled is non-empty decides, and only "1"
     * means true. For example, node empty and process "0" gives false without reading qj; no scope
     * set also gives false.
     */
    @Override
    public boolean dispatchEnabled(String processDefKey, String activityId) {
        StrategyInfo nodeStrategyInfo = this.existNodeDispatchStragety(processDefKey, activityId);
        if (null != nodeStrategyInfo && StringUtils.isNotEmpty(nodeStrategyInfo.getEnabled())) {
            return "1".equals(nodeStrategyInfo.getEnabled());
        } else {
            StrategyInfo processStrategyInfo = this.existProcessDispatchStragety(processDefKey);
            if (null != processStrategyInfo && StringUtils.isNotEmpty(processStrategyInfo.getEnabled())) {
                return "1".equals(processStrategyInfo.getEnabled());
            } else {
                StrategyInfo qjStrategyInfo = this.existQjDispatchStragety();
                if (null != qjStrategyInfo && StringUtils.isNotEmpty(qjStrategyInfo.getEnabled())) {
                    return "1".equals(qjStrategyInfo.getEnabled());
                }
            }
        }
        return false;
    }

}
