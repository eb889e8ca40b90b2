package it.geosolutions.geoserver.rest.decoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RESTLayerList {
    private final List<String> names = new ArrayList<>();

    public RESTLayerList(JSONObject body) {
        JSONObject layers = body.getJSONObject("layers");
        JSONArray layer = layers == null ? null : layers.getJSONArray("layer");
        for (int i = 0; layer != null && i < layer.size(); i++) {
            names.add(layer.getJSONObject(i).getString("name"));
        }
    }

    public List<String> getNames() {
        return names;
    }
}
