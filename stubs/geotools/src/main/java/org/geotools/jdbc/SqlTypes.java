package org.geotools.jdbc;

/* Part of the GeoTools stand-in: Java classes for PostgreSQL column types and back. */
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

final class SqlTypes {
    private SqlTypes() {
    }

    static Class<?> javaClass(String udtName) {
        switch (udtName) {
            case "int2":
                return Short.class;
            case "int4":
                return Integer.class;
            case "int8":
                return Long.class;
            case "float4":
                return Float.class;
            case "float8":
                return Double.class;
            case "numeric":
                return java.math.BigDecimal.class;
            case "bool":
                return Boolean.class;
            case "date":
                return java.sql.Date.class;
            case "timestamp":
            case "timestamptz":
                return java.sql.Timestamp.class;
            case "time":
                return java.sql.Time.class;
            case "uuid":
                return java.util.UUID.class;
            case "bytea":
                return byte[].class;
            case "geometry":
                return Geometry.class;
            default:
                return String.class;
        }
    }

    static Class<?> geometryClass(String type) {
        switch (type.toUpperCase()) {
            case "POINT":
                return Point.class;
            case "MULTIPOINT":
                return MultiPoint.class;
            case "LINESTRING":
                return LineString.class;
            case "MULTILINESTRING":
                return MultiLineString.class;
            case "POLYGON":
                return Polygon.class;
            case "MULTIPOLYGON":
                return MultiPolygon.class;
            case "GEOMETRYCOLLECTION":
                return GeometryCollection.class;
            default:
                return Geometry.class;
        }
    }

    static String sqlType(Class<?> binding) {
        if (binding == Integer.class) {
            return "integer";
        } else if (binding == Long.class) {
            return "bigint";
        } else if (binding == Short.class) {
            return "smallint";
        } else if (binding == Float.class) {
            return "real";
        } else if (binding == Double.class) {
            return "double precision";
        } else if (binding == java.math.BigDecimal.class) {
            return "numeric";
        } else if (binding == Boolean.class) {
            return "boolean";
        } else if (binding == java.sql.Date.class) {
            return "date";
        } else if (binding == java.sql.Time.class) {
            return "time";
        } else if (java.util.Date.class.isAssignableFrom(binding)) {
            return "timestamp";
        } else if (binding == java.util.UUID.class) {
            return "uuid";
        } else if (binding == byte[].class) {
            return "bytea";
        }
        return "character varying";
    }
}
