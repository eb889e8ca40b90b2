package org.geotools.feature.simple;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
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
        values[next] = convert(value, type.getDescriptor(next).getType().getBinding());
        next++;
    }

    public void set(String name, Object value) {
        int index = type.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown attribute " + name + " in " + type.getTypeName());
        }
        values[index] = convert(value, type.getDescriptor(index).getType().getBinding());
    }

    /**
     * The value as the attribute's class where it converts (WKT to a geometry, text or numbers
     * to numbers, a number of milliseconds or ISO text to a date); else the value as given.
     */
    static Object convert(Object value, Class<?> binding) {
        if (value == null || binding.isInstance(value)) {
            return value;
        }
        String text = value.toString().trim();
        try {
            if (Geometry.class.isAssignableFrom(binding)) {
                return new WKTReader().read(text);
            } else if (binding == String.class) {
                return value.toString();
            } else if (binding == Integer.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
            } else if (binding == Long.class) {
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
            } else if (binding == Short.class) {
                return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(text);
            } else if (binding == Double.class) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text);
            } else if (binding == Float.class) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(text);
            } else if (binding == BigDecimal.class) {
                return new BigDecimal(text);
            } else if (binding == Boolean.class) {
                return Boolean.valueOf(text);
            } else if (Date.class.isAssignableFrom(binding)) {
                long millis = value instanceof Number ? ((Number) value).longValue()
                        : value instanceof Date ? ((Date) value).getTime()
                        : Timestamp.valueOf(text.length() == 10 ? text + " 00:00:00" : text.replace('T', ' ')).getTime();
                return binding == java.sql.Date.class ? new java.sql.Date(millis) : new Timestamp(millis);
            }
        } catch (ParseException | IllegalArgumentException ex) {
            return value;
        }
        return value;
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
