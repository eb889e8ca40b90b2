/*
 * Service contract for forest records, adding a list query by xzq and nd whose element type is
 * left unspecified.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoForest;

import java.util.List;

public interface GeoForestService extends BaseService<GeoForest> {
    List findGeoForestList(String xzq, String nd);
}
