package org.geotools.graph.structure;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.util.List;

public interface Node extends Graphable {
    List<Edge> getEdges();

    /**
     * An edge between this node and the other, or null.
     */
    Edge getEdge(Node other);
}
