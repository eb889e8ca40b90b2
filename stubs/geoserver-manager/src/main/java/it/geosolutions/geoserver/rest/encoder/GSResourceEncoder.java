package it.geosolutions.geoserver.rest.encoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class GSResourceEncoder {
    public enum ProjectionPolicy {
        FORCE_DECLARED, REPROJECT_TO_DECLARED, NONE
    }

    protected final JSONObject json = new JSONObject();

    public void setProjectionPolicy(ProjectionPolicy policy) {
        json.put("projectionPolicy", policy.name());
    }

    public void addKeyword(String keyword) {
        JSONObject keywords = json.getJSONObject("keywords");
        if (keywords == null) {
            keywords = new JSONObject().fluentPut("string", new JSONArray());
            json.put("keywords", keywords);
        }
        keywords.getJSONArray("string").add(keyword);
    }

    public void setName(String name) {
        json.put("name", name);
    }

    public String getName() {
        return json.getString("name");
    }

    public void setTitle(String title) {
        json.put("title", title);
    }

    public void setNativeName(String nativeName) {
        json.put("nativeName", nativeName);
    }

    public void setSRS(String srs) {
        json.put("srs", srs);
    }

    public void setNativeCRS(String nativeCRS) {
        json.put("nativeCRS", nativeCRS);
    }

    public JSONObject toJSON() {
        return json;
    }
}
