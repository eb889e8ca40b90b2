/*
 * Writes GeoJSON features to an ESRI shapefile through GeoTools. The FeatureCollection and string
 * overloads all lead to the SimpleFeatureCollection overload. That overload decides whether the
 * schema must be rebuilt (a field mapping is given, there is no the_geom attribute, or there is no
 * CRS), builds the new type with createFeatureTypeBuilder and reBuildType, copies every feature
 * into it and writes the result inside one transaction. A .cpg file naming the charset is written
 * only after a successful commit. The crs field is a fallback used only when the incoming schema
 * has no coordinate reference system, and WGS84 is used when both are absent.
 */
package cn.syvatec.gtc.gis.core.geojson;

import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import com.vividsolutions.jts.geom.Geometry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.DefaultTransaction;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.AttributeTypeBuilder;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.opengis.feature.IllegalAttributeException;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.AttributeType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Geojson 生成Shp文件<br/>
 * 按几何类型分别构建 featureType<br>
 */
public class Geojson2Shp extends BaseConverter {
    /**
     * Fallback CRS; when it is null, WGS84 is used for data that carries no CRS.
     */
    private CoordinateReferenceSystem crs;

    public Geojson2Shp() {
    }

    public Geojson2Shp(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    public CoordinateReferenceSystem getCrs() {
        return crs;
    }

    public void setCrs(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    /**
     * 将 geojson文件导出为shp
     *
     * @param featureCollection
     * @param path
     * @param name
     * @param charSet 字符集 GBK、UTF-8
     * @return 是否导出成功
     */
    public boolean exportShape(FeatureCollection featureCollection, String path, String name, String charSet, Map<String, Object> fieldMapping) {
        // Serialised to GeoJSON text and passed to the string overload, so both input forms take
        // the same conversion path.
        return exportShape(featureCollection.toJson(), path, name, charSet, fieldMapping);
    }

    public boolean exportShape(FeatureCollection featureCollection, String path, String name, String charSet) {
        return exportShape(featureCollection.toJson(), path, name, charSet, null);
    }


    /**
     * 将 geojson文件导出为shp<br/>
     *
     * @param geoJSON
     * @param path
     * @param name
     * @param charSet 字符集 GBK、UTF-8
     * @return 是否导出成功
     */
    public boolean exportShape(String geoJSON, String path, String name, String charSet, Map<String, Object> fieldMapping) {
        try {
            // Parsing happens in convertToSimpleFeatureCollection; an IOException there or during
            // writing is printed and reported as false instead of being thrown.
            return exportShape(convertToSimpleFeatureCollection(geoJSON), path, name, charSet, fieldMapping);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean exportShape(String geoJSON, String path, String name, String charSet) {
        return exportShape(geoJSON, path, name, charSet, null);
    }


    /**
     * featureCollection 获取 featureType<br>
     * 通过 geometry 类型创建不同的 featureType<br>
     * 使用新的 featureType 重新创建 featureCollection<br>
     *
     * @param collection
     * @param path
     * @param fileName
     * @param charSet
     * @throws IOException
     * @throws IllegalAttributeException
     */
    public boolean exportShape(SimpleFeatureCollection collection, String path, String fileName, String charSet, Map<String, Object> fieldMapping) throws IOException, IllegalAttributeException {
        // Upper-cased once and then used for the store parameter, the DBF charset and the .cpg
        // content; a null charSet throws here.
        String charset = charSet.toUpperCase();
        SimpleFeatureType type = collection.getSchema();
        CoordinateReferenceSystem crs = type.getCoordinateReferenceSystem();
        boolean needRebuild = fieldMapping != null && !fieldMapping.isEmpty();
        // the_geom is the geometry attribute name the shapefile writer uses, so a schema without
        // it must be rebuilt.
        needRebuild = needRebuild || type.getType("the_geom") == null;
        //shp 必须指定坐标系,默认设置为 WGS84
        if (crs == null) {
            needRebuild = true;
            // The instance CRS is chosen over WGS84, but only when the data itself has no CRS.
            crs = this.crs != null ? this.crs : DefaultGeographicCRS.WGS84;
        }
        SimpleFeatureType newType = type;
        // Maps a geometry class to the feature type built for it, so each class's type is built
        // only once.
        Map<Class,SimpleFeatureType> typeMap = new HashMap<>(5);
        if (needRebuild) {
            //兼容多属性字段类型 、the_geom 字段
            SimpleFeatureTypeBuilder typeBuilder = createFeatureTypeBuilder(type, crs, fieldMapping);
            newType = typeBuilder.buildFeatureType();
        }
        // Seeded with the schema's declared geometry binding, so features whose geometry is
        // exactly that class, or null, reuse newType.
        typeMap.put(type.getGeometryDescriptor().getType().getBinding(),newType);
        DefaultTransaction transaction = new DefaultTransaction("create");
        // Creates any missing folders, parents included, before the .shp path is built.
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            // mkdirs also creates any missing parent directories.
            folderFile.mkdirs();
        }
        File shp = new File(path + File.separator + fileName + ".shp");
        if (!shp.exists()) {
            // Creates an empty .shp if it is absent; the data store is then opened on its URL.
            shp.createNewFile();
        }

        ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();

        Map<String, Serializable> params = new HashMap<>(3);
        params.put("url", shp.toURI().toURL());
        // Also asks the store to build a spatial index file.
        params.put("create spatial index", Boolean.TRUE);
        params.put("charset", charset);

        // Everything after this line is wrapped so that the store is disposed on every exit,
        // including when createSchema throws.
        ShapefileDataStore dataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);
        try {

        // createSchema defines the shapefile columns from newType, forceSchemaCRS records
        // newType's CRS, and setCharset sets how DBF text is encoded.
        dataStore.createSchema(newType);
        dataStore.forceSchemaCRS(newType.getCoordinateReferenceSystem());
        dataStore.setCharset(Charset.forName(charset));

        // A shapefile store holds a single type, so the first name is the one just created.
        String typeName = dataStore.getTypeNames()[0];

        SimpleFeatureSource featureSource = dataStore.getFeatureSource(typeName);
        SimpleFeatureStore featureStore = (SimpleFeatureStore) featureSource;
        // Writes go through the transaction and reach the files only when it commits.
        featureStore.setTransaction(transaction);
        if (needRebuild) {
            //重构features
            DefaultFeatureCollection newFeatureCollection = new DefaultFeatureCollection(collection.getID(), newType);
            SimpleFeatureIterator iterator = collection.features();
            SimpleFeatureBuilder featureBuilder=null;
            try {
            while (iterator.hasNext()) {
                SimpleFeature sf = iterator.next();
                //适配多种几何类型创建多种新 featureType
                Geometry geo = (Geometry) sf.getDefaultGeometry();
                // Features are grouped by the concrete geometry class (the schema binding for a null
                // geometry), and one type is built per class.
                Class geoClass = geo != null ? geo.getClass() : type.getGeometryDescriptor().getType().getBinding();
                SimpleFeatureType featureType = typeMap.get(geoClass);
                // The first feature of a new geometry class builds that class's type from its own
                // feature type, with the same CRS and field mapping.
                if (featureType == null) {
                    featureType = createFeatureTypeBuilder(sf.getFeatureType(), crs, fieldMapping).buildFeatureType();
                    typeMap.put(geoClass,featureType);
                }
                //根据featureType构建新的 featureBuilder
                featureBuilder=new SimpleFeatureBuilder(featureType);
                //拼装新属性值
                for (AttributeType attributeType : newType.getTypes()) {
                    if (attributeType.getName().getLocalPart().equals("the_geom")) {
                        featureBuilder.add(geo);
                    } else {
                        featureBuilder.add(sf.getProperty(attributeType.getName()).getValue());
                    }
                }
                //重建 features
                newFeatureCollection.add(featureBuilder.buildFeature(sf.getID()));
            }
            } finally {
                // The iterator is closed on every exit, including an exception inside the loop.
                iterator.close();
            }
            // From here on the rebuilt collection is the one that gets written.
            collection = newFeatureCollection;
        }
        try {
            // The .cpg file is written only after commit succeeds; any failure rolls back and
            // leads to false, and the transaction is closed in every case.
            featureStore.addFeatures(collection);
            transaction.commit();
            //创建.cpg 字符集
            createCpgFile(path, fileName, charset);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            transaction.rollback();
        } finally {
            transaction.close();
        }
        return false;
        } finally {
            // Releases the file handles the store holds.
            dataStore.dispose();
        }
    }


    /**
     * 构建字段属性重定义 SimpleFeatureTypeBuilder
     * <br/> 用以字段适配，兼容shp字段类型要求
     *
     * @param featureType
     * @param crs
     * @return
     */
    private SimpleFeatureTypeBuilder createFeatureTypeBuilder(SimpleFeatureType featureType, CoordinateReferenceSystem crs, Map<String, Object> fieldMapping) {
        //构建 SimpleFeatureTypeBuilder
        SimpleFeatureTypeBuilder featureTypeBuilder = new SimpleFeatureTypeBuilder();
        // Starts from a copy of the given type and keeps its name.
        featureTypeBuilder.init(featureType);
        featureTypeBuilder.setName(featureType.getName());
        //geojson 文件可能缺少 shp 所需要的指定字段 the_geom
        if (featureTypeBuilder.get("the_geom") == null) {
            featureTypeBuilder.add("the_geom", featureType.getGeometryDescriptor().getType().getBinding(), crs);
            featureTypeBuilder.setDefaultGeometry("the_geom");
            featureTypeBuilder.remove(featureType.getGeometryDescriptor().getName().getLocalPart());
        }
        // Also sets the CRS on the whole type, which covers the case where the_geom already
        // existed.
        featureTypeBuilder.setCRS(crs);

        //字段属性类型转换 Object 转为 String
        List<AttributeType> attributeTypeList = featureType.getTypes();
        AttributeTypeBuilder attributeTypeBuilder = new AttributeTypeBuilder(featureTypeBuilder.getFeatureTypeFactory());
        // Attributes bound to Object are redeclared as String under the same name to meet
        // shapefile field type limits; other bindings stay unchanged.
        for (AttributeType attributeType : attributeTypeList) {
            String fieldName = attributeType.getName().getLocalPart();
            if ("java.lang.Object".equals(attributeType.getBinding().getName())) {
                attributeTypeBuilder.setBinding(String.class);
                attributeTypeBuilder.setName(fieldName);
                featureTypeBuilder.set(fieldName, attributeTypeBuilder.buildDescriptor(fieldName));
            }
        }
        //重构字段集合类型
        if (fieldMapping != null) {
            // Applied last, so an explicit mapping overrides the Object-to-String change.
            reBuildType(featureTypeBuilder, attributeTypeBuilder, fieldMapping);
        }

        return featureTypeBuilder;
    }

    /**
     * 重定义字段类型
     * @param featureTypeBuilder
     * @param attributeTypeBuilder
     * @param fieldMapping
     */
    private void reBuildType(SimpleFeatureTypeBuilder featureTypeBuilder, AttributeTypeBuilder attributeTypeBuilder, Map<String, Object> fieldMapping) {
        // Each mapping value names a fully qualified class; for example, AREA mapped to
        // "java.lang.Double" makes AREA a Double column.
        for (Map.Entry<String, Object> entry : fieldMapping.entrySet()) {
            String key = entry.getKey();
            // Keys that name no attribute are ignored.
            AttributeDescriptor descriptor = featureTypeBuilder.get(key);
            // Skips attributes whose binding is Geometry or one of its supertypes, such as Object.
            if (descriptor != null && !descriptor.getType().getBinding().isAssignableFrom(Geometry.class)) {
                try {
                    attributeTypeBuilder.setBinding(getFieldClass(fieldMapping, key));
                } catch (ClassNotFoundException e) {
                    logger.error("字段类型不存在", e);
                    // An unknown class name, including the text "null" that a null mapping value
                    // produces, falls back to String.
                    attributeTypeBuilder.setBinding(String.class);
                }
                attributeTypeBuilder.setName(key);
                featureTypeBuilder.set(key, attributeTypeBuilder.buildDescriptor(key));
            }
        }
    }

    private Class<?> getFieldClass(Map<String, Object> fieldMapping, String key) throws ClassNotFoundException {
        // Uses the value's string form as the class name, so a null value becomes "null" and fails
        // to load.
        return Class.forName(String.valueOf(fieldMapping.get(key)));
    }


    /**
     * 创建用于文件编码解析的 cpg 文件
     *
     * @param path    文件路径
     * @param name    文件名
     * @param charSet 字符集
     */
    private void createCpgFile(String path, String name, String charSet) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            // Overwrites any existing .cpg with only the charset name, for example GBK, which
            // shapefile readers use to decode DBF text. Errors are printed and not passed on, so
            // the export still reports success.
            File file = new File(path + File.separator + name + ".cpg");
            if (!file.exists()) {
                file.createNewFile();
            }
            fw = new FileWriter(file, false);
            bw = new BufferedWriter(fw);
            bw.write(charSet);
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The buffered writer is closed first, then the underlying FileWriter; each close is
            // guarded so that one failure does not skip the other.
            if (bw != null)
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (fw != null)
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }

}
