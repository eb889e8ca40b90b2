package org.geotools.data.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.feature.FeatureIterator;
import org.opengis.feature.simple.SimpleFeature;

public interface SimpleFeatureIterator extends FeatureIterator<SimpleFeature> {
}
