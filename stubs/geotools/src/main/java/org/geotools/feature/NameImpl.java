package org.geotools.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.feature.type.Name;

public class NameImpl implements Name {
    private final String localPart;

    public NameImpl(String localPart) {
        this.localPart = localPart;
    }

    @Override
    public String getLocalPart() {
        return localPart;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && String.valueOf(localPart).equals(String.valueOf(((Name) o).getLocalPart()));
    }

    @Override
    public int hashCode() {
        return String.valueOf(localPart).hashCode();
    }

    @Override
    public String toString() {
        return localPart;
    }
}
