/*
 * Adds a query that returns every ReDeployment row to the operations SyvatecSqlMapper provides for
 * that entity.
 */
package cn.syvatec.gtc.workflow.manage.dao;

import cn.syvatec.gtc.workflow.domain.manage.ReDeployment;
import cn.syvatec.gtc.workflow.manage.utils.SyvatecSqlMapper;

import java.util.List;

public interface ReDeploymentDao extends SyvatecSqlMapper<ReDeployment>{
    /**
     * 获取所有的部署信息
     *
     * @return
     */
    List<ReDeployment> selectAllReDeployment();
}
