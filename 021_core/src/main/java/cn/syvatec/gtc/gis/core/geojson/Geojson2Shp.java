/*
 * Writes ESRI shapefiles from GeoJSON text, from the project's own FeatureCollection (through its
 * JSON form) or from a GeoTools SimpleFeatureCollection. GeoJSON is parsed into a feature or a
 * collection and handed to the collection export, which first decides whether the schema must be
 * rebuilt. A rebuild happens when a field-type mapping is given, when there is no "the_geom"
 * attribute, or when the schema has no CRS. It then creates the folder and the .shp file, writes
 * the features through a shapefile data store and writes a .cpg file holding the charset name. The
 * crs field is the shared fallback CRS, and the add methods write into an existing shapefile
 * instead of defining a new one.
 */
package cn.syvatec.gtc.gis.core.geojson;

import cn.syvatec.gtc.gis.core.util.ShapefileUtil;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.syvatec.gtc.gis.utils.ZipUtil;

import org.locationtech.jts.geom.Geometry;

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
import org.geotools.data.FeatureWriter;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.AttributeTypeBuilder;
import org.geotools.feature.DefaultFeatureCollection;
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
 * Extends BaseConverter, which supplies the jtsGeometryHelper, geometryFactory and logger members
 * used below without being declared here.
 */
public class Geojson2Shp extends BaseConverter {

    /**
     * Fallback CRS for collections whose schema has none; when this is also null the export
     * methods use WGS84, but addShape passes it to the type builder as it is, even when null.
     */
    private CoordinateReferenceSystem crs;

    /**
     * Leaves crs null, so CRS-less input falls back to WGS84 in the export methods.
     */
    public Geojson2Shp() {
        super();
    }

    public Geojson2Shp(CoordinateReferenceSystem crs) {
        super();
        this.crs = crs;
    }

    public CoordinateReferenceSystem getCrs() {
        return crs;
    }

