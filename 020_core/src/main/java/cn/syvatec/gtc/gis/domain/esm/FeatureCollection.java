/*
 * GeoJSON feature collection bean with chained setters, serialized to and from JSON text through
 * fastjson.
 */
package cn.syvatec.gtc.gis.domain.esm;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * GeoJSON 要素集合
 */
@Data
@Accessors(chain = true)
public class FeatureCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type = "FeatureCollection";

    private CRS crs;

    /**
     * A flat list of bounds, read in the test as minx, miny, maxx, maxy.
     */
    private List<Double> bbox;

    /**
     * Starts empty, so a fresh collection can be appended to without a null check.
     */
    private List<Feature> features = new ArrayList<>();

    public String toJson() {
        // Serializes through the bean getters. With fastjson's defaults, null fields such as an
        // unset crs are omitted.
        return JSON.toJSONString(this);
    }

    public static FeatureCollection fromJson(String json) {
        // Parses into this bean, turning each feature and its geometry into the nested types.
        return JSON.parseObject(json, FeatureCollection.class);
    }
}
