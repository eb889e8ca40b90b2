package org.opengis.feature.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.Name;
import org.opengis.feature.type.PropertyDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.util.Collection;
import java.util.List;

public interface SimpleFeatureType extends org.opengis.feature.type.FeatureType {
    Name getName();

    String getTypeName();

    List<AttributeDescriptor> getAttributeDescriptors();

    Collection<PropertyDescriptor> getDescriptors();

    AttributeDescriptor getDescriptor(String name);

    AttributeDescriptor getDescriptor(int index);

    int getAttributeCount();

    int indexOf(String name);

    GeometryDescriptor getGeometryDescriptor();

    CoordinateReferenceSystem getCoordinateReferenceSystem();

    /**
     * The type of each attribute, in order.
     */
    default org.opengis.feature.type.AttributeType getType(String name) {
        AttributeDescriptor descriptor = getDescriptor(name);
        return descriptor == null ? null : descriptor.getType();
    }

    default List<org.opengis.feature.type.AttributeType> getTypes() {
        List<org.opengis.feature.type.AttributeType> types = new java.util.ArrayList<>();
        for (AttributeDescriptor descriptor : getAttributeDescriptors()) {
            types.add(descriptor.getType());
        }
        return types;
    }
}
