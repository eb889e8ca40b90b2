package org.geotools.filter.identity;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */
import org.opengis.filter.identity.FeatureId;

public class FeatureIdImpl implements FeatureId {
    private final String id;

    public FeatureIdImpl(String id) {
        this.id = id;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureId && id.equals(((FeatureId) o).getID());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
