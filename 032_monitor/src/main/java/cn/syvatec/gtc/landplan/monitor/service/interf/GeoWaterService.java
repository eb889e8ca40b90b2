/*
 * Declares four water queries without extending BaseService. The first filters by xzq alone, and
 * the other three by xzq and nd.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import java.util.List;

public interface GeoWaterService {
    List findGeoWaterList(String xzq);

    List findGeoWaterXzqList(String xzq, String nd);

    List findGeoWaterNfqjList(String xzq, String nd);

    List findGeoWaterYslxList(String xzq, String nd);
}
