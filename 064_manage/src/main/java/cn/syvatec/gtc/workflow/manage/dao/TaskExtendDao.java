/*
 * Task and process queries that return TaskExtendBean or ProcessInsWithProjectDto lists from a
 * parameter map, plus two free-form queries whose SQL is generated at call time. Every method
 * declared here takes a Map, so the keys a caller puts in must match what each statement reads.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.manage.entity.TaskExtendBean;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.SelectProvider;

public interface TaskExtendDao extends SyvatecSqlMapper<TaskExtendBean> {

    /**
     * 得到待办任务列表
     * @param params
     * @return
     */
    List<TaskExtendBean> todoTaskExtendList(Map<String,Object> params);

    /**
     * 得到已办任务列表
     * @param params
     * @return
     */
    List<TaskExtendBean> completeTaskExtendList(Map<String,Object> params);

    /**
     * 得到待签收任务列表
     * @param params
     * @return
     */
    List<TaskExtendBean> claimTaskExtendList(Map<String,Object> params);

    /**
     * 查询待办流程，携带项目信息
     * @param params
     * @return
     */
    List<ProcessInsWithProjectDto> queryProcessInsWithProject(Map<String, Object> params);

    /**
     * 查询已办流程，携带项目信息
     * @param params
     * @return
     */
    List<ProcessInsWithProjectDto> queryFinishTaskProcessIns(Map<String, Object> params);

    List<TaskExtendBean> queryReceiptExtend(Map<String, Object> params);

    /**
     * MyBatis calls SqlCustomProvider.sql with this params map to get the SQL text, and each row
     * comes back as a column-to-value map, so no entity mapping applies.
     */
    @SelectProvider(type = SqlCustomProvider.class, method = "sql")
    List<Map<String, Object>> sqlCustom(Map<String, Object> params);

    /**
     * Uses the same provider method as sqlCustom, so the SQL it builds must yield a single value
     * that MyBatis can convert to Integer.
     */
    @SelectProvider(type = SqlCustomProvider.class, method = "sql")
    Integer sqlCustomCount(Map<String, Object> params);
}
