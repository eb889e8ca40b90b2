package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.io.IOException;

public interface FeatureWriter<T extends org.opengis.feature.type.FeatureType, F extends org.opengis.feature.Feature> {
    T getFeatureType();

    boolean hasNext() throws IOException;

    /**
     * The next feature; past the end, a new empty feature to fill and write.
     */
    F next() throws IOException;

    void write() throws IOException;

    void close() throws IOException;
}
