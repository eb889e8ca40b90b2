package org.opengis.feature.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.feature.Property;
import org.opengis.filter.identity.FeatureId;

import java.util.Collection;
import java.util.List;

public interface SimpleFeature extends org.opengis.feature.Feature {
    String getID();

    FeatureId getIdentifier();

    SimpleFeatureType getType();

    SimpleFeatureType getFeatureType();

    Object getAttribute(String name);

    Object getAttribute(int index);

    void setAttribute(String name, Object value);

    void setAttribute(int index, Object value);

    List<Object> getAttributes();

    int getAttributeCount();

    Object getDefaultGeometry();

    void setDefaultGeometry(Object geometry);

    Collection<Property> getProperties();

    /**
     * The attribute of that name as a property, or null.
     */
    default Property getProperty(String name) {
        for (Property property : getProperties()) {
            if (property.getName().getLocalPart().equals(name)) {
                return property;
            }
        }
        return null;
    }

    default Property getProperty(org.opengis.feature.type.Name name) {
        return getProperty(name.getLocalPart());
    }
}
