package com.esri.sde.sdk.client;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

public class SeException extends Exception {
    public SeException(String message) {
        super(message);
    }
}
