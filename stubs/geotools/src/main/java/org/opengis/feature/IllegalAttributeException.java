package org.opengis.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public class IllegalAttributeException extends IllegalArgumentException {
    public IllegalAttributeException(String message) {
        super(message);
    }
}
