package org.geotools.data.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.FeatureSource;
import org.geotools.data.Query;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.filter.Filter;

import java.io.IOException;

public interface SimpleFeatureSource extends FeatureSource<SimpleFeatureType, SimpleFeature> {
    @Override
    SimpleFeatureCollection getFeatures() throws IOException;

    @Override
    SimpleFeatureCollection getFeatures(Query query) throws IOException;

    @Override
    SimpleFeatureCollection getFeatures(Filter filter) throws IOException;
}
