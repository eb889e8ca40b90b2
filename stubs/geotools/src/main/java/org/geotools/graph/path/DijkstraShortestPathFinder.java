package org.geotools.graph.path;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.graph.structure.Edge;
import org.geotools.graph.structure.Graph;
import org.geotools.graph.structure.Node;
import org.geotools.graph.traverse.standard.DijkstraIterator;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Least-cost paths from a source node to every node, by edge weights.
 */
public class DijkstraShortestPathFinder {
    private final Graph graph;
    private final Node source;
    private final DijkstraIterator.EdgeWeighter weighter;
    private final Map<Node, Double> costs = new HashMap<>();
    private final Map<Node, Node> parents = new HashMap<>();

    public DijkstraShortestPathFinder(Graph graph, Node source, DijkstraIterator.EdgeWeighter weighter) {
        this.graph = graph;
        this.source = source;
        this.weighter = weighter;
    }

    public void calculate() {
        costs.clear();
        parents.clear();
        costs.put(source, 0d);
        PriorityQueue<Object[]> queue = new PriorityQueue<>(Comparator.comparingDouble(o -> (Double) o[1]));
        queue.add(new Object[]{source, 0d});
        while (!queue.isEmpty()) {
            Object[] head = queue.poll();
            Node node = (Node) head[0];
            double cost = (Double) head[1];
            if (cost > costs.get(node)) {
                continue;
            }
            for (Edge edge : node.getEdges()) {
                Node other = edge.getOtherNode(node);
                double next = cost + weighter.getWeight(edge);
                if (next < costs.getOrDefault(other, Double.POSITIVE_INFINITY)) {
                    costs.put(other, next);
                    parents.put(other, node);
                    queue.add(new Object[]{other, next});
                }
            }
        }
    }

    /**
     * The path from the target back to the source; null when the target cannot be reached.
     */
    public Path getPath(Node target) {
        if (!costs.containsKey(target)) {
            return null;
        }
        Path path = new Path();
        for (Node node = target; node != null; node = parents.get(node)) {
            path.add(node);
        }
        return path;
    }

    public double getCost(Node target) {
        return costs.getOrDefault(target, Double.POSITIVE_INFINITY);
    }
}
