/*
 * Converts ArcGIS JSON into GeoJSON by checking which keys the object carries and recursing. A
 * feature set becomes a FeatureCollection whose members are converted one by one. A feature
 * becomes a Feature whose nested geometry goes back through the same method, and a bare geometry
 * is mapped by its coordinate key. Polygon rings are regrouped by rings, which uses coordinates to
 * build JTS coordinate arrays for orientation and containment tests.
 */
package cn.syvatec.gtc.gis.core.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.algorithm.PointLocation;
import org.locationtech.jts.geom.Coordinate;

/**
 * ArcGIS JSON（要素集、要素或图形）转为 GeoJSON
 */
public class Arcgis2GeoJsonUtils {

    /**
     * features 得到 FeatureCollection，geometry/attributes 得到 Feature，其余按图形转换；
     * 要素 ID 取属性 idAttribute（为空时取 OBJECTID 或 FID）
     */
    public static JSONObject arcgisToGeoJSON(JSONObject arcgis, String idAttribute) {
        // The true flag makes an ordered object, so type is written before coordinates or
        // features.
        JSONObject geojson = new JSONObject(true);
        if (arcgis.containsKey("features")) {
            JSONArray features = new JSONArray();
            // Each element must be a JSONObject, because the cast fails otherwise.
            for (Object feature : arcgis.getJSONArray("features")) {
                features.add(arcgisToGeoJSON((JSONObject) feature, idAttribute));
            }
            geojson.put("type", "FeatureCollection");
            geojson.put("features", features);
        } else if (arcgis.containsKey("geometry") || arcgis.containsKey("attributes")) {
            JSONObject attributes = arcgis.getJSONObject("attributes");
            geojson.put("type", "Feature");
            geojson.put("geometry", arcgis.getJSONObject("geometry") == null ? null : arcgisToGeoJSON(arcgis.getJSONObject("geometry"), idAttribute));
            geojson.put("properties", attributes);
            if (attributes != null) {
                // Only a null idAttribute triggers the fallback, which is OBJECTID if that key
                // exists and otherwise FID. When the looked-up value is null, the Feature gets no
                // id member.
                Object id = attributes.get(idAttribute != null ? idAttribute : attributes.containsKey("OBJECTID") ? "OBJECTID" : "FID");
                if (id != null) {
                    geojson.put("id", id);
                }
            }
        } else if (arcgis.containsKey("x") && arcgis.containsKey("y")) {
            geojson.put("type", "Point");
            // Only x and y are taken, so any z or m values are dropped.
            geojson.put("coordinates", new JSONArray().fluentAdd(arcgis.getDouble("x")).fluentAdd(arcgis.getDouble("y")));
        } else if (arcgis.containsKey("points")) {
            geojson.put("type", "MultiPoint");
            geojson.put("coordinates", arcgis.getJSONArray("points"));
        } else if (arcgis.containsKey("paths")) {
            JSONArray paths = arcgis.getJSONArray("paths");
            // A single path is unwrapped, e.g. paths [[[0,0],[1,1]]] becomes LineString
            // [[0,0],[1,1]]. Zero paths or several paths give a MultiLineString.
            geojson.put("type", paths.size() == 1 ? "LineString" : "MultiLineString");
            geojson.put("coordinates", paths.size() == 1 ? paths.get(0) : paths);
        } else if (arcgis.containsKey("rings")) {
            List<JSONArray> polygons = rings(arcgis.getJSONArray("rings"));
            // One polygon is unwrapped to a Polygon. Zero or several give a MultiPolygon whose
            // elements are each polygon's ring list.
            geojson.put("type", polygons.size() == 1 ? "Polygon" : "MultiPolygon");
            geojson.put("coordinates", polygons.size() == 1 ? polygons.get(0) : new JSONArray(new ArrayList<>(polygons)));
        }
        // An object matching none of the keys yields an empty JSONObject.
        return geojson;
    }

    /**
     * 顺时针环为外环，逆时针环为洞，归入包含其首点的外环（无则归入最后一个外环）
     */
    private static List<JSONArray> rings(JSONArray rings) {
        List<JSONArray> polygons = new ArrayList<>();
        // Outer rings are kept as JTS coordinates in the same order as polygons, so a hole's owner
        // index also selects its polygon.
        List<Coordinate[]> outers = new ArrayList<>();
        List<JSONArray> holes = new ArrayList<>();
        for (Object ring : rings) {
            Coordinate[] coordinates = coordinates((JSONArray) ring);
            // Rings under four points skip the orientation test and are kept as outers.
            if (coordinates.length >= 4 && Orientation.isCCW(coordinates)) {
                holes.add((JSONArray) ring);
            } else {
                polygons.add(new JSONArray().fluentAdd(ring));
                outers.add(coordinates);
            }
        }
        // Holes are placed only after every outer is known, so a hole listed before its outer
        // still finds it. For example, rings [holeOfA, A, B] give [[A, holeOfA], [B]].
        for (JSONArray hole : holes) {
            Coordinate first = coordinates(hole)[0];
            // The default owner is the last outer. With no outers it is -1, and the hole becomes a
            // polygon of its own.
            int owner = outers.size() - 1;
            for (int i = 0; i < outers.size(); i++) {
                // Only the hole's first vertex is tested, and the first outer in list order that
                // contains it wins.
                if (PointLocation.isInRing(first, outers.get(i))) {
                    owner = i;
                    break;
                }
            }
            if (owner < 0) {
                polygons.add(new JSONArray().fluentAdd(hole));
            } else {
                polygons.get(owner).add(hole);
            }
        }
        return polygons;
    }

    private static Coordinate[] coordinates(JSONArray ring) {
        Coordinate[] coordinates = new Coordinate[ring.size()];
        for (int i = 0; i < coordinates.length; i++) {
            JSONArray xy = ring.getJSONArray(i);
            // Any ordinates after x and y are ignored.
            coordinates[i] = new Coordinate(xy.getDoubleValue(0), xy.getDoubleValue(1));
        }
        return coordinates;
    }
}
