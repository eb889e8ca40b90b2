package stubs.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Layers of the GIS stand-ins (analysis and search): a layer "dataSource.layerName" (or "layerName"
 * without a data source) is the GeoJSON FeatureCollection file of that name + ".geojson" in the
 * folder sde.data-dir, as for the SDE stand-in (stubs/gis). Converts GeoJSON geometries to JTS and back.
 */
@Component
public class GisLayers {

    static final GeometryFactory FACTORY = new GeometryFactory();

    @Value("${sde.data-dir:stubs/gis-data}")
    private String dataDir;

    /** The layer's features (GeoJSON Feature objects), or null when there is no such layer. */
    public JSONArray features(String dataSource, String layerName) {
        String name = dataSource == null || dataSource.isEmpty() ? layerName : dataSource + "." + layerName;
        File file = new File(dataDir, name + ".geojson");
        if (!file.isFile()) {
            return null;
        }
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("features");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A geometry given as GeoJSON text: a geometry, a Feature or a FeatureCollection (union of its features). */
    public static Geometry read(String geoJson) {
        return read(JSON.parseObject(geoJson));
    }

    static Geometry read(JSONObject json) {
        String type = json.getString("type");
        if ("FeatureCollection".equals(type)) {
            List<Geometry> parts = new ArrayList<>();
            for (Object feature : json.getJSONArray("features")) {
                parts.add(read((JSONObject) feature));
            }
            return FACTORY.buildGeometry(parts).union();
        }
        if ("Feature".equals(type)) {
            return read(json.getJSONObject("geometry"));
        }
        JSONArray c = json.getJSONArray("coordinates");
        switch (type) {
            case "Point":
                return FACTORY.createPoint(coordinate(c));
            case "MultiPoint":
                return FACTORY.createMultiPoint(coordinates(c));
            case "LineString":
                return FACTORY.createLineString(coordinates(c));
            case "MultiLineString": {
                LineString[] lines = new LineString[c.size()];
                for (int i = 0; i < lines.length; i++) {
                    lines[i] = FACTORY.createLineString(coordinates(c.getJSONArray(i)));
                }
                return FACTORY.createMultiLineString(lines);
            }
            case "Polygon":
                return polygon(c);
            case "MultiPolygon": {
                Polygon[] polygons = new Polygon[c.size()];
                for (int i = 0; i < polygons.length; i++) {
                    polygons[i] = polygon(c.getJSONArray(i));
                }
                return FACTORY.createMultiPolygon(polygons);
            }
            default:
                throw new IllegalArgumentException("unsupported geometry type " + type);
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
        LinearRing shell = FACTORY.createLinearRing(coordinates(rings.getJSONArray(0)));
        LinearRing[] holes = new LinearRing[rings.size() - 1];
        for (int i = 1; i < rings.size(); i++) {
            holes[i - 1] = FACTORY.createLinearRing(coordinates(rings.getJSONArray(i)));
        }
        return FACTORY.createPolygon(shell, holes);
    }

    /** A JTS geometry as a GeoJSON geometry object. */
    public static JSONObject write(Geometry geometry) {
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
            String type = null;
            for (int i = 0; i < geometry.getNumGeometries(); i++) {
                JSONObject part = write(geometry.getGeometryN(i));
                type = part.getString("type");
                parts.add(part.get("coordinates"));
            }
            json.put("type", type == null ? "MultiPolygon" : "Multi" + type);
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
