/*
 * MyBatis mapper for ProcessDefineRoleBean that adds a list insert and a filtered delete.
 */
package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.define.entity.ProcessDefineRoleBean;
import cn.syvatec.gtc.workflow.define.utils.SyvatecSqlMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProcessDefineRoleMapper extends SyvatecSqlMapper<ProcessDefineRoleBean> {

    /**
     * Takes the whole list in one call; the int is the row count MyBatis reports.
     */
    int insertProcessDefineRoleList(List<ProcessDefineRoleBean> processDefineRoleList);

    /**
     * Deletes the rows matching both the process definition key and the type.
     */
    void batchDelProcessRole(@Param("processDefKey") String processDefKey, @Param("type") Integer type);
}
