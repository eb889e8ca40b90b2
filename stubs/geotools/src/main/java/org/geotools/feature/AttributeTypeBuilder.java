package org.geotools.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.feature.type.AttributeDescriptorImpl;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.util.HashMap;
import java.util.Map;

public class AttributeTypeBuilder {
    private Class<?> binding;
    private CoordinateReferenceSystem crs;
    private Object defaultValue;
    private Map<Object, Object> userData = new HashMap<>();

    public AttributeTypeBuilder() {
    }

    public AttributeTypeBuilder(org.opengis.feature.type.FeatureTypeFactory factory) {
    }

    /**
     * The name is given again to buildDescriptor, which names the descriptor.
     */
    public void setName(String name) {
    }

    /**
     * Takes binding, CRS, default value and user data from a descriptor.
     */
    public void init(AttributeDescriptor descriptor) {
        binding = descriptor.getType().getBinding();
        crs = descriptor instanceof GeometryDescriptor
                ? ((GeometryDescriptor) descriptor).getCoordinateReferenceSystem() : null;
        defaultValue = descriptor.getDefaultValue();
        userData = new HashMap<>(descriptor.getUserData());
    }

    public AttributeTypeBuilder userData(Object key, Object value) {
        userData.put(key, value);
        return this;
    }

    public void setBinding(Class<?> binding) {
        this.binding = binding;
    }

    /**
     * A descriptor of that name from what was set; the builder then starts over.
     */
    public AttributeDescriptor buildDescriptor(String name) {
        AttributeDescriptor descriptor = AttributeDescriptorImpl.create(name, binding, crs, defaultValue, userData);
        binding = null;
        crs = null;
        defaultValue = null;
        userData = new HashMap<>();
        return descriptor;
    }
}
