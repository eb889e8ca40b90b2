package it.geosolutions.geoserver.rest.decoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RESTStyleList {
    private final List<String> names = new ArrayList<>();

    public RESTStyleList(JSONObject body) {
        Object styles = body.get("styles");
        JSONArray style = styles instanceof JSONObject ? ((JSONObject) styles).getJSONArray("style") : null;
        for (int i = 0; style != null && i < style.size(); i++) {
            names.add(style.getJSONObject(i).getString("name"));
        }
    }

    public List<String> getNames() {
        return names;
    }
}
