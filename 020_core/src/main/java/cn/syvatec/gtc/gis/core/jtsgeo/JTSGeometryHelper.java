/*
 * Collects geometry helpers built on GeoTools and JTS: reading WKT and GeoJSON (including GeoJSON
 * of unknown kind, sorted by its type), repairing invalid topology, resolving coordinate reference
 * systems, and reprojecting geometries, features and collections. Reprojecting a feature rebuilds
 * its type with the target CRS and then copies each attribute, projecting only geometry values.
 * The write methods turn geometries and features back into GeoJSON with fastjson.
 */
package cn.syvatec.gtc.gis.core.jtsgeo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.geojson.feature.FeatureJSON;
import org.geotools.geojson.geom.GeometryJSON;
import org.geotools.geometry.jts.JTS;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * JTS 图形工具：WKT / GeoJSON 读写、拓扑修复、坐标系与投影
 */
public class JTSGeometryHelper {

    /**
     * Shared, public and static, so WKT parsing and the collections built in
     * featureCollection2GeometryCollection use the default precision model and SRID 0.
     */
    public static final GeometryFactory factory = new GeometryFactory();

    /**
     * Writes 16 decimals rather than GeometryJSON's default of 4.
     */
    private static final GeometryJSON GEOMETRY_JSON = new GeometryJSON(16);

    /** 地理坐标系的 WKT（经纬度，度） */
    private static final Map<String, String> GEOGRAPHIC_WKT = new HashMap<>();

    static {
        // Codes 4490 and 4326 are parsed from this embedded text rather than looked up through
        // CRS.decode.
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
        // Any other code falls back to CRS.decode with an "EPSG:" prefix, so "3857" becomes
        // "EPSG:3857"; a code unknown there throws FactoryException to the caller.
        return wkt != null ? CRS.parseWKT(wkt) : CRS.decode("EPSG:" + wkid);
    }

    /**
     * 名称（如 EPSG:4490）对应的坐标系，无法识别时为 null
     */
    public CoordinateReferenceSystem getCRSByCommnonString(String name) {
        try {
            // A null name returns null without decoding, and an unrecognised name is also turned
            // into null, so callers cannot tell the two cases apart.
            return name == null ? null : CRS.decode(name);
        } catch (FactoryException e) {
            return null;
        }
    }

    /**
     * WKT 对应的坐标系，为空时为 null
     */
    public CoordinateReferenceSystem getCRSByWKTString(String wkt) {
        // Text that is blank or only whitespace counts as no WKT.
        return wkt == null || wkt.trim().isEmpty() ? null : CRS.parseWKT(wkt);
    }

    /**
     * 拓扑无效的图形以 buffer(0) 修复
     */
    public Geometry doTopologyValidation(Geometry geometry) {
        // buffer(0) rebuilds an invalid geometry as a valid one; valid input comes back as the
        // same object, not a copy.
        return geometry.isValid() ? geometry : geometry.buffer(0);
    }

    public Geometry readWKT(String wkt) throws ParseException {
        return new WKTReader(factory).read(wkt);
    }

    /**
     * GeoJSON 图形
     */
    public Geometry readGeoJSON(String geojson) throws IOException {
        // Unlike readWKT, this does not go through the shared factory.
        return GEOMETRY_JSON.read(geojson);
    }

    /**
     * 未知类型的 GeoJSON：FeatureCollection 得到 SimpleFeatureCollection，Feature 得到 SimpleFeature，
     * 其余得到 JTS 图形
     */
    public Object readUnTypeGeoJSON(String geojson) {
        // fastjson parses the text once only to read its top-level type, and GeoTools then parses
        // it again.
        String type = JSON.parseObject(geojson).getString("type");
        FeatureJSON featureJSON = new FeatureJSON(GEOMETRY_JSON);
        try {
            if ("FeatureCollection".equals(type)) {
                return featureJSON.readFeatureCollection(geojson);
            } else if ("Feature".equals(type)) {
                return featureJSON.readFeature(geojson);
            }
            // Any other type, including geometry types and a missing type, goes to the geometry
            // reader.
            return GEOMETRY_JSON.read(geojson);
        } catch (IOException e) {
            throw new IllegalArgumentException("GeoJSON 解析失败：" + e.getMessage(), e);
        }
    }

