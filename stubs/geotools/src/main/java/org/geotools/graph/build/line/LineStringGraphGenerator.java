package org.geotools.graph.build.line;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.graph.structure.Edge;
import org.geotools.graph.structure.Graph;
import org.geotools.graph.structure.Node;
import org.geotools.graph.structure.basic.BasicGraph;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a graph of lines: an edge per line (its object the line), a node per end point (its
 * object the Point), lines meeting at an end point sharing the node.
 */
public class LineStringGraphGenerator {
    private final BasicGraph graph = new BasicGraph();
    private final Map<Coordinate, Node> nodes = new HashMap<>();
    private final GeometryFactory factory = new GeometryFactory();

    /**
     * Adds a LineString (of a MultiLineString, its first line); returns the edge.
     */
    public Edge add(Object object) {
        LineString line = object instanceof MultiLineString
                ? (LineString) ((MultiLineString) object).getGeometryN(0) : (LineString) object;
        Node a = node(line.getCoordinateN(0));
        Node b = node(line.getCoordinateN(line.getNumPoints() - 1));
        return graph.addEdge(a, b, line);
    }

    private Node node(Coordinate coordinate) {
        Coordinate key = new Coordinate(coordinate.x, coordinate.y);
        return nodes.computeIfAbsent(key, c -> graph.addNode(factory.createPoint(c)));
    }

    public Graph getGraph() {
        return graph;
    }
}
