package it.geosolutions.geoserver.rest;

/* Stand-in for the geoserver-manager class of this name (the library is not served by any registry here). */

import it.geosolutions.geoserver.rest.manager.GeoServerRESTStoreManager;
import it.geosolutions.geoserver.rest.manager.GeoServerRESTStyleManager;

import java.net.URL;

public class GeoServerRESTManager {
    private final GeoServerRESTReader reader;
    private final GeoServerRESTPublisher publisher;
    private final GeoServerRESTStyleManager styleManager;
    private final GeoServerRESTStoreManager storeManager;

    public GeoServerRESTManager(URL url, String user, String password) {
        String rest = url.toString().replaceAll("/+$", "") + "/rest";
        this.reader = new GeoServerRESTReader(rest, user, password);
        this.publisher = new GeoServerRESTPublisher(rest, user, password);
        this.styleManager = new GeoServerRESTStyleManager(rest, user, password);
        this.storeManager = new GeoServerRESTStoreManager(rest, user, password);
    }

    public GeoServerRESTReader getReader() {
        return reader;
    }

    public GeoServerRESTPublisher getPublisher() {
        return publisher;
    }

    public GeoServerRESTStyleManager getStyleManager() {
        return styleManager;
    }

    public GeoServerRESTStoreManager getStoreManager() {
        return storeManager;
    }
}
