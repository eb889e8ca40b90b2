package it.geosolutions.geoserver.rest.encoder.datastore;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import it.geosolutions.geoserver.rest.encoder.GSAbstractStoreEncoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class GSPostGISDatastoreEncoder extends GSAbstractStoreEncoder {
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public GSPostGISDatastoreEncoder(String name) {
        super(name);
        parameters.put("dbtype", "postgis");
    }

    public void setHost(String host) {
        parameters.put("host", host);
    }

    public void setPort(int port) {
        parameters.put("port", port);
    }

    public void setDatabase(String database) {
        parameters.put("database", database);
    }

    public void setSchema(String schema) {
        parameters.put("schema", schema);
    }

    public void setUser(String user) {
        parameters.put("user", user);
    }

    public void setPassword(String password) {
        parameters.put("passwd", password);
    }

    @Override
    public JSONObject toJSON() {
        JSONArray entries = new JSONArray();
        parameters.forEach((key, value) -> entries.add(new JSONObject().fluentPut("@key", key).fluentPut("$", String.valueOf(value))));
        return new JSONObject().fluentPut("name", getName()).fluentPut("type", "PostGIS")
                .fluentPut("connectionParameters", new JSONObject().fluentPut("entry", entries));
    }
}
