package org.geotools.graph.structure;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

public interface Graphable {
    Object getObject();

    void setObject(Object object);
}
