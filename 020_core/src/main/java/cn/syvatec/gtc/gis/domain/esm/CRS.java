/*
 * Serializable GeoJSON crs member, stored as a plain type string plus a properties map.
 */
package cn.syvatec.gtc.gis.domain.esm;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * GeoJSON 坐标系：type 为 name（properties.name 为坐标系名称）或 value（properties.value 为 WKT）
 */
@Data
@NoArgsConstructor
public class CRS implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;

    private Map<String, Object> properties;

    /**
     * Stores the enum constant's name, so type built here is exactly "name" or "value". The
     * no-argument constructor leaves both fields null.
     */
    public CRS(Type type, Map<String, Object> properties) {
        this.type = type.name();
        this.properties = properties;
    }

    /**
     * The constants are lowercase so that name() yields the member strings directly.
     */
    public enum Type {
        name, value
    }
}
