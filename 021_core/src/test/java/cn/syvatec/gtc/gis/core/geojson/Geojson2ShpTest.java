/*
 * Exports a one-polygon GeoJSON collection as shapefile "out" in a new temp folder under
 * EPSG:4528, then reads out.prj back two ways. The ESRI projection engine must take it as a
 * projected system, and GeoTools must parse it to a system equal to the decoded code.
 */
package cn.syvatec.gtc.gis.core.geojson;

import cn.syvatec.gtc.gis.core.util.SRTransformations;

import com.esri.sde.sdk.pe.PeProjectedCS;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.geotools.referencing.CRS;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Geojson2ShpTest {

    @Test
    public void exportedPrjReadsBackAsTheSameSystem() throws Exception {
        File folder = Files.createTempDirectory("shp").toFile();
        String geojson = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"NAME\":\"a\"},"
                + "\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[40500000,3500000],[40501000,3500000],[40501000,3501000],[40500000,3500000]]]}}]}";
        assertTrue(new Geojson2Shp(CRS.decode("EPSG:4528")).exportShape(geojson, folder.getPath(), "out", "UTF-8"));

        // ISO-8859-1 maps each byte to one char, so decoding cannot fail whatever bytes the writer
        // used.
        String prj = new String(Files.readAllBytes(new File(folder, "out.prj").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(SRTransformations.getCoordinateSystem(prj) instanceof PeProjectedCS);
        assertEquals(CRS.decode("EPSG:4528"), CRS.parseWKT(prj));
    }
}
