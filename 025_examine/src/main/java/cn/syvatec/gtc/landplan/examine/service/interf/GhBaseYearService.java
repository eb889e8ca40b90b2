/*
 * Declares the GhBaseYear service: BaseService operations plus one filtered list query.
 */
package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.GhBaseYear;

import java.util.List;

/**
 * <b>功能：</b>GhBaseYearService
 */
public interface GhBaseYearService extends BaseService<GhBaseYear> {

    /**
     * Filters by both project library id and table type.
     */
    List<GhBaseYear> getGhBaseYearList(String projectLibraryId, String tableType);
}
