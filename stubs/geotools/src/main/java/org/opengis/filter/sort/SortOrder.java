package org.opengis.filter.sort;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public enum SortOrder {
    ASCENDING, DESCENDING
}
