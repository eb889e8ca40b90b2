package org.geotools.graph.build.feature;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.graph.build.line.LineStringGraphGenerator;
import org.geotools.graph.structure.Edge;
import org.geotools.graph.structure.Graph;
import org.opengis.feature.simple.SimpleFeature;

/**
 * Builds a graph from features through a line generator; each edge's object is its feature.
 */
public class FeatureGraphGenerator {
    private final LineStringGraphGenerator generator;

    public FeatureGraphGenerator(LineStringGraphGenerator generator) {
        this.generator = generator;
    }

    public Edge add(Object feature) {
        Edge edge = generator.add(((SimpleFeature) feature).getDefaultGeometry());
        edge.setObject(feature);
        return edge;
    }

    public Graph getGraph() {
        return generator.getGraph();
    }
}
