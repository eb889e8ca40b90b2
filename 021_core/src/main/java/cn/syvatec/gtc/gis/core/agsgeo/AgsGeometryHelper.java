/*
 * Wraps the Esri geometry engine so callers can work with geometries as WKT text. Each method
 * parses its WKT inputs, runs one engine operation, and returns the result as WKT, a boolean, a
 * number or JSON. The set operations, predicates, buffer and simplify first test each input with
 * the simplify operator and only rebuild inputs that are not simple as features. The same spatial
 * reference is then used for the operation itself. Operators come from the shared local factory
 * held in a field, and no per-call state is kept, so the methods can be called in any order.
 */
package cn.syvatec.gtc.gis.core.agsgeo;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.NonSimpleResult;
import com.esri.core.geometry.Operator;
import com.esri.core.geometry.OperatorExportToGeoJson;
import com.esri.core.geometry.OperatorFactoryLocal;
import com.esri.core.geometry.OperatorImportFromESRIShape;
import com.esri.core.geometry.OperatorSimplify;
import com.esri.core.geometry.SpatialReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 基于Spatial的ArcGIS几何操作工具类
 */
public class AgsGeometryHelper {
    /**
     * Shared operator factory singleton; the simplify operator is fetched from it on each call
     * rather than cached.
     */
    private OperatorFactoryLocal operatorFactory = OperatorFactoryLocal.getInstance();

    final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 几何交集：当inputGeometry完全被包含在intersector内部时，结果为inputGeometry
     *
     * @param inputGeometry WKT格式几何
     * @param intersector   WKT格式几何
     * @param sr            空间参考ID
     * @return 交集的WKT，无结果时为空串
     */
    public String intersection(String inputGeometry, String intersector, String sr) {
        try {
            // Import flags 0 and type Unknown let the parser accept any WKT geometry kind and take
            // its type from the text.
            Geometry tmpGeo1 = GeometryEngine.geometryFromWkt(inputGeometry, 0, Geometry.Type.Unknown);
            Geometry tmpGeo2 = GeometryEngine.geometryFromWkt(intersector, 0, Geometry.Type.Unknown);
            // The same spatial reference drives the simplicity check, the simplify step and the
            // intersection, so tolerances stay consistent across them.
            SpatialReference spatialReference = SpatialReference.create(sr);
            OperatorSimplify operatorSimplify = (OperatorSimplify) operatorFactory.getOperator(Operator.Type.Simplify);
            // The check runs before simplifying, so already-simple input passes through untouched;
            // only non-simple input, such as a self-intersecting ring, is rebuilt.
            if (!operatorSimplify.isSimpleAsFeature(tmpGeo1, spatialReference, null)) {
                tmpGeo1 = GeometryEngine.simplify(tmpGeo1, spatialReference);
            }
            if (!operatorSimplify.isSimpleAsFeature(tmpGeo2, spatialReference, null)) {
                tmpGeo2 = GeometryEngine.simplify(tmpGeo2, spatialReference);
            }
            Geometry resultGeoemtry = GeometryEngine.intersect(tmpGeo1, tmpGeo2, spatialReference);
            // Unlike difference, symmetricDifference, buffer and union, a null result yields an
            // empty string here, not null.
            return resultGeoemtry != null ? GeometryEngine.geometryToWkt(resultGeoemtry, 0) : "";
        } catch (Exception e) {
            // Any parse or operation failure is rethrown unchecked with only its message; the
            // original exception is not attached as the cause.
            throw new RuntimeException("ags service intersection error: " + e.getLocalizedMessage());
        }
    }

