package cn.syvatec.gtc.gis.core.jtsgeo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateFilter;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import java.util.HashMap;
import java.util.Map;

import org.geotools.referencing.CRS;
import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * JTS 图形工具：WKT / GeoJSON 读写、拓扑修复、坐标系与投影（经纬度与 Web 墨卡托之间）
 */
public class JTSGeometryHelper {

    public static final GeometryFactory factory = new GeometryFactory();

    private static final double EARTH_RADIUS = 6378137.0;

    /** 地理坐标系的 WKT（经纬度，度） */
    private static final Map<String, String> GEOGRAPHIC_WKT = new HashMap<>();

    static {
        GEOGRAPHIC_WKT.put("4490", "GEOGCS[\"China Geodetic Coordinate System 2000\",DATUM[\"China_2000\","
                + "SPHEROID[\"CGCS2000\",6378137,298.257222101,AUTHORITY[\"EPSG\",\"1024\"]],AUTHORITY[\"EPSG\",\"1043\"]],"
                + "PRIMEM[\"Greenwich\",0,AUTHORITY[\"EPSG\",\"8901\"]],UNIT[\"degree\",0.0174532925199433,"
                + "AUTHORITY[\"EPSG\",\"9122\"]],AUTHORITY[\"EPSG\",\"4490\"]]");
        GEOGRAPHIC_WKT.put("4326", "GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563,"
                + "AUTHORITY[\"EPSG\",\"7030\"]],AUTHORITY[\"EPSG\",\"6326\"]],PRIMEM[\"Greenwich\",0,"
                + "AUTHORITY[\"EPSG\",\"8901\"]],UNIT[\"degree\",0.0174532925199433,AUTHORITY[\"EPSG\",\"9122\"]],"
                + "AUTHORITY[\"EPSG\",\"4326\"]]");
    }

    /**
     * 坐标系编号（如 4490）对应的坐标系
     */
    public CoordinateReferenceSystem parseUndefineSR(String wkid) throws FactoryException {
        String wkt = GEOGRAPHIC_WKT.get(wkid);
        return wkt != null ? CRS.parseWKT(wkt) : CRS.decode("EPSG:" + wkid);
    }

    /**
     * 拓扑无效的图形以 buffer(0) 修复
     */
    public Geometry doTopologyValidation(Geometry geometry) {
        return geometry.isValid() ? geometry : geometry.buffer(0);
    }

    public Geometry readWKT(String wkt) throws ParseException {
        return new WKTReader(factory).read(wkt);
    }

