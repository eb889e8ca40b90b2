package cn.syvatec.gtc.workflow.statistics.dao;

import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;
import cn.syvatec.gtc.workflow.statistics.util.SyvatecSqlMapper;

import java.util.List;
import java.util.Map;

/**
 * HiProcInst 操作dao
 */
public interface HiProcInstDao extends SyvatecSqlMapper<MyProcData> {
    /**
     * 获取我发起的历史流程信息
     */
    List<MyProcData> selectMyHiProcInstList(Map<String,Object> params);

    /**
     * 获取我参与的历史流程信息
     */
    List<MyProcData> selectParticipantHiProcInstList(Map<String,Object> params);
}
