/*
 * Service contract for GeoPopulation records, adding a list query by xzq and nd whose element type
 * is left unspecified.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.entity.planAnalysis.GeoPopulation;

import java.util.List;

public interface GeoPopulationService extends BaseService<GeoPopulation> {
    List findGeoPopulationList(String xzq, String nd);
}
