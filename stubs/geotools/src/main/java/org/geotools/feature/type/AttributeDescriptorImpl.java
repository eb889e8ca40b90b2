package org.geotools.feature.type;

/* Part of the GeoTools stand-in: the attribute descriptor behind the API types. */

import org.geotools.feature.NameImpl;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.AttributeType;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.GeometryType;
import org.opengis.feature.type.Name;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.util.HashMap;
import java.util.Map;

public class AttributeDescriptorImpl implements AttributeDescriptor {
    private final Name name;
    private final AttributeType type;
    private final Object defaultValue;
    private final Map<Object, Object> userData = new HashMap<>();

    protected AttributeDescriptorImpl(String name, AttributeType type, Object defaultValue) {
        this.name = new NameImpl(name);
        this.type = type;
        this.defaultValue = defaultValue;
    }

    /**
     * A descriptor for a value of the given class; a geometry class gives a GeometryDescriptor.
     */
    public static AttributeDescriptor create(String name, Class<?> binding, CoordinateReferenceSystem crs,
                                             Object defaultValue, Map<Object, Object> userData) {
        // A geometry binding drops the given default value, unlike GeoTools, whose geometry
        // descriptors keep one; a non-geometry binding gets no CRS.
        AttributeDescriptorImpl descriptor = Geometry.class.isAssignableFrom(binding)
                ? new Geom(name, new TypeImpl(name, binding, crs))
                : new AttributeDescriptorImpl(name, new TypeImpl(name, binding, null), defaultValue);
        if (userData != null) {
            descriptor.userData.putAll(userData);
        }
        return descriptor;
    }

    @Override
    public Name getName() {
        return name;
    }

    @Override
    public String getLocalName() {
        return name.getLocalPart();
    }

    @Override
    public AttributeType getType() {
        return type;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Map<Object, Object> getUserData() {
        return userData;
    }

    static class Geom extends AttributeDescriptorImpl implements GeometryDescriptor {
        Geom(String name, TypeImpl type) {
            super(name, type, null);
        }

        @Override
        public GeometryType getType() {
            return (GeometryType) super.getType();
        }

        @Override
        public CoordinateReferenceSystem getCoordinateReferenceSystem() {
            return getType().getCoordinateReferenceSystem();
        }
    }

    /**
     * Every descriptor's type is this class, so even a String attribute's type is a GeometryType
     * here, unlike GeoTools, where only geometry attribute types are.
     */
    static class TypeImpl implements GeometryType {
        private final Name name;
        private final Class<?> binding;
        private final CoordinateReferenceSystem crs;

        TypeImpl(String name, Class<?> binding, CoordinateReferenceSystem crs) {
            this.name = new NameImpl(name);
            this.binding = binding;
            this.crs = crs;
        }

        @Override
        public Name getName() {
            return name;
        }

        @Override
        public Class<?> getBinding() {
            return binding;
        }

        @Override
        public CoordinateReferenceSystem getCoordinateReferenceSystem() {
            return crs;
        }
    }
}
