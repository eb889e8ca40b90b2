package org.geotools.graph.structure.basic;

/* Part of the GeoTools stand-in: nodes and edges kept in lists. */
import org.geotools.graph.structure.Edge;
import org.geotools.graph.structure.Graph;
import org.geotools.graph.structure.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BasicGraph implements Graph {
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();

    @Override
    public Collection<Node> getNodes() {
        return nodes;
    }

    @Override
    public Collection<Edge> getEdges() {
        return edges;
    }

    /**
     * GeoTools' BasicGraph has no addNode or addEdge, and its nodes and edges are made through a
     * graph builder. This stub builds them on the graph itself.
     */
    public Node addNode(Object object) {
        BasicNode node = new BasicNode(object);
        nodes.add(node);
        return node;
    }

    public Edge addEdge(Node a, Node b, Object object) {
        BasicEdge edge = new BasicEdge(a, b, object);
        ((BasicNode) a).edges.add(edge);
        if (a != b) {
            ((BasicNode) b).edges.add(edge);
        }
        edges.add(edge);
        return edge;
    }

    static class BasicNode implements Node {
        private Object object;
        private final List<Edge> edges = new ArrayList<>();

        BasicNode(Object object) {
            this.object = object;
        }

        @Override
        public List<Edge> getEdges() {
            return edges;
        }

        @Override
        public Edge getEdge(Node other) {
            for (Edge edge : edges) {
                if (edge.getOtherNode(this) == other) {
                    return edge;
                }
            }
            return null;
        }

        @Override
        public Object getObject() {
            return object;
        }

        @Override
        public void setObject(Object object) {
            this.object = object;
        }

        @Override
        public String toString() {
            return "Node " + object;
        }
    }

    static class BasicEdge implements Edge {
        private final Node a;
        private final Node b;
        private Object object;

        BasicEdge(Node a, Node b, Object object) {
            this.a = a;
            this.b = b;
            this.object = object;
        }

        @Override
        public Node getNodeA() {
            return a;
        }

        @Override
        public Node getNodeB() {
            return b;
        }

        @Override
        public Node getOtherNode(Node node) {
            return node == a ? b : node == b ? a : null;
        }

        @Override
        public Object getObject() {
            return object;
        }

        @Override
        public void setObject(Object object) {
            this.object = object;
        }
    }
}
