/*
 * Turns a caller's plain description of a table (a name and a list of named, typed fields) into a
 * GeoTools SimpleFeatureType. buildFeatureType adds each field in list order, and binding maps
 * each field's type name to the Java class the column will hold.
 */
package cn.syvatec.gtc.dg.dw.mdb.entity;

import lombok.Data;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.opengis.feature.simple.SimpleFeatureType;

import java.util.ArrayList;
import java.util.List;

/**
 * A feature type described by name and fields, as callers send it; turned into a GeoTools type
 * to create the table.
 */
@Data
public class FeatureType {
    private String name;
    /**
     * Starts empty, so a type built without attributes has no columns.
     */
    private List<AttributeDescription> attributes = new ArrayList<>();

    /**
     * No coordinate reference system is set, so geometry columns carry none. When no default
     * geometry is named, GeoTools takes the first geometry attribute added.
     */
    public SimpleFeatureType buildFeatureType() {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setName(name);
        for (AttributeDescription attribute : attributes) {
            builder.add(attribute.getName(), binding(attribute.getDataType()));
        }
        return builder.buildFeatureType();
    }

    private static Class<?> binding(String dataType) {
        // Matching ignores case, and null is treated as empty. "MultiPolygon" becomes multipolygon
        // and binds MultiPolygon, while null, "varchar" or any unlisted name falls to String.
        switch (dataType == null ? "" : dataType.toLowerCase()) {
            case "geometry": return Geometry.class;
            case "point": return Point.class;
            case "multipoint": return MultiPoint.class;
            case "linestring": return LineString.class;
            case "multilinestring": return MultiLineString.class;
            case "polygon": return Polygon.class;
            case "multipolygon": return MultiPolygon.class;
            case "int":
            case "integer": return Integer.class;
            case "long": return Long.class;
            case "double": return Double.class;
            case "float": return Float.class;
            case "boolean": return Boolean.class;
            case "date": return java.util.Date.class;
            case "timestamp": return java.sql.Timestamp.class;
            case "uuid": return java.util.UUID.class;
            case "bytes": return byte[].class;
            default: return String.class;
        }
    }
}
