/*
 * GeoJSON feature bean whose Lombok setters return this, so calls can be chained; the nested
 * Geometry holds a type string and raw coordinates.
 */
package cn.syvatec.gtc.gis.domain.esm;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * GeoJSON 要素：类型、图形与属性
 */
@Data
@Accessors(chain = true)
public class Feature implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to Feature, so a new instance already serializes with the right type.
     */
    private String type = "Feature";

    /**
     * Typed as Object so that both string and numeric ids are kept.
     */
    private Object id;

    private Geometry geometry;

    private Map<String, Object> properties;

    /**
     * GeoJSON 图形：类型与坐标
     */
    @Data
    @Accessors(chain = true)
    public static class Geometry implements Serializable {

        private static final long serialVersionUID = 1L;

        private String type;

        /**
         * Untyped nested lists whose depth follows type, e.g. one level for a Point and three for
         * a Polygon.
         */
        private Object coordinates;
    }
}
