/*
 * Service contract for current land records. Its three queries all take xzq and nd, and only the
 * first returns typed GeoLandCurrent entities.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLandCurrent;

import java.util.List;

public interface GeoLandCurrentService extends BaseService<GeoLandCurrent> {
    List<GeoLandCurrent> findGeoLandCurrentList(String xzq, String nd);

    List findGeoLandCurrentDlList(String xzq, String nd);

    List findGeoLandCurrentMjList(String xzq, String nd);
}
