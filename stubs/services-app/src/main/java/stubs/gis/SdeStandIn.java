/*
 * Rereads the layer file on every query. Each AND-joined condition must hold. Quoted values
 * compare as text, and unquoted ones as BigDecimal, so 5 equals 5.0, with text as the fallback.
 * Features with no geometry fail a geometry filter, and outFields trims the properties. Results
 * come back as a JSON string under "result" and missing files as "error", but a where clause the
 * pattern cannot read throws IllegalArgumentException.
 */
package stubs.gis;

import cn.syvatec.gtc.gis.clients.sde.SdeClient;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import com.alibaba.fastjson.JSON;
import com.vividsolutions.jts.geom.Geometry;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RestController;

import stubs.resource.GisLayers;

/**
 * Stand-in for the GIS/SDE spatial data service that SdeClient (020_core) calls: checkLayer and
 * query. A layer "dataSource.layerName" is the GeoJSON FeatureCollection file
 * "dataSource.layerName.geojson" in the folder sde.data-dir; query keeps the features whose
 * properties meet the where clause (1=1, or FIELD = 'text' / FIELD = number joined by AND) and,
 * when a geometry (GeoJSON) is given, whose geometry intersects it (JTS).
 */
@RestController
public class SdeStandIn implements SdeClient {

    private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*=\\s*('([^']*)'|[-\\w.]+)\\s*");

    @Value("${sde.data-dir:stubs/gis-data}")
    private String dataDir;

    @Override
    public boolean checkLayer(String layerName) {
        return layerFile(layerName).isFile();
    }

    @Override
    public Map query(Map<String, String> queryMap) {
        File file = layerFile(queryMap.get("dataSource") + "." + queryMap.get("layerName"));
        if (!file.isFile()) {
            return Collections.singletonMap("error", "layer not found");
        }
        FeatureCollection layer;
        try {
            layer = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), FeatureCollection.class);
        } catch (IOException e) {
            return Collections.singletonMap("error", e.getMessage());
        }
        String outFields = queryMap.getOrDefault("outFields", "*");
        boolean geometry = !"false".equalsIgnoreCase(queryMap.get("returnGeometry"));
        String filter = queryMap.get("geometry");
        Geometry shape = filter == null || filter.trim().isEmpty() ? null : GisLayers.read(filter);
        FeatureCollection result = new FeatureCollection();
        for (Feature feature : layer.getFeatures()) {
            if (matches(feature.getProperties(), queryMap.get("where")) && (shape == null || feature.getGeometry() != null
                    && GisLayers.read(JSON.toJSONString(feature.getGeometry())).intersects(shape))) {
                Map<String, Object> properties = new LinkedHashMap<>(feature.getProperties());
                if (!"*".equals(outFields.trim())) {
                    properties.keySet().retainAll(Arrays.asList(outFields.split("\\s*,\\s*")));
                }
                result.getFeatures().add(new Feature().setType("Feature").setId(feature.getId())
                        .setProperties(properties).setGeometry(geometry ? feature.getGeometry() : null));
            }
        }
        return Collections.singletonMap("result", JSON.toJSONString(result));
    }

    private File layerFile(String layerName) {
        return new File(dataDir, layerName + ".geojson");
    }

    private static boolean matches(Map<String, Object> properties, String where) {
        if (where == null || where.trim().isEmpty() || where.replace(" ", "").equals("1=1")) {
            return true;
        }
        List<String> conditions = new ArrayList<>(Arrays.asList(where.split("(?i)\\s+and\\s+")));
        for (String condition : conditions) {
            Matcher m = CONDITION.matcher(condition);
            if (!m.matches()) {
                throw new IllegalArgumentException("unsupported where: " + condition);
            }
            Object value = properties == null ? null : properties.get(m.group(1));
            String expected = m.group(3) != null ? m.group(3) : m.group(2);
            if (value == null || !(m.group(3) != null ? value.toString().equals(expected)
                    : compareNumber(value, expected))) {
                return false;
            }
        }
        return true;
    }

    private static boolean compareNumber(Object value, String expected) {
        try {
            return new java.math.BigDecimal(value.toString()).compareTo(new java.math.BigDecimal(expected)) == 0;
        } catch (NumberFormatException e) {
            return value.toString().equals(expected);
        }
    }
}
