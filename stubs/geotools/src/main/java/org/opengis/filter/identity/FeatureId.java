package org.opengis.filter.identity;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface FeatureId {
    String getID();
}