    public void setCrs(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    /**
     * Serialises the collection to GeoJSON and sends it through the string overload, so it is
     * parsed again before writing.
     */
    public boolean exportShape(FeatureCollection featureCollection, String path, String name, String charSet,
            Map<String, Object> fieldMapping) {
        return exportShape(featureCollection.toJson(), path, name, charSet, fieldMapping);
    }

    public boolean exportShape(FeatureCollection featureCollection, String path, String name, String charSet) {
        return exportShape(featureCollection.toJson(), path, name, charSet, null);
    }

    /**
     * Returns false only when parsing throws IOException; the RuntimeException for unsupported
     * input and unchecked errors from the collection export reach the caller.
     */
    public boolean exportShape(String geoJSON, String path, String name, String charSet,
            Map<String, Object> fieldMapping) {
        try {
            Object geo = jtsGeometryHelper.readUnTypeGeoJSON(geoJSON);
            boolean exported;
            if (geo instanceof org.geotools.feature.FeatureCollection) {
                exported = exportShape((SimpleFeatureCollection) geo, path, name, charSet, fieldMapping);
            } else if (geo instanceof SimpleFeature) {
                SimpleFeature feature = (SimpleFeature) geo;
                DefaultFeatureCollection features = new DefaultFeatureCollection();
                features.add(feature);
                exported = exportShape(features, path, name, charSet, fieldMapping);
            } else {
                throw new RuntimeException("不支持" + geo.getClass().getName() + "格式导出shp");
            }
            // The inner boolean is passed on, so true here means the inner export succeeded.
            return exported;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean exportShape(String geoJSON, String path, String name, String charSet) {
        return exportShape(geoJSON, path, name, charSet, null);
    }

    /**
     * Example: a schema with geometry attribute "geometry", no CRS and fieldMapping null gives
     * needRebuild true, because "the_geom" is missing and the CRS is absent. crs becomes this.crs,
     * or WGS84 if that is null. The shapefile then gets a rebuilt type in which the geometry is
     * renamed to the_geom.
     */
    public boolean exportShape(SimpleFeatureCollection collection, String path, String fileName, String charSet, Map<String, Object> fieldMapping)
            throws IOException, IllegalAttributeException {
        // charSet must be non-null. The upper-cased name, e.g. "utf-8" to "UTF-8", is used for the
        // store parameter, Charset.forName and the .cpg content.
        String charset = charSet.toUpperCase();
        SimpleFeatureType type = collection.getSchema();
        CoordinateReferenceSystem crs = type.getCoordinateReferenceSystem();
        boolean needRebuild = fieldMapping != null && !fieldMapping.isEmpty();
        //没有the_geom,需要重新构造featureType
        needRebuild = needRebuild || type.getType("the_geom") == null;
        if (crs == null) {
            needRebuild = true;
            if (this.crs != null) {
                crs = this.crs;
            } else {
                crs = DefaultGeographicCRS.WGS84;
            }
        }
        SimpleFeatureType newType = type;
        // Maps a geometry class to the feature type used for features of that class. The schema's
        // declared binding maps to newType, and other concrete classes get their own type later.
        Map<Class, SimpleFeatureType> typeMap = new HashMap<>(5);
        if (needRebuild) {
            SimpleFeatureTypeBuilder typeBuilder = createFeatureTypeBuilder(type, crs, fieldMapping);
            newType = typeBuilder.buildFeatureType();
        }
        typeMap.put(type.getGeometryDescriptor().getType().getBinding(), newType);
        //存shp
        DefaultTransaction transaction = new DefaultTransaction("create");
        //创建文件夹
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            // mkdirs also creates any missing parent directories.
            folderFile.mkdirs();
        }
        // An existing .shp is not deleted here; createNewFile runs only when the file is missing.
        File shp = new File(path + File.separator + fileName + ".shp");
        if (!shp.exists()) {
            shp.createNewFile();
        }
        ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();
        Map<String, Serializable> params = new HashMap<>(3);
        params.put("url", shp.toURI().toURL());
        params.put("create spatial index", Boolean.TRUE);
        params.put("charset", charset);
        // The parameters set the file URL, request a spatial index and give the DBF charset.
        ShapefileDataStore dataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);
        // createSchema defines the file's attributes from newType, and forceSchemaCRS then sets
        // the CRS written for the store from the same type.
        dataStore.createSchema(newType);
        dataStore.forceSchemaCRS(newType.getCoordinateReferenceSystem());
        dataStore.setCharset(Charset.forName(charset));
        // A shapefile store holds a single type, so index 0 is its only name.
        String typeName = dataStore.getTypeNames()[0];
        SimpleFeatureSource featureSource = dataStore.getFeatureSource(typeName);
        SimpleFeatureStore featureStore = (SimpleFeatureStore) featureSource;
        featureStore.setTransaction(transaction);
        //按新的featureType重构要素，不同geometry类型的要素各用其featureType
        if (needRebuild) {
            // The rebuilt collection keeps the source collection ID but uses newType as its
            // schema.
            DefaultFeatureCollection newFeatureCollection = new DefaultFeatureCollection(collection.getID(),
                    newType);
            SimpleFeatureIterator iterator = collection.features();
            SimpleFeatureBuilder featureBuilder = null;
            try {
            while (iterator.hasNext()) {
                SimpleFeature sf = iterator.next();
                Geometry geo = (Geometry) sf.getDefaultGeometry();
                // A feature with null geometry uses the schema's declared binding and therefore
                // maps to newType.
                Class geoClass = geo != null ? geo.getClass() : type.getGeometryDescriptor().getType().getBinding();
                // Example: the schema binding is Geometry and a feature holds a Point. The lookup
                // by Point.class misses, so a type is built from that feature's own type and
                // cached for later Points.
                SimpleFeatureType featureType = typeMap.get(geoClass);
                if (featureType == null) {
                    featureType = createFeatureTypeBuilder(sf.getFeatureType(), crs, fieldMapping).buildFeatureType();
                    typeMap.put(geoClass, featureType);
                }
                // A new builder is made for each feature because the chosen featureType can differ
                // between features.
                featureBuilder = new SimpleFeatureBuilder(featureType);
                // Values are added by position in newType's attribute order. the_geom gets the
                // feature's geometry, and every other attribute is read by name from the source
                // feature, so each newType attribute name has to exist on the source features.
                for (AttributeType attributeType : newType.getTypes()) {
                    if (attributeType.getName().getLocalPart().equals("the_geom")) {
                        featureBuilder.add(geo);
                    } else {
                        featureBuilder.add(sf.getProperty(attributeType.getName()).getValue());
                    }
                }
                // The source feature ID is kept on the rebuilt feature.
                newFeatureCollection.add(featureBuilder.buildFeature(sf.getID()));
            }
            } finally {
                iterator.close();
            }
            collection = newFeatureCollection;
        }

        // The .cpg file is written only after a successful commit. createCpgFile handles its own
        // IOException, so a .cpg failure does not roll back the written features. The finally
        // block closes the transaction and disposes the store whether writing succeeds or fails.
        try {
            featureStore.addFeatures(collection);
            transaction.commit();
            // 创建cpg文件
            createCpgFile(path, fileName, charset);
            return true;
        } catch (Exception problem) {
            problem.printStackTrace();
            transaction.rollback();
            return false;
        } finally {
            transaction.close();
            dataStore.dispose();
        }

    }

    /**
     * Prepares the schema exactly like exportShape, but writes through a FeatureWriter in
     * auto-commit mode instead of a transaction, so there is nothing to roll back. Geometries are
     * copied through geometryFactory.createGeometry, and attributes are set by name rather than
     * rebuilt through a feature builder.
     */
    public boolean exportShape2(SimpleFeatureCollection collection, String path, String fileName, String charSet, Map<String, Object> fieldMapping)
            throws IOException, IllegalAttributeException {
        String charset = charSet.toUpperCase();
        SimpleFeatureType type = collection.getSchema();
        CoordinateReferenceSystem crs = type.getCoordinateReferenceSystem();
        boolean needRebuild = fieldMapping != null && !fieldMapping.isEmpty();
        //没有the_geom,需要重新构造featureType
        needRebuild = needRebuild || type.getType("the_geom") == null;
        if (crs == null) {
            needRebuild = true;
            if (this.crs != null) {
                crs = this.crs;
            } else {
                crs = DefaultGeographicCRS.WGS84;
            }
        }
        SimpleFeatureType newType = type;
        Map<Class, SimpleFeatureType> typeMap = new HashMap<>(5);
        if (needRebuild) {
            SimpleFeatureTypeBuilder typeBuilder = createFeatureTypeBuilder(type, crs, fieldMapping);
            newType = typeBuilder.buildFeatureType();
        }
        typeMap.put(type.getGeometryDescriptor().getType().getBinding(), newType);
        //创建文件夹
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        File shp = new File(path + File.separator + fileName + ".shp");
        if (!shp.exists()) {
            shp.createNewFile();
        }
        //存shp
        ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();
        Map<String, Serializable> params = new HashMap<>(3);
        params.put("url", shp.toURI().toURL());
        params.put("create spatial index", Boolean.TRUE);
        params.put("charset", charset);
        ShapefileDataStore dataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);
        dataStore.createSchema(newType);
        dataStore.forceSchemaCRS(newType.getCoordinateReferenceSystem());
        dataStore.setCharset(Charset.forName(charset));
        String typeName = dataStore.getTypeNames()[0];
        FeatureWriter<SimpleFeatureType, SimpleFeature> writer = dataStore
                .getFeatureWriter(typeName, Transaction.AUTO_COMMIT);
        try {
            SimpleFeatureIterator iterator = collection.features();
            while (iterator.hasNext()) {
                SimpleFeature feature = iterator.next();
                // writer.next() hands back an empty feature of the file's schema for this source
                // feature to fill.
                SimpleFeature wirteFeature = writer.next();
                Geometry geometry = (Geometry) feature.getDefaultGeometry();
                wirteFeature.setAttribute("the_geom", geometryFactory.createGeometry(geometry));
                for (AttributeType attributeType : newType.getTypes()) {
                    if (!attributeType.getName().getLocalPart().equals("the_geom")) {
                        // dBase field names are limited to 10 characters, so the key is cut to
                        // match the stored column; e.g. "population_total" (16 characters) becomes
                        // "population".
                        String key = attributeType.getName().toString();
                        if (key.length() > 10) {
                            key = key.substring(0, 10);
                        }
                        wirteFeature.setAttribute(key, feature.getProperty(attributeType.getName()).getValue());
                    }
                }
            }
            iterator.close();
            writer.write();
            // 创建cpg文件
            createCpgFile(path, fileName, charset);
            return true;
        } catch (Exception problem) {
            problem.printStackTrace();
            return false;
        } finally {
            writer.close();
            dataStore.dispose();
        }

    }

