package it.geosolutions.geoserver.rest.manager;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import com.alibaba.fastjson.JSON;
import it.geosolutions.geoserver.rest.HTTPUtils;
import it.geosolutions.geoserver.rest.decoder.RESTStyleList;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;

public class GeoServerRESTStyleManager {
    private final String rest;
    private final String user;
    private final String password;

    public GeoServerRESTStyleManager(String rest, String user, String password) {
        this.rest = rest;
        this.user = user;
        this.password = password;
    }

    public boolean existsStyle(String name) {
        return HTTPUtils.send("GET", rest + "/styles/" + name + ".json", user, password, null, null) != null;
    }

    /**
     * Uploads an SLD file as a style of that name.
     */
    public boolean publishStyle(File sld, String name) {
        try {
            return HTTPUtils.send("POST", rest + "/styles?name=" + URLEncoder.encode(name, "UTF-8"), user, password,
                    "application/vnd.ogc.sld+xml", Files.readAllBytes(sld.toPath())) != null;
        } catch (IOException ex) {
            return false;
        }
    }

    public RESTStyleList getStyles() {
        String body = HTTPUtils.send("GET", rest + "/styles.json", user, password, null, null);
        return body == null ? null : new RESTStyleList(JSON.parseObject(body));
    }

    public boolean removeStyle(String name, boolean purge) {
        return HTTPUtils.send("DELETE", rest + "/styles/" + name + "?purge=" + purge, user, password, null, null) != null;
    }
}
