/*
 * Service contract for GeoJgxl records, adding a list query by xzq and nd whose element type is
 * left unspecified.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.GeoJgxl;

import java.util.List;

public interface GeoJgxlService extends BaseService<GeoJgxl> {
    List findGeoJgxlList(String xzq, String nd);
}
