package org.geotools.geojson.geom;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.geojson.GeoJsonReader;
import org.locationtech.jts.io.geojson.GeoJsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * GeoJSON geometries read and written with the GeoJSON reader and writer of JTS.
 */
public class GeometryJSON {
    private final int decimals;

    public GeometryJSON() {
        this(4);
    }

    public GeometryJSON(int decimals) {
        this.decimals = decimals;
    }

    /**
     * Reads a geometry from GeoJSON text, a Reader or an InputStream.
     */
    public Geometry read(Object input) throws IOException {
        try {
            return new GeoJsonReader().read(text(input));
        } catch (ParseException | RuntimeException ex) {
            throw new IOException("Not a GeoJSON geometry: " + ex.getMessage(), ex);
        }
    }

    public String toString(Geometry geometry) {
        GeoJsonWriter writer = new GeoJsonWriter(decimals);
        writer.setEncodeCRS(false);
        return writer.write(geometry);
    }

    /**
     * The text of a String, Reader or InputStream (read as UTF-8).
     */
    public static String text(Object input) throws IOException {
        if (input instanceof String) {
            return (String) input;
        }
        Reader reader = input instanceof Reader ? (Reader) input
                : new InputStreamReader((InputStream) input, StandardCharsets.UTF_8);
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        for (int n; (n = reader.read(buffer)) > 0; ) {
            text.append(buffer, 0, n);
        }
        return text.toString();
    }
}
