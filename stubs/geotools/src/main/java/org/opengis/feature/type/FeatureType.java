package org.opengis.feature.type;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.util.Collection;

public interface FeatureType {
    Name getName();

    Collection<PropertyDescriptor> getDescriptors();

    GeometryDescriptor getGeometryDescriptor();

    CoordinateReferenceSystem getCoordinateReferenceSystem();
}
