package org.geotools.graph.structure;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import java.util.Collection;

public interface Graph {
    Collection<Node> getNodes();

    Collection<Edge> getEdges();
}
