package it.geosolutions.geoserver.rest.decoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONObject;

public class RESTLayer {
    private final JSONObject layer;

    public RESTLayer(JSONObject layer) {
        this.layer = layer;
    }

    public String getName() {
        return layer.getString("name");
    }

    /**
     * Where the layer's feature type is described.
     */
    public String getResourceUrl() {
        JSONObject resource = layer.getJSONObject("resource");
        return resource == null ? null : resource.getString("href");
    }
}
