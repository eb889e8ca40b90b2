/*
 * Lists process definitions as ProcessDefData in three ways: filtered by a list of role ids, all
 * of them, or only the unlocked ones. These sit beside SyvatecSqlMapper's generic ReProcdef
 * operations, and the role ids reach the SQL under the name roles.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.domain.manage.ReProcdef;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReProcdefDao extends SyvatecSqlMapper<ReProcdef> {


    /**
     * 根据角色查询流程定义
     *
     * @param roleIds
     * @return
     */
    List<ProcessDefData> queryRoleProcessDefList(@Param("roles") List<String> roleIds);

    /**
     * 查询所有的流程
     * @return
     */
    List<ProcessDefData> queryAllProcessDefList();

    /**
     *  查询所有没上锁的流程
     * @return
     */
    List<ProcessDefData> queryAllProcessDefAndNolocked();

}