    /**
     * GeoJSON（要素集合、要素或图形）中的全部图形合为一个图形集合
     */
    public GeometryCollection featureCollection2GeometryCollection(String geojson) {
        Object geo = readUnTypeGeoJSON(geojson);
        List<Geometry> geometries = new ArrayList<>();
        if (geo instanceof SimpleFeatureCollection) {
            // Features without a geometry are skipped, and the iterator has to be closed after the
            // loop.
            SimpleFeatureIterator iterator = ((SimpleFeatureCollection) geo).features();
            while (iterator.hasNext()) {
                Object geometry = iterator.next().getDefaultGeometry();
                if (geometry != null) {
                    geometries.add((Geometry) geometry);
                }
            }
            iterator.close();
        } else if (geo instanceof SimpleFeature) {
            geometries.add((Geometry) ((SimpleFeature) geo).getDefaultGeometry());
        } else if (geo instanceof GeometryCollection) {
            // JTS multi-geometries extend GeometryCollection, so a MultiPolygon, for example, is
            // returned as it is rather than wrapped.
            return (GeometryCollection) geo;
        } else {
            geometries.add((Geometry) geo);
        }
        // For example, a FeatureCollection of three features that each have a polygon yields a
        // GeometryCollection of those three polygons, built on the shared factory.
        return factory.createGeometryCollection(geometries.toArray(new Geometry[0]));
    }

    /**
     * 投影变换：同一坐标系不变，其余按坐标系定义换算（坐标系无定义时抛出 IllegalArgumentException）
     */
    public Geometry project(Geometry geometry, CoordinateReferenceSystem source, CoordinateReferenceSystem target) {
        // srid 0 means no known code, so systems without one never take this shortcut. Equal known
        // codes return a copy, so the input is left untouched on either path.
        if (CRS.srid(source) != 0 && CRS.srid(source) == CRS.srid(target)) {
            return geometry.copy();
        }
        try {
            // This is the non-lenient form of findMathTransform, so a datum change without known
            // shift parameters throws and lands in the catch below.
            return JTS.transform(geometry, CRS.findMathTransform(source, target));
        } catch (Exception e) {
            throw new IllegalArgumentException("不支持的投影变换：" + source + " -> " + target + "：" + e.getMessage(), e);
        }
    }

    /**
     * 要素的图形投影到目标坐标系，属性与 ID 不变
     */
    public SimpleFeature project(SimpleFeature feature, CoordinateReferenceSystem source, CoordinateReferenceSystem target) {
        // Builds the target type for this one feature, while the collection overload builds it
        // once and reuses it for every feature.
        return project(feature, projectType(feature.getFeatureType(), target), source, target);
    }

    public SimpleFeatureCollection project(SimpleFeatureCollection featureCollection, CoordinateReferenceSystem source,
                                           CoordinateReferenceSystem target) {
        SimpleFeatureType type = projectType(featureCollection.getSchema(), target);
        DefaultFeatureCollection result = new DefaultFeatureCollection(null, type);
        SimpleFeatureIterator iterator = featureCollection.features();
        try {
            while (iterator.hasNext()) {
                result.add(project(iterator.next(), type, source, target));
            }
        } finally {
            // Closed in finally so the source iterator is released even if a projection fails.
            iterator.close();
        }
        return result;
    }

    private SimpleFeatureType projectType(SimpleFeatureType type, CoordinateReferenceSystem target) {
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setName(type.getName());
        // Set before any attributes are added, so geometry attributes get the target CRS.
        builder.setCRS(target);
        for (AttributeDescriptor descriptor : type.getAttributeDescriptors()) {
            // Only each attribute's name and binding are copied, in schema order; other descriptor
            // settings, such as nillability, take the builder's defaults.
            builder.add(descriptor.getLocalName(), descriptor.getType().getBinding());
        }
        return builder.buildFeatureType();
    }

