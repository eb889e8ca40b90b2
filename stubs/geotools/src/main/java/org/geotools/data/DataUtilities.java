package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.feature.DefaultFeatureCollection;
import org.opengis.feature.simple.SimpleFeature;

import java.util.List;

public final class DataUtilities {
    private DataUtilities() {
    }

    public static SimpleFeatureCollection collection(List<SimpleFeature> features) {
        DefaultFeatureCollection collection = new DefaultFeatureCollection();
        collection.addAll(features);
        return collection;
    }
}
