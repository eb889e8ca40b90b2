/*
 * Answers from the same layer files as SdeStandIn, at this host's own port. getUrls groups the
 * files named "a.b.geojson" by data source into sorted maps, sent as a JSON string under "result".
 * In getLayerColumnsType, the first feature that has a property sets its type (the value's simple
 * class name, "String" for null). query only passes its arguments on to SdeStandIn.query.
 */
package stubs.gis;

import cn.syvatec.gtc.gis.clients.data.featureservice.FeatureServiceClient;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the GIS feature service that FeatureServiceClient (020_core) calls: getUrls,
 * getLayerColumnsType and query. Its layers are those of the SDE stand-in, the files
 * "dataSource.layerName.geojson" in sde.data-dir; query is the SDE stand-in's query.
 */
@RestController
public class FeatureServiceStandIn implements FeatureServiceClient {

    @Value("${sde.data-dir:stubs/gis-data}")
    private String dataDir;

    @Value("${server.port:8099}")
    private int port;

    @Autowired
    private SdeStandIn sde;

    @Override
    public Map getUrls() {
        Map<String, Map<String, String>> urls = new TreeMap<>();
        File[] files = new File(dataDir).listFiles((dir, name) -> name.matches("[^.]+\\.[^.]+\\.geojson"));
        for (File file : files == null ? new File[0] : files) {
            String[] name = file.getName().split("\\.");
            urls.computeIfAbsent(name[0], k -> new TreeMap<>())
                    .put(name[1], "http://127.0.0.1:" + port + "/rest/featureservice/" + name[1] + "?dataSource=" + name[0]);
        }
        return Collections.singletonMap("result", JSON.toJSONString(urls));
    }

    @Override
    public Map getLayerColumnsType(String layerName, String dataSource) {
        File file = new File(dataDir, dataSource + "." + layerName + ".geojson");
        Map<String, String> types = new LinkedHashMap<>();
        try {
            FeatureCollection layer = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), FeatureCollection.class);
            for (Feature feature : layer.getFeatures()) {
                feature.getProperties().forEach((name, value) -> types.putIfAbsent(name, value == null ? "String" : value.getClass().getSimpleName()));
            }
        } catch (IOException e) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("success", false);
            error.put("msg", "layer not found: " + dataSource + "/" + layerName);
            return error;
        }
        return Collections.singletonMap("result", types);
    }

    @Override
    public Map query(String layerName, String where, String outFields, boolean returnGeometry, String dataSource) {
        Map<String, String> queryMap = new LinkedHashMap<>();
        queryMap.put("layerName", layerName);
        queryMap.put("where", where);
        queryMap.put("outFields", outFields == null ? "*" : outFields);
        queryMap.put("returnGeometry", String.valueOf(returnGeometry));
        queryMap.put("dataSource", dataSource);
        return sde.query(queryMap);
    }
}
