package org.opengis.filter.expression;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface PropertyName {
    String getPropertyName();
}
