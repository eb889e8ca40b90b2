package cn.syvatec.gtc.workflow.statistics.service;

import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;

import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Paged lookups of process instances tied to the current user. Results include instances that have
 * already ended.
 */
public interface HiProcInstService {
    /**
     * 获取当前用户创建的流程信息（包括已结束的流程）
     * @param param
     * @param pageable
     * @return
     */
    Page<MyProcData> findMyProcInst(Map<String, Object> param, Pageable pageable);

    /**
     * 获取当前用户参与的流程信息（包括已结束的流程）
     * @param param
     * @param pageable
     * @return
     */
    Page<MyProcData> findParticipantHiProcInst(Map<String, Object> param, Pageable pageable);
}