    /**
     * 投影变换：同一坐标系、或两个地理坐标系（4490、4326，差异在米级以下）之间不变；
     * 地理坐标系与 Web 墨卡托（3857）之间按球面墨卡托公式换算
     */
    public Geometry project(Geometry geometry, CoordinateReferenceSystem source, CoordinateReferenceSystem target) {
        int from = CRS.srid(source);
        int to = CRS.srid(target);
        Geometry result = (Geometry) geometry.clone();
        if (from == to || (isGeographic(from) && isGeographic(to))) {
            return result;
        }
        if (isGeographic(from) && to == 3857) {
            result.apply((CoordinateFilter) c -> {
                double x = Math.toRadians(c.x) * EARTH_RADIUS;
                double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(c.y) / 2)) * EARTH_RADIUS;
                c.x = x;
                c.y = y;
            });
        } else if (from == 3857 && isGeographic(to)) {
            result.apply((CoordinateFilter) c -> {
                double x = Math.toDegrees(c.x / EARTH_RADIUS);
                double y = Math.toDegrees(2 * Math.atan(Math.exp(c.y / EARTH_RADIUS)) - Math.PI / 2);
                c.x = x;
                c.y = y;
            });
        } else {
            throw new IllegalArgumentException("不支持的投影变换：" + from + " -> " + to);
        }
        result.geometryChanged();
        return result;
    }

    private static boolean isGeographic(int srid) {
        return GEOGRAPHIC_WKT.containsKey(String.valueOf(srid));
    }

    /**
     * 要素的 GeoJSON 文本：默认图形为 geometry，其余属性为 properties
     */
    public String toFeatureJSON(SimpleFeature feature) {
        JSONObject json = new JSONObject(true);
        json.put("type", "Feature");
        JSONObject properties = new JSONObject(true);
        Object geometry = feature.getDefaultGeometry();
        for (Property property : feature.getProperties()) {
            if (property.getValue() != geometry) {
                properties.put(property.getName().getLocalPart(), property.getValue());
            }
        }
        json.put("properties", properties);
        json.put("geometry", geometry == null ? null : toGeoJSONObject((Geometry) geometry));
        json.put("id", feature.getID());
        return json.toJSONString();
    }

    /**
     * GeoJSON 图形对象转为 JTS 图形
     */
    public static Geometry fromGeoJSON(JSONObject json) {
        String type = json.getString("type");
        JSONArray c = json.getJSONArray("coordinates");
        switch (type) {
            case "Point":
                return factory.createPoint(coordinate(c));
            case "MultiPoint":
                return factory.createMultiPoint(coordinates(c));
            case "LineString":
                return factory.createLineString(coordinates(c));
            case "MultiLineString": {
                LineString[] lines = new LineString[c.size()];
                for (int i = 0; i < lines.length; i++) {
                    lines[i] = factory.createLineString(coordinates(c.getJSONArray(i)));
                }
                return factory.createMultiLineString(lines);
            }
            case "Polygon":
                return polygon(c);
            case "MultiPolygon": {
                Polygon[] polygons = new Polygon[c.size()];
                for (int i = 0; i < polygons.length; i++) {
                    polygons[i] = polygon(c.getJSONArray(i));
                }
                return factory.createMultiPolygon(polygons);
            }
            default:
                throw new IllegalArgumentException("不支持的图形类型：" + type);
        }
    }

    private static Coordinate coordinate(JSONArray c) {
        return new Coordinate(c.getDoubleValue(0), c.getDoubleValue(1));
    }

    private static Coordinate[] coordinates(JSONArray c) {
        Coordinate[] coordinates = new Coordinate[c.size()];
        for (int i = 0; i < coordinates.length; i++) {
            coordinates[i] = coordinate(c.getJSONArray(i));
        }
        return coordinates;
    }

    private static Polygon polygon(JSONArray rings) {
        LinearRing shell = factory.createLinearRing(coordinates(rings.getJSONArray(0)));
        LinearRing[] holes = new LinearRing[rings.size() - 1];
        for (int i = 1; i < rings.size(); i++) {
            holes[i - 1] = factory.createLinearRing(coordinates(rings.getJSONArray(i)));
        }
        return factory.createPolygon(shell, holes);
    }

    /**
     * JTS 图形转为 GeoJSON 图形对象
     */
    public static JSONObject toGeoJSONObject(Geometry geometry) {
        JSONObject json = new JSONObject(true);
        if (geometry instanceof Point) {
            json.put("type", "Point");
            json.put("coordinates", xy(geometry.getCoordinate()));
        } else if (geometry instanceof LineString) {
            json.put("type", "LineString");
            json.put("coordinates", xys(geometry.getCoordinates()));
        } else if (geometry instanceof Polygon) {
            json.put("type", "Polygon");
            json.put("coordinates", rings((Polygon) geometry));
        } else {
            JSONArray parts = new JSONArray();
            String type = "Polygon";
            for (int i = 0; i < geometry.getNumGeometries(); i++) {
                JSONObject part = toGeoJSONObject(geometry.getGeometryN(i));
                type = part.getString("type");
                parts.add(part.get("coordinates"));
            }
            json.put("type", "Multi" + type);
            json.put("coordinates", parts);
        }
        return json;
    }

    private static JSONArray xy(Coordinate c) {
        JSONArray xy = new JSONArray();
        xy.add(c.x);
        xy.add(c.y);
        return xy;
    }

    private static JSONArray xys(Coordinate[] coordinates) {
        JSONArray list = new JSONArray();
        for (Coordinate c : coordinates) {
            list.add(xy(c));
        }
        return list;
    }

    private static JSONArray rings(Polygon polygon) {
        JSONArray rings = new JSONArray();
        rings.add(xys(polygon.getExteriorRing().getCoordinates()));
        for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
            rings.add(xys(polygon.getInteriorRingN(i).getCoordinates()));
        }
        return rings;
    }
}
