package org.geotools.data.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.feature.FeatureCollection;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public interface SimpleFeatureCollection extends FeatureCollection<SimpleFeatureType, SimpleFeature> {
    @Override
    SimpleFeatureIterator features();

    /**
     * The envelope of the features' default geometries, in the schema's system.
     */
    default ReferencedEnvelope getBounds() {
        ReferencedEnvelope bounds = new ReferencedEnvelope(getSchema() == null ? null : getSchema().getCoordinateReferenceSystem());
        SimpleFeatureIterator iterator = features();
        while (iterator.hasNext()) {
            Object geometry = iterator.next().getDefaultGeometry();
            if (geometry instanceof Geometry) {
                bounds.expandToInclude(((Geometry) geometry).getEnvelopeInternal());
            }
        }
        iterator.close();
        return bounds;
    }
}
