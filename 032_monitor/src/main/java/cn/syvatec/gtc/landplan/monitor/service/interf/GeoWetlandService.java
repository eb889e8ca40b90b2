/*
 * Service contract for wetland records, adding a list query by xzq and nd whose element type is
 * left unspecified.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoWetland;

import java.util.List;

public interface GeoWetlandService extends BaseService<GeoWetland> {
    List findGeoWetlandList(String xzq, String nd);
}
