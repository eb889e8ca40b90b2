package cn.syvatec.gtc.gis.core.util;

import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.core.jtsgeo.JtsSimpleFeature;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 图形工具
 */
public class GeometryUtils {

    /**
     * 解析 GeoJSON：Feature 得到 SimpleFeature（默认图形为 JTS 图形），图形得到 JTS Geometry
     */
    public static Object parseGeoJSON(String geoJson) {
        JSONObject json = JSON.parseObject(geoJson);
        if ("Feature".equals(json.getString("type"))) {
            JSONObject properties = json.getJSONObject("properties");
            return new JtsSimpleFeature(json.getString("id"), properties,
                    JTSGeometryHelper.fromGeoJSON(json.getJSONObject("geometry")));
        }
        return JTSGeometryHelper.fromGeoJSON(json);
    }
}
