/*
 * Every method passes its arguments straight to ApplyDataRepo and returns the result unchanged, so
 * each method's matching rules, paging and empty-result behaviour are those of the repository
 * method with the same name. Paged queries apply the caller's Pageable to the filtered rows.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.ApplyDataInfo;
import cn.syvatec.gtc.dg.dw.mdb.dao.ApplyDataRepo;
import cn.syvatec.gtc.dg.dw.mdb.service.ApplyDataService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class ApplyDataServiceImpl implements ApplyDataService {
    private static final Logger log = LoggerFactory.getLogger(ApplyDataServiceImpl.class);
    @Autowired
    private ApplyDataRepo applyDataRepo;

    /**
     * Returns the entity handed back by the repository; callers should keep using that return
     * value instead of assuming the argument object was updated.
     */
    @Override
    public ApplyDataInfo save(ApplyDataInfo applyDataInfo) {
        return applyDataRepo.save(applyDataInfo);
    }

    @Override
    public List<ApplyDataInfo> findApplyDataInfosByProcessInsId(String id) {
        return applyDataRepo.findApplyDataInfosByProcessInsId(id);
    }

    @Override
    public Page<ApplyDataInfo> findApplyDataInfosByUserNameAndState(String userName, String state, Pageable pageable) {
        return applyDataRepo.findApplyDataInfosByUserNameAndState(userName, state, pageable);
    }

    @Override
    public Page<ApplyDataInfo> findApplyDataInfosByUserNameAndStateAndLayerName(String userName, String state, String layerName, Pageable pageable) {
        return applyDataRepo.findApplyDataInfosByUserNameAndStateAndLayerName(userName, state, layerName, pageable);
    }

    /**
     * Like findApplyDataInfosByReviewer, but also narrowed to one layerName; userName again names
     * the reviewer.
     */
    @Override
    public Page<ApplyDataInfo> findApplyDataInfosByReviewerAndLayerName(String userName, String layerName,  Pageable pageable) {
        return applyDataRepo.findApplyDataInfosByReviewerAndLayerName(userName, layerName, pageable);
    }

    /**
     * The userName argument is matched against the reviewer here, not against the user field that
     * findApplyDataInfosByUserNameAndState filters on.
     */
    @Override
    public Page<ApplyDataInfo> findApplyDataInfosByReviewer(String userName, Pageable pageable) {
        return applyDataRepo.findApplyDataInfosByReviewer(userName, pageable);
    }

    @Override
    public void delete(ApplyDataInfo info) {
        applyDataRepo.delete(info);
    }
}
