/*
 * Builds TaskCount trees for a user code and task type, with one query for open tasks and one for
 * finished ones.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.processTaskTree.TaskCount;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TaskConutDao {

    List<TaskCount> listTodoAllTaskTree(@Param("userCode") String userCode, @Param("taskType") Integer taskType);

    List<TaskCount> listCompletedAllTaskTree(@Param("userCode") String userCode, @Param("taskType") Integer taskType);
}
