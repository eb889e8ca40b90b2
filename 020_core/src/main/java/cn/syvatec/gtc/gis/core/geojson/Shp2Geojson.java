package cn.syvatec.gtc.gis.core.geojson;

/**
 * Shapefile 要素转为 GeoJSON 要素集合
 */
public class Shp2Geojson extends BaseConverter {
}
