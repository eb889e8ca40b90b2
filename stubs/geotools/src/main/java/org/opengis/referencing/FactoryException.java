package org.opengis.referencing;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public class FactoryException extends Exception {
    public FactoryException(String message) {
        super(message);
    }
}
