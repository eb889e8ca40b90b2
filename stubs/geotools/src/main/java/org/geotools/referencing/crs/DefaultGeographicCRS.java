package org.geotools.referencing.crs;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.referencing.CRS;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public final class DefaultGeographicCRS {
    /**
     * WGS 84 longitude, latitude (EPSG:4326).
     */
    public static final CoordinateReferenceSystem WGS84 = CRS.fromCode(4326);

    private DefaultGeographicCRS() {
    }
}
