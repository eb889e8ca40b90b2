package org.geotools.graph.traverse.standard;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.graph.structure.Node;

public class AStarIterator {
    /**
     * The search's costs: between neighbouring nodes, and the estimate from a node to the
     * destination.
     */
    public abstract static class AStarFunctions {
        private Node dest;

        public AStarFunctions(Node destination) {
            this.dest = destination;
        }

        public Node getDest() {
            return dest;
        }

        public void setDestination(Node destination) {
            this.dest = destination;
        }

        public abstract double cost(AStarNode n1, AStarNode n2);

        public abstract double h(Node n);
    }

    /**
     * A node as the search sees it: cost so far (g), estimate (h), and where it came from.
     */
    public static class AStarNode {
        private final Node node;
        private double g;
        private final double h;
        private AStarNode parent;

        public AStarNode(Node node, double h) {
            this.node = node;
            this.h = h;
        }

        public Node getNode() {
            return node;
        }

        public double getG() {
            return g;
        }

        public void setG(double g) {
            this.g = g;
        }

        public double getH() {
            return h;
        }

        public double getF() {
            return g + h;
        }

        public AStarNode getParent() {
            return parent;
        }

        public void setParent(AStarNode parent) {
            this.parent = parent;
        }
    }
}
