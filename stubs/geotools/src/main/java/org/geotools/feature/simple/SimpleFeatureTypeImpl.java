package org.geotools.feature.simple;

/* Part of the GeoTools stand-in: the feature type behind the API types. */

import org.geotools.feature.NameImpl;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.Name;
import org.opengis.feature.type.PropertyDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Defines no equals or hashCode, so two types are equal only when they are the same object, unlike
 * GeoTools, whose feature types compare by name, descriptors and other properties.
 */
public class SimpleFeatureTypeImpl implements SimpleFeatureType {
    private final Name name;
    private final List<AttributeDescriptor> descriptors;
    private final GeometryDescriptor geometryDescriptor;
    private final CoordinateReferenceSystem crs;

    public SimpleFeatureTypeImpl(String name, List<AttributeDescriptor> descriptors, String defaultGeometry,
                                 CoordinateReferenceSystem crs) {
        this.name = new NameImpl(name);
        this.descriptors = Collections.unmodifiableList(new ArrayList<>(descriptors));
        GeometryDescriptor geometry = null;
        for (AttributeDescriptor descriptor : descriptors) {
            if (descriptor instanceof GeometryDescriptor
                    && (geometry == null || descriptor.getLocalName().equals(defaultGeometry))) {
                geometry = (GeometryDescriptor) descriptor;
            }
        }
        this.geometryDescriptor = geometry;
        this.crs = crs != null || geometry == null ? crs : geometry.getCoordinateReferenceSystem();
    }

    @Override
    public Name getName() {
        return name;
    }

    @Override
    public String getTypeName() {
        return name.getLocalPart();
    }

    @Override
    public List<AttributeDescriptor> getAttributeDescriptors() {
        return descriptors;
    }

    @Override
    public Collection<PropertyDescriptor> getDescriptors() {
        return new ArrayList<>(descriptors);
    }

    @Override
    public AttributeDescriptor getDescriptor(String name) {
        int index = indexOf(name);
        return index < 0 ? null : descriptors.get(index);
    }

    @Override
    public AttributeDescriptor getDescriptor(int index) {
        return descriptors.get(index);
    }

    @Override
    public int getAttributeCount() {
        return descriptors.size();
    }

    @Override
    public int indexOf(String name) {
        for (int i = 0; i < descriptors.size(); i++) {
            if (descriptors.get(i).getLocalName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public GeometryDescriptor getGeometryDescriptor() {
        return geometryDescriptor;
    }

    @Override
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return crs;
    }

    @Override
    public String toString() {
        return "SimpleFeatureType " + getTypeName() + descriptors.stream()
                .map(d -> d.getLocalName() + ":" + d.getType().getBinding().getSimpleName()).collect(java.util.stream.Collectors.toList());
    }
}
