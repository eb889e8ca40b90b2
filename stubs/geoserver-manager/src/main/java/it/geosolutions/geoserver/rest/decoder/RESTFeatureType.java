package it.geosolutions.geoserver.rest.decoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONObject;

/**
 * A feature type's description; the bounds are its native bounding box.
 */
public class RESTFeatureType {
    private final RESTBoundingBox nativeBox;
    private final RESTBoundingBox latLonBox;
    private final String srs;

    public RESTFeatureType(JSONObject featureType) {
        this.nativeBox = new RESTBoundingBox(featureType.getJSONObject("nativeBoundingBox"));
        this.latLonBox = new RESTBoundingBox(featureType.getJSONObject("latLonBoundingBox"));
        this.srs = featureType.getString("srs");
    }

    public double getMinX() {
        return nativeBox.getMinX();
    }

    public double getMaxX() {
        return nativeBox.getMaxX();
    }

    public double getMinY() {
        return nativeBox.getMinY();
    }

    public double getMaxY() {
        return nativeBox.getMaxY();
    }

    public String getCRS() {
        return nativeBox.getCRS() != null ? nativeBox.getCRS() : srs;
    }

    public RESTBoundingBox getLatLonBoundingBox() {
        return latLonBox;
    }
}
