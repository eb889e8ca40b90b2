/*
 * Maps historical task instances to TaskStatusBean results on top of SyvatecSqlMapper's generic
 * operations: a filtered list for one user, the tasks of one process instance, and a count.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.HiTaskInstBean;
import cn.syvatec.gtc.workflow.manage.entity.TaskStatusBean;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface HiTaskInstDao extends SyvatecSqlMapper<HiTaskInstBean> {
    List<TaskStatusBean> queryYbTaskByUserIdListPage(@Param("userId") String userId,
                                                   @Param("category") String category,
                                                   @Param("processInstanceName") String processInstanceName,
                                                   @Param("taskType") Integer taskType);
    List<TaskStatusBean> listByProcInsId(@Param("processInsId")String processInsId);
    Integer queryCompleteTaskCount(Map<String, Object> params);
}
