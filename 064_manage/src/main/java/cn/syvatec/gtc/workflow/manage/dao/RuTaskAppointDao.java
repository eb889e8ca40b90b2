/*
 * Mapper for RuTaskAppoint rows that adds one batch insert, which takes a whole list in a single
 * call and returns an int.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.RuTaskAppoint;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

import java.util.List;

public interface RuTaskAppointDao extends SyvatecSqlMapper<RuTaskAppoint> {

    /**
     * 添加委托任务，批量添加
     *
     * @param ruTaskAppointList
     * @return
     */
    int insertRuTaskList(List<RuTaskAppoint> ruTaskAppointList);
}
