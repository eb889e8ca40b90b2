/*
 * Spring Data derives each query here from its method name over ApplyDataInfo records keyed by a
 * String id, filtering by process instance, by applicant and state, or by reviewer, with an
 * optional layer name; Page results also run a count query for the total.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.ApplyDataInfo;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ApplyDataRepo extends PagingAndSortingRepository<ApplyDataInfo,String> {
    List<ApplyDataInfo> findApplyDataInfosByProcessInsId(String processInsId);
    Page<ApplyDataInfo> findApplyDataInfosByUserNameAndState(String userName,String state,Pageable pageable);
    Page<ApplyDataInfo> findApplyDataInfosByUserNameAndStateAndLayerName(String userName,String state,String layerName,Pageable pageable);
    /**
     * Parameters bind by position, so userName here is matched against the reviewer property.
     */
    Page<ApplyDataInfo> findApplyDataInfosByReviewerAndLayerName(String userName,String layerName,Pageable pageable);
    Page<ApplyDataInfo> findApplyDataInfosByReviewer(String userName,Pageable pageable);
}
