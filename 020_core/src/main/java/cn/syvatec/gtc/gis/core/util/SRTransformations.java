/*
 * Parses WKT text into an SDE projection-engine coordinate system and passes parse failures up as
 * PeProjectionException.
 */
package cn.syvatec.gtc.gis.core.util;

import com.esri.sde.sdk.pe.PeCoordinateSystem;
import com.esri.sde.sdk.pe.PeProjectionException;

/**
 * SDE 投影引擎的坐标系
 */
public class SRTransformations {

    /**
     * WKT 对应的坐标系
     */
    public static PeCoordinateSystem getCoordinateSystem(String wkt) throws PeProjectionException {
        return PeCoordinateSystem.fromWKT(wkt);
    }
}