    /**
     * Example: the source has {geometry: Polygon, name: String, props: Object}. The result is
     * {name: String, props: String, the_geom: Polygon} with the given CRS. the_geom goes last
     * because add appends it before the old geometry attribute is removed. Field-mapping overrides
     * are then applied on top.
     */
    private SimpleFeatureTypeBuilder createFeatureTypeBuilder(SimpleFeatureType featureType,
                                                              CoordinateReferenceSystem crs, Map<String, Object> fieldMapping) {
        SimpleFeatureTypeBuilder featureTypeBuilder = new SimpleFeatureTypeBuilder();
        featureTypeBuilder.init(featureType);
        featureTypeBuilder.setName(featureType.getName());
        //修复没有the_geom的FeatureType
        if (featureTypeBuilder.get("the_geom") == null) {
            // the_geom is added and made the default geometry before the old geometry attribute is
            // removed, so the builder always has a default geometry.
            featureTypeBuilder.add("the_geom", featureType.getGeometryDescriptor().getType().getBinding(), crs);
            featureTypeBuilder.setDefaultGeometry("the_geom");
            featureTypeBuilder.remove(featureType.getGeometryDescriptor().getName().getLocalPart());
        }
        featureTypeBuilder.setCRS(crs);

        List<AttributeType> attributeTypeList = featureType.getTypes();
        AttributeTypeBuilder attributeTypeBuilder = new AttributeTypeBuilder(featureTypeBuilder.getFeatureTypeFactory());
        for (AttributeType attributeType : attributeTypeList) {
            String fieldName = attributeType.getName().getLocalPart();
            //Object类型的属性转成String类型
            if ("java.lang.Object".equals(attributeType.getBinding().getName())) {
                attributeTypeBuilder.setBinding(String.class);
                attributeTypeBuilder.setName(fieldName);
                featureTypeBuilder.set(fieldName, attributeTypeBuilder.buildDescriptor(fieldName));
            }
        }
        //根据字段名-字段类型映射修改字段类型
        if (fieldMapping != null) {
            reBuildType(featureTypeBuilder, attributeTypeBuilder, fieldMapping);
        }
        return featureTypeBuilder;
    }

