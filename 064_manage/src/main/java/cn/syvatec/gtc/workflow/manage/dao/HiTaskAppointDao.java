package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

import java.util.List;

/**
 * Mapper for HiTaskAppoint rows; adds a batch insert to those inherited from SyvatecSqlMapper.
 */
public interface HiTaskAppointDao extends SyvatecSqlMapper<HiTaskAppoint> {

    /**
     * 添加委托历史任务,批量添加
     *
     * @param hiTaskAppointList
     * @return
     */
    int insertHiTaskList(List<HiTaskAppoint> hiTaskAppointList);
}
