package it.geosolutions.geoserver.rest;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONObject;
import it.geosolutions.geoserver.rest.encoder.GSLayerEncoder;
import it.geosolutions.geoserver.rest.encoder.GSResourceEncoder;
import it.geosolutions.geoserver.rest.encoder.feature.GSFeatureTypeEncoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class GeoServerRESTPublisher {
    private final String rest;
    private final String user;
    private final String password;

    public GeoServerRESTPublisher(String rest, String user, String password) {
        this.rest = rest;
        this.user = user;
        this.password = password;
    }

    private boolean send(String method, String url, JSONObject body) {
        return HTTPUtils.send(method, url, user, password, "application/json",
                body == null ? null : body.toJSONString().getBytes(StandardCharsets.UTF_8)) != null;
    }

    public boolean createWorkspace(String workspace) {
        JSONObject body = new JSONObject();
        body.put("workspace", new JSONObject().fluentPut("name", workspace));
        return send("POST", rest + "/workspaces", body);
    }

    /**
     * Publishes a table of a data store as a feature type, then sets its layer.
     */
    public boolean publishDBLayer(String workspace, String store, GSFeatureTypeEncoder featureType, GSLayerEncoder layer) {
        JSONObject body = new JSONObject();
        body.put("featureType", featureType.toJSON());
        return send("POST", rest + "/workspaces/" + workspace + "/datastores/" + store + "/featuretypes", body)
                && configureLayer(workspace, featureType.getName(), layer);
    }

    public boolean configureLayer(String workspace, String layerName, GSLayerEncoder layer) {
        JSONObject body = new JSONObject();
        body.put("layer", layer.toJSON());
        return send("PUT", rest + "/workspaces/" + workspace + "/layers/" + layerName + ".json", body);
    }

    public boolean removeLayer(String workspace, String layerName) {
        return send("DELETE", rest + "/workspaces/" + workspace + "/layers/" + layerName + ".json?recurse=true", null);
    }

    /**
     * Registers a GeoTIFF the server reads from its own disk as a coverage, with a default style.
     */
    public boolean publishExternalGeoTIFF(String workspace, String storeName, File geotiff, String coverageName,
                                          String srs, GSResourceEncoder.ProjectionPolicy policy, String defaultStyle) {
        // Unlike geoserver-manager, which creates the coverage store by sending the file path to
        // the store's external.geotiff endpoint, this only posts a coverage to a coverage store of
        // that name and does not create the store.
        JSONObject coverage = new JSONObject();
        coverage.put("name", coverageName);
        coverage.put("srs", srs);
        coverage.put("projectionPolicy", policy.name());
        coverage.put("file", geotiff.getAbsolutePath());
        GSLayerEncoder layer = new GSLayerEncoder();
        layer.setDefaultStyle(defaultStyle);
        return send("POST", rest + "/workspaces/" + workspace + "/coveragestores/" + storeName + "/coverages",
                new JSONObject().fluentPut("coverage", coverage)) && configureLayer(workspace, coverageName, layer);
    }
}
