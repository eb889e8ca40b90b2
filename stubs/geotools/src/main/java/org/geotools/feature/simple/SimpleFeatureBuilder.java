package org.geotools.feature.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

import java.util.UUID;

public class SimpleFeatureBuilder {
    private final SimpleFeatureType type;
    private Object[] values;
    private int next;

    public SimpleFeatureBuilder(SimpleFeatureType type) {
        this.type = type;
        reset();
    }

    /**
     * Sets the next attribute in type order.
     */
    public void add(Object value) {
        values[next++] = value;
    }

    public void set(String name, Object value) {
        int index = type.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown attribute " + name + " in " + type.getTypeName());
        }
        values[index] = value;
    }

    /**
     * The feature from the values given so far (the others null), under the id or a new
     * "fid-" id; the builder then starts over.
     */
    public SimpleFeature buildFeature(String id) {
        SimpleFeature feature = new SimpleFeatureImpl(id == null ? "fid-" + UUID.randomUUID() : id, type, values);
        reset();
        return feature;
    }

    private void reset() {
        values = new Object[type.getAttributeCount()];
        next = 0;
    }
}
