/*
 * Converts between the project's Feature.Geometry and JTS geometries by way of GeoJSON text.
 * fastjson writes or reads the custom object, and GeoTools' GeometryJSON parses or prints the
 * geometry. The injected GeometryFactory builds the geometry that createGeometry returns.
 */
package cn.syvatec.gtc.gis.core.jtsgeo;

import cn.syvatec.gtc.gis.domain.esm.Feature;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import org.geotools.geojson.geom.GeometryJSON;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

/**
 * 自定义 GeoJSON 图形（Feature.Geometry）与 JTS 图形互转
 */
public class JTSGeometryFactory {

    /**
     * 16 sets how many decimals GeometryJSON writes, so coordinates are not rounded to its default
     * of 4.
     */
    private static final GeometryJSON GEOMETRY_JSON = new GeometryJSON(16);

    private final GeometryFactory geometryFactory;

    public JTSGeometryFactory(GeometryFactory geometryFactory) {
        this.geometryFactory = geometryFactory;
    }

    /**
     * 自定义图形转为 JTS 图形；validate 为 true 时拓扑无效的图形以 buffer(0) 修复
     */
    public Geometry createGeometry(Feature.Geometry geometry, boolean validate) {
        try {
            // The parsed geometry is rebuilt through geometryFactory.createGeometry, so the result
            // belongs to this instance's factory.
            Geometry result = geometryFactory.createGeometry(GEOMETRY_JSON.read(JSON.toJSONString(geometry)));
            return validate && !result.isValid() ? result.buffer(0) : result;
        } catch (IOException e) {
            // Parse failures become an unchecked IllegalArgumentException that keeps the cause.
            throw new IllegalArgumentException("GeoJSON 图形解析失败：" + e.getMessage(), e);
        }
    }

    /**
     * JTS 图形转为自定义图形（无图形时为 null）
     */
    public Feature.Geometry fromGeometry(Geometry geometry) {
        if (geometry == null) {
            return null;
        }
        JSONObject json = JSON.parseObject(GEOMETRY_JSON.toString(geometry));
        // Only type and coordinates are copied. A GeometryCollection's GeoJSON has geometries
        // instead of coordinates, so it ends up with null coordinates.
        return new Feature.Geometry().setType(json.getString("type")).setCoordinates(json.get("coordinates"));
    }
}
