/*
 * Translates geometry type names like those in GeoJSON into ArcGIS JSON geometry type names,
 * failing when no name matches.
 */
package cn.syvatec.gtc.gis.core.agsgeo;

import cn.syvatec.gtc.gis.core.agsgeo.ex.FeatureServiceException;

/**
 * @Description ArcGIS Json几何类型
 */
public enum esriGeometryType {
    //点
    POINT("Point","esriGeometryPoint"),
    //多点
    MULTIPOINT("MultiPoint", "esriGeometryMultipoint"),
    //线
    LINESTRING("LineString","esriGeometryPolyline"),
    //面
    POLYGON("Polygon", "esriGeometryPolygon"),
    //多面
    MultiPOLYGON("MultiPolygon","esriGeometryPolygon");

    private final String geoType;
    private final String esriType;

    private esriGeometryType(String geoType,String esriType){
        this.geoType = geoType;
        this.esriType = esriType;
    }

    /**
     * Exact, case-sensitive match on the first name. Both Polygon and MultiPolygon map to
     * esriGeometryPolygon, while an unlisted name such as MultiLineString, or null, throws
     * FeatureServiceException.
     */
    public static String getEsriType(String geoType) {
        for (esriGeometryType c : esriGeometryType.values()) {
            if (c.geoType.equals(geoType)) {
                return c.esriType;
            }
        }
        throw new FeatureServiceException(FeatureServiceException.Method.GEOJSON_TO_ESRI_TYPE,"获取AgsJson类型失败！");
    }
}
