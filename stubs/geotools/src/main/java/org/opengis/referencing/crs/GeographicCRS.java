package org.opengis.referencing.crs;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface GeographicCRS extends CoordinateReferenceSystem {
}