    /**
     * Keys that name no attribute are ignored. Attributes whose binding is Geometry or one of its
     * supertypes are skipped by the isAssignableFrom test. Any other named attribute gets the
     * class named by its mapping value.
     */
    private void reBuildType(SimpleFeatureTypeBuilder featureTypeBuilder, AttributeTypeBuilder attributeTypeBuilder, Map<String, Object> fieldMapping) {
        for (Map.Entry<String, Object> entry : fieldMapping.entrySet()) {
            String key = entry.getKey();
            AttributeDescriptor descriptor = featureTypeBuilder.get(key);
            if (descriptor != null && !descriptor.getType().getBinding().isAssignableFrom(Geometry.class)) {
                try {
                    // A value that is not a loadable class name is logged and the field falls back
                    // to String; e.g. a null value becomes the text "null", which fails to load.
                    attributeTypeBuilder.setBinding(getFieldClass(fieldMapping, key));
                } catch (ClassNotFoundException e) {
                    logger.error("字段类型不存在", e);
                    attributeTypeBuilder.setBinding(String.class);
                }
                attributeTypeBuilder.setName(key);
                featureTypeBuilder.set(key, attributeTypeBuilder.buildDescriptor(key));
            }
        }
    }

    private Class<?> getFieldClass(Map<String, Object> fieldMapping, String key) throws ClassNotFoundException {
        // The mapping value is turned into text with String.valueOf and must be a fully qualified
        // class name such as "java.lang.Integer".
        return Class.forName(String.valueOf(fieldMapping.get(key)));
    }

