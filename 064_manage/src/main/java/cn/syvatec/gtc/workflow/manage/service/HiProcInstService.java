package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;

/**
 * 历史流程实例服务
 */
public interface HiProcInstService {
    /**
     * 根据流程实例id查询流程信息
     * @param processInsId ID
     * @return 流程信息
     */
    MyProcData findProInstByProcessInsId(String processInsId);
}
