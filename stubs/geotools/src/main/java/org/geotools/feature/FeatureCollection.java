package org.geotools.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface FeatureCollection<T, F> {
    T getSchema();

    String getID();

    FeatureIterator<F> features();

    int size();

    boolean isEmpty();
}
