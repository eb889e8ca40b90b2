package org.opengis.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.feature.type.Name;

public interface Property {
    Name getName();

    Object getValue();
}
