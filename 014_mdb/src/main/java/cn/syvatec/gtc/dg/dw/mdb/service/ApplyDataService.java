package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.ApplyDataInfo;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ApplyDataService {
    /**
     * 保存申请数据
     * @param applyDataInfo
     * @return
     */
    ApplyDataInfo save(ApplyDataInfo applyDataInfo);

    /**
     * 根据流程ID获取申请数据
     * @param processInsId
     * @return
     */
    List<ApplyDataInfo> findApplyDataInfosByProcessInsId(String processInsId);

    /**
     * 根据用户账号查找申请数据
     * @param userName
     * @param state
     * @param pageable
     * @return
     */
    Page<ApplyDataInfo> findApplyDataInfosByUserNameAndState(String userName, String state, Pageable pageable);

    /**
     * 根据申请账号和申请表名称查询历史申请数据
     * @param userName
     * @param state
     * @param layerName
     * @param pageable
     * @return
     */
    Page<ApplyDataInfo> findApplyDataInfosByUserNameAndStateAndLayerName(String userName, String state, String layerName, Pageable pageable);

    /**
     * 根据权签申请责任人和申请表名称查询历史审核数据
     * @param reviewer
     * @param layerName
     * @param pageable
     * @return
     */
    Page<ApplyDataInfo> findApplyDataInfosByReviewerAndLayerName(String reviewer, String layerName, Pageable pageable);

    /**
     * 根据权签申请责任人查找申请数据
     * @param reviewer
     * @param pageable
     * @return
     */
    Page<ApplyDataInfo> findApplyDataInfosByReviewer(String reviewer, Pageable pageable);

    /**
     * 删除申请数据
     * @param applyDataInfo
     */
    void delete(ApplyDataInfo applyDataInfo);
}
