package org.geotools.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface FeatureCollection<T extends org.opengis.feature.type.FeatureType, F extends org.opengis.feature.Feature> {
    T getSchema();

    String getID();

    FeatureIterator<F> features();

    int size();

    boolean isEmpty();
}
