package org.geotools.data;

/* Part of the GeoTools stand-in: a feature writer that appends new features to a store. */
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

import java.io.IOException;

public class AppendFeatureWriter implements FeatureWriter<SimpleFeatureType, SimpleFeature> {
    private final SimpleFeatureType type;
    private final Sink sink;
    private final Runnable onClose;
    private final SimpleFeatureBuilder builder;
    private SimpleFeature current;

    public AppendFeatureWriter(SimpleFeatureType type, Sink sink, Runnable onClose) {
        this.type = type;
        this.sink = sink;
        this.onClose = onClose;
        this.builder = new SimpleFeatureBuilder(type);
    }

    @Override
    public SimpleFeatureType getFeatureType() {
        return type;
    }

    /**
     * Positioned after the existing features: there is nothing more to read.
     */
    @Override
    public boolean hasNext() {
        return false;
    }

    /**
     * A feature given out before and not written yet is written first, as a shapefile's writer does.
     */
    @Override
    public SimpleFeature next() throws IOException {
        write();
        current = builder.buildFeature(null);
        return current;
    }

    @Override
    public void write() throws IOException {
        if (current != null) {
            DefaultFeatureCollection one = new DefaultFeatureCollection(null, type);
            one.add(current);
            sink.add(one);
            current = null;
        }
    }

    @Override
    public void close() {
        if (onClose != null) {
            onClose.run();
        }
    }

    public interface Sink {
        Object add(DefaultFeatureCollection features) throws IOException;
    }
}
