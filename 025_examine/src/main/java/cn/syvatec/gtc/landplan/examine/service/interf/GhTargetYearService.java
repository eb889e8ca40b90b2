/*
 * Declares the GhTargetYear service: BaseService operations plus one filtered list query.
 */
package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.GhTargetYear;

import java.util.List;

/**
 * <b>功能：</b>GhTargetYearService
 */
public interface GhTargetYearService extends BaseService<GhTargetYear> {

    /**
     * Same filter pair as the base-year lookup: project library id and table type.
     */
    List<GhTargetYear> getGhTargetYearList(String projectLibraryId, String tableType);
}
