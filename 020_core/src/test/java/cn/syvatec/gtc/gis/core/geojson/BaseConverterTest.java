/*
 * Tests BaseConverter's GeoJSON round trip and JTSGeometryHelper's projections. The first test
 * converts GeoJSON to a GeoTools collection, back to the feature beans, through JSON text and then
 * to a JTS geometry, checking bounds, properties, area and WKT output. The second test projects a
 * point and a polygon in both directions between two coordinate systems.
 */
package cn.syvatec.gtc.gis.core.geojson;

import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.referencing.CRS;
import org.junit.Test;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaseConverterTest {

    /**
     * One closed triangle, (117,31), (117.5,31), (117.5,31.5). Its area is 0.5 × 0.5 / 2 = 0.125,
     * and its bounds are 117..117.5 by 31..31.5.
     */
    private static final String GEOJSON = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"id\":\"f1\","
            + "\"properties\":{\"NAME\":\"a\",\"CODE\":7},\"geometry\":{\"type\":\"Polygon\","
            + "\"coordinates\":[[[117.0,31.0],[117.5,31.0],[117.5,31.5],[117.0,31.0]]]}}]}";

    @Test
    public void geojsonRoundTripKeepsGeometryPropertiesAndBounds() throws Exception {
        BaseConverter converter = new BaseConverter();
        SimpleFeatureCollection simpleFeatures = converter.convertToSimpleFeatureCollection(GEOJSON);
        FeatureCollection fc = converter.convertToFeatureCollection(simpleFeatures);

        assertEquals(Arrays.asList(117.0, 31.0, 117.5, 31.5), fc.getBbox());
        Feature feature = fc.getFeatures().get(0);
        assertEquals("f1", feature.getId());
        assertEquals("a", feature.getProperties().get("NAME"));
        // Compared as a long so that the test does not depend on which Number type the conversion
        // yields.
        assertEquals(7L, ((Number) feature.getProperties().get("CODE")).longValue());
        assertEquals("Polygon", feature.getGeometry().getType());

        // Makes a round trip through JSON text before rebuilding the geometry.
        FeatureCollection back = FeatureCollection.fromJson(fc.toJson());
        Geometry geometry = converter.convertToJtsGeometry(back.getFeatures().get(0).getGeometry());
        assertEquals(0.125, geometry.getArea(), 1e-9);

        List<Map<String, ?>> rows = converter.convertToListMap(simpleFeatures, "the_geom", true);
        // WKT output drops the .0 of whole-number coordinates.
        assertEquals("POLYGON ((117 31, 117.5 31, 117.5 31.5, 117 31))", rows.get(0).get("the_geom"));
        assertEquals("a", rows.get(0).get("NAME"));
    }

    @Test
    public void projectsBetweenGeographicAndGaussKruger() throws Exception {
        JTSGeometryHelper helper = new JTSGeometryHelper();
        Geometry point = JTSGeometryHelper.factory.createPoint(new Coordinate(123, 0));
        Geometry projected = helper.project(point, CRS.decode("EPSG:4490"), CRS.decode("EPSG:4529"));
        // The point (123, 0) is expected at x 41500000, y 0, within 1e-3 in the projected units.
        assertEquals(41500000, projected.getCoordinate().x, 1e-3);
        assertEquals(0, projected.getCoordinate().y, 1e-3);

        Geometry polygon = helper.readWKT("POLYGON ((122.9 31, 123.1 31, 123.1 31.1, 122.9 31))");
        Geometry back = helper.project(helper.project(polygon, CRS.decode("EPSG:4490"), CRS.decode("EPSG:4529")),
                CRS.decode("EPSG:4529"), CRS.decode("EPSG:4490"));
        // Projecting there and back must reproduce every vertex, in the same order, within 1e-7.
        assertTrue(back.equalsExact(polygon, 1e-7));
    }
}
