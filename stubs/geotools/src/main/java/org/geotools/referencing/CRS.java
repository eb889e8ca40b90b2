package org.geotools.referencing;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.proj.LongLatProjection;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Coordinate reference systems known by EPSG code, or by the WKT a file carries (its last
 * EPSG authority, when it names one, gives the code). Systems known by code take their
 * definition from the EPSG table of proj4j, which also does the transforms between them; a
 * system known by code alone gives the WKT of proj4j's EPSG WKT table (its authority alone when
 * that table lacks the code).
 */
public final class CRS {
    private static final Pattern AUTHORITY = Pattern.compile("AUTHORITY\\[\\s*\"EPSG\"\\s*,\\s*\"(\\d+)\"\\s*]\\s*]?\\s*$");
    private static final CRSFactory FACTORY = new CRSFactory();
    private static Properties epsgWkt;

    private CRS() {
    }

    public static CoordinateReferenceSystem decode(String code) throws FactoryException {
        String[] parts = code.trim().split(":");
        // Only the exact form EPSG:digits is accepted here, unlike GeoTools, which also reads the
        // URN and HTTP forms of a code and other authorities; an unknown numeric code still gives
        // a system (one with no proj4j definition), where GeoTools throws.
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("EPSG") || !parts[1].matches("\\d+")) {
            throw new FactoryException("No code \"" + code + "\" from authority EPSG");
        }
        return fromCode(Integer.parseInt(parts[1]));
    }

    public static CoordinateReferenceSystem fromCode(int srid) {
        return create(srid, null, null);
    }

    public static CoordinateReferenceSystem parseWKT(String wkt) {
        // No WKT is parsed here: malformed text still gives a system, where GeoTools throws
        // FactoryException, and without a known code the kind of system is judged only by the
        // leading keyword.
        Matcher matcher = AUTHORITY.matcher(wkt.trim());
        return create(matcher.find() ? Integer.parseInt(matcher.group(1)) : 0, wkt.trim(), null);
    }

    /**
     * The EPSG code of a system, 0 when unknown.
     */
    public static int srid(CoordinateReferenceSystem crs) {
        return crs instanceof Crs ? ((Crs) crs).srid : 0;
    }

    /**
     * The transform between two systems of the proj4j EPSG table.
     */
    public static MathTransform findMathTransform(CoordinateReferenceSystem source, CoordinateReferenceSystem target)
            throws FactoryException {
        final BasicCoordinateTransform transform = new BasicCoordinateTransform(definition(source), definition(target));
        return coordinate -> {
            ProjCoordinate out = new ProjCoordinate();
            try {
                transform.transform(new ProjCoordinate(coordinate.x, coordinate.y), out);
            } catch (RuntimeException ex) {
                throw new TransformException(ex.getMessage());
            }
            coordinate.x = out.x;
            coordinate.y = out.y;
        };
    }

    private static org.locationtech.proj4j.CoordinateReferenceSystem definition(CoordinateReferenceSystem crs)
            throws FactoryException {
        org.locationtech.proj4j.CoordinateReferenceSystem definition = crs instanceof Crs ? ((Crs) crs).definition : null;
        if (definition == null) {
            throw new FactoryException("No transform for " + crs);
        }
        return definition;
    }

    private static synchronized Properties epsgWkt() {
        if (epsgWkt == null) {
            Properties table = new Properties();
            try (InputStream in = CRS.class.getResourceAsStream("/proj4/wkt/epsg.properties")) {
                table.load(in);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            epsgWkt = table;
        }
        return epsgWkt;
    }

    private static CoordinateReferenceSystem create(int srid, String wkt,
                                                    org.locationtech.proj4j.CoordinateReferenceSystem definition) {
        if (definition == null && srid > 0) {
            try {
                definition = FACTORY.createFromName("EPSG:" + srid);
            } catch (RuntimeException ex) {
                definition = null;
            }
        }
        boolean geographic = definition != null ? definition.getProjection() instanceof LongLatProjection
                : wkt != null && wkt.startsWith("GEOGCS");
        boolean projected = definition != null ? !geographic : wkt != null && wkt.startsWith("PROJCS");
        return geographic ? new Geographic(srid, wkt, definition)
                : projected ? new Projected(srid, wkt, definition) : new Crs(srid, wkt, definition);
    }

    private static class Crs implements CoordinateReferenceSystem {
        final int srid;
        final String wkt;
        final org.locationtech.proj4j.CoordinateReferenceSystem definition;

        Crs(int srid, String wkt, org.locationtech.proj4j.CoordinateReferenceSystem definition) {
            this.srid = srid;
            this.wkt = wkt;
            this.definition = definition;
        }

        @Override
        public String toWKT() {
            return wkt != null ? wkt : epsgWkt().getProperty(String.valueOf(srid), "AUTHORITY[\"EPSG\",\"" + srid + "\"]");
        }

        @Override
        public boolean equals(Object o) {
            // Equality here is by code alone (by WKT text too when the code is 0), where GeoTools
            // compares the full definitions.
            return o instanceof Crs && ((Crs) o).srid == srid && (srid != 0 || String.valueOf(wkt).equals(String.valueOf(((Crs) o).wkt)));
        }

        @Override
        public int hashCode() {
            return srid;
        }

        @Override
        public String toString() {
            // Prints the code, EPSG:0 when it is unknown, where GeoTools prints the WKT.
            return "EPSG:" + srid;
        }
    }

    private static final class Geographic extends Crs implements GeographicCRS {
        Geographic(int srid, String wkt, org.locationtech.proj4j.CoordinateReferenceSystem definition) {
            super(srid, wkt, definition);
        }
    }

    private static final class Projected extends Crs implements ProjectedCRS {
        Projected(int srid, String wkt, org.locationtech.proj4j.CoordinateReferenceSystem definition) {
            super(srid, wkt, definition);
        }

        /**
         * The geographic system under the projection (same datum); its code is not known here.
         */
        @Override
        public GeographicCRS getBaseCRS() {
            return new Geographic(0, null, definition == null ? null : definition.createGeographic());
        }
    }
}
