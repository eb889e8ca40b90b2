package org.geotools.filter;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.filter.expression.PropertyName;

public class AttributeExpressionImpl implements PropertyName {
    private final String name;

    public AttributeExpressionImpl(String name) {
        this.name = name;
    }

    @Override
    public String getPropertyName() {
        return name;
    }
}
