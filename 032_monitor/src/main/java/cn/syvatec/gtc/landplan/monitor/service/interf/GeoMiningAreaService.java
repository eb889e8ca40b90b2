/*
 * Service contract for mining area records: one typed list query narrowed by an extra kjxm
 * argument, and one untyped query by xzq and nd only.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMiningArea;

import java.util.List;

public interface GeoMiningAreaService extends BaseService<GeoMiningArea> {
    List<GeoMiningArea> findGeoMiningAreaList(String xzq, String nd, String kjxm);

    List findGeoMiningAreas(String xzq, String nd);
}