    /**
     * 创建cpg文件
     *
     * @param path
     * @param fileName
     * @param charSet
     */
    private void createCpgFile(String path, String fileName, String charSet) {
        // Writes the charset name as the whole content of <fileName>.cpg beside the .shp,
        // replacing any earlier content. Errors are printed rather than thrown.
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            File file = new File(path + File.separator + fileName + ".cpg");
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
            // Closing the BufferedWriter also closes the FileWriter beneath it, so the second
            // close has nothing left to release.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 持久化shp
     */
    public boolean addShape(SimpleFeatureCollection collection, String path, String fileName, String charSet, Map<String, Object> fieldMapping) throws IOException, IllegalAttributeException {
        // Adds features to the shapefile at path/fileName.shp. It creates no directory, file or
        // schema, so the store's type name comes from the file already at that path. Features are
        // rebuilt under the same conditions as in exportShape, except that a missing CRS does not
        // force a rebuild, and the write is committed or rolled back in one transaction.
        SimpleFeatureType type = collection.getSchema();
        //存shp
        String charset = charSet.toUpperCase();
        File shp = new File(path + File.separator + fileName + ".shp");
        ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();
        Map<String, Serializable> params = new HashMap<>(3);
        params.put("url", shp.toURI().toURL());
        params.put("create spatial index", Boolean.TRUE);
        params.put("charset", charset);
        // createNewDataStore is called without createSchema, so the schema stored in the file is
        // used as it is.
        ShapefileDataStore dataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);

        dataStore.setCharset(Charset.forName(charset));
        String typeName = dataStore.getTypeNames()[0];
        SimpleFeatureSource featureSource = dataStore.getFeatureSource(typeName);
        SimpleFeatureStore featureStore = (SimpleFeatureStore) featureSource;
        DefaultTransaction transaction = new DefaultTransaction("add");
        boolean needRebuild = fieldMapping != null && !fieldMapping.isEmpty();
        needRebuild = needRebuild || type.getType("the_geom") == null;
        featureStore.setTransaction(transaction);

        if (needRebuild) {
            // The CRS passed here is the crs field rather than the collection's own CRS, so the
            // rebuilt type carries the field's value, which may be null.
            SimpleFeatureTypeBuilder typeBuilder = createFeatureTypeBuilder(type, crs, fieldMapping);
            SimpleFeatureType newType = typeBuilder.buildFeatureType();
            Map<Class, SimpleFeatureType> typeMap = new HashMap<>(5);
            typeMap.put(type.getGeometryDescriptor().getType().getBinding(), newType);
            DefaultFeatureCollection newFeatureCollection = new DefaultFeatureCollection(collection.getID(),
                    newType);
            SimpleFeatureIterator iterator = collection.features();
            SimpleFeatureBuilder featureBuilder = null;
            try {
            while (iterator.hasNext()) {
                SimpleFeature sf = iterator.next();
                Geometry geo = (Geometry) sf.getDefaultGeometry();
                Class geoClass = geo != null ? geo.getClass() : type.getGeometryDescriptor().getType().getBinding();
                SimpleFeatureType featureType = typeMap.get(geoClass);
                if (featureType == null) {
                    featureType = createFeatureTypeBuilder(sf.getFeatureType(), crs, fieldMapping).buildFeatureType();
                    typeMap.put(geoClass, featureType);
                }
                featureBuilder = new SimpleFeatureBuilder(featureType);
                for (AttributeType attributeType : newType.getTypes()) {
                    if (attributeType.getName().getLocalPart().equals("the_geom")) {
                        featureBuilder.add(geo);
                    } else {
                        featureBuilder.add(sf.getProperty(attributeType.getName()).getValue());
                    }
                }
                newFeatureCollection.add(featureBuilder.buildFeature(sf.getID()));
            }
            } finally {
                iterator.close();
            }
            collection = newFeatureCollection;
        }

        // No .cpg file is written on this path, unlike exportShape.
        try {
            featureStore.addFeatures(collection);
            transaction.commit();
            return true;
        } catch (Exception problem) {
            problem.printStackTrace();
            transaction.rollback();
            return false;
        } finally {
            transaction.close();
            dataStore.dispose();
        }

    }

