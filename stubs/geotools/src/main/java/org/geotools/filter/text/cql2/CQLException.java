package org.geotools.filter.text.cql2;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public class CQLException extends Exception {
    public CQLException(String message) {
        super(message);
    }
}
