package org.opengis.feature.type;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.util.Map;

public interface AttributeDescriptor extends PropertyDescriptor {
    String getLocalName();

    AttributeType getType();

    Object getDefaultValue();

    Map<Object, Object> getUserData();
}
