package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.RuTaskBean;
import cn.syvatec.gtc.workflow.manage.entity.TaskStatusBean;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

import java.util.List;
import java.util.Map;

/**
 * Running-task queries. Every method takes a params map whose keys are read by the mapped SQL, so
 * key names are part of the contract with the mapping.
 */
public interface RuTaskDao extends SyvatecSqlMapper<RuTaskBean> {

    /**
     * 待签收任务数量
     * 角色待签收
     * @param params
     * @return
     */
    Integer queryClaimTaskCountByRoleId(Map<String, Object> params);


    /**
     * 待签收任务列表
     * 角色待签收
     * @param params
     * @return
     */
    List<TaskStatusBean> queryClaimTaskByRoleIdListPage(Map<String, Object> params);

    /**
     * 待办任务列表
     * @param params
     * @return
     */
    List<TaskStatusBean> queryDbTaskByUserIdListPage(Map<String, Object> params);


    /**
     * 待办任务列表数量
     * @param params
     * @return
     */
    int queryDbTaskCountByUserId(Map<String, Object> params);

    /**
     * 催件待办任务列表
     * @param params
     * @return
     */
    List<TaskStatusBean> queryCjDbTaskByRoleIdListPage(Map<String, Object> params);
    /**
     * 催件待办任务列表数量
     * @param params
     * @return
     */
    int queryCjDbTaskCountByRoleId(Map<String, Object> params);

    /**
     * Unlike the int counts above, this returns a boxed Integer, so callers that unbox it must
     * handle null.
     */
    Integer queryTodoTaskCount(Map<String, Object> params);

    /**
     * 超时任务数
     * @param params
     * @return
     */
    Integer queryTimeOutTaskCount(Map<String, Object> params);



}
