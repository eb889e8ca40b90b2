package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.simple.SimpleFeatureSource;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.Name;

import java.io.IOException;
import java.util.List;

public interface DataStore {
    String[] getTypeNames() throws IOException;

    List<Name> getNames() throws IOException;

    SimpleFeatureType getSchema(String typeName) throws IOException;

    void createSchema(SimpleFeatureType featureType) throws IOException;

    /**
     * Throws unless overridden; in GeoTools removeSchema has no default, so each store supplies
     * its own.
     */
    default void removeSchema(String typeName) throws IOException {
        throw new UnsupportedOperationException("removeSchema");
    }

    SimpleFeatureSource getFeatureSource(String typeName) throws IOException;

    FeatureWriter<SimpleFeatureType, SimpleFeature> getFeatureWriter(String typeName, Transaction transaction)
            throws IOException;

    void dispose();
}
