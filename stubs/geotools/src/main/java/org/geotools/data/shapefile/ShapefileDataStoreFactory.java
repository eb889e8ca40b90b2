package org.geotools.data.shapefile;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.DataAccessFactory.Param;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class ShapefileDataStoreFactory {
    public static final Param URLP = new Param("url");

    public boolean canProcess(Map params) {
        Object url = params.get(URLP.key);
        return url != null && url.toString().toLowerCase().endsWith(".shp");
    }

    public ShapefileDataStore createDataStore(Map params) throws IOException {
        return new ShapefileDataStore(url(params.get(URLP.key)));
    }

    public ShapefileDataStore createNewDataStore(Map params) throws IOException {
        return createDataStore(params);
    }

    private static URL url(Object value) throws MalformedURLException {
        if (value instanceof URL) {
            return (URL) value;
        }
        if (value instanceof File) {
            return ((File) value).toURI().toURL();
        }
        String text = String.valueOf(value);
        // Text without ":/" is taken as a file path here, while GeoTools parses url text only as a
        // URL.
        return text.contains(":/") ? new URL(text) : new File(text).toURI().toURL();
    }
}
