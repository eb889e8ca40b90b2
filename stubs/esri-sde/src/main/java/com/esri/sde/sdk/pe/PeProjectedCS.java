package com.esri.sde.sdk.pe;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

public class PeProjectedCS extends PeCoordinateSystem {
    PeProjectedCS(String wkt) {
        super(wkt);
    }

    /**
     * The GEOGCS[...] element of this system's WKT.
     */
    public PeGeographicCS getGeogCoordSys() {
        String wkt = toString();
        int start = wkt.indexOf("GEOGCS[");
        int depth = 0;
        for (int i = start; start >= 0 && i < wkt.length(); i++) {
            char c = wkt.charAt(i);
            depth += c == '[' ? 1 : c == ']' ? -1 : 0;
            if (c == ']' && depth == 0) {
                return new PeGeographicCS(wkt.substring(start, i + 1));
            }
        }
        throw new IllegalStateException("No GEOGCS in " + wkt);
    }
}
