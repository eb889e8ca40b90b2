/*
 * Tests AgsGeometryHelper against known areas: the intersection of two overlapping squares, and
 * the shape read back from a shapefile written by Geojson2Shp.
 */
package cn.syvatec.gtc.gis.core.agsgeo;

import cn.syvatec.gtc.gis.core.geojson.Geojson2Shp;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;

import java.io.File;
import java.nio.file.Files;

import org.geotools.referencing.CRS;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AgsGeometryHelperTest {

    @Test
    public void intersectionOfOverlappingSquaresInProjectedSystem() throws Exception {
        // The projected system is passed as WKT text, which is the form in which intersection
        // takes its spatial reference.
        String sr = CRS.decode("EPSG:4529").toWKT();
        String result = new AgsGeometryHelper().intersection(
                "POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))", "POLYGON ((5 5, 15 5, 15 15, 5 15, 5 5))", sr);
        assertEquals(25, new JTSGeometryHelper().readWKT(result).getArea(), 1e-9);
    }

    @Test
    public void importsTheShapeOfAWrittenShapefile() throws Exception {
        // A fresh temporary folder keeps the written files apart from any other files.
        File folder = Files.createTempDirectory("shp").toFile();
        String geojson = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"NAME\":\"a\"},"
                + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[0,0],[10,0],[10,10],[0,10],[0,0]]]}}]}";
        // Writes in.shp and its companion files with UTF-8 attributes; exportShape reports success
        // by returning true.
        assertTrue(new Geojson2Shp(CRS.decode("EPSG:4529")).exportShape(geojson, folder.getPath(), "in", "UTF-8"));
        String result = new AgsGeometryHelper().importShape(new File(folder, "in.shp"));
        // The imported result is GeoJSON text, and the 10 by 10 square gives an area of 100.
        assertEquals(100, new JTSGeometryHelper().readGeoJSON(result).getArea(), 1e-9);
    }
}
