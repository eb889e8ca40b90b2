package org.geotools.referencing;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Coordinate reference systems known by EPSG code, or by the WKT a file carries (its last
 * EPSG authority, when it names one, gives the code). No EPSG database is held here, so a system
 * known by code alone gives only its authority as WKT.
 */
public final class CRS {
    private static final Pattern AUTHORITY = Pattern.compile("AUTHORITY\\[\\s*\"EPSG\"\\s*,\\s*\"(\\d+)\"\\s*]\\s*]?\\s*$");

    private CRS() {
    }

    public static CoordinateReferenceSystem decode(String code) throws FactoryException {
        String[] parts = code.trim().split(":");
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("EPSG") || !parts[1].matches("\\d+")) {
            throw new FactoryException("No code \"" + code + "\" from authority EPSG");
        }
        return fromCode(Integer.parseInt(parts[1]));
    }

    public static CoordinateReferenceSystem fromCode(int srid) {
        return new Crs(srid, null);
    }

    public static CoordinateReferenceSystem parseWKT(String wkt) {
        Matcher matcher = AUTHORITY.matcher(wkt.trim());
        return new Crs(matcher.find() ? Integer.parseInt(matcher.group(1)) : 0, wkt.trim());
    }

    /**
     * The EPSG code of a system, 0 when unknown.
     */
    public static int srid(CoordinateReferenceSystem crs) {
        return crs instanceof Crs ? ((Crs) crs).srid : 0;
    }

    private static final class Crs implements CoordinateReferenceSystem {
        private final int srid;
        private final String wkt;

        Crs(int srid, String wkt) {
            this.srid = srid;
            this.wkt = wkt;
        }

        @Override
        public String toWKT() {
            return wkt != null ? wkt : "AUTHORITY[\"EPSG\",\"" + srid + "\"]";
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Crs && ((Crs) o).srid == srid && (srid != 0 || String.valueOf(wkt).equals(String.valueOf(((Crs) o).wkt)));
        }

        @Override
        public int hashCode() {
            return srid;
        }

        @Override
        public String toString() {
            return "EPSG:" + srid;
        }
    }
}
