package org.opengis.feature.type;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface Name {
    String getLocalPart();
}
