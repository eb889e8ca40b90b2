package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.feature.FeatureCollection;
import org.opengis.filter.Filter;
import org.opengis.filter.identity.FeatureId;

import java.io.IOException;
import java.util.List;

public interface FeatureStore<T extends org.opengis.feature.type.FeatureType, F extends org.opengis.feature.Feature>
        extends FeatureSource<T, F> {
    List<FeatureId> addFeatures(FeatureCollection<T, F> features) throws IOException;

    void removeFeatures(Filter filter) throws IOException;

    void setTransaction(Transaction transaction);

    Transaction getTransaction();
}
