package it.geosolutions.geoserver.rest.encoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONObject;

public class GSLayerEncoder {
    private final JSONObject json = new JSONObject();

    public void setDefaultStyle(String style) {
        json.put("defaultStyle", new JSONObject().fluentPut("name", style));
    }

    public void setEnabled(boolean enabled) {
        json.put("enabled", enabled);
    }

    public JSONObject toJSON() {
        return json;
    }
}
