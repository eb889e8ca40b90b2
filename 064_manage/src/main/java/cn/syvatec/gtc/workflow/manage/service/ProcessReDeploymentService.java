/*
 * Declares one no-argument lookup that returns a list of ReDeployment records, with no filter or
 * paging.
 */
package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.ReDeployment;

import java.util.List;

public interface ProcessReDeploymentService {

    /**
     * @return 返回流程重新部署的列表
     */
    List<ReDeployment> selectAllReDeploymentList();
}
