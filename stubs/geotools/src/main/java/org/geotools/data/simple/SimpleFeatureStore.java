package org.geotools.data.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.FeatureStore;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.filter.Filter;

import java.io.IOException;

public interface SimpleFeatureStore extends SimpleFeatureSource, FeatureStore<SimpleFeatureType, SimpleFeature> {
    void modifyFeatures(String name, Object value, Filter filter) throws IOException;

    void modifyFeatures(String[] names, Object[] values, Filter filter) throws IOException;
}
