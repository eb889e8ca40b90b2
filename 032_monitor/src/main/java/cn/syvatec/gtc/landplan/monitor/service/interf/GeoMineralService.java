/*
 * Service contract for mineral records: one typed list query narrowed by an extra zdjc argument,
 * and one untyped query by xzq and nd only.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMineral;

import java.util.List;

public interface GeoMineralService extends BaseService<GeoMineral> {
    List<GeoMineral> findGeoMineralList(String xzq, String nd, String zdjc);

    List findGeoMineras(String xzq, String nd);
}
