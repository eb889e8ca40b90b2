package cn.syvatec.gtc.gis.core.agsgeo;

import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;

import org.geotools.referencing.CRS;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AgsGeometryHelperTest {

    @Test
    public void intersectionOfOverlappingSquaresInProjectedSystem() throws Exception {
        String sr = CRS.decode("EPSG:4529").toWKT();
        String result = new AgsGeometryHelper().intersection(
                "POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))", "POLYGON ((5 5, 15 5, 15 15, 5 15, 5 5))", sr);
        assertEquals(25, new JTSGeometryHelper().readWKT(result).getArea(), 1e-9);
    }
}
