package org.opengis.referencing.operation;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.locationtech.jts.geom.Coordinate;

public interface MathTransform {
    /**
     * Moves the x,y of a coordinate from the source system into the target system.
     */
    void transform(Coordinate coordinate) throws TransformException;
}
