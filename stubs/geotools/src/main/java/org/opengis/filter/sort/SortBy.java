package org.opengis.filter.sort;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.filter.expression.PropertyName;

public interface SortBy {
    PropertyName getPropertyName();

    SortOrder getSortOrder();
}