    /**
     * 几何差集：两个几何进行差集运算，结果中仅包剩余的geometry1部分几何
     *
     * @param geometry1  WKT格式几何
     * @param substractor WKT格式几何
     * @param sr         wkid
     */
    public String difference(String geometry1, String substractor, String sr) {
        // There is no try/catch here, so parse or geometry errors from the engine reach the caller
        // as thrown.
        Geometry tmpGeo1 = GeometryEngine.geometryFromWkt(geometry1, 0, Geometry.Type.Unknown);
        Geometry tmpGeo2 = GeometryEngine.geometryFromWkt(substractor, 0, Geometry.Type.Unknown);
        SpatialReference spatialReference = SpatialReference.create(sr);
        OperatorSimplify operatorSimplify = (OperatorSimplify) operatorFactory.getOperator(Operator.Type.Simplify);
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo1, spatialReference, null)) {
            tmpGeo1 = GeometryEngine.simplify(tmpGeo1, spatialReference);
        }
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo2, spatialReference, null)) {
            tmpGeo2 = GeometryEngine.simplify(tmpGeo2, spatialReference);
        }
        // Only the parts of the first geometry outside the second remain; for example, a 2x2
        // square minus a 1x1 square covering one corner leaves an L-shaped polygon of area 3.
        Geometry resultGeometry = GeometryEngine.difference(tmpGeo1, tmpGeo2, spatialReference);
        // A null engine result is returned as null.
        return resultGeometry != null ? GeometryEngine.geometryToWkt(resultGeometry, 0) : null;
    }

    /**
     * 几何差异：参与几何进行对称差集运算返回，结果包含两个参与几何的剩余部分
     *
     * @param geometry1  WKT格式几何
     * @param substractor WKT格式几何
     * @param sr         wkid
     */
    public String symmetricDifference(String geometry1, String substractor, String sr) {
        Geometry tmpGeo1 = GeometryEngine.geometryFromWkt(geometry1, 0, Geometry.Type.Unknown);
        Geometry tmpGeo2 = GeometryEngine.geometryFromWkt(substractor, 0, Geometry.Type.Unknown);
        SpatialReference spatialReference = SpatialReference.create(sr);
        OperatorSimplify operatorSimplify = (OperatorSimplify) operatorFactory.getOperator(Operator.Type.Simplify);
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo1, spatialReference, null)) {
            tmpGeo1 = GeometryEngine.simplify(tmpGeo1, spatialReference);
        }
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo2, spatialReference, null)) {
            tmpGeo2 = GeometryEngine.simplify(tmpGeo2, spatialReference);
        }
        // The result keeps the parts of each input not covered by the other; two identical squares
        // leave an empty geometry.
        Geometry resultGeometry = GeometryEngine.symmetricDifference(tmpGeo1, tmpGeo2, spatialReference);
        return resultGeometry != null ? GeometryEngine.geometryToWkt(resultGeometry, 0) : null;
    }

    /**
     * 几何相等：参与几何完全一致时返回 ture
     *
     * @param geometry1  WKT格式几何
     * @param geometry2  WKT格式几何
     * @param sr         wkid
     */
    public Boolean equals(String geometry1, String geometry2, String sr) {
        Geometry tmpGeo1 = GeometryEngine.geometryFromWkt(geometry1, 0, Geometry.Type.Unknown);
        Geometry tmpGeo2 = GeometryEngine.geometryFromWkt(geometry2, 0, Geometry.Type.Unknown);
        SpatialReference spatialReference = SpatialReference.create(sr);
        OperatorSimplify operatorSimplify = (OperatorSimplify) operatorFactory.getOperator(Operator.Type.Simplify);
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo1, spatialReference, null)) {
            tmpGeo1 = GeometryEngine.simplify(tmpGeo1, spatialReference);
        }
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo2, spatialReference, null)) {
            tmpGeo2 = GeometryEngine.simplify(tmpGeo2, spatialReference);
        }
        // Equality is spatial and tested under the spatial reference's tolerance, so the same ring
        // listed from a different start vertex still compares equal; the boxed result is never
        // null because the engine returns a primitive.
        Boolean result = GeometryEngine.equals(tmpGeo1, tmpGeo2, spatialReference);
        return result;
    }

    /**
     * 几何包含：geometry1又完全被geometry2包含时返回true
     * @param geometry1 WKT格式几何
     * @param geometry2 WKT格式几何
     * @param sr wkid
     */
    public boolean within(String geometry1, String geometry2, String sr) {
        Geometry tmpGeo1 = GeometryEngine.geometryFromWkt(geometry1, 0, Geometry.Type.Unknown);
        Geometry tmpGeo2 = GeometryEngine.geometryFromWkt(geometry2, 0, Geometry.Type.Unknown);
        SpatialReference spatialReference = SpatialReference.create(sr);
        OperatorSimplify operatorSimplify = (OperatorSimplify) operatorFactory.getOperator(Operator.Type.Simplify);
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo1, spatialReference, null)) {
            tmpGeo1 = GeometryEngine.simplify(tmpGeo1, spatialReference);
        }
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo2, spatialReference, null)) {
            tmpGeo2 = GeometryEngine.simplify(tmpGeo2, spatialReference);
        }
        // True when the first geometry lies inside the second; a geometry that only touches the
        // second's boundary from outside gives false.
        Boolean result = GeometryEngine.within(tmpGeo1, tmpGeo2, spatialReference);
        return result;
    }

    /**
     * 几何缓冲区分析
     *
     * @param geometry WKT格式几何
     * @param sr       wkid
     * @param distance 缓冲区半径
     */
    public String buffer(String geometry, String sr, double distance) {
        Geometry tmpGeo = GeometryEngine.geometryFromWkt(geometry, 0, Geometry.Type.Unknown);
        SpatialReference spatialReference = SpatialReference.create(sr);
        OperatorSimplify operatorSimplify = (OperatorSimplify) operatorFactory.getOperator(Operator.Type.Simplify);
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo, spatialReference, null)) {
            tmpGeo = GeometryEngine.simplify(tmpGeo, spatialReference);
        }
        // Distance is taken in the spatial reference's units; a point buffered by 10 becomes an
        // approximated circular polygon of radius 10.
        Geometry resultGeometry = GeometryEngine.buffer(tmpGeo, spatialReference, distance);
        return resultGeometry != null ? GeometryEngine.geometryToWkt(resultGeometry, 0) : null;
    }

    /**
     * 多个几何求并集（多个）
     * @param geometries WKT 格式几何数组
     * @param sr wkid
     */
    public String union(String[] geometries, String sr){
        // The result array is sized from the input, so a null array fails here with
        // NullPointerException before any parsing.
        Geometry[] geos = new Geometry[geometries.length];
        SpatialReference spatialReference = SpatialReference.create(sr);
        for (int i = 0; i < geometries.length; i++) {
            String wkt = geometries[i];
            // Inputs go to union as parsed, without the simple-feature check that the other
            // operations apply.
            Geometry geometry = GeometryEngine.geometryFromWkt(wkt, 0, Geometry.Type.Unknown);
            geos[i] = geometry;
        }
        // All geometries are merged under one spatial reference into a single geometry.
        Geometry resultGeometry = GeometryEngine.union(geos, spatialReference);
        return resultGeometry != null ? GeometryEngine.geometryToWkt(resultGeometry, 0) : null;
    }

    /**
     * 获取几何面积，非面几何返回长度
     * @param wkt WKT格式几何
     */
    public Double getGeometryArea(String wkt) {
        Geometry geometry = GeometryEngine.geometryFromWkt(wkt, 0, Geometry.Type.Unknown);
        if (geometry != null) {
            // compareTo returning 0 on the enum means the parsed type is exactly Polygon; every
            // other type, points included, takes the length branch.
            if (geometry.getType().compareTo(Geometry.Type.Polygon) == 0) {
                // Planar area in squared coordinate units; for example, POLYGON ((0 0, 2 0, 2 2, 0
                // 2, 0 0)) gives 4.0.
                return geometry.calculateArea2D();
            } else {
                // Planar length; for example, LINESTRING (0 0, 3 4) gives 5.0.
                return geometry.calculateLength2D();
            }

        }
        // Reached only when parsing yields null; parse failures that throw never get here.
        return 0.00d;
    }

    /**
     * 验证几何面是否有效
     * @param wktGeometry wkt格式字符串的面要素
     * @param sr 坐标系
     * @param result 非简单几何的检测结果
     * @return boolean 几何面是否有效
     */
    public boolean validGeometry(String wktGeometry, Object sr, NonSimpleResult result) {
        try {
            Geometry geo = GeometryEngine.geometryFromWkt(wktGeometry, 0, Geometry.Type.Unknown);
            OperatorFactoryLocal factory = OperatorFactoryLocal.getInstance();
            OperatorSimplify operatorSimplify = (OperatorSimplify) factory.getOperator(Operator.Type.Simplify);

            // A String sr goes to the String overload of SpatialReference.create. Any other
            // object, such as an Integer 4326, is turned to text and parsed as a wkid. A null or
            // non-numeric object therefore ends in NumberFormatException, which is rewrapped
            // below.
            SpatialReference targetSr = sr instanceof String ? SpatialReference.create(String.valueOf(sr)) : SpatialReference.create(Integer.valueOf(String.valueOf(sr)));
            // Passing true tests the geometry even if it is already marked as simple. The caller's
            // NonSimpleResult receives the reason when false is returned.
            return operatorSimplify.isSimpleAsFeature(geo, targetSr, true, result, null);
        } catch (Exception e) {
            throw new RuntimeException(e.getLocalizedMessage());
        }
    }

    /**
     * 导入ESRI shape文件
     *
     * @param shpFile shape文件
     * @return geojson串
     */
    public String importShape(File shpFile) {
        OperatorFactoryLocal factory = OperatorFactoryLocal.getInstance();
        OperatorExportToGeoJson operatorExportToGeoJson = (OperatorExportToGeoJson) factory
                .getOperator(Operator.Type.ExportToGeoJson);
        try (FileInputStream fileInputStream = new FileInputStream(shpFile)) {
            // The whole file is read into memory. The 100-byte file header and the 8-byte record
            // header are skipped, and the first record's content is passed as little-endian.
            byte[] bytes = IOUtils.toByteArray(shpFile.toURI());
            // Offset 104 is the first record header's content-length field. It is stored
            // big-endian as a count of 16-bit words, so doubling gives bytes; for example, a
            // stored 28 means the content spans bytes 108 to 163.
            int contentLength = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).getInt(104) * 2;
            OperatorImportFromESRIShape operatorImportFromESRIShape = (OperatorImportFromESRIShape) factory
                    .getOperator(Operator.Type.ImportFromESRIShape);
            // slice() rebases the window so that position 0 is the start of the record content,
            // which is where the importer begins reading.
            Geometry geometry = operatorImportFromESRIShape.execute(0, Geometry.Type.Unknown,
                    ByteBuffer.wrap(bytes, 108, contentLength).slice().order(ByteOrder.LITTLE_ENDIAN));
            // A null geometry yields null instead of GeoJSON text.
            return geometry == null ? null : operatorExportToGeoJson.execute(geometry);
        } catch (FileNotFoundException e) {
            // Every failure, checked or not, becomes a RuntimeException carrying only the message.
            throw new RuntimeException(e.getLocalizedMessage());
        } catch (IOException e) {
            throw new RuntimeException(e.getLocalizedMessage());
        } catch (Exception e) {
            throw new RuntimeException(e.getLocalizedMessage());
        }
    }

    /**
     * WKT几何串转换ArcGIS几何Json
     * @param wktGeometry WKT格式几何
     * @param wkid 空间参考ID
     */
    public String wkt2ArcGISJson(String wktGeometry, int wkid){
        try {
            Geometry geo = GeometryEngine.geometryFromWkt(wktGeometry, 0, Geometry.Type.Unknown);
            // The wkid is written as the spatial reference of the ArcGIS JSON; the geometry's
            // coordinates are not projected to it.
            return GeometryEngine.geometryToJson(wkid, geo);
        }catch (Exception e){
            throw new RuntimeException(e.getLocalizedMessage());
        }
    }

    /**
     * 对几何要素按照坐标进行简单化。该要素经过简单化处理后，错误的几何要素将被更正，例如自相交。
     * @param geometry wkt格式字符串的几何要素
     * @param sr wkid
     */
    public String simplify(String geometry,String sr){
        Geometry tmpGeo = GeometryEngine.geometryFromWkt(geometry, 0, Geometry.Type.Unknown);
        SpatialReference spatialReference = SpatialReference.create(sr);
        OperatorSimplify operatorSimplify = (OperatorSimplify) operatorFactory.getOperator(Operator.Type.Simplify);
        // Already-simple input is written back as parsed; otherwise the repaired geometry is
        // written, such as a bow-tie ring split into valid parts.
        if (!operatorSimplify.isSimpleAsFeature(tmpGeo, spatialReference, null)) {
            tmpGeo = GeometryEngine.simplify(tmpGeo, spatialReference);
        }
        // tmpGeo is null only if parsing returned null.
        return tmpGeo != null ? GeometryEngine.geometryToWkt(tmpGeo, 0) : null;
    }
}