    /**
     * Combines addShape's append with exportShape2's writer. getFeatureWriterAppend places each
     * next() feature after the records already in the file. Missing folders and the .shp file are
     * created, but no schema, CRS or .cpg is written. newType serves here only to choose which
     * attribute names are copied.
     */
    public boolean addShape2(SimpleFeatureCollection collection, String path, String fileName, String charSet, Map<String, Object> fieldMapping)
            throws IOException, IllegalAttributeException {
        String charset = charSet.toUpperCase();
        SimpleFeatureType type = collection.getSchema();
        CoordinateReferenceSystem crs = type.getCoordinateReferenceSystem();
        boolean needRebuild = fieldMapping != null && !fieldMapping.isEmpty();
        //没有the_geom,需要重新构造featureType
        needRebuild = needRebuild || type.getType("the_geom") == null;
        if (crs == null) {
            needRebuild = true;
            if (this.crs != null) {
                crs = this.crs;
            } else {
                crs = DefaultGeographicCRS.WGS84;
            }
        }
        SimpleFeatureType newType = type;
        Map<Class, SimpleFeatureType> typeMap = new HashMap<>(5);
        if (needRebuild) {
            SimpleFeatureTypeBuilder typeBuilder = createFeatureTypeBuilder(type, crs, fieldMapping);
            newType = typeBuilder.buildFeatureType();
        }
        typeMap.put(type.getGeometryDescriptor().getType().getBinding(), newType);
        //创建文件夹
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        File shp = new File(path + File.separator + fileName + ".shp");
        if (!shp.exists()) {
            shp.createNewFile();
        }
        //存shp
        ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();
        Map<String, Serializable> params = new HashMap<>(3);
        params.put("url", shp.toURI().toURL());
        params.put("create spatial index", Boolean.TRUE);
        params.put("charset", charset);
        ShapefileDataStore dataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);

        dataStore.setCharset(Charset.forName(charset));
        String typeName = dataStore.getTypeNames()[0];

        FeatureWriter<SimpleFeatureType, SimpleFeature> writer = dataStore
                .getFeatureWriterAppend(typeName, Transaction.AUTO_COMMIT);
        try {
            SimpleFeatureIterator iterator = collection.features();
            while (iterator.hasNext()) {
                SimpleFeature feature = iterator.next();
                SimpleFeature wirteFeature = writer.next();
                Geometry geometry = (Geometry) feature.getDefaultGeometry();
                wirteFeature.setAttribute("the_geom", geometryFactory.createGeometry(geometry));
                for (AttributeType attributeType : newType.getTypes()) {
                    if (!attributeType.getName().getLocalPart().equals("the_geom")) {
                        // The name is cut to dBase's 10-character field-name limit, as in
                        // exportShape2.
                        String key = attributeType.getName().toString();
                        if (key.length() > 10) {
                            key = key.substring(0, 10);
                        }
                        wirteFeature.setAttribute(key, feature.getProperty(attributeType.getName()).getValue());
                    }
                }
            }
            iterator.close();
            writer.write();
            return true;
        } catch (Exception problem) {
            problem.printStackTrace();
            return false;
        } finally {
            writer.close();
            dataStore.dispose();
        }

    }

    /**
     * 创建shp并压缩文件、返回压缩后的文件对象
     *
     * @param geoJSON
     * @param path
     * @return
     */
    public File createShpFile(String geoJSON, String path, String fileName, String charset) {
        // The boolean from exportShape is not checked, so the zip step runs even after a failed
        // export. The files that ShapefileUtil lists for fileName in path are zipped. The archive
        // sits next to the folder: path "/tmp/out" gives "/tmp/out.zip".
        exportShape(geoJSON, path, fileName, charset);
        List<File> fileList = ShapefileUtil.listIncludedFiles(path, fileName);
        String zipPath = path + ".zip";
        ZipUtil.zipFile(zipPath, fileList);
        return new File(zipPath);
    }

}
