/*
 * Nearly every endpoint goes through overlay. overlay takes a layer's features from GisLayers,
 * drops those not meeting the geometry, clips them if asked, keeps outFields, and adds SHAPE_AREA,
 * which is JTS planar area in the coordinates' own units. multi runs overlay once per listed layer
 * and keeps only the area or the feature collection under each key. smartLocation and
 * twoLayerIntersect compare layer against layer directly.
 */
package stubs.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vividsolutions.jts.geom.Geometry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the GIS analysis service that GISAnalysisClient (020_core) calls. Every analysis
 * overlays the given geometry (GeoJSON) on layers of GisLayers with JTS: the features that meet
 * it, clipped to it or whole, with their areas, summed in total and per value of a grouping field
 * (groupField; land-use status groups by DLMC). Answers {success, result, area, summary}.
 * Also the service's /gis/analysis/twoLayerIntersect that monitor-manage's MaeIdxExcelController calls.
 */
@RestController
public class GisAnalysisStandIn {

    private static final String BASE = "/rest/analysis";

    @Autowired
    private GisLayers layers;

    /** The overlay of one layer with the geometry. */
    Map<String, Object> overlay(String dataSource, String layerName, String geometryText, String outFields,
                                boolean clip, String groupField) {
        Map<String, Object> result = new LinkedHashMap<>();
        JSONArray features = layers.features(dataSource, layerName);
        if (features == null) {
            result.put("success", false);
            result.put("msg", "图层不存在：" + layerName);
            return result;
        }
        Geometry geometry = GisLayers.read(geometryText);
        List<String> fields = outFields == null || outFields.trim().isEmpty() || "*".equals(outFields.trim())
                ? null : Arrays.asList(outFields.split("\\s*,\\s*"));
        JSONArray out = new JSONArray();
        Map<String, Double> summary = new LinkedHashMap<>();
        double total = 0;
        for (Object item : features) {
            JSONObject feature = (JSONObject) item;
            Geometry shape = GisLayers.read(feature.getJSONObject("geometry"));
            if (!shape.intersects(geometry)) {
                continue;
            }
            Geometry part = clip ? shape.intersection(geometry) : shape;
            JSONObject properties = new JSONObject(true);
            JSONObject source = feature.getJSONObject("properties");
            if (source != null) {
                source.forEach((k, v) -> {
                    if (fields == null || fields.contains(k)) {
                        properties.put(k, v);
                    }
                });
            }
            double area = part.getArea();
            properties.put("SHAPE_AREA", area);
            total += area;
            if (groupField != null && source != null) {
                // The group key goes through String.valueOf, so features lacking the field add to
                // "null". For example, two DLMC 水田 parcels clipped to 2.0 and 3.5 give {水田: 5.5}.
                summary.merge(String.valueOf(source.get(groupField)), area, Double::sum);
            }
            JSONObject f = new JSONObject(true);
            f.put("type", "Feature");
            f.put("properties", properties);
            f.put("geometry", GisLayers.write(part));
            out.add(f);
        }
        JSONObject collection = new JSONObject(true);
        collection.put("type", "FeatureCollection");
        collection.put("features", out);
        result.put("success", true);
        result.put("result", collection);
        result.put("area", total);
        if (groupField != null) {
            result.put("summary", summary);
        }
        return result;
    }

    private Map<String, Object> overlay(Map params, String layerKey, String defaultLayer, boolean clip, String defaultGroup) {
        String layer = str(params, layerKey);
        String group = str(params, "groupField");
        return overlay(str(params, "dataSource"), layer == null || layer.isEmpty() ? defaultLayer : layer,
                str(params, "geometry"), str(params, "outFields"), clip, group == null ? defaultGroup : group);
    }

