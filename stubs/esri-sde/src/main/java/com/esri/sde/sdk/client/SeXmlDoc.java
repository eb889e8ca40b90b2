package com.esri.sde.sdk.client;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

public class SeXmlDoc {
    private final String text;

    public SeXmlDoc(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
