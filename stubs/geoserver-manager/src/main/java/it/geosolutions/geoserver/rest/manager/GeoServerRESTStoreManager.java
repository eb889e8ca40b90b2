package it.geosolutions.geoserver.rest.manager;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONObject;
import it.geosolutions.geoserver.rest.HTTPUtils;
import it.geosolutions.geoserver.rest.encoder.GSAbstractStoreEncoder;

import java.nio.charset.StandardCharsets;

public class GeoServerRESTStoreManager {
    private final String rest;
    private final String user;
    private final String password;

    public GeoServerRESTStoreManager(String rest, String user, String password) {
        this.rest = rest;
        this.user = user;
        this.password = password;
    }

    /**
     * Always posts a data store; geoserver-manager picks data or coverage stores by the encoder's
     * store type.
     */
    public boolean create(String workspace, GSAbstractStoreEncoder store) {
        JSONObject body = new JSONObject().fluentPut("dataStore", store.toJSON());
        return HTTPUtils.send("POST", rest + "/workspaces/" + workspace + "/datastores", user, password,
                "application/json", body.toJSONString().getBytes(StandardCharsets.UTF_8)) != null;
    }
}
