package com.esri.sde.sdk.pe;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

public class PeProjectionException extends Exception {
    public PeProjectionException(String message) {
        super(message);
    }
}
