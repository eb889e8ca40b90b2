/*
 * Groups four nested enums whose constant names are used as string keys. Callers call name() to
 * match JSON parameter keys and source types, so renaming a constant changes the value sent or
 * matched.
 */
package cn.syvatec.gtc.dg.utils;

/**
 * 枚举
 */
public class EnumUtils {
    /**
     * Servie Type
     */
    public enum SERVIE_TYPE {
        ArcGIS,
        GeoTools;
    }

    /**
     * 参数
     */
    public enum ANALYSIS_PARAM {
        name,
        value,
        analysis_data,
        source_type,
        file;
    }

    /**
     * 数据内容
     */
    public enum ANALYSIS_DATA {
        geoJson,
        geometry,
        geometries;
    }

    /**
     * 数据来源
     */
    public enum SOURCE_TYPE {
        shp,
        sjcc,
        geojson;
    }


}
