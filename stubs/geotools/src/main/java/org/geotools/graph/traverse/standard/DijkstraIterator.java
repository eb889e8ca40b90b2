package org.geotools.graph.traverse.standard;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.graph.structure.Edge;

public class DijkstraIterator {
    public interface EdgeWeighter {
        double getWeight(Edge e);
    }
}
