/*
 * Declares four land queries, each taking xzq and nd. It does not extend BaseService, so no
 * generic entity operations come with it.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLand;

import java.util.List;

public interface GeoLandService {
    List findGeoLandList(String xzq, String nd);

    List findGeoLandDjList(String xzq, String nd);

    List<GeoLand> findGeoLandNfqjList(String xzq, String nd);

    List findGeoLandJsydTypeList(String xzq, String nd);
}
