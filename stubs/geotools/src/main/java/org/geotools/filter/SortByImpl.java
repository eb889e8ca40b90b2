package org.geotools.filter;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.filter.expression.PropertyName;
import org.opengis.filter.sort.SortBy;
import org.opengis.filter.sort.SortOrder;

public class SortByImpl implements SortBy {
    private final PropertyName propertyName;
    private final SortOrder sortOrder;

    public SortByImpl(PropertyName propertyName, SortOrder sortOrder) {
        this.propertyName = propertyName;
        this.sortOrder = sortOrder;
    }

    @Override
    public PropertyName getPropertyName() {
        return propertyName;
    }

    @Override
    public SortOrder getSortOrder() {
        return sortOrder;
    }
}
