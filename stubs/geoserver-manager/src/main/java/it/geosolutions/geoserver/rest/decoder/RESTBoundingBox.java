package it.geosolutions.geoserver.rest.decoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONObject;

public class RESTBoundingBox {
    private final JSONObject box;

    public RESTBoundingBox(JSONObject box) {
        this.box = box == null ? new JSONObject() : box;
    }

    public double getMinX() {
        return box.getDoubleValue("minx");
    }

    public double getMaxX() {
        return box.getDoubleValue("maxx");
    }

    public double getMinY() {
        return box.getDoubleValue("miny");
    }

    public double getMaxY() {
        return box.getDoubleValue("maxy");
    }

    public String getCRS() {
        return box.getString("crs");
    }
}