    private static String str(Map params, String key) {
        Object value = params.get(key);
        return value == null ? null : value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    /** {geometry, dataSource, layers: [{key, layerName, dataSource}]}: the clipped area of each layer by key. */
    private Map<String, Object> multi(Map params, boolean areas) {
        Map<String, Object> result = new LinkedHashMap<>();
        JSONArray list = JSON.parseArray(str(params, "layers"));
        for (Object item : list == null ? new JSONArray() : list) {
            JSONObject layer = (JSONObject) item;
            String dataSource = layer.containsKey("dataSource") ? layer.getString("dataSource") : str(params, "dataSource");
            // The areas flag also sets clipping, so multiJoint returns whole, unclipped features.
            // A layer that is missing puts null under its key, since it has no area or result.
            Map<String, Object> one = overlay(dataSource, layer.getString("layerName"), str(params, "geometry"), null, areas, null);
            String key = layer.containsKey("key") ? layer.getString("key") : layer.getString("layerName");
            result.put(key, areas ? one.get("area") : one.get("result"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", true);
        answer.put("result", result);
        return answer;
    }

    @PostMapping(BASE + "/intersect")
    public Map intersect(@RequestBody Map params) {
        return overlay(params, "layerName", null, true, null);
    }

    @PostMapping(BASE + "/joint")
    public Map joint(@RequestBody Map params) {
        return overlay(params, "layerName", null, false, null);
    }

    @PostMapping(BASE + "/multiSimple")
    public Map multiSimple(@RequestBody Map params) {
        return multi(params, true);
    }

    @PostMapping(BASE + "/multiSimple2")
    public Map multiSimple2(@RequestBody String content) {
        return multi(JSON.parseObject(content), true);
    }

    @PostMapping(BASE + "/multiJoint")
    public Map multiJoint(@RequestBody String content) {
        return multi(JSON.parseObject(content), false);
    }

    /** Control-plan check: the clipped area of each control layer. */
    @PostMapping(BASE + "/dgkzxjc")
    public Map dgkzxjc(@RequestBody String content) {
        return multi(JSON.parseObject(content), true);
    }

    @PostMapping(BASE + "/buffer")
    public Map buffer(@RequestParam("geometry") String geometry, @RequestParam("distance") double distance) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("result", GisLayers.write(GisLayers.read(geometry).buffer(distance)));
        return result;
    }

    @PostMapping(BASE + "/jsydIntersectYjjbnt")
    public Map jsydIntersectYjjbnt(@RequestParam("dataSource") String dataSource, @RequestParam("layerName") String layerName,
                                   @RequestParam("geometry") String geometry) {
        return overlay(dataSource, layerName, geometry, null, true, null);
    }

    /** Land-use status: the land-use layer (dltb, default DLTB) clipped, area by land type DLMC. */
    @PostMapping({BASE + "/tdlyxz", BASE + "/tdlyxz2", BASE + "/sdxz", BASE + "/nydCompare"})
    public Map tdlyxz(@RequestBody Map params) {
        return overlay(params, "dltb", "DLTB", true, "DLMC");
    }

    @PostMapping(BASE + "/tdlyxzGa")
    public Map gaTdlyxz(@RequestBody Map model) {
        return overlay(model, "dltb", "DLTB", true, "DLMC");
    }

    @PostMapping(BASE + "/intersectGa")
    public Map intersectGa(@RequestBody Map model) {
        return overlay(model, "layerName", null, true, null);
    }

    /** Land-plan review: the plan layer (layerType) clipped. */
    @PostMapping({BASE + "/tdghsc", BASE + "/tdghsc2", BASE + "/tdghscGa", BASE + "/tdghscWithExtra"})
    public Map tdghsc(@RequestBody Map params) {
        return overlay(params, "layerType", null, true, null);
    }

    /** Permanent basic farmland (occupied, protected): the farmland layer (default YJJBNT) clipped. */
    @PostMapping({BASE + "/yjjbnt", BASE + "/yjjbntzy", BASE + "/yjjbntbh"})
    public Map yjjbnt(@RequestBody Map params) {
        return overlay(params, "layerName", "YJJBNT", true, null);
    }

    @PostMapping(BASE + "/ydqk")
    public Map ydqk(@RequestBody Map params) {
        return overlay(params, "layerName", null, true, null);
    }

    /** Cadastre: the parcels (default ZD) that meet the geometry, whole. */
    @PostMapping(BASE + "/multiCadastre")
    public Map multiCadastre(@RequestBody Map params) {
        return overlay(params, "layerName", "ZD", false, null);
    }

    /** Use control: the clipped area of each control layer. */
    @PostMapping(BASE + "/ytgz")
    public Map ytgz(@RequestBody Map params) {
        return multi(params, true);
    }

    /**
     * Site search: the features of the first model's layer, kept when they meet (INTERSECT, And)
     * or do not meet (DISJOINT) the features of each later model's layer.
     */
    @PostMapping(BASE + "/smartLocation")
    public Map smartLocation(@RequestParam("analysisModelStr") String analysisModelStr) {
        JSONArray models = JSON.parseArray(analysisModelStr);
        JSONObject first = models.getJSONObject(0);
        JSONArray candidates = layers.features(first.getString("dataSource"), first.getString("layerName"));
        List<Object> kept = new ArrayList<>(candidates == null ? new JSONArray() : candidates);
        for (int i = 1; i < models.size(); i++) {
            JSONObject model = models.getJSONObject(i);
            JSONArray others = layers.features(model.getString("dataSource"), model.getString("layerName"));
            boolean disjoint = "DISJOINT".equalsIgnoreCase(model.getString("relation"));
            List<Object> next = new ArrayList<>();
            for (Object candidate : kept) {
                Geometry shape = GisLayers.read(((JSONObject) candidate).getJSONObject("geometry"));
                boolean meets = false;
                for (Object other : others == null ? new JSONArray() : others) {
                    meets |= shape.intersects(GisLayers.read(((JSONObject) other).getJSONObject("geometry")));
                }
                // INTERSECT keeps a candidate that meets at least one feature of the later layer,
                // and DISJOINT keeps one that meets none. When the later layer is missing,
                // INTERSECT drops every candidate and DISJOINT keeps them all.
                if (meets != disjoint) {
                    next.add(candidate);
                }
            }
            kept = next;
        }
        JSONObject collection = new JSONObject(true);
        collection.put("type", "FeatureCollection");
        collection.put("features", kept);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("result", collection);
        return result;
    }

    /**
     * Where the features of layer A meet those of layer B: one {id (A's feature id), area, geometry}
     * per meeting pair, geometry the GeoJSON of the overlap. The caller sends GET with a body, which
     * its HTTP client turns into POST.
     */
    @RequestMapping("/gis/analysis/twoLayerIntersect")
    public List<Map<String, Object>> twoLayerIntersect(@RequestParam("dataSourceA") String dataSourceA, @RequestParam("dataSourceB") String dataSourceB,
                                                       @RequestParam("layerA") String layerA, @RequestParam("layerB") String layerB) {
        JSONArray a = layers.features(dataSourceA, layerA);
        JSONArray b = layers.features(dataSourceB, layerB);
        List<Map<String, Object>> result = new ArrayList<>();
        for (Object itemA : a == null ? new JSONArray() : a) {
            Geometry shapeA = GisLayers.read(((JSONObject) itemA).getJSONObject("geometry"));
            for (Object itemB : b == null ? new JSONArray() : b) {
                Geometry overlap = shapeA.intersection(GisLayers.read(((JSONObject) itemB).getJSONObject("geometry")));
                // Pairs that touch only along an edge or at a point have zero overlap area and are
                // left out.
                if (overlap.getArea() > 0) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("id", ((JSONObject) itemA).get("id"));
                    one.put("area", overlap.getArea());
                    one.put("geometry", GisLayers.write(overlap).toJSONString());
                    result.add(one);
                }
            }
        }
        return result;
    }
}
