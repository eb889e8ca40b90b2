/*
 * Runs an A* search when calculate is called and stores the node where it reached the destination;
 * getPath only works after a successful calculate and follows parent links back from that node.
 */
package org.geotools.graph.path;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.graph.structure.Edge;
import org.geotools.graph.structure.Graph;
import org.geotools.graph.structure.Node;
import org.geotools.graph.traverse.standard.AStarIterator.AStarFunctions;
import org.geotools.graph.traverse.standard.AStarIterator.AStarNode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * A least-cost path between two nodes, searched with the functions' cost and estimate.
 */
public class AStarShortestPathFinder {
    private final Graph graph;
    private final Node source;
    private final Node destination;
    private final AStarFunctions functions;
    private AStarNode reached;

    public AStarShortestPathFinder(Graph graph, Node source, Node destination, AStarFunctions functions) {
        this.graph = graph;
        this.source = source;
        this.destination = destination;
        this.functions = functions;
    }

    public void calculate() throws Exception {
        Map<Node, AStarNode> seen = new HashMap<>();
        Set<Node> closed = new HashSet<>();
        PriorityQueue<AStarNode> open = new PriorityQueue<>(Comparator.comparingDouble(AStarNode::getF));
        AStarNode start = new AStarNode(source, functions.h(source));
        seen.put(source, start);
        open.add(start);
        while (!open.isEmpty()) {
            AStarNode current = open.poll();
            if (!closed.add(current.getNode())) {
                continue;
            }
            if (current.getNode() == destination) {
                reached = current;
                return;
            }
            for (Edge edge : current.getNode().getEdges()) {
                Node other = edge.getOtherNode(current.getNode());
                if (closed.contains(other)) {
                    continue;
                }
                AStarNode next = new AStarNode(other, functions.h(other));
                double g = current.getG() + functions.cost(current, next);
                AStarNode known = seen.get(other);
                if (known == null || g < known.getG()) {
                    next.setG(g);
                    next.setParent(current);
                    seen.put(other, next);
                    open.add(next);
                }
            }
        }
        throw new Exception("No path between the nodes");
    }

    /**
     * The path from the destination back to the source.
     */
    public Path getPath() throws Exception {
        if (reached == null) {
            throw new Exception("No path calculated");
        }
        Path path = new Path();
        for (AStarNode node = reached; node != null; node = node.getParent()) {
            path.add(node.getNode());
        }
        return path;
    }
}
