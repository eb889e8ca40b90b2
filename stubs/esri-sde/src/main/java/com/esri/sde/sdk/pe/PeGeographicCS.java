package com.esri.sde.sdk.pe;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

public class PeGeographicCS extends PeCoordinateSystem {
    PeGeographicCS(String wkt) {
        super(wkt);
    }
}
