package com.esri.sde.sdk.client;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

/**
 * A column: its name and SDE type code (1 short, 2 integer, 3 float, 4 double, 5 string, 7 date,
 * 8 shape, 10 XML, 11 long, 12 UUID, 13 CLOB, 14 NSTRING, 15 NCLOB).
 */
public class SeColumnDefinition {
    private final String name;
    private final int type;

    public SeColumnDefinition(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
