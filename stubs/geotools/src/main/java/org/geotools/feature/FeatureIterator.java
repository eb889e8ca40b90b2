package org.geotools.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.io.Closeable;

public interface FeatureIterator<F extends org.opengis.feature.Feature> extends Closeable {
    boolean hasNext();

    F next();

    @Override
    void close();
}
