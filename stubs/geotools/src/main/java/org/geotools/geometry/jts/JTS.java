package org.geotools.geometry.jts;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

public final class JTS {
    private JTS() {
    }

    /**
     * A copy of the geometry with every coordinate transformed.
     */
    public static Geometry transform(Geometry geometry, MathTransform transform) throws TransformException {
        Geometry result = geometry.copy();
        for (Coordinate coordinate : result.getCoordinates()) {
            transform.transform(coordinate);
        }
        result.geometryChanged();
        return result;
    }
}
