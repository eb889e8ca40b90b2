package it.geosolutions.geoserver.rest.encoder;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONObject;

public abstract class GSAbstractStoreEncoder {
    private final String name;

    protected GSAbstractStoreEncoder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract JSONObject toJSON();
}
