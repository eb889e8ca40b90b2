package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.postgis.PostgisNGDataStoreFactory;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;

import java.io.IOException;
import java.util.Map;

public final class DataStoreFinder {
    private DataStoreFinder() {
    }

    /**
     * The data store the parameters describe: "dbtype" postgis for a PostGIS database, "url" for
     * a shapefile; null when none fits.
     */
    public static DataStore getDataStore(Map params) throws IOException {
        if (params == null) {
            return null;
        }
        if (new PostgisNGDataStoreFactory().canProcess(params)) {
            return new PostgisNGDataStoreFactory().createDataStore(params);
        }
        if (new ShapefileDataStoreFactory().canProcess(params)) {
            return new ShapefileDataStoreFactory().createDataStore(params);
        }
        return null;
    }
}
