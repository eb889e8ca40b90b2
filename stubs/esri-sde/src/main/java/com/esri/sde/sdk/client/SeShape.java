package com.esri.sde.sdk.client;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

/**
 * A shape: its SDE type code (1 point, 257 multipoint, 2/4 line, 258/260 multiline, 8 polygon,
 * 264 multipolygon) and its parts, each a list of rings or paths of interleaved x,y values.
 */
public class SeShape {
    private final int type;
    private final double[][][] coords;

    public SeShape(int type, double[][][] coords) {
        this.type = type;
        this.coords = coords;
    }

    public int getType() {
        return type;
    }

    /**
     * The parts, at most maxParts of them.
     */
    public double[][][] getAllCoords(int maxParts) throws SeException {
        return coords.length <= maxParts ? coords : java.util.Arrays.copyOf(coords, maxParts);
    }
}
