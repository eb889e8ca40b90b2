package org.geotools.geometry.jts;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.locationtech.jts.geom.Envelope;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * A 2D envelope with its coordinate system.
 */
public class ReferencedEnvelope extends Envelope {
    private final CoordinateReferenceSystem crs;

    public ReferencedEnvelope(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }

    public int getDimension() {
        return 2;
    }

    public double getMinimum(int dimension) {
        return dimension == 0 ? getMinX() : getMinY();
    }

    public double getMaximum(int dimension) {
        return dimension == 0 ? getMaxX() : getMaxY();
    }
}
