/*
 * Converts between several geometry and feature models: the domain Feature/FeatureCollection
 * types, GeoTools SimpleFeature collections, JTS geometries, GeoJSON text and ArcSDE rows and
 * shapes. SDE rows are read column by column into a map with a "geometry" entry and a "properties"
 * map, and the Feature, SimpleFeature and list-of-map converters are built on that map shape.
 * Shape coordinates are turned into nested JSON arrays, optionally rounded by the precision
 * settings. Conversions from SimpleFeature can add a computed "__GEOAREA" property. Projected data
 * can be reprojected to its geographic base CRS through GeoTools transforms or through the SDE
 * projection engine.
 */
package cn.syvatec.gtc.gis.core.geojson;

import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryFactory;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.core.util.GeometryUtils;
import cn.syvatec.gtc.gis.core.util.SRTransformations;
import cn.syvatec.gtc.gis.domain.esm.CRS;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.syvatec.gtc.gis.utils.UUIDGenerator;
import cn.syvatec.gtc.gis.utils.Utils;

import com.alibaba.fastjson.JSONArray;
import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.pe.PeCoordinateSystem;
import com.esri.sde.sdk.pe.PeProjectedCS;
import com.esri.sde.sdk.pe.PeProjectionException;
import com.google.common.collect.Maps;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.geojson.feature.FeatureJSON;
import org.geotools.geojson.geom.GeometryJSON;
import org.geotools.geometry.jts.JTS;
import org.geotools.geometry.jts.ReferencedEnvelope;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeType;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.feature.type.PropertyDescriptor;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseConverter {
    /**
     * Used as the SimpleFeatureType name and as the prefix of generated feature IDs, e.g.
     * "Feature" followed by a UUID.
     */
    static final String FEATURE_FIELD = "Feature";
    static final String DATE_FORMAT = "yyyyMMddHHmmss";
    /**
     * CRS type string whose "name" property holds a common CRS identifier;
     * convertToSimpleFeatureCollection resolves it with getCRSByCommnonString.
     */
    static final String CRS_TYPE_NAME = "name";
    /**
     * CRS type string whose "value" property holds CRS WKT; convertToFeatureCollection writes this
     * form and convertToSimpleFeatureCollection reads it back.
     */
    static final String CRS_TYPE_VALUE = "value";
    /**
     * 属性字面超过254的将被强行截取
     */
    static final int SHP_TEXT_MAX_BYTES = 254;
    /**
     * 为true时,对经纬度值进行精度处理
     */
    boolean changePrecison = false;
    /**
     * 默认保留精度
     */
    int precison = 16;
    /**
     * 为true时,则根据原始坐标系进行面积的计算,以'__GEOAREA'作为key
     */
    boolean calculateArea = false;
    /**
     * 原始坐标系
     */
    String fromCRS = "";
    /**
     * 目标坐标系
     */
    String toCRS = "";

    /**
     * Built during field initialization with the default of 16 digits, before any constructor body
     * runs, so the precision constructor changes only the coordinate rounding in
     * formatDoubleValue, not this reader/writer.
     */
    GeometryJSON gjson = new GeometryJSON(precison);

    /**
     * Shares gjson, so feature GeoJSON reading uses the same geometry precision.
     */
    FeatureJSON fjson = new FeatureJSON(gjson);

    SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);

    final Logger logger = LoggerFactory.getLogger(getClass());

    GeometryFactory geometryFactory = new GeometryFactory();

    /**
     * Wraps the shared geometryFactory; converts between Feature.Geometry and JTS in both
     * directions.
     */
    JTSGeometryFactory jtsGeometryFactory = new JTSGeometryFactory(geometryFactory);

    JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();

    /**
     * Leaves rounding off, area calculation off and both CRS codes empty.
     */
    public BaseConverter() {
    }

    /**
     * 可自定义经纬度精度长度
     *
     * @param precision
     */
    public BaseConverter(int precision) {
        // Turning on changePrecison makes every coordinate written by the create* helpers pass
        // through Utils.round with this precision.
        changePrecison = true;
        this.precison = precision;
    }

    /**
     * 可自定义面积的计算
     *
     * @param calculateArea
     */
    public BaseConverter(boolean calculateArea, String fromCRS, String toCRS) {
        // fromCRS and toCRS are handed to GeoTools CRS.decode in getPropertiesMap, so they must be
        // codes it accepts; they are used only when the geometry's CRS is geographic.
        this.calculateArea = calculateArea;
        this.fromCRS = fromCRS;
        this.toCRS = toCRS;
    }

    /**
     * Exposes the shared GeometryJSON instance, which keeps its default precision of 16.
     */
    public GeometryJSON getGjson() {
        return gjson;
    }

    /**
     * Exposes the shared FeatureJSON, built on the same GeometryJSON.
     */
    public FeatureJSON getFjson() {
        return fjson;
    }

    /**
     * 获取对应shape文件的编码方式
     *
     * @param shpFile
     * @return
     */
    Charset getShpCharset(File shpFile) {
        // The path is assumed to end in a four-character extension such as ".shp"; that is cut off
        // and ".cpg" appended, e.g. "a/roads.shp" becomes "a/roads.cpg".
        String cpgFileUrl = shpFile.getPath();
        cpgFileUrl = cpgFileUrl.substring(0, cpgFileUrl.length() - 4).concat(".cpg");
        File cpgFile = new File(cpgFileUrl);
        // No codepage sidecar file means GBK is assumed.
        if (!cpgFile.exists()) {
            return Charset.forName("gbk");
        }
        StringBuilder result = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(cpgFileUrl));) {//构造一个BufferedReader类来读取文件
            String s = null;
            // All lines are concatenated without separators, so the file is expected to hold a
            // single charset name.
            while ((s = br.readLine()) != null) {//使用readLine方法，一次读一行
                result.append(s);
            }
        } catch (Exception e) {
            // A read failure is only logged; an empty result then falls through to the GBK default
            // below.
            logger.error("读取cpg问件时发生错误", e);
        }
        if (result.length() == 0) {
            return Charset.forName("gbk");
        }
        // Charset.forName throws if the text is not a charset name the JVM knows.
        return Charset.forName(result.toString());
    }

    /**
     * 获取文件的后缀名
     *
     * @param fileName 文件名
     * @return 文件后缀名
     */
    String getFileSuffix(String fileName) {
        // Returns the suffix including the dot, e.g. "map.shp" gives ".shp"; a name with no dot
        // makes lastIndexOf return -1 and substring throws.
        return fileName.substring(fileName.lastIndexOf('.'));
    }

    /**
     * 将String转化为FeatureCollection
     *
     * @param geojson
     * @return
     */
    public FeatureCollection convertToFeatureCollection(String geojson) {
        return FeatureCollection.fromJson(geojson);
    }

    /**
     * 将String转化为JTS元素类
     *
     * @param geojson
     * @return
     */
    public Geometry convertToJtsGeometry(String geojson) throws IOException {
        // Parses GeoJSON geometry text through the shared GeometryJSON.
        return gjson.read(geojson);
    }

    /**
     * 将自定义几何对象转化为JTS元素类
     *
     * @param geometry
     * @return
     */
    public Geometry convertToJtsGeometry(Feature.Geometry geometry) {
        // Builds a JTS geometry from the domain geometry; the second argument is passed as false.
        return jtsGeometryFactory.createGeometry(geometry, false);
    }

    public SimpleFeatureCollection convertToSimpleFeatureCollection(String geojson) throws IOException {
        // Reads GeoJSON feature-collection text and casts the result to SimpleFeatureCollection.
        return (SimpleFeatureCollection) fjson.readFeatureCollection(geojson);
    }

    public SimpleFeatureCollection convertToSimpleFeatureCollection(FeatureCollection fc) {
        // The CRS is resolved once for the whole collection and set on each feature's type; an
        // absent CRS or a type other than "name" or "value" leaves it null.
        CRS crs = fc.getCrs();
        org.opengis.referencing.crs.CoordinateReferenceSystem coordinateReferenceSystem = null;
        if (crs != null) {
            if (CRS_TYPE_NAME.equals(crs.getType())) {
                coordinateReferenceSystem = jtsGeometryHelper.getCRSByCommnonString(MapUtils.getString(crs.getProperties(), "name"));
            } else if (CRS_TYPE_VALUE.equals(crs.getType())) {
                coordinateReferenceSystem = jtsGeometryHelper.getCRSByWKTString(MapUtils.getString(crs.getProperties(), "value"));
            }
        }
        DefaultFeatureCollection featureCollection = new DefaultFeatureCollection();
        // Each feature gets its own schema built from its own properties, so features with
        // differing attributes can share the collection.
        for (Feature feature : fc.getFeatures()) {
            featureCollection.add(convertToSimpleFeature(feature, coordinateReferenceSystem));
        }
        return featureCollection;
    }

    public SimpleFeature convertToSimpleFeature(SeRow seRow) {
        // Requests JTS geometry so that the geometry attribute can be bound to a JTS class; rows
        // with no shape column produce no feature and return null.
        Map<String, Object> rowMap = convertToMap(seRow, true);
        if (rowMap == null || rowMap.get("geometry") == null) {
            return null;
        } else {
            Map<String, Object> properties = MapUtils.getMap(rowMap, "properties", Maps.newHashMap());
            SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
            typeBuilder.setName(FEATURE_FIELD);
            // The geometry attribute is declared first, with its runtime class, e.g. Polygon or
            // MultiPolygon.
            typeBuilder.add("geometry", MapUtils.getObject(rowMap, "geometry").getClass());
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // A null value cannot give a class, so that attribute is typed as String.
                typeBuilder.add(key, value != null ? value.getClass() : String.class);
            }
            SimpleFeatureType featureType = typeBuilder.buildFeatureType();

            SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(featureType);
            // Values must be added in declaration order: geometry first, then a second pass over
            // the same unchanged map, which yields the same iteration order as the type-building
            // loop.
            featureBuilder.add(rowMap.get("geometry"));
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                featureBuilder.add(entry.getValue());
            }
            // The ID is "Feature" plus a fresh UUID, so it differs on every call even for the same
            // row.
            return featureBuilder.buildFeature(FEATURE_FIELD.concat(UUIDGenerator.generate()));
        }

    }

    /**
     * Builds a one-off schema from this feature alone: an optional CRS, a "geometry" attribute
     * typed by the converted JTS geometry's class, then one attribute per property.
     */
    public SimpleFeature convertToSimpleFeature(Feature feature, org.opengis.referencing.crs.CoordinateReferenceSystem crs) {
        Map<String, Object> properties = feature.getProperties();
        SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
        typeBuilder.setName(FEATURE_FIELD);
        if (crs != null) {
            typeBuilder.setCRS(crs);
        }
        Geometry geometry = convertToJtsGeometry(feature.getGeometry());
        typeBuilder.add("geometry", geometry.getClass());
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Null property values are declared as String because no runtime class is available.
            typeBuilder.add(key, value != null ? value.getClass() : String.class);
        }
        SimpleFeatureType featureType = typeBuilder.buildFeatureType();
        SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(featureType);
        // Geometry goes in first, then properties in the same map order used to declare them, so
        // each value lands on its matching attribute.
        featureBuilder.add(geometry);
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            featureBuilder.add(entry.getValue());
        }
        return featureBuilder.buildFeature(FEATURE_FIELD.concat(UUIDGenerator.generate()));
    }

    /**
     * 将一个SDE Row数据转化为类feature的Map
     *
     * @param row   SDE数据记录
     * @param toJts 是否转化为JTS数据类型
     * @return
     */
    public Map<String, Object> convertToMap(SeRow row, boolean toJts) {
        // A null row gives null rather than an empty map; callers check for this.
        if (row == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>(16);
        Map<String, Object> properties = new HashMap<>(16);
        try {
            // Each column is read according to its SDE type code into the matching SeRow getter;
            // codes not handled below are silently skipped.
            int colCount = row.getNumColumns();
            SeColumnDefinition colDef = null;
            for (int i = 0; i < colCount; i++) {
                colDef = row.getColumnDef(i);
                try {
                    // SDE 字段类型码
                    int type = colDef.getType();
                    // Per-column SeExceptions are caught inside the loop, so one unreadable column
                    // is logged and the remaining columns are still read.
                    switch (type) {
                        case 7:
                            // Stored as epoch milliseconds from the Calendar's getTime(), or an
                            // empty string when the value is null.
                            properties.put(colDef.getName(), row.getTime(i) != null ? row.getTime(i).getTime() : "");
                            break;
                        case 13:
                            try {
                                // Large text is read from the column's stream as UTF-8; an
                                // IOException leaves the property absent.
                                properties.put(colDef.getName(), IOUtils.toString(row.getClob(i), "utf-8"));
                            } catch (IOException e) {
                                logger.error("SDE CLOB类型字段转换过程中发生错误", e);
                            }
                            break;
                        case 15:
                            try {
                                properties.put(colDef.getName(), IOUtils.toString(row.getNClob(i), "utf-8"));
                            } catch (IOException e) {
                                logger.error("SDE NCLOB类型字段转换过程中发生错误", e);
                            }
                            break;
                        case 1:
                            properties.put(colDef.getName(), row.getShort(i));
                            break;
                        case 2:
                            properties.put(colDef.getName(), row.getInteger(i));
                            break;
                        case 11:
                            properties.put(colDef.getName(), row.getLong(i));
                            break;
                        case 3:
                            properties.put(colDef.getName(), row.getFloat(i));
                            break;
                        case 4:
                            properties.put(colDef.getName(), row.getDouble(i));
                            break;
                        case 8:
                            try {
                                if (toJts) {
                                    // With toJts the shape becomes a JTS geometry via
                                    // GeometryUtils; otherwise it becomes the domain
                                    // Feature.Geometry. Either way it goes into the top-level map,
                                    // not into properties, and a later shape column would
                                    // overwrite an earlier one.
                                    map.put("geometry", GeometryUtils.convertSeShape(row.getShape(i)));
                                } else {
                                    map.put("geometry", convertToGeometry(row.getShape(i)));
                                }
                            } catch (SeException e) {
                                logger.error("SDE Shape类型字段转换过程中发生错误", e);
                            }
                            break;
                        case 12:
                            properties.put(colDef.getName(), row.getUuid(i));
                            break;
                        case 14:
                            // Strings pass through formatStringValue, so values longer than 254
                            // bytes are cut before being stored.
                            properties.put(colDef.getName(), formatStringValue(row.getNString(i)));
                            break;
                        case 5:
                            properties.put(colDef.getName(), formatStringValue(row.getString(i)));
                            break;
                        case 10:
                            // XML columns store their text, or an empty string when null.
                            properties.put(colDef.getName(), row.getXml(i) != null ? row.getXml(i).getText() : "");
                            break;
                        default:
                            break;
                    }
                } catch (SeException e) {
                    logger.error("读取SDE字段内容时发生错误", e);
                }
            }
        } catch (Exception e) {
            // Failures outside a single column, such as reading the column count, are logged and
            // whatever was collected so far is still returned.
            logger.error("读取SDE行内容时发生错误", e);
        }
        // The result always has a "properties" map; "geometry" is present only if a shape column
        // was read successfully.
        map.put("properties", properties);

        return map;
    }

    /**
     * 将一个SimpleFeature数据转化为类feature的Map
     *
     * @param feature 要素
     * @param toJts   是否转化为JTS数据类型
     * @return
     */
    public Map<String, Object> convertToMap(SimpleFeature feature, boolean toJts) {
        Map<String, Object> map = new HashMap<>(16);
        Map<String, Object> properties = new HashMap<>(16);
        // Every geometry-bound attribute writes the feature's default geometry, not that
        // attribute's own value; all other attributes go into properties under their local names.
        for (AttributeType attributeType : feature.getFeatureType().getTypes()) {
            if (Geometry.class.isAssignableFrom(attributeType.getBinding())) {
                if (toJts) {
                    map.put("geometry", feature.getDefaultGeometry());
                } else {
                    map.put("geometry", convertToGeometry((Geometry) feature.getDefaultGeometry()));
                }
            } else {
                properties.put(attributeType.getName().getLocalPart(), feature.getProperty(attributeType.getName()).getValue());
            }
        }
        map.put("properties", properties);
        return map;
    }

    /**
     * 将一个Feature数据转化为类feature的Map
     *
     * @param feature 要素
     * @param toJts   是否转化为JTS数据类型
     * @return
     */
    public Map<String, Object> convertToMap(Feature feature, boolean toJts) {
        Map<String, Object> map = new HashMap<>(16);
        // The feature's properties map is placed as-is; toJts decides whether the geometry is
        // converted to JTS or kept as Feature.Geometry.
        map.put("properties", feature.getProperties());
        if (toJts) {
            map.put("geometry", convertToJtsGeometry(feature.getGeometry()));
        } else {
            map.put("geometry", feature.getGeometry());
        }
        return map;
    }

    /**
     * 将一个SDE Row数据转化为类feature
     *
     * @param seRow
     * @return
     */
    public Feature convertToFeature(SeRow seRow) {
        // Feature type is set to "Feature"; toJts is false, so the map's geometry is already a
        // Feature.Geometry and the cast below holds.
        Feature feature = new Feature();
        feature.setType(FEATURE_FIELD);
        Map<String, Object> rowMap = convertToMap(seRow, false);
        if (rowMap == null) {
            return null;
        }
        // A row whose map lacks "properties" still gets an empty map rather than null.
        feature.setProperties(MapUtils.getMap(rowMap, "properties", Maps.newHashMap()));
        if (rowMap.get("geometry") != null) {
            feature.setGeometry((Feature.Geometry) MapUtils.getObject(rowMap, "geometry"));
        }
        return feature;
    }

    /**
     * 将sde shape的对象转化为自定义格式的几何性对象,geometry collection不支持
     *
     * @param seShape
     * @return
     */
    public Feature.Geometry convertToGeometry(SeShape seShape) {
        Feature.Geometry geo = new Feature.Geometry();
        try {
            // Coordinates come back as parts, then subparts, then flat x,y pairs, e.g.
            // {{{x0,y0,x1,y1}}}; every create* helper below reads pairs from the innermost array.
            double[][][] coordinates = seShape.getAllCoords(Integer.MAX_VALUE);
            // SDE Shape 类型码
            switch (seShape.getType()) {
                // Two different codes map to "LineString" and two to "MultiLineString", using the
                // same builders; an unlisted code leaves the geometry's type and coordinates
                // unset.
                case 1:
                    geo.setType("Point");
                    geo.setCoordinates(createPoint(coordinates));
                    break;
                case 257:
                    geo.setType("MultiPoint");
                    geo.setCoordinates(createMultiPoint(coordinates));
                    break;
                case 2:
                    geo.setType("LineString");
                    geo.setCoordinates(createLine(coordinates));
                    break;
                case 258:
                    geo.setType("MultiLineString");
                    geo.setCoordinates(createMultiLine(coordinates));
                    break;
                case 4:
                    geo.setType("LineString");
                    geo.setCoordinates(createLine(coordinates));
                    break;
                case 260:
                    geo.setType("MultiLineString");
                    geo.setCoordinates(createMultiLine(coordinates));
                    break;
                case 8:
                    geo.setType("Polygon");
                    geo.setCoordinates(createPolygon(coordinates));
                    break;
                case 264:
                    geo.setType("MultiPolygon");
                    geo.setCoordinates(createMultiPolygon(coordinates));
                    break;
                default:
                    break;
            }
        } catch (SeException e) {
            // On an SDE error the partly filled geometry is returned, possibly with no type,
            // instead of null.
            logger.error("SDE Shape转换成自定义Geometry时发生错误", e);
        }
        return geo;
    }

    /**
     * 格式化经纬度的值
     *
     * @param value
     * @return
     */
    private double formatDoubleValue(double value) {
        // Rounds only when the precision constructor was used; otherwise the value passes through
        // unchanged.
        return changePrecison ? formatDoubleValue(value, precison) : value;
    }

    /**
     * 格式化经纬度值精度
     * @param value     值
     * @param precision 精度设置
     * @return  符合精度的经纬度
     */
    private double formatDoubleValue(double value,int precision){
        // Rounding is delegated to Utils.round with the requested number of digits.
        return Utils.round(value, precision);
    }

    /**
     * 针对部分字段的字符串进行截取地理数据库不支持部分过长字段保存
     * @param value
     * @return
     */
    private String formatStringValue(String value) {
        // The length test uses getBytes() in the platform default charset while truncation below
        // counts UTF-8 bytes, so the result depends on the JVM encoding; e.g. 300 ASCII characters
        // are 300 bytes under either and get cut to 254.
        if (StringUtils.isNotEmpty(value) && value.getBytes().length > SHP_TEXT_MAX_BYTES) {
            try {
                return Utils.substr(value, "utf-8", SHP_TEXT_MAX_BYTES);
            } catch (UnsupportedEncodingException e) {
                // If the UTF-8 encoding were rejected, the original, uncut value is returned.
                logger.error("字符串截取发生错误", e);
            }
        }
        return value;
    }

    /**
     * Each coordinate pair replaces the array, so the result holds only the last pair read, e.g.
     * {{{3,4}}} gives [3,4]; empty input gives an empty array.
     */
    private List createPoint(double[][][] coordinates) {
        JSONArray point = new JSONArray();
        for (int i = 0; i < coordinates.length; i++) {
            double[][] temp = coordinates[i];
            for (int j = 0; j < temp.length; j++) {
                for (int m = 0; m < temp[j].length; m++) {
                    point = new JSONArray();
                    point.add(formatDoubleValue(temp[j][m]));
                    // The pre-increment consumes the y of the pair inside the same iteration, so
                    // the loop steps over x,y pairs.
                    point.add(formatDoubleValue(temp[j][++m]));
                }
            }
        }
        return point;
    }

    /**
     * Flattens every pair of every part and subpart into one list, e.g. {{{1,2,3,4}}} gives
     * [[1,2],[3,4]].
     */
    private List createMultiPoint(double[][][] coordinates) {
        JSONArray multiPoint = new JSONArray();
        for (int i = 0; i < coordinates.length; i++) {
            double[][] temp = coordinates[i];
            for (int j = 0; j < temp.length; j++) {
                for (int m = 0; m < temp[j].length; m++) {
                    JSONArray point = new JSONArray();
                    point.add(formatDoubleValue(temp[j][m]));
                    point.add(formatDoubleValue(temp[j][++m]));
                    multiPoint.add(point);
                }
            }
        }
        return multiPoint;
    }

    private List createLine(double[][][] coordinates) {
        JSONArray lineString = new JSONArray();
        for (int i = 0; i < coordinates.length; i++) {
            double[][] temp = coordinates[i];
            for (int j = 0; j < temp.length; j++) {
                // The line is re-created for each subpart, so the returned line holds the points
                // of the last subpart visited.
                lineString = new JSONArray();
                for (int m = 0; m < temp[j].length; m++) {
                    JSONArray point = new JSONArray();
                    point.add(formatDoubleValue(temp[j][m]));
                    point.add(formatDoubleValue(temp[j][++m]));
                    lineString.add(point);
                }
            }
        }

        return lineString;
    }

    /**
     * Every subpart of every part becomes its own line, e.g. two parts of one subpart each give
     * two lines.
     */
    private List createMultiLine(double[][][] coordinates) {

        JSONArray multiLine = new JSONArray();
        for (int i = 0; i < coordinates.length; i++) {
            double[][] temp = coordinates[i];
            for (int j = 0; j < temp.length; j++) {
                JSONArray lineString = new JSONArray();
                for (int m = 0; m < temp[j].length; m++) {
                    JSONArray point = new JSONArray();
                    point.add(formatDoubleValue(temp[j][m]));
                    point.add(formatDoubleValue(temp[j][++m]));
                    lineString.add(point);
                }
                multiLine.add(lineString);
            }
        }
        return multiLine;
    }

    private List createPolygon(double[][][] coordinates) {
        JSONArray polygon = new JSONArray();
        for (int i = 0; i < coordinates.length; i++) {
            double[][] temp = coordinates[i];
            // The polygon is re-created for each part, so the result is the rings (one per
            // subpart) of the last part only.
            polygon = new JSONArray();
            for (int j = 0; j < temp.length; j++) {
                JSONArray lineString = new JSONArray();
                for (int m = 0; m < temp[j].length; m++) {
                    JSONArray point = new JSONArray();
                    point.add(formatDoubleValue(temp[j][m]));
                    point.add(formatDoubleValue(temp[j][++m]));
                    lineString.add(point);
                }
                polygon.add(lineString);
            }
        }
        return polygon;
    }

    /**
     * Each part becomes a polygon and each of its subparts a ring, giving the GeoJSON MultiPolygon
     * nesting polygon, ring, point.
     */
    private List createMultiPolygon(double[][][] coordinates) {
        JSONArray polygons = new JSONArray();

        for (int i = 0; i < coordinates.length; i++) {
            double[][] temp = coordinates[i];
            JSONArray polygon = new JSONArray();
            for (int j = 0; j < temp.length; j++) {
                JSONArray lineString = new JSONArray();
                for (int m = 0; m < temp[j].length; m++) {
                    JSONArray point = new JSONArray();
                    point.add(formatDoubleValue(temp[j][m]));
                    point.add(formatDoubleValue(temp[j][++m]));
                    lineString.add(point);
                }
                polygon.add(lineString);
            }

            polygons.add(polygon);
        }

        return polygons;
    }

    /**
     * 将一个SimpleFeature Collection 转化为Feature Collection
     *
     * @param sfc
     * @return
     */
    public FeatureCollection convertToFeatureCollection(SimpleFeatureCollection sfc) {
        // Converts each feature in iteration order, then attaches the collection's bounds and CRS.
        SimpleFeatureIterator iterator = sfc.features();
        FeatureCollection fc = new FeatureCollection();
        List<Feature> features = new ArrayList<Feature>();
        while (iterator.hasNext()) {
            SimpleFeature sf = iterator.next();
            features.add(convertToFeature(sf));
        }
        // The iterator is closed after the loop; an exception thrown while converting would skip
        // this close.
        iterator.close();
        fc.setFeatures(features);
        // BBOX
        fc.setBbox(getBBox(sfc.getBounds()));
        // CRS
        org.opengis.referencing.crs.CoordinateReferenceSystem crs = sfc.getSchema().getCoordinateReferenceSystem();
        // The CRS is stored as WKT under "value" with type value, the form
        // convertToSimpleFeatureCollection reads back through getCRSByWKTString.
        if (crs != null) {
            Map<String, Object> map = new HashMap<String, Object>(1);
            map.put(CRS_TYPE_VALUE, crs.toWKT());
            fc.setCrs(new CRS(CRS.Type.value, map));
        }
        return fc;
    }

    /**
     * Lists all minimums then all maximums, e.g. a 2D envelope gives [minX, minY, maxX, maxY].
     */
    private List<Double> getBBox(ReferencedEnvelope bounds) {
        List<Double> list = new ArrayList<Double>();
        for (int i = 0; i < bounds.getDimension(); i++) {
            list.add(bounds.getMinimum(i));
        }
        for (int i = 0; i < bounds.getDimension(); i++) {
            list.add(bounds.getMaximum(i));
        }
        return list;
    }

    /**
     * 将一个SimpleFeature转化为Feature
     *
     * @param sf
     * @return
     */
    public Feature convertToFeature(SimpleFeature sf) {
        // Geometry goes through jtsGeometryFactory.fromGeometry, properties through
        // getPropertiesMap (which may add "__GEOAREA"), and the SimpleFeature ID is kept.
        if (sf == null) {
            return null;
        }
        Feature feature = new Feature();
        feature.setGeometry(convertToGeometry((Geometry) sf.getDefaultGeometry()));
        feature.setProperties(getPropertiesMap(sf));
        feature.setId(sf.getID());
        return feature;
    }

    /**
     * jts的geom元素转成自定义数据格式
     *
     * @param geometry JTS元素
     * @return
     */
    public Feature.Geometry convertToGeometry(Geometry geometry) {
        // Delegates JTS-to-domain conversion to the shared JTSGeometryFactory.
        return jtsGeometryFactory.fromGeometry(geometry);
    }

    /**
     * Non-geometry attributes are copied under their local names; geometry attributes only
     * contribute an area when area calculation is on.
     */
    public Map<String, Object> getPropertiesMap(SimpleFeature sf) {
        if (sf == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> properties = new HashMap<>(16);
        for (AttributeType attributeType : sf.getFeatureType().getTypes()) {
            if (!Geometry.class.isAssignableFrom(attributeType.getBinding())) {
                properties.put(attributeType.getName().getLocalPart(), sf.getProperty(attributeType.getName()).getValue());
            } else {
                // The area is added only when the attribute's declared binding is Polygon or
                // MultiPolygon; a generic Geometry binding adds none even if the value is a
                // polygon.
                if (calculateArea && (Polygon.class.isAssignableFrom(attributeType.getBinding()) || MultiPolygon.class.isAssignableFrom(attributeType.getBinding()))) {
                    // 当地籍图形打带有投影坐标系时
                    if (sf.getFeatureType().getGeometryDescriptor().getCoordinateReferenceSystem() instanceof ProjectedCRS) {
                        // In a projected CRS the planar area of the default geometry is used
                        // directly, in that CRS's units, as a Double.
                        properties.put("__GEOAREA", ((Geometry) sf.getDefaultGeometry()).getArea());
                    } else if (sf.getFeatureType().getGeometryDescriptor().getCoordinateReferenceSystem() instanceof GeographicCRS) {
                        // In a geographic CRS the geometry is projected from the configured
                        // fromCRS to toCRS codes, not from the feature's own CRS, and the area is
                        // stored as a BigDecimal; on failure only the message is logged and no
                        // area is added.
                        try {
                            properties.put("__GEOAREA", BigDecimal.valueOf(jtsGeometryHelper.project((Geometry) sf.getDefaultGeometry(), org.geotools.referencing.CRS.decode(fromCRS), org.geotools.referencing.CRS.decode(toCRS)).getArea()));
                        } catch (Exception ex) {
                            logger.error(ex.getMessage());
                        }
                    }
                }
            }
        }
        return properties;
    }

    /**
     * 将 Feature数据转化为地理坐标系数据
     *
     * @param featureCollection
     * @return
     */
    public SimpleFeatureCollection transformToGeographic(SimpleFeatureCollection featureCollection, boolean transformByJts) {
        // Only a ProjectedCRS schema is transformed; any other CRS, including null, returns the
        // same collection.
        org.opengis.referencing.crs.CoordinateReferenceSystem crs = featureCollection.getSchema().getCoordinateReferenceSystem();
        if (crs instanceof ProjectedCRS) {
            if (transformByJts) {
                DefaultFeatureCollection collection = new DefaultFeatureCollection(null, null);
                SimpleFeatureIterator iterator = featureCollection.features();
                while (iterator.hasNext()) {
                    SimpleFeature feature = iterator.next();
                    // Features whose transform fails come back null and are dropped, so the result
                    // can hold fewer features than the input.
                    SimpleFeature resultFeature = transformToGeographic(feature, true);
                    if (resultFeature != null) {
                        collection.add(resultFeature);
                    }
                }
                iterator.close();
                return collection;
            } else {
                PeProjectedCS pf = null;
                PeCoordinateSystem fromPCS = null;
                try {
                    // The SDE projection engine parses the WKT; on a parse error or a
                    // non-projected result the input is returned untouched.
                    fromPCS = SRTransformations.getCoordinateSystem(crs.toWKT());
                    if (fromPCS instanceof PeProjectedCS) {
                        pf = (PeProjectedCS) fromPCS;
                    }
                } catch (PeProjectionException e) {
                    return featureCollection;
                }

                if (pf != null) {
                    // The target is the geographic CS of the parsed projection, rebuilt as a
                    // GeoTools CRS from its WKT.
                    return jtsGeometryHelper.project(featureCollection, crs, jtsGeometryHelper.getCRSByWKTString(pf.getGeogCoordSys().toString()));
                } else {
                    return featureCollection;
                }
            }
        } else {
            return featureCollection;
        }
    }
    /**
     * 将 Feature数据转化为地理坐标系数据
     *
     * @param feature
     * @return
     */
    public SimpleFeature transformToGeographic(SimpleFeature feature, boolean transformByJts) {

        SimpleFeatureType featureType = feature.getFeatureType();
        org.opengis.referencing.crs.CoordinateReferenceSystem crs = featureType.getCoordinateReferenceSystem();

        if (crs instanceof ProjectedCRS) {

            if (transformByJts) {
                // The target is the projected CRS's own base geographic CRS, so no datum change is
                // involved.
                org.opengis.referencing.crs.CoordinateReferenceSystem baseCrs = ((ProjectedCRS) crs).getBaseCRS();
                MathTransform transform = null;
                try {
                    transform = org.geotools.referencing.CRS.findMathTransform(crs, baseCrs);
                } catch (FactoryException e) {
                    logger.error("查找投影坐标系到地理坐标系的转换方法时发生错误", e);
                    // Returns null rather than the input when no transform is found; the
                    // collection version drops such features.
                    return null;
                }
                SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
                typeBuilder.init(featureType);
                typeBuilder.setName(featureType.getName());
                // The geometry attribute is removed and re-added with the base CRS and the
                // geometry's runtime class, which moves it to the end of the attribute list.
                typeBuilder.remove(featureType.getGeometryDescriptor().getLocalName());
                typeBuilder.setCRS(baseCrs);
                typeBuilder.add(featureType.getGeometryDescriptor().getLocalName(), feature.getDefaultGeometry().getClass());

                SimpleFeatureType newFeatureType = typeBuilder.buildFeatureType();

                SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(newFeatureType);
                // Values are taken by name in the new type's descriptor order, so they line up
                // with the reordered attributes; only the geometry is transformed.
                for (PropertyDescriptor pd : newFeatureType.getDescriptors()) {
                    Object pValue = feature.getProperty(pd.getName().getLocalPart()).getValue();
                    if (pd.getName().getLocalPart().equals(newFeatureType.getGeometryDescriptor().getLocalName())) {
                        try {
                            featureBuilder.add(JTS.transform((Geometry) pValue, transform));
                        } catch (TransformException e) {
                            logger.error("坐标系转换错误", e);
                            return null;
                        }
                    } else {
                        featureBuilder.add(pValue);
                    }
                }
                // The original feature ID is kept.
                return featureBuilder.buildFeature(feature.getID());
            } else {
                PeProjectedCS pf = null;
                PeCoordinateSystem fromPCS = null;
                try {
                    fromPCS = SRTransformations.getCoordinateSystem(crs.toWKT());
                    if (fromPCS instanceof PeProjectedCS) {
                        pf = (PeProjectedCS) fromPCS;
                    }
                } catch (PeProjectionException e) {
                    // A parse error in the projection engine returns the input feature unchanged.
                    return feature;
                }

                if (pf != null) {
                    return jtsGeometryHelper.project(feature, crs, jtsGeometryHelper.getCRSByWKTString(pf.getGeogCoordSys().toString()));
                } else {
                    return feature;
                }
            }
        } else {
            return feature;
        }
    }

    /**
     * 将listGeometry转成GeometryCollection
     *
     * @param lstGeometry list格式的Geometry列表
     * @return
     */
    public String listToGeometryCollection(List<String> lstGeometry) {
        try {
            // Each string is parsed with the shared GeometryJSON; an empty list yields an empty
            // collection.
            Geometry[] geometryList = new Geometry[lstGeometry.size()];
            for (int i = 0; i < lstGeometry.size(); i++) {
                geometryList[i] = convertToJtsGeometry(lstGeometry.get(i));
            }
            // The collection uses a new default GeometryFactory, and the result is serialized to
            // GeoJSON by JTSGeometryHelper.
            GeometryCollection geometryCollection = new GeometryCollection(geometryList, new GeometryFactory());
            return jtsGeometryHelper.toGeoJSON(geometryCollection);
        } catch (Exception ex) {
            // Any failure, including a parse error in one element, is rethrown as a
            // RuntimeException carrying the original message.
            throw new RuntimeException("ListGeometry2GeometryCollection转换失败：" + ex.getLocalizedMessage());
        }
    }

    /**
     * geojson 的featureCollection转成List<Map>
     *
     * @param fc
     * @return
     */
    public List<Map<String, Object>> convertToListMap(FeatureCollection fc) {
        try {
            if (fc == null) {
                // Null or empty input returns the shared immutable empty list, so callers must not
                // add to it.
                return Collections.EMPTY_LIST;
            }
            List<Feature> features = fc.getFeatures();
            if (CollectionUtils.isEmpty(features)) {
                return Collections.EMPTY_LIST;
            } else {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Feature feature : features) {
                    // Geometry stays as the domain Feature.Geometry because toJts is false.
                    list.add(convertToMap(feature, false));
                }
                return list;
            }
        } catch (Exception ex) {
            throw new RuntimeException("featureCollection to List<?>转换失败：" + ex.getLocalizedMessage());
        }
    }


    /**
     * Conversion to List<Map>
     *
     * @param simpleFeatureCollection the simpleFeatureCollection that needed to be converted
     * @return List for converter
     */
    public List<Map<String, ?>> convertToListMap(SimpleFeatureCollection simpleFeatureCollection) {
        // Uses each geometry attribute's own name and GeoJSON output.
        return convertToListMap(simpleFeatureCollection,null);
    }

    public List<Map<String, ?>> convertToListMap(SimpleFeatureCollection simpleFeatureCollection,String geoName) {
        // Keeps GeoJSON output and lets geoName rename the geometry key.
        return convertToListMap(simpleFeatureCollection,geoName,false);
    }
    /**
     * One map per feature: non-geometry attributes by local name, geometry under geoName when
     * non-empty, otherwise the attribute's name, as WKT when wkt is true or GeoJSON otherwise.
     */
    public List<Map<String, ?>> convertToListMap(SimpleFeatureCollection simpleFeatureCollection, String geoName, boolean wkt) {
        List<Map<String, ?>> mapList = new ArrayList<>();
        SimpleFeatureType simpleFeatureType = simpleFeatureCollection.getSchema();
        SimpleFeatureIterator simpleFeatureIterator = simpleFeatureCollection.features();
        try {
        while (simpleFeatureIterator.hasNext()) {
            SimpleFeature simpleFeature = simpleFeatureIterator.next();
            Map featureMap = Maps.newHashMap();
            simpleFeatureType.getAttributeDescriptors().forEach(attributeDescriptor -> {
                if (attributeDescriptor instanceof GeometryDescriptor) {
                    Object geoObj = simpleFeature.getDefaultGeometry();
                    // A null default geometry leaves the geometry key out of that feature's map.
                    if (geoObj != null) {
                        // JTS Geometry.toString gives WKT text, so the wkt flag switches between
                        // that and GeoJSON from JTSGeometryHelper.
                        featureMap.put(StringUtils.isNotEmpty(geoName) ? geoName : attributeDescriptor.getLocalName(),
                                wkt  ? geoObj.toString() : jtsGeometryHelper.toGeoJSON(geoObj));
                    }
                } else {
                    featureMap.put(attributeDescriptor.getLocalName(), simpleFeature.getAttribute(attributeDescriptor.getLocalName()));
                }
            });
            mapList.add(featureMap);
        }
        } finally {
            // Closed in finally so the iterator is released even if a conversion throws.
            simpleFeatureIterator.close();
        }
        return mapList;
    }

    /**
     * Builds a feature of the target type from two sources: o1's non-geometry attributes under
     * their own names, o2's under name plus suffix, and "the_geom" set to the intersection of both
     * default geometries.
     */
    public SimpleFeature mergeFeature(SimpleFeatureType tSimpleFeatureType, SimpleFeature o1, SimpleFeature o2, String suffix) {
        SimpleFeatureBuilder simpleFeatureBuilder = new SimpleFeatureBuilder(tSimpleFeatureType);
        o1.getFeatureType().getAttributeDescriptors().forEach(o1dec -> {
            if (o1dec instanceof GeometryDescriptor) {
                return;
            } else {
                // SimpleFeatureBuilder.set throws for a name the target type lacks, so
                // tSimpleFeatureType must declare every o1 attribute name.
                simpleFeatureBuilder.set(o1dec.getLocalName(), o1.getAttribute(o1dec.getLocalName()));
            }
        });
        o2.getFeatureType().getAttributeDescriptors().forEach(o2dec -> {
            if (o2dec instanceof GeometryDescriptor) {
                // The geometry is written when o2's geometry descriptor is reached, and always
                // under "the_geom", so the target type needs that attribute.
                simpleFeatureBuilder.set("the_geom", ((Geometry) o1.getDefaultGeometry()).intersection((Geometry) o2.getDefaultGeometry()));
                return;
            }
            // o2 names are suffixed to avoid clashing with o1's, e.g. "NAME" with suffix "_2"
            // becomes "NAME_2".
            simpleFeatureBuilder.set(o2dec.getLocalName().concat(suffix), o2.getAttribute(o2dec.getLocalName()));
        });
        // The merged feature gets a new random UUID as its ID, unrelated to either source ID.
        return simpleFeatureBuilder.buildFeature(UUIDGenerator.generate());
    }

}
