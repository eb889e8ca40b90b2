package org.geotools.feature.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.feature.type.AttributeDescriptorImpl;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.util.ArrayList;
import java.util.List;

public class SimpleFeatureTypeBuilder {
    private String name;
    private CoordinateReferenceSystem crs;
    private String defaultGeometry;
    private final List<AttributeDescriptor> attributes = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setName(org.opengis.feature.type.Name name) {
        this.name = name.getLocalPart();
    }

    public void setCRS(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    public void setDefaultGeometry(String defaultGeometry) {
        this.defaultGeometry = defaultGeometry;
    }

    /**
     * Copies name, CRS and attributes of a type.
     */
    public void init(SimpleFeatureType type) {
        attributes.clear();
        name = type.getTypeName();
        crs = type.getCoordinateReferenceSystem();
        defaultGeometry = type.getGeometryDescriptor() == null ? null : type.getGeometryDescriptor().getLocalName();
        attributes.addAll(type.getAttributeDescriptors());
    }

    /**
     * Adds an attribute; a geometry attribute takes the builder's CRS.
     */
    public void add(String name, Class<?> binding) {
        attributes.add(AttributeDescriptorImpl.create(name, binding, crs, null, null));
    }

    public void add(String name, Class<?> binding, CoordinateReferenceSystem crs) {
        attributes.add(AttributeDescriptorImpl.create(name, binding, crs, null, null));
    }

    /**
     * Replaces the attribute of that name, in its place.
     */
    public void set(String name, AttributeDescriptor descriptor) {
        attributes.set(attributes.indexOf(get(name)), descriptor);
    }

    /**
     * Each call returns a new factory with no methods, unlike GeoTools, whose builder returns the
     * factory it was made with.
     */
    public org.opengis.feature.type.FeatureTypeFactory getFeatureTypeFactory() {
        return new org.opengis.feature.type.FeatureTypeFactory() {
        };
    }

    public void add(AttributeDescriptor descriptor) {
        attributes.add(descriptor);
    }

    public void addAll(List<AttributeDescriptor> descriptors) {
        attributes.addAll(descriptors);
    }

    public void setAttributes(List<AttributeDescriptor> descriptors) {
        attributes.clear();
        attributes.addAll(descriptors);
    }

    public AttributeDescriptor get(String name) {
        for (AttributeDescriptor descriptor : attributes) {
            if (descriptor.getLocalName().equals(name)) {
                return descriptor;
            }
        }
        return null;
    }

    public AttributeDescriptor remove(String name) {
        AttributeDescriptor descriptor = get(name);
        attributes.remove(descriptor);
        return descriptor;
    }

    /**
     * The type built from what was set; the builder is then emptied.
     */
    public SimpleFeatureType buildFeatureType() {
        List<AttributeDescriptor> descriptors = new ArrayList<>();
        for (AttributeDescriptor descriptor : attributes) {
            descriptors.add(descriptor instanceof GeometryDescriptor && crs != null
                    && ((GeometryDescriptor) descriptor).getCoordinateReferenceSystem() == null
                    ? AttributeDescriptorImpl.create(descriptor.getLocalName(), descriptor.getType().getBinding(), crs,
                    null, descriptor.getUserData())
                    : descriptor);
        }
        SimpleFeatureType type = new SimpleFeatureTypeImpl(name, descriptors, defaultGeometry, crs);
        attributes.clear();
        name = null;
        crs = null;
        defaultGeometry = null;
        return type;
    }
}
