package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.feature.FeatureCollection;
import org.opengis.filter.Filter;

import java.io.IOException;

public interface FeatureSource<T extends org.opengis.feature.type.FeatureType, F extends org.opengis.feature.Feature> {
    T getSchema();

    FeatureCollection<T, F> getFeatures() throws IOException;

    FeatureCollection<T, F> getFeatures(Query query) throws IOException;

    FeatureCollection<T, F> getFeatures(Filter filter) throws IOException;

    int getCount(Query query) throws IOException;
}
