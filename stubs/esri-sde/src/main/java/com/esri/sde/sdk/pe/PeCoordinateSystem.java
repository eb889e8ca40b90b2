package com.esri.sde.sdk.pe;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

/**
 * A coordinate system known by its WKT; toString gives the WKT.
 */
public class PeCoordinateSystem {
    private final String wkt;

    PeCoordinateSystem(String wkt) {
        this.wkt = wkt;
    }

    /**
     * The system a WKT text describes: PROJCS gives a projected one, GEOGCS a geographic one.
     */
    public static PeCoordinateSystem fromWKT(String wkt) throws PeProjectionException {
        String text = wkt == null ? "" : wkt.trim();
        if (text.startsWith("PROJCS[")) {
            return new PeProjectedCS(text);
        } else if (text.startsWith("GEOGCS[")) {
            return new PeGeographicCS(text);
        }
        throw new PeProjectionException("Not a coordinate system WKT: " + wkt);
    }

    @Override
    public String toString() {
        return wkt;
    }
}
