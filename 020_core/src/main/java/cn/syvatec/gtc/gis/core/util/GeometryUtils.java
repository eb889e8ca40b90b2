/*
 * Converts to JTS in two ways: GeoJSON text is handed to JTSGeometryHelper, and SDE shapes are
 * rebuilt through that helper's shared GeometryFactory. convertSeShape first collects every vertex
 * as a Point. For non-polygon types it also collects each path of two or more vertices as a
 * LineString, and for polygon types each part as a Polygon. The shape type then picks a single or
 * multi result from those lists.
 */
package cn.syvatec.gtc.gis.core.util;

import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;

import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeShape;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;

/**
 * 图形工具
 */
public class GeometryUtils {

    /**
     * 解析 GeoJSON：Feature 得到 SimpleFeature（默认图形为 JTS 图形），图形得到 JTS Geometry
     */
    public static Object parseGeoJSON(String geoJson) {
        return new JTSGeometryHelper().readUnTypeGeoJSON(geoJson);
    }

    /**
     * SDE 图形转为 JTS 图形：各部分的每个环或路径为 x,y 交替的坐标数组
     */
    public static Geometry convertSeShape(SeShape shape) throws SeException {
        GeometryFactory factory = JTSGeometryHelper.factory;
        double[][][] parts = shape.getAllCoords(Integer.MAX_VALUE);
        List<Point> points = new ArrayList<>();
        List<LineString> lines = new ArrayList<>();
        List<Polygon> polygons = new ArrayList<>();
        // Only the two type codes that the switch turns into polygons change how rings are
        // handled: parts become polygons instead of lines.
        boolean polygon = shape.getType() == 8 || shape.getType() == 264;
        for (double[][] part : parts) {
            for (double[] path : part) {
                for (Coordinate coordinate : coordinates(path)) {
                    points.add(factory.createPoint(coordinate));
                }
                // Four doubles are two vertices, the minimum for a LineString.
                if (path.length >= 4 && !polygon) {
                    lines.add(factory.createLineString(coordinates(path)));
                }
            }
            // The first ring of a part is the shell and any further rings are its holes. The
            // length check keeps part[0] from being read on an empty part.
            if (part.length > 0 && polygon) {
                LinearRing[] holes = new LinearRing[part.length - 1];
                for (int i = 1; i < part.length; i++) {
                    holes[i - 1] = factory.createLinearRing(coordinates(part[i]));
                }
                polygons.add(factory.createPolygon(factory.createLinearRing(coordinates(part[0])), holes));
            }
        }
        switch (shape.getType()) {
            case 1:
                // Single types return only the first collected element, or an empty geometry when
                // none was built.
                return points.isEmpty() ? factory.createPoint() : points.get(0);
            case 257:
                return factory.createMultiPoint(points.toArray(new Point[0]));
            case 2:
            case 4:
                return lines.isEmpty() ? factory.createLineString() : lines.get(0);
            case 258:
            case 260:
                return factory.createMultiLineString(lines.toArray(new LineString[0]));
            case 8:
                return polygons.isEmpty() ? factory.createPolygon() : polygons.get(0);
            case 264:
                return factory.createMultiPolygon(polygons.toArray(new Polygon[0]));
            default:
                // Any other type code is rejected.
                throw new SeException("不支持的 SDE 图形类型：" + shape.getType());
        }
    }

    private static Coordinate[] coordinates(double[] path) {
        // Integer division drops a trailing unpaired value, e.g. 5 doubles give 2 coordinates.
        Coordinate[] coordinates = new Coordinate[path.length / 2];
        for (int i = 0; i < coordinates.length; i++) {
            coordinates[i] = new Coordinate(path[2 * i], path[2 * i + 1]);
        }
        return coordinates;
    }
}
