/*
 * Service contract for focus mining records, adding one typed list query filtered by the three
 * string arguments xzq, nd and lx.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoFocusMining;

import java.util.List;

public interface GeoFocusMiningService extends BaseService<GeoFocusMining> {

    List<GeoFocusMining> findGeoFocusMiningList(String xzq, String nd, String lx);
}
