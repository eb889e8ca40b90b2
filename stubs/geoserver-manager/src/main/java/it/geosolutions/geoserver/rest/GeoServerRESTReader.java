package it.geosolutions.geoserver.rest;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import it.geosolutions.geoserver.rest.decoder.RESTFeatureType;
import it.geosolutions.geoserver.rest.decoder.RESTLayer;
import it.geosolutions.geoserver.rest.decoder.RESTLayerList;

public class GeoServerRESTReader {
    private final String rest;
    private final String user;
    private final String password;

    public GeoServerRESTReader(String rest, String user, String password) {
        this.rest = rest;
        this.user = user;
        this.password = password;
    }

    private String get(String url) {
        return HTTPUtils.send("GET", url, user, password, null, null);
    }

    public boolean existsDatastore(String workspace, String store) {
        return get(rest + "/workspaces/" + workspace + "/datastores/" + store + ".json") != null;
    }

    /**
     * quietOnNotFound is ignored; geoserver-manager uses it only to silence its not-found logging,
     * and this stub logs nothing either way.
     */
    public boolean existsLayer(String workspace, String layer, boolean quietOnNotFound) {
        return get(rest + "/workspaces/" + workspace + "/layers/" + layer + ".json") != null;
    }

    public RESTLayerList getLayers() {
        String body = get(rest + "/layers.json");
        return body == null ? null : new RESTLayerList(JSON.parseObject(body));
    }

    public RESTLayer getLayer(String name) {
        String body = get(rest + "/layers/" + name + ".json");
        return body == null ? null : new RESTLayer(JSON.parseObject(body).getJSONObject("layer"));
    }

    public RESTLayer getLayer(String workspace, String name) {
        String body = get(rest + "/workspaces/" + workspace + "/layers/" + name + ".json");
        return body == null ? null : new RESTLayer(JSON.parseObject(body).getJSONObject("layer"));
    }

    public RESTFeatureType getFeatureType(RESTLayer layer) {
        if (layer == null || layer.getResourceUrl() == null) {
            return null;
        }
        String body = get(layer.getResourceUrl());
        JSONObject featureType = body == null ? null : JSON.parseObject(body).getJSONObject("featureType");
        return featureType == null ? null : new RESTFeatureType(featureType);
    }
}