    private SimpleFeature project(SimpleFeature feature, SimpleFeatureType type, CoordinateReferenceSystem source,
                                  CoordinateReferenceSystem target) {
        SimpleFeatureBuilder builder = new SimpleFeatureBuilder(type);
        for (Object value : feature.getAttributes()) {
            // Values are added in attribute order, which matches the order projectType copied.
            // Every Geometry value is projected, not just the default geometry.
            builder.add(value instanceof Geometry ? project((Geometry) value, source, target) : value);
        }
        // The original feature ID is kept, so each result can be matched to its input.
        return builder.buildFeature(feature.getID());
    }

    /**
     * 图形的 GeoJSON 文本
     */
    public String toGeoJSON(Object geometry) {
        // The argument must be a JTS Geometry; anything else fails the cast with a
        // ClassCastException.
        return toGeoJSONObject((Geometry) geometry).toJSONString();
    }

    /**
     * JTS 图形转为 GeoJSON 图形对象
     */
    public static JSONObject toGeoJSONObject(Geometry geometry) {
        // An ordered JSONObject, so "type" is written before "coordinates".
        JSONObject json = new JSONObject(true);
        // A LinearRing reports "LinearRing" as its type, which GeoJSON lacks, so every LineString
        // subclass is written as "LineString".
        json.put("type", geometry instanceof LineString ? "LineString" : geometry.getGeometryType());
        if (geometry instanceof Point || geometry instanceof LineString) {
            JSONArray xys = xys(geometry.getCoordinates());
            // A Point has one coordinate, so its pair is written alone, for example [120.1, 30.2];
            // an empty point writes an empty array.
            json.put("coordinates", geometry instanceof Point ? (xys.isEmpty() ? xys : xys.get(0)) : xys);
        } else if (geometry instanceof Polygon) {
            // Rings follow GeoJSON order: the exterior ring first, then each hole.
            JSONArray rings = new JSONArray();
            rings.add(xys(((Polygon) geometry).getExteriorRing().getCoordinates()));
            for (int i = 0; i < ((Polygon) geometry).getNumInteriorRing(); i++) {
                rings.add(xys(((Polygon) geometry).getInteriorRingN(i).getCoordinates()));
            }
            json.put("coordinates", rings);
        } else {
            // A multi-geometry lists its parts' coordinates, so a MultiPoint of two points gives
            // [[x1,y1],[x2,y2]]. A GeometryCollection instead nests full part objects under
            // "geometries".
            boolean collection = "GeometryCollection".equals(geometry.getGeometryType());
            JSONArray parts = new JSONArray();
            for (int i = 0; i < geometry.getNumGeometries(); i++) {
                JSONObject part = toGeoJSONObject(geometry.getGeometryN(i));
                parts.add(collection ? part : part.get("coordinates"));
            }
            json.put(collection ? "geometries" : "coordinates", parts);
        }
        return json;
    }

    private static JSONArray xys(Coordinate[] coordinates) {
        JSONArray list = new JSONArray();
        for (Coordinate c : coordinates) {
            // Only x and y are written; z is dropped.
            list.add(new JSONArray().fluentAdd(c.x).fluentAdd(c.y));
        }
        return list;
    }

    /**
     * 要素的 GeoJSON 文本：默认图形为 geometry，其余属性为 properties
     */
    public String toFeatureJSON(SimpleFeature feature) {
        JSONObject json = new JSONObject(true);
        json.put("type", "Feature");
        JSONObject properties = new JSONObject(true);
        Object geometry = feature.getDefaultGeometry();
        // Each property is compared to the default geometry by identity, so only that attribute is
        // left out; any other geometry attribute goes into properties as a JTS object.
        for (Property property : feature.getProperties()) {
            if (property.getValue() != geometry) {
                properties.put(property.getName().getLocalPart(), property.getValue());
            }
        }
        json.put("properties", properties);
        // fastjson's default serialization drops null values, so a feature without a geometry has
        // no "geometry" key at all.
        json.put("geometry", geometry == null ? null : toGeoJSONObject((Geometry) geometry));
        json.put("id", feature.getID());
        return json.toJSONString();
    }
}
