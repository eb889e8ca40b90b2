package org.geotools.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Features kept in memory, in the order added.
 */
public class DefaultFeatureCollection extends AbstractCollection<SimpleFeature> implements SimpleFeatureCollection {
    private final String id;
    private SimpleFeatureType schema;
    private final List<SimpleFeature> features = new ArrayList<>();

    public DefaultFeatureCollection() {
        this(null, null);
    }

    public DefaultFeatureCollection(String id, SimpleFeatureType schema) {
        this.id = id;
        this.schema = schema;
    }

    @Override
    public boolean add(SimpleFeature feature) {
        if (schema == null) {
            schema = feature.getFeatureType();
        }
        // Features are appended in list order, and several may share one ID, unlike GeoTools,
        // which keys features by ID in a sorted map and returns false for an ID it already holds.
        return features.add(feature);
    }

    @Override
    public Iterator<SimpleFeature> iterator() {
        return features.iterator();
    }

    @Override
    public int size() {
        return features.size();
    }

    @Override
    public SimpleFeatureType getSchema() {
        return schema;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public SimpleFeatureIterator features() {
        final Iterator<SimpleFeature> iterator = new ArrayList<>(features).iterator();
        return new SimpleFeatureIterator() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public SimpleFeature next() {
                return iterator.next();
            }

            @Override
            public void close() {
            }
        };
    }
}
