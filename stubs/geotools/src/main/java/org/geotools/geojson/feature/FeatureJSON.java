/*
 * Reads GeoJSON text, a Reader or an InputStream fully into memory, parses it, infers one feature
 * type from the properties of every feature read, then builds each feature against that type.
 */
package org.geotools.geojson.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.geojson.geom.GeometryJSON;
import org.geotools.referencing.CRS;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GeoJSON features read into simple features. The feature type is made from the features read:
 * a "geometry" attribute, then every property name in the order first met, bound to the class
 * of its first non-null value (String when there is none). A named "EPSG" crs member gives the
 * type's system.
 */
public class FeatureJSON {
    private static final Pattern EPSG = Pattern.compile("EPSG:+(\\d+)$");
    private final GeometryJSON geometryJSON;

    public FeatureJSON() {
        this(new GeometryJSON());
    }

    public FeatureJSON(GeometryJSON geometryJSON) {
        this.geometryJSON = geometryJSON;
    }

    public FeatureCollection readFeatureCollection(Object input) throws IOException {
        JSONObject json = parse(input);
        Object features = json.get("features");
        List<JSONObject> list = new ArrayList<>();
        for (Object feature : features instanceof JSONArray ? (JSONArray) features : Collections.emptyList()) {
            list.add((JSONObject) feature);
        }
        SimpleFeatureType type = featureType(list, crs(json));
        DefaultFeatureCollection collection = new DefaultFeatureCollection(null, type);
        for (JSONObject feature : list) {
            collection.add(feature(feature, type));
        }
        return collection;
    }

    public SimpleFeature readFeature(Object input) throws IOException {
        JSONObject json = parse(input);
        return feature(json, featureType(Collections.singletonList(json), crs(json)));
    }

    private JSONObject parse(Object input) throws IOException {
        try {
            Object json = new JSONParser().parse(GeometryJSON.text(input));
            if (!(json instanceof JSONObject)) {
                throw new IOException("Not a GeoJSON object");
            }
            return (JSONObject) json;
        } catch (ParseException ex) {
            throw new IOException("Not GeoJSON: " + ex, ex);
        }
    }

    private static CoordinateReferenceSystem crs(JSONObject json) {
        Object crs = json.get("crs");
        Object properties = crs instanceof JSONObject ? ((JSONObject) crs).get("properties") : null;
        Object name = properties instanceof JSONObject ? ((JSONObject) properties).get("name") : null;
        Matcher matcher = EPSG.matcher(String.valueOf(name));
        return matcher.find() ? CRS.fromCode(Integer.parseInt(matcher.group(1))) : null;
    }

    private static SimpleFeatureType featureType(List<JSONObject> features, CoordinateReferenceSystem crs) {
        Map<String, Class<?>> bindings = new LinkedHashMap<>();
        for (JSONObject feature : features) {
            Object properties = feature.get("properties");
            if (properties instanceof Map) {
                for (Object entry : ((Map<?, ?>) properties).entrySet()) {
                    Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                    String key = String.valueOf(e.getKey());
                    if (bindings.get(key) == null) {
                        bindings.put(key, e.getValue() == null ? null : binding(e.getValue()));
                    }
                }
            }
        }
        SimpleFeatureTypeBuilder builder = new SimpleFeatureTypeBuilder();
        builder.setName("feature");
        builder.setCRS(crs);
        builder.add("geometry", Geometry.class);
        bindings.forEach((name, binding) -> builder.add(name, binding == null ? String.class : binding));
        return builder.buildFeatureType();
    }

    private static Class<?> binding(Object value) {
        return value instanceof Map || value instanceof List ? String.class : value.getClass();
    }

    private SimpleFeature feature(JSONObject json, SimpleFeatureType type) throws IOException {
        SimpleFeatureBuilder builder = new SimpleFeatureBuilder(type);
        Object geometry = json.get("geometry");
        builder.set("geometry", geometry instanceof JSONObject ? geometryJSON.read(((JSONObject) geometry).toJSONString()) : null);
        Object properties = json.get("properties");
        if (properties instanceof Map) {
            for (Object entry : ((Map<?, ?>) properties).entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                Object value = e.getValue();
                builder.set(String.valueOf(e.getKey()), value instanceof Map || value instanceof List ? String.valueOf(value) : value);
            }
        }
        Object id = json.get("id");
        return builder.buildFeature(id == null ? null : String.valueOf(id));
    }
}
