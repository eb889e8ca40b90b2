package org.geotools.feature.simple;

/* Part of the GeoTools stand-in: the feature behind the API types. */

import org.geotools.feature.NameImpl;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.Property;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.Name;
import org.opengis.filter.identity.FeatureId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SimpleFeatureImpl implements SimpleFeature {
    private final String id;
    private final SimpleFeatureType type;
    private final Object[] values;

    public SimpleFeatureImpl(String id, SimpleFeatureType type, Object[] values) {
        this.id = id;
        this.type = type;
        this.values = Arrays.copyOf(values, type.getAttributeCount());
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public FeatureId getIdentifier() {
        return new org.geotools.filter.identity.FeatureIdImpl(id);
    }

    @Override
    public SimpleFeatureType getType() {
        return type;
    }

    @Override
    public SimpleFeatureType getFeatureType() {
        return type;
    }

    @Override
    public Object getAttribute(String name) {
        int index = type.indexOf(name);
        return index < 0 ? null : values[index];
    }

    @Override
    public Object getAttribute(int index) {
        return values[index];
    }

    @Override
    public void setAttribute(String name, Object value) {
        int index = type.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown attribute " + name + " in " + type.getTypeName());
        }
        values[index] = value;
    }

    @Override
    public void setAttribute(int index, Object value) {
        values[index] = value;
    }

    @Override
    public List<Object> getAttributes() {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Override
    public int getAttributeCount() {
        return values.length;
    }

    @Override
    public Object getDefaultGeometry() {
        return type.getGeometryDescriptor() == null ? null : getAttribute(type.getGeometryDescriptor().getLocalName());
    }

    @Override
    public void setDefaultGeometry(Object geometry) {
        setAttribute(type.getGeometryDescriptor().getLocalName(), geometry);
    }

    @Override
    public Collection<Property> getProperties() {
        List<Property> properties = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            final Name name = new NameImpl(type.getDescriptor(i).getLocalName());
            final Object value = values[i];
            // Each property captures the name and value when this method runs, so later
            // setAttribute calls don't show in it, unlike GeoTools, whose properties read from and
            // write to the feature's own values.
            properties.add(new Property() {
                @Override
                public Name getName() {
                    return name;
                }

                @Override
                public Object getValue() {
                    return value;
                }
            });
        }
        return properties;
    }

    /**
     * Same id, type name and attribute values (geometries compared exactly).
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SimpleFeatureImpl)) {
            return false;
        }
        SimpleFeatureImpl other = (SimpleFeatureImpl) o;
        if (!Objects.equals(id, other.id) || !type.getName().equals(other.type.getName()) || values.length != other.values.length) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Geometry && other.values[i] instanceof Geometry
                    ? !((Geometry) values[i]).equalsExact((Geometry) other.values[i]) : !Objects.equals(values[i], other.values[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id) * 31 + type.getName().hashCode();
    }

    @Override
    public String toString() {
        return "SimpleFeature " + id + Arrays.toString(values);
    }
}
