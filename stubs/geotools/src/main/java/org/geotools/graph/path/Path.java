package org.geotools.graph.path;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.graph.structure.Edge;
import org.geotools.graph.structure.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes in order; the edges join each node to the next.
 */
public class Path extends ArrayList<Node> {
    public List<Edge> getEdges() {
        List<Edge> edges = new ArrayList<>();
        for (int i = 0; i + 1 < size(); i++) {
            edges.add(get(i).getEdge(get(i + 1)));
        }
        return edges;
    }
}
