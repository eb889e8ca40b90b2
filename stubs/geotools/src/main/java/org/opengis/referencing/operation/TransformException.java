package org.opengis.referencing.operation;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public class TransformException extends Exception {
    public TransformException(String message) {
        super(message);
    }
}
