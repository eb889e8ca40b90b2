/*
 * Keeps database-type, instance and table metadata as Apache Atlas entities through AtlasService,
 * and reads and writes the spatial data itself through GeoTools DataStores opened from each
 * instance's stored connection parameters. Most feature operations resolve a table id to a cached
 * MetaTable, take its instance id and layer name, open a DataStore through DataStoreFactory, then
 * run ECQL filters and Queries. Instances whose "dbtype" parameter equals "featureService" are
 * handed to FeatureServiceStoreImpl for registration, layer listing and paged queries. Table
 * creation writes the schema to the store before registering metadata. Analysis methods gather
 * features in memory and save them as a new randomly named layer in the configured BPM instance.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaColumn;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.MetaDbType;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.MetaTableDTO;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.Param;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.common.util.FileUtils;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.entity.AttributeDescription;
import cn.syvatec.gtc.dg.dw.mdb.entity.FeatureType;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.dg.dw.mdb.support.BaseLogger;
import cn.syvatec.gtc.dg.dw.mdb.support.importer.DataStoreFactory;
import cn.syvatec.gtc.dg.dw.mdb.support.importer.DataStoreUtil;
import cn.syvatec.gtc.gis.core.geojson.BaseConverter;
import cn.syvatec.gtc.gis.core.geojson.Shp2Geojson;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.hutool.core.bean.BeanDesc;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.ZipUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.geotools.data.DataStore;
import org.geotools.data.DataUtilities;
import org.geotools.data.DefaultTransaction;
import org.geotools.data.FeatureSource;
import org.geotools.data.FeatureStore;
import org.geotools.data.FeatureWriter;
import org.geotools.data.Query;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.factory.CommonFactoryFinder;
import org.geotools.feature.DefaultFeatureCollection;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.FeatureIterator;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.filter.AttributeExpressionImpl;
import org.geotools.filter.SortByImpl;
import org.geotools.filter.text.ecql.ECQL;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;
import org.opengis.feature.type.GeometryDescriptor;
import org.opengis.filter.Filter;
import org.opengis.filter.FilterFactory2;
import org.opengis.filter.identity.FeatureId;
import org.opengis.filter.sort.SortBy;
import org.opengis.filter.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * A Spring service is a singleton by default, so the metatables cache below is shared by every
 * request that goes through this bean.
 */
@Service
public class DataStoreCoreImp extends BaseLogger implements DataStoreCore {
    private static final Logger log = LoggerFactory.getLogger(DataStoreCoreImp.class);


    @Autowired
    private CustomConfig customConfig;
    @Autowired
    private AtlasService metaService;
    @Autowired
    private DataStoreFactory dataStoreFactory;
    @Autowired
    private FeatureServiceStoreImpl featureServiceStore;

    /**
     * Value of the instance parameter "dbtype" that sends registerTable, listLayerName and the
     * paged queryFeatures to FeatureServiceStoreImpl; every comparison ignores case, so
     * "FeatureService" matches too.
     */
    private static final String featureServiceDataType = "featureService";


    /**
     * Cache from table id to MetaTable, filled only by getMetaTable. It is concurrent because
     * requests share this bean. Nothing in this class removes or refreshes an entry, so every
     * later call for an id sees the metadata, columns and instance parameters read on that id's
     * first lookup.
     */
    private Map<String, MetaTable> metatables = Maps.newConcurrentMap();

    /**
     * Returns the cached MetaTable, or loads it with queryMetaTable(tableId, false, false) so that
     * columns and the linked MetaInstance are filled, then stores it. Check and put are separate
     * steps, so two first calls for one id may both query Atlas and the later put replaces the
     * earlier value. A null id throws, because ConcurrentHashMap rejects null keys.
     */
    private MetaTable getMetaTable(String tableId) {
        if (metatables.containsKey(tableId)) {
            return metatables.get(tableId);
        }
        MetaTable metaTable = queryMetaTable(tableId, false, false);
        metatables.put(tableId, metaTable);
        return metaTable;
    }


    /**
     * Creates an s_db_type entity, then reads it back by its new guid so that the returned bean
     * holds the attributes as Atlas stored them rather than the input values. The true flag makes
     * Hutool skip attribute values it cannot convert instead of throwing.
     */
    @Override
    public MetaDbType createDbType(String typeName, String description) {
        MetaDbType metaDbType = new MetaDbType();
        Map typeMap = Maps.newHashMap();
        typeMap.put("typeName", typeName);
        typeMap.put("description", description);
        String id = metaService.createEntity("s_db_type", typeMap);
        AtlasEntity.AtlasEntityWithExtInfo extInfo = metaService.queryEntityByGuid(id, true, true);
        metaDbType.setId(id);
        BeanUtil.fillBeanWithMap(extInfo.getEntity().getAttributes(), metaDbType, true);
        return metaDbType;
    }

    /**
     * Updates only the description attribute and then re-reads the entity, so typeName and every
     * other attribute come from Atlas. The id is set after the fill, so the guid wins over any
     * attribute that maps to the id property.
     */
    @Override
    public MetaDbType updateDbType(String typeId, String description) {
        Map typeMap = Maps.newHashMap();
        typeMap.put("description", description);
        metaService.updateEntity(typeId, typeMap);
        MetaDbType metaDbType = new MetaDbType();
        AtlasEntity.AtlasEntityWithExtInfo extInfo = metaService.queryEntityByGuid(typeId, true, true);
        BeanUtil.fillBeanWithMap(extInfo.getEntity().getAttributes(), metaDbType, true);
        metaDbType.setId(typeId);
        return metaDbType;
    }

    /**
     * Lists every s_db_type entity with no tag filter, asking for page 1 with a page size of
     * 1,000,000 so that one call returns every type up to that many. The guid of each entity
     * becomes the bean id.
     */
    @Override
    public List<MetaDbType> listMetaDbType() {
        List<MetaDbType> dbTypeList = Lists.newArrayList();
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult = metaService.queryEntitiesByDSL("s_db_type", Collections.EMPTY_SET, "", 1, 1000000);

        searchResult.getEntities().forEach(atlasEntityHeader -> {
            MetaDbType metaDbType = new MetaDbType();
            BeanUtil.fillBeanWithMap(atlasEntityHeader.getAttributes(), metaDbType, true);
            metaDbType.setId(atlasEntityHeader.getGuid());
            dbTypeList.add(metaDbType);
        });
        return dbTypeList;
    }

    /**
     * Delegates instance creation to AtlasService and copies the returned entity's guid and
     * attributes, including the connection parameters that the DataStore methods later read, into
     * a MetaInstance.
     */
    @Override
    public MetaInstance createInstance(String dbTypeId, String instanceName, String description, Map parameters) {
        MetaInstance metaInstance = new MetaInstance();
        AtlasEntity entity = metaService.createInstance(dbTypeId, instanceName, description, parameters);
        metaInstance.setId(entity.getGuid());
        BeanUtil.fillBeanWithMap(entity.getAttributes(), metaInstance, true);
        return metaInstance;
    }

    /**
     * Partial update of the description, then a fresh read through queryMetaInstance, so the
     * result shows every stored attribute and not just the one changed.
     */
    @Override
    public MetaInstance updateInstance(String instanceId, String description) {
        Map instanceMap = Maps.newHashMap();
        instanceMap.put("description", description);
        metaService.updateEntity(instanceId, instanceMap);
        return queryMetaInstance(instanceId);
    }

    /**
     * Passes the given map straight to Atlas as attribute updates, so its keys must be
     * s_db_instance attribute names; the entity is then re-read to return its current state.
     */
    @Override
    public MetaInstance updateInstance(String instanceId, Map parameters) {
        metaService.updateEntity(instanceId, parameters);
        return queryMetaInstance(instanceId);
    }

    /**
     * The attribute names requested from Atlas come from the bean properties of MetaInstance, so
     * the search returns exactly the fields the bean can hold. Page 1 with size 1,000,000 fetches
     * all instances in one call.
     */
    @Override
    public List<MetaInstance> listMetaInstance() {
        List<MetaInstance> instances = Lists.newArrayList();
        BeanDesc beanDesc = BeanUtil.getBeanDesc(MetaInstance.class);
        Set<String> attributes = beanDesc.getProps().stream().map(f -> f.getFieldName()).collect(Collectors.toSet());

        AtlasSearchResult searchResult = metaService.queryEntities("s_db_instance", attributes, Collections.EMPTY_SET, 1, 1000000);
        searchResult.getEntities().forEach(atlasEntityHeader -> {
            MetaInstance metaInstance = new MetaInstance();
            BeanUtil.fillBeanWithMap(atlasEntityHeader.getAttributes(), metaInstance, true);
            metaInstance.setId(atlasEntityHeader.getGuid());
            instances.add(metaInstance);
        });
        return instances;
    }

    /**
     * Makes two Atlas queries: an unpaged one whose size is the total, and a paged one for the
     * rows. For example, 23 instances that match the tags, with pageIndex 2 and pageSize 10, give
     * up to 10 rows and a total of 23.
     */
    @Override
    public PageBean<MetaInstance> listMetaInstance(int pageIndex, int pageSize, Set<String> tags) {
        List<MetaInstance> instanceList = Lists.newArrayList();
        AtlasSearchResult allResult = metaService.queryEntitiesByDSL("s_db_instance", tags);
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult = metaService.queryEntitiesByDSL("s_db_instance", tags, "", pageIndex, pageSize);
        if (!CollectionUtils.isEmpty(searchResult.getEntities())) {
            searchResult.getEntities().forEach(atlasEntityHeader -> {
                MetaInstance metaInstance = new MetaInstance();
                metaInstance.setId(atlasEntityHeader.getGuid());
                BeanUtil.fillBeanWithMap(atlasEntityHeader.getAttributes(), metaInstance, true);
                instanceList.add(metaInstance);
            });
        }

        return new PageBean<>(pageIndex, pageSize, allResult.getEntities().size(), instanceList);
    }

    //通过featureType创建数据表
    @Override
    public String createThenRegisterTable(String instanceId, String featureType, Map attributes) {
        // Parses the FeatureType JSON, builds its GeoTools type, creates that schema in the
        // instance's store, then registers a table whose tableName and layerName both equal the
        // type name. The schema is written before registration, so a failed registration leaves
        // the new schema in the store. Every exception, including the missing-geometry check, is
        // logged and replaced by one generic BusinessException, so callers never see the original
        // message.
        try {
            FeatureType ft = JSON.parseObject(featureType, FeatureType.class);
            SimpleFeatureType simpleFeatureType = ft.buildFeatureType();
            // Types without a geometry attribute are rejected before the store is touched.
            if (null == simpleFeatureType.getGeometryDescriptor()) {
                throw new BusinessException("未包含空间类型！");
            }
            MetaInstance metaInstance = queryMetaInstance(instanceId);
            DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
            dataStore.createSchema(simpleFeatureType);
            MetaTable metaTable = new MetaTable();
            metaTable.setInstanceId(instanceId);
            // The caller's attributes are applied first and the fixed labels after, so the data
            // type and source always take these values, whatever the map holds.
            BeanUtil.fillBeanWithMap(attributes, metaTable, true);
            metaTable.setDataType("矢量数据");
            metaTable.setDataSource("用户新建");
            metaTable.setTableName(simpleFeatureType.getTypeName());
            metaTable.setLayerName(simpleFeatureType.getTypeName());
            metaTable.setLastUpdateTime(System.currentTimeMillis());
            List<MetaColumn> metaColumns = Lists.newArrayList();
            // One column per descriptor, geometry included; the type is the binding's simple class
            // name, for example "String" or "MultiPolygon".
            simpleFeatureType.getAttributeDescriptors().forEach(attributeDescriptor -> {
                MetaColumn metaColumn = new MetaColumn();
                metaColumn.setColumnName(attributeDescriptor.getLocalName());
                metaColumn.setDataType(attributeDescriptor.getType().getBinding().getSimpleName());
                metaColumns.add(metaColumn);
            });
            metaTable.setColumns(metaColumns);
            AtlasEntity entity = metaService.createTable(metaTable);
            return entity.getGuid();
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("新建并注册表异常！");
        }
    }

    /**
     * Builds a FeatureType from field maps. Only the "name" and "type" keys feed the schema,
     * "alias" feeds only the column metadata, and any other key is ignored. If the store already
     * has a type named tableName, it returns an empty string and neither creates nor registers
     * anything, so callers must read "" as "already exists". Otherwise it creates the schema and
     * registers the table with a data-type label, createBy and the field list as columns.
     */
    @Override
    public String createThenRegisterTable(String instanceId, String createBy, String tableName, List<Map<String, String>> fields, Map attributes) {
        try {
            List<AttributeDescription> listDes = Lists.newArrayList();
            // The switch ignores keys other than name and type, so a field map without "name"
            // yields an AttributeDescription with no name.
            fields.forEach(p -> {
                AttributeDescription attr = new AttributeDescription();
                for (String q : p.keySet()) {
                    switch (q) {
                        case "name":
                            attr.setName(p.get(q));
                            break;
                        case "type":
                            attr.setDataType(p.get(q));
                            break;
                    }
                }
                listDes.add(attr);
            });
            //表格参数转换为FeatureType
            FeatureType featureType = new FeatureType();
            featureType.setName(tableName);
            featureType.setAttributes(listDes);


            MetaInstance metaInstance = queryMetaInstance(instanceId);
            DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
            // getTypeNames lists the types the store currently holds; the name check against it is
            // an exact, case-sensitive match.
            List typeNames = Arrays.asList(dataStore.getTypeNames());

            if (typeNames.contains(featureType.getName())) {
                return "";
            }
            dataStore.createSchema(featureType.buildFeatureType());
            MetaTable metaTable = new MetaTable();
            metaTable.setInstanceId(instanceId);
            BeanUtil.fillBeanWithMap(attributes, metaTable, true);
            metaTable.setDataType("表格数据");
            metaTable.setDataSource("用户新建");
            metaTable.setCreateBy(createBy);
            metaTable.setTableName(tableName);
            // Hutool fastSimpleUUID gives 32 hex characters without hyphens.
            metaTable.setLayerName(IdUtil.fastSimpleUUID());
            metaTable.setLastUpdateTime(System.currentTimeMillis());
            List<MetaColumn> metaColumns = Lists.newArrayList();
            // The field maps are read a second time to build MetaColumns, now with "alias" as
            // well, so the column order follows the fields list.
            for (Map<String, String> p : fields) {
                MetaColumn metaColumn = new MetaColumn();
                for (String q : p.keySet()) {
                    switch (q) {
                        case "name":
                            metaColumn.setColumnName(p.get(q));
                            break;
                        case "alias":
                            metaColumn.setAliasName(p.get(q));
                            break;
                        case "type":
                            metaColumn.setDataType(p.get(q));
                            break;
                    }
                }
                metaColumns.add(metaColumn);
            }
            metaTable.setColumns(metaColumns);
            AtlasEntity entity = metaService.createTable(metaTable);
            return entity.getGuid();
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("新建并注册表异常！");
        }
    }


    /**
     * 注册一个已经存在的数据表
     *
     * @param instanceId
     * @param layerName
     * @param attributes
     * @return
     */
    @Override
    public String registerTable(String instanceId, String layerName, Map attributes) {
        // Registers a layer that already exists in the instance's store. Feature-service instances
        // go to FeatureServiceStoreImpl. Otherwise the layer's schema supplies one column per
        // attribute, and the table record gets default labels, a timestamped table name and the
        // given attributes. Any failure is logged and rethrown with its original message.
        try {
            MetaInstance instance = queryMetaInstance(instanceId);
            String dbtype = MapUtils.getString(instance.getParameters(), "dbtype");
            if (featureServiceDataType.equalsIgnoreCase(dbtype)) {
                return featureServiceStore.registerLayer(instanceId, layerName, attributes);
            }

            DataStore dataStore = dataStoreFactory.getDataStore(instance.getParameters());
            SimpleFeatureType featureType = dataStore.getSchema(layerName);
            MetaTable metaTable = new MetaTable();
            // The MetaTable was just created, so this block runs on every call; its defaults are
            // then replaced by any matching keys in attributes, because the fill comes after it.
            if (StringUtils.isEmpty(metaTable.getTableName())) {
                metaTable.setDataType("矢量数据");
                metaTable.setDataSource("托管注册");
                // Hutool DateTime.toString gives "yyyy-MM-dd HH:mm:ss"; removing '-', ':' and ' '
                // leaves a 14-digit yyyyMMddHHmmss stamp, so layer "roads" gets a table name of
                // "roads" followed by those digits.
                String date = DateTime.now().toString().replace("-", "").replace(":", "").replace(" ", "");
                metaTable.setTableName(layerName + date);
                metaTable.setLastUpdateTime(System.currentTimeMillis());
            }
            BeanUtil.fillBeanWithMap(attributes, metaTable, true);
            // Layer name and instance id are set after the attribute fill, so the attributes map
            // cannot redirect the record to another layer or instance.
            metaTable.setLayerName(layerName);
            List<MetaColumn> metaColumns = Lists.newArrayList();

            featureType.getAttributeDescriptors().forEach(attributeDescriptor -> {
                MetaColumn metaColumn = new MetaColumn();
                metaColumn.setColumnName(attributeDescriptor.getLocalName());
                metaColumn.setDataType(attributeDescriptor.getType().getBinding().getSimpleName());
                metaColumns.add(metaColumn);
            });

            metaTable.setInstanceId(instanceId);
            metaTable.setColumns(metaColumns);
            AtlasEntity entity = metaService.createTable(metaTable);
            return entity.getGuid();
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * 在客户或指定的dbInstance中创建featureType/table
     *
     * @param instanceId
     * @param featureType
     * @return
     */
    @Override
    public String createCustomizedFeatureType(String instanceId, FeatureType featureType) {
        // Creates a new type in the instance's store and registers it through registerTable. A
        // name already in the store raises an error instead of being reused. The fixed attributes
        // passed to registerTable override its default labels, because registerTable applies the
        // map after its defaults. Any error is rethrown with its message.
        try {
            MetaInstance metaInstance = queryMetaInstance(instanceId);
            if (metaInstance == null) {
                throw new BusinessException("please provide correct dbId!");
            } else {
                DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
                if (Arrays.asList(dataStore.getTypeNames()).contains(featureType.getName())) {
                    throw new BusinessException("this featureType name is already exist");
                } else {
                    dataStore.createSchema(featureType.buildFeatureType());
                    Map metaAttr = Maps.newHashMap();
                    metaAttr.put("createBy", "admin");
                    metaAttr.put("dataType", "分析数据");
                    metaAttr.put("dataSource", "数据分析");
                    return registerTable(instanceId, featureType.getName(), metaAttr);
                }
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }


    /**
     * 在客户或指定的dbInstance中创建表
     *
     * @param instanceId
     * @param featureType
     * @return
     */
    @Override
    public boolean createKettleFeatureType(String instanceId, FeatureType featureType) {
        // Ensures a type exists and is registered once. If the name is already in the store it
        // returns true at once, with no new schema and no second registration, so repeated calls
        // are harmless. Only the call that creates the schema registers it, with its own creator
        // and labels.
        try {
            MetaInstance metaInstance = queryMetaInstance(instanceId);
            DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
            List typeNames = Arrays.asList(dataStore.getTypeNames());

            if (typeNames.contains(featureType.getName())) {
                return true;
            }

            dataStore.createSchema(featureType.buildFeatureType());

            Map metaAttr = Maps.newHashMap();
            metaAttr.put("createBy", "admin");
            metaAttr.put("dataType", "抓取数据");
            metaAttr.put("dataSource", "数据抓取");
            registerTable(instanceId, featureType.getName(), metaAttr);
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * 导入shapefile到数据库中
     *
     * @param dbId
     * @param layerName
     * @param file
     * @return
     */
    @Override
    public String importShapeFile(String dbId, String layerName, MultipartFile file) {
        // Unzips an uploaded shapefile into the temp folder, creates its schema under layerName in
        // the target instance, and copies every feature into it in one transaction. A layerName
        // already present in the target is refused. The temp folder, the shapefile store and the
        // transaction are released in finally on both success and failure.
        File folder = FileUtils.creatFolder(customConfig.getTempPath());
        MetaInstance metaInstance = queryMetaInstance(dbId);
        DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
        DataStoreUtil dsfrom = null;
        // The transaction is created before try so that finally can always close it.
        Transaction transaction = new DefaultTransaction();
        try {
            if (Arrays.asList(dataStore.getTypeNames()).contains(layerName)) {
                throw new BusinessException("provided layerName already exist in this db!");
            } else {
                File shpFile = FileUtils.unzipShp(file, folder);
                dsfrom = DataStoreUtil.create(shpFile);
                ((ShapefileDataStore) dsfrom.getDataStore()).setCharset(Charset.forName("gbk"));
                // The schema found under layerName in the shapefile is created unchanged in the
                // target, so the new table takes the shapefile's attribute names and types.
                SimpleFeatureType simpleFeatureType = dsfrom.getSimpleFeatureType(layerName);
                dataStore.createSchema(simpleFeatureType);
                FeatureCollection fc = dsfrom.getFeatureSource(layerName).getFeatures();
                FeatureStore featureStore = (FeatureStore) (dataStore.getFeatureSource(layerName));
                featureStore.setTransaction(transaction);
                // All source features are added under the single transaction, so they become
                // visible together when commit succeeds.
                featureStore.addFeatures(fc);
                transaction.commit();
                return layerName;
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        } finally {
            FileUtils.deleteFile(folder);
            if (dsfrom != null) {
                dsfrom.dispose();
            }
            try {
                transaction.close();
            } catch (Exception ex) {
                log.error(ex.getMessage());
            }

        }

    }

    /**
     * 列出某个数据库下的图层
     *
     * @param instanceId
     * @param skipNoGeom
     * @return
     */
    @Override
    public String[] listLayerName(String instanceId, boolean skipNoGeom) throws Exception {

        // Feature-service instances return FeatureServiceStoreImpl's layer list. For other stores,
        // with skipNoGeom true, any type whose schema has no geometry descriptor is left out. A
        // type whose schema cannot be read is logged and skipped, so one broken type does not fail
        // the listing. A null store raises a connection error.
        MetaInstance metaInstance = queryMetaInstance(instanceId);
        String dbtype = MapUtils.getString(metaInstance.getParameters(), "dbtype");
        if (featureServiceDataType.equalsIgnoreCase(dbtype)) {
            return featureServiceStore.getLayers().toArray(new String[0]);
        }
        DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
        if (dataStore != null) {
            List<String> listLayerName = Lists.newArrayList();
            String[] featureTypeNames = dataStore.getTypeNames();
            for (String typeName : featureTypeNames) {
                try {
                    if (skipNoGeom) {
                        SimpleFeatureType featureType = dataStore.getSchema(typeName);
                        if (featureType.getGeometryDescriptor() == null) {
                            continue;
                        }
                    }
                    listLayerName.add(typeName);
                } catch (Exception ex) {
                    log.error(ex.getMessage(), ex);
                }
            }
            return listLayerName.toArray(new String[listLayerName.size()]);
        } else {
            throw new BusinessException("数据连接异常！");
        }
    }

    /**
     * 按标签分页列出表
     *
     * @param pageIndex
     * @param pageSize
     * @param tags
     * @return
     */
    @Override
    public PageBean<MetaTable> listMetaTable(int pageIndex, int pageSize, Set<String> tags) {
        // Uses the same two-query count as the paged instance listing. Columns are cleared, and
        // each classification's type name becomes a data tag.
        List<MetaTable> tableList = Lists.newArrayList();
        AtlasSearchResult allResult = metaService.queryEntitiesByDSL("s_db_table", tags);
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult = metaService.queryEntitiesByDSL("s_db_table", tags, "", pageIndex, pageSize);

        if (!CollectionUtils.isEmpty(searchResult.getEntities())) {
            searchResult.getEntities().forEach(atlasEntityHeader -> {
                MetaTable metaTable = new MetaTable();
                metaTable.setId(atlasEntityHeader.getGuid());
                BeanUtil.fillBeanWithMap(atlasEntityHeader.getAttributes(), metaTable, true);
                // Keeps the list light; callers must use queryMetaTable for columns.
                metaTable.setColumns(null);//列不在这里填充
                if (atlasEntityHeader.getClassifications() != null) {
                    List<String> tagList = atlasEntityHeader.getClassifications().stream().map(p -> p.getTypeName()).collect(Collectors.toList());
                    metaTable.setDataTags(tagList);
                }
                tableList.add(metaTable);
            });
        }
        return new PageBean<>(pageIndex, pageSize, allResult.getEntities().size(), tableList);
    }


    /**
     * Tag-and-text search over s_db_table. A non-empty text selects every classification name that
     * contains it and adds a tableName condition; for example, text "road" with classifications
     * {"roads","rivers"} yields tags {"roads"}. text must not be null, and an empty string applies
     * neither filter. With returnAll set, every match is returned in one PageBean, together with
     * the given page numbers. The total is always the size of the unpaged result, and a null
     * result or entity list gives an empty PageBean.
     */
    @Override
    public PageBean<MetaTable> listMetaTable1(String text, Map<String, Object> filterFields, Set<String> guids, int pageIndex, int pageSize, boolean returnAll) {
        Set<String> tagList = metaService.queryClassifications();
        Set<String> tags = new HashSet<>();
        Map<String, String> conditions = new HashMap<>();
        if (!text.isEmpty()) {
            tagList.forEach(p -> {if (p.contains(text)) tags.add(p);});
            conditions.put("tableName", text);
        }

        List<MetaTable> tableList = Lists.newArrayList();

        AtlasSearchResult allResult = metaService.queryEntitiesByDSL1("s_db_table", filterFields, guids, conditions, tags);
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult;

        // returnAll skips the paged query entirely and builds rows from allResult.
        if (returnAll) {
            if (allResult == null) {
                return new PageBean<>();
            } else if (allResult.getEntities() == null) {
                return new PageBean<>();
            }

            if (!CollectionUtils.isEmpty(allResult.getEntities())) {
                allResult.getEntities().forEach(atlasEntityHeader -> {
                    MetaTable metaTable = new MetaTable();
                    metaTable.setId(atlasEntityHeader.getGuid());
                    BeanUtil.fillBeanWithMap(atlasEntityHeader.getAttributes(), metaTable, true);
                    metaTable.setColumns(null);//列不在这里填充
                    if (atlasEntityHeader.getClassifications() != null) {
                        List<String> tagList2 = atlasEntityHeader.getClassifications().stream().map(p -> p.getTypeName()).collect(Collectors.toList());
                        metaTable.setDataTags(tagList2);
                    }
                    tableList.add(metaTable);
                });
            }
        } else {
            // The paged query takes the same filters as the count query, so the page and its total
            // agree.
            searchResult = metaService.queryEntitiesByDSL1("s_db_table", filterFields, guids, conditions, tags, "", pageIndex, pageSize);
            if (allResult == null || searchResult == null) {
                return new PageBean<>();
            } else if (searchResult.getEntities() == null || allResult.getEntities() == null) {
                return new PageBean<>();
            }

            if (!CollectionUtils.isEmpty(searchResult.getEntities())) {
                searchResult.getEntities().forEach(atlasEntityHeader -> {
                    MetaTable metaTable = new MetaTable();
                    metaTable.setId(atlasEntityHeader.getGuid());
                    BeanUtil.fillBeanWithMap(atlasEntityHeader.getAttributes(), metaTable, true);
                    metaTable.setColumns(null);//列不在这里填充
                    if (atlasEntityHeader.getClassifications() != null) {
                        List<String> tagList2 = atlasEntityHeader.getClassifications().stream().map(p -> p.getTypeName()).collect(Collectors.toList());
                        metaTable.setDataTags(tagList2);
                    }
                    tableList.add(metaTable);
                });
            }
        }

        return new PageBean<>(pageIndex, pageSize, allResult.getEntities().size(), tableList);
    }

    /**
     * 根据实例的主键，查询实例的信息
     *
     * @param instanceId
     * @return
     */
    @Override
    public MetaInstance queryMetaInstance(String instanceId) {
        // Reads the instance entity with minimal extra info and no relationships, and returns a
        // new MetaInstance filled from its attributes. The parameters map filled here is what
        // every DataStore lookup in this class passes to DataStoreFactory.
        MetaInstance metaInstance = new MetaInstance();
        AtlasEntity.AtlasEntityWithExtInfo extInfo = metaService.queryEntityByGuid(instanceId, true, true);
        metaInstance.setId(extInfo.getEntity().getGuid());
        BeanUtil.fillBeanWithMap(extInfo.getEntity().getAttributes(), metaInstance, true);
        return metaInstance;
    }

    /**
     * 根据表的主键，查询表的信息
     *
     * @param tableId
     * @return
     */
    @Override
    public MetaTable queryMetaTable(String tableId, boolean minExtInfo, boolean ignoreRelationships) {
        // Reads the table entity, then turns each guid in its "columns" relationship into a
        // MetaColumn via the referred entities included in the response, resolves the "instance"
        // relationship into a full MetaInstance with one more Atlas call, and copies the
        // classification names into data tags. If the relationship attributes are absent, the
        // column list stays empty and no instance is attached.
        AtlasEntity.AtlasEntityWithExtInfo extInfo = metaService.queryEntityByGuid(tableId, minExtInfo, ignoreRelationships);
        MetaTable metaTable = new MetaTable();
        List<MetaColumn> metaColumns = Lists.newArrayList();
        metaTable.setId(extInfo.getEntity().getGuid());
        BeanUtil.fillBeanWithMap(extInfo.getEntity().getAttributes(), metaTable, true);


        List<Map> colMaps = (List) extInfo.getEntity().getRelationshipAttribute("columns");
        if (null != colMaps) {
            colMaps.forEach(idMap -> {
                MetaColumn metaColumn = new MetaColumn();
                String cguid = MapUtils.getString(idMap, "guid");
                metaColumn.setId(cguid);
                BeanUtil.fillBeanWithMap(extInfo.getReferredEntity(cguid).getAttributes(), metaColumn, true);
                metaColumns.add(metaColumn);
            });
        }

        // MapUtils.getString yields null for a missing map or key, so a table without an instance
        // relationship keeps a null instanceId and metaInstance.
        String instanceId = MapUtils.getString((Map) extInfo.getEntity().getRelationshipAttribute("instance"), "guid");
        if (StringUtils.isNotEmpty(instanceId)) {
            metaTable.setInstanceId(instanceId);
            metaTable.setMetaInstance(queryMetaInstance(instanceId));
        }
        metaTable.setColumns(metaColumns);
        if (extInfo.getEntity().getClassifications() != null) {
            List<String> listtag = extInfo.getEntity().getClassifications().stream().map(p -> p.getTypeName()).collect(Collectors.toList());
            metaTable.setDataTags(listtag);
        }
        return metaTable;
    }

    @Override
    public MetaTableDTO queryMetaTableDTO(String tableId) {
        // Goes through the cache, so the DTO reflects the metadata from this table's first lookup.
        return buildMetaTableDTO(getMetaTable(tableId));
    }

    /**
     * Copies the matching properties first while ignoring conversion errors, since the display
     * fields in the DTO are Param objects; each display field is then set explicitly as a Param
     * that pairs a fixed Chinese label with the value.
     */
    private MetaTableDTO buildMetaTableDTO(MetaTable metaTable) {
        MetaTableDTO metaTableDTO = new MetaTableDTO();
        BeanUtil.copyProperties(metaTable, metaTableDTO, CopyOptions.create().setIgnoreError(true));
        metaTableDTO.setTableName(new Param("名称", metaTable.getTableName()));
        metaTableDTO.setDataType(new Param("数据类型", metaTable.getDataType()));
        metaTableDTO.setDataSource(new Param("数据来源", metaTable.getDataSource()));
        metaTableDTO.setLastUpdateTime(new Param("最近更新时间", metaTable.getLastUpdateTime()));
        metaTableDTO.setDescription(new Param("数据描述", metaTable.getDescription()));
        metaTableDTO.setDataQuality(new Param("数据质量", metaTable.getDataQuality()));
        metaTableDTO.setCrs(new Param("坐标系统", metaTable.getCrs()));
        metaTableDTO.setCreateTime(new Param("创建时间", metaTable.getCreateTime()));
        metaTableDTO.setDataAging(new Param("数据时效", metaTable.getDataAging()));
        metaTableDTO.setUpdateFrequency(new Param("更新频率", metaTable.getUpdateFrequency()));
        metaTableDTO.setCoverageArea(new Param("覆盖区域", metaTable.getCoverageArea()));
        metaTableDTO.setDataTags(new Param("数据标签", metaTable.getDataTags()));
        return metaTableDTO;
    }

    /**
     * 根据表的主键，查询表里的要素
     *
     * @param tableId
     * @param pageIndex
     * @param pageSize
     * @param returenAll
     * @return
     */
    @Override
    public PageBean<cn.syvatec.gtc.gis.domain.esm.FeatureCollection> queryFeatures(String tableId, int pageIndex, int pageSize, boolean returenAll) {
        // Pages through a registered table. Feature-service tables are delegated. Otherwise the
        // layer's full count decides the page: for count 25 and pageSize 10, pageIndex 3 passes
        // (20 < 25) and returns features 21 to 25, while pageIndex 4 fails (30 is not below 25).
        // returnAll or an empty layer uses Query.ALL. The single converted collection is wrapped
        // as the one element of the page.
        Assert.notNull(tableId, "table id must not null!");
        MetaTable metaTable = getMetaTable(tableId);
        String dbtype = MapUtils.getString(metaTable.getMetaInstance().getParameters(), "dbtype");
        if (featureServiceDataType.equalsIgnoreCase(dbtype)) {
            return featureServiceStore.queryFeatures(tableId, pageIndex, pageSize, returenAll);
        }
        Map parameters = metaTable.getMetaInstance().getParameters();
        DataStore dataStore = dataStoreFactory.getDataStore(parameters);
        try {
            if (dataStore != null) {
                // The total counts every feature in the layer, because no filter applies here.
                int featureCount = dataStore.getFeatureSource(metaTable.getLayerName()).getCount(Query.ALL);
                Query query = new Query(metaTable.getLayerName());
                if (returenAll || featureCount <= 0) {
                    query = Query.ALL;
                } else if (featureCount > (pageIndex - 1) * pageSize) {
                    query.setStartIndex(pageSize * (pageIndex - 1));
                    query.setMaxFeatures(pageSize);
                    // When the table has a "fid" column, rows are sorted by it in descending
                    // order, so that consecutive pages come from one fixed order.
                    Optional<MetaColumn> fidField = metaTable.getColumns().stream().filter(p -> "fid".equalsIgnoreCase(p.getColumnName())).findFirst();
                    if (fidField.isPresent()) {
                        query.setSortBy(new SortBy[]{new SortByImpl(new AttributeExpressionImpl("fid"), SortOrder.DESCENDING)});
                    }
                } else {
                    throw new BusinessException("分页参数有误！");
                }
                FeatureSource featureSource = dataStore.getFeatureSource(metaTable.getLayerName());
                BaseConverter baseConverter = new BaseConverter();
                cn.syvatec.gtc.gis.domain.esm.FeatureCollection featureCollection = baseConverter.convertToFeatureCollection((SimpleFeatureCollection) featureSource.getFeatures(query));
                return new PageBean<>(pageIndex, pageSize, featureCount, Collections.singletonList(featureCollection));
            } else {
                throw new BusinessException("连接信息异常！");
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }

    }

    /**
     * 根据表名，查询表里的要素
     *
     * @param instanceId
     * @param tableName
     * @return
     */
    @Override
    public List<Feature> queryFeaturesByName(String instanceId, String tableName) {
        // Reads every feature of a store type by name, without any Atlas table record, and returns
        // the converted feature list. A null store, or any other failure, becomes a
        // BusinessException that keeps the message.
        Assert.notNull(instanceId, "instanceId id must not null!");
        Assert.notNull(tableName, "tableName id must not null!");

        try {
            MetaInstance metaInstance = queryMetaInstance(instanceId);
            DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
            if (dataStore != null) {
                FeatureSource featureSource = dataStore.getFeatureSource(tableName);
                BaseConverter baseConverter = new BaseConverter();
                cn.syvatec.gtc.gis.domain.esm.FeatureCollection featureCollection = baseConverter.convertToFeatureCollection((SimpleFeatureCollection) featureSource.getFeatures());
                return featureCollection.getFeatures();
            } else {
                throw new RuntimeException("连接信息异常！");
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }

    }

    /**
     * 根据表名，查询表里的要素
     *
     * @param instanceId
     * @param tableName
     * @return
     */
    @Override
    public SimpleFeatureCollection queryFeaturesByName1(String instanceId, String tableName) {
        // Like queryFeaturesByName, but it opens the store through DataStoreUtil instead of
        // DataStoreFactory and returns the GeoTools collection without conversion.
        Assert.notNull(instanceId, "instanceId id must not null!");
        Assert.notNull(tableName, "tableName id must not null!");

        try {
            MetaInstance metaInstance = queryMetaInstance(instanceId);
            DataStoreUtil dataStoreUtil = DataStoreUtil.create(metaInstance.getParameters());
            if (dataStoreUtil.getDataStore() != null) {
                FeatureSource featureSource = dataStoreUtil.getFeatureSource(tableName);
                return (SimpleFeatureCollection) featureSource.getFeatures();
            } else {
                throw new RuntimeException("连接信息异常！");
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }

    }

    /**
     * 根据表的主键，查询表里的要素
     *
     * @param tableId
     * @return
     */
    public cn.syvatec.gtc.gis.domain.esm.FeatureCollection queryFeatures1(String tableId) {
        // Returns all features of a registered table. The instance parameters are re-read from
        // Atlas rather than taken from the cached MetaTable's instance. getGeojson uses this when
        // the source type is "sjcc".
        Assert.notNull(tableId, "table id must not null!");
        try {
            MetaTable metaTable = getMetaTable(tableId);
            Map parameters = queryMetaInstance(metaTable.getInstanceId()).getParameters();
            DataStore dataStore = dataStoreFactory.getDataStore(parameters);
            if (dataStore != null) {
                Query query = Query.ALL;
                FeatureSource featureSource = dataStore.getFeatureSource(metaTable.getLayerName());
                BaseConverter baseConverter = new BaseConverter();
                return baseConverter.convertToFeatureCollection((SimpleFeatureCollection) featureSource.getFeatures(query));
            } else {
                throw new RuntimeException("连接信息异常！");
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }

    }

    /**
     * 新增要素
     *
     * @param tableId
     * @param attributeslist
     * @return
     */
    @Override
    public boolean insert(String tableId, List<Map> attributeslist) {
        // Resolves the table through the cache and inserts into its instance and layer.
        MetaTable metaTable = getMetaTable(tableId);
        return insert(metaTable.getInstanceId(), metaTable.getLayerName(), attributeslist);
    }

    /**
     * Same insert path, addressed by instance id and layer name rather than by a registered table
     * id.
     */
    @Override
    public boolean kettleInsert(String instanceId, String layerName, List<Map> attributeslist) {
        return insert(instanceId, layerName, attributeslist);
    }

    /**
     * Turns each attribute map into a feature of the layer's schema and adds them all in one
     * transaction: either every row is committed or a failure rolls back all of them and returns
     * false. A read-only source also returns false. Failures before the transaction, such as the
     * instance lookup, become a BusinessException. This method disposes the store it obtained once
     * done.
     */
    @Override
    public boolean insert(String instanceId, String layerName, List<Map> attributeslist) {
        DataStore dataStore = null;
        try {
            MetaInstance metaInstance = queryMetaInstance(instanceId);
            dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
            if (dataStore != null) {
                SimpleFeatureSource fsource = dataStore.getFeatureSource(layerName);
                if (fsource instanceof SimpleFeatureStore) {
                    SimpleFeatureStore fstore = (SimpleFeatureStore) fsource;
                    Transaction transaction = new DefaultTransaction("create");
                    fstore.setTransaction(transaction);
                    try {
                        fstore.addFeatures(listMap2SimpleFeatureCollection(fstore.getSchema(), attributeslist));
                        transaction.commit();
                        return true;
                    } catch (Exception ex) {
                        log.error(ex.getMessage(), ex);
                        transaction.rollback();
                        return false;
                    } finally {
                        transaction.close();
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("新增要素异常!" + ex.getMessage());
        } finally {
            if (dataStore != null) {
                dataStore.dispose();
            }
        }
    }

    /**
     * Keeps the input order and builds an in-memory collection, one feature per map.
     */
    private SimpleFeatureCollection listMap2SimpleFeatureCollection(SimpleFeatureType simpleFeatureType, List<Map> attributeslist) {
        List<SimpleFeature> features = Lists.newArrayList();
        attributeslist.forEach(attributes -> {
            features.add(attrMap2Feature(simpleFeatureType, attributes));
        });
        return DataUtilities.collection(features);
    }

    /**
     * Fills values in schema order by exact, case-sensitive key match; a missing key takes the
     * descriptor's default and an extra key is ignored. For example, schema (name, geom) with
     * {name:"A", x:1} gives a feature with "A" and geom's default. Each feature gets a random
     * 32-character id without hyphens.
     */
    private SimpleFeature attrMap2Feature(SimpleFeatureType featureType, Map<String, Object> attributes) {
        SimpleFeatureBuilder builder = new SimpleFeatureBuilder(featureType);
        for (AttributeDescriptor ad : featureType.getAttributeDescriptors()) {
            if (attributes.containsKey(ad.getLocalName())) {
                builder.add(attributes.get(ad.getLocalName()));
            } else {
                builder.add(ad.getDefaultValue());
            }
        }
        return builder.buildFeature(IdUtil.simpleUUID());
    }

    /**
     * Shared lookup of instance id to parameters to DataStore, used by most methods that work on a
     * store.
     */
    private DataStore queryDataStore(String instanceId) {
        MetaInstance metaInstance = queryMetaInstance(instanceId);
        return dataStoreFactory.getDataStore(metaInstance.getParameters());
    }

    /**
     * 删除要素
     *
     * @param dbId
     * @param layerName
     * @param ecql
     * @return
     */
    public boolean delete(String dbId, String layerName, String ecql) {
        // Deletes every feature matching the ECQL filter in one transaction; for example, "name =
        // 'A'" removes all features whose name is A. A source that is not writable returns false
        // without deleting. On failure it attempts a rollback and throws; the transaction is
        // always closed.
        boolean success = false;
        DataStore dataStore = null;
        Transaction transaction = new DefaultTransaction();
        try {
            dataStore = queryDataStore(dbId);
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(layerName);
            if (simpleFeatureSource instanceof SimpleFeatureStore) {
                SimpleFeatureSource fsource = dataStore.getFeatureSource(layerName);
                if (fsource instanceof SimpleFeatureStore) {
                    SimpleFeatureStore fstore = (SimpleFeatureStore) fsource;
                    Filter filter = ECQL.toFilter(ecql);
                    fstore.setTransaction(transaction);
                    fstore.removeFeatures(filter);
                    transaction.commit();
                    success = true;
                }
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            try {
                transaction.rollback();
            } catch (Exception ignored) {
            }
            throw new BusinessException("删除要素异常！" + ex.getMessage());
        } finally {
            try {
                transaction.close();
            } catch (Exception ignored) {
            }
        }
        return success;
    }

    /**
     * 删除要素
     *
     * @param tableId
     * @return
     */
    @Override
    public boolean delete(String tableId, String where) {
        // Resolves the table through the cache; where is an ECQL filter that is passed through
        // unchanged.
        MetaTable metaTable = getMetaTable(tableId);
        return delete(metaTable.getInstanceId(), metaTable.getLayerName(), where);
    }


    /**
     * 修改要素
     *
     * @param dbId
     * @param layerName
     * @param ecql
     * @param attributes
     * @return
     */
    public boolean update(String dbId, String layerName, String ecql, Map<String, Object> attributes) {
        // Updates, for every feature matching the ECQL filter, only those attributes whose names
        // exist in the schema. For example, {name:"B", foo:1} on schema (name, geom) calls
        // modifyFeatures(["name"], ["B"], filter). When no key matches, nothing is changed but
        // true is still returned. No transaction is set, so the store's default auto-commit
        // applies.
        try {
            DataStore dataStore = queryDataStore(dbId);
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(layerName);
            if (!(simpleFeatureSource instanceof SimpleFeatureStore)) {
                return false;
            }
            SimpleFeatureSource fsource = dataStore.getFeatureSource(layerName);
            if (!(fsource instanceof SimpleFeatureStore)) {
                return false;
            }
            SimpleFeatureStore fstore = (SimpleFeatureStore) fsource;
            List<String> names = Lists.newArrayList();
            List<Object> values = Lists.newArrayList();
            SimpleFeatureType featureType = fstore.getSchema();
            featureType.getAttributeDescriptors().forEach(p -> {
                if (attributes.containsKey(p.getLocalName())) {
                    names.add(p.getLocalName());
                    values.add(attributes.get(p.getLocalName()));
                }
            });
            if (!CollectionUtils.isEmpty(names)) {
                Filter filter = ECQL.toFilter(ecql);
                fstore.modifyFeatures(names.toArray(new String[names.size()]), values.toArray(new Object[values.size()]), filter);
            }
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("更新要素异常！" + ex.getMessage());
        }
    }


    /**
     * 修改要素
     *
     * @param tableId
     * @return
     */
    @Override
    public boolean update(String tableId, String where, Map attributes) {
        // Resolves the table through the cache and passes where as the ECQL filter.
        MetaTable metaTable = getMetaTable(tableId);
        return update(metaTable.getInstanceId(), metaTable.getLayerName(), where, attributes);
    }

    /**
     * 根据条件查询要素
     *
     * @param dbId
     * @param layerName
     * @param ecql
     * @return
     * @throws NullPointerException
     */
    public cn.syvatec.gtc.gis.domain.esm.FeatureCollection queryFeatures(String dbId, String layerName, String ecql) throws NullPointerException {
        // Runs one ECQL filter on a layer and converts the matches; the Query carries no type
        // name, so the feature source's own type is used.
        try {
            DataStore dataStore = queryDataStore(dbId);
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(layerName);
            Query query = new Query();
            query.setFilter(ECQL.toFilter(ecql));
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);
            BaseConverter baseConverter = new BaseConverter();
            return baseConverter.convertToFeatureCollection(simpleFeatureCollection);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("查询要素数量异常！" + ex.getMessage());
        }
    }


    /**
     * 根据空间查询要素
     *
     * @param tableId
     * @param geojson
     * @return
     */
    @Override
    public cn.syvatec.gtc.gis.domain.esm.FeatureCollection queryFeatures(String tableId, String geojson) {
        // Parses the GeoJSON into a geometry collection and selects features whose default
        // geometry intersects its WKT. Any failure is logged and returns an empty
        // FeatureCollection, so callers cannot tell an error apart from "no matches".
        try {
            JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
            Shp2Geojson shp2Geojson = new Shp2Geojson();
            GeometryCollection geometryCollection = jtsGeometryHelper.featureCollection2GeometryCollection(geojson);
            MetaTable metaTable = getMetaTable(tableId);

            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            String geoFieldName = simpleFeatureSource.getSchema().getGeometryDescriptor().getLocalName();
            // The geometry field name comes from the layer schema, so this works whatever the
            // geometry column is called.
            Filter filter = ECQL.toFilter("INTERSECTS(" + geoFieldName + "," + geometryCollection.toText() + ")");
            Query query = new Query();
            query.setFilter(filter);
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);

            return shp2Geojson.convertToFeatureCollection(simpleFeatureCollection);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return new cn.syvatec.gtc.gis.domain.esm.FeatureCollection();
        }
    }


    /**
     * 根据空间范围查询要素
     *
     * @param tableId
     * @param geojson
     * @return
     */
    @Override
    public SimpleFeatureCollection queryFeatures2(String tableId, String geojson) {
        // Gathers every polygon from the GeoJSON into one MultiPolygon and filters by intersection
        // with it. Input with a point or line part makes the polygon cast fail, and this method,
        // like any other failure here, then returns null.
        try {
            JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
            Object geoData = jtsGeometryHelper.readUnTypeGeoJSON(geojson);
            GeometryCollection geometryCollection = getDissoveMultiPolgon(geoData);
            MetaTable metaTable = getMetaTable(tableId);

            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            String geoFieldName = simpleFeatureSource.getSchema().getGeometryDescriptor().getLocalName();
            Filter filter = ECQL.toFilter("INTERSECTS(" + geoFieldName + "," + geometryCollection.toText() + ")");
            Query query = new Query(metaTable.getLayerName(), filter);
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);

            return simpleFeatureCollection;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * Paged query that combines an optional area, an ECQL where and an optional store-native
     * where. Unlike the other paged query, the total counts only matching features. A zero count
     * returns an empty page with total 0; otherwise the same page check applies, and a page past
     * the end raises an error.
     */
    @Override
    public PageBean<cn.syvatec.gtc.gis.domain.esm.FeatureCollection> queryFeatures(String tableId, String geometry, String where, String nativeWhere, int pageIndex, int pageSize) {
        JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
        BaseConverter baseConverter = new BaseConverter();

        MetaTable metaTable = getMetaTable(tableId);
        Map parameters = metaTable.getMetaInstance().getParameters();
        DataStore dataStore = dataStoreFactory.getDataStore(parameters);
        try {
            if (dataStore == null) {
                throw new BusinessException("连接信息异常！");
            }

            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());

            String geometryEcql = "";
            if (StrUtil.isNotBlank(geometry)) {
                GeometryCollection geometryCollection = jtsGeometryHelper.featureCollection2GeometryCollection(geometry);
                // Every polygon of the input is gathered into one MultiPolygon, so a single
                // INTERSECTS test covers all of them.
                MultiPolygon multiPolygon = getDissoveMultiPolgon(geometryCollection);
                String geoFieldName = simpleFeatureSource.getSchema().getGeometryDescriptor().getLocalName();
                geometryEcql = " INTERSECTS(" + geoFieldName + "," + multiPolygon.toText() + ") ";
            }

            // Example: geometry given and where "type = 1" gives "
            // INTERSECTS(geom,MULTIPOLYGON(...))  and type = 1"; only where gives "type = 1";
            // neither gives "" and thus Filter.INCLUDE below.
            String ecql = geometryEcql + (StrUtil.isNotBlank(where) ? (StrUtil.isNotBlank(geometryEcql) ? " and " : "") + where : "");

            Filter filter = StrUtil.isNotBlank(ecql) ? ECQL.toFilter(ecql) : Filter.INCLUDE;

            if (StrUtil.isNotBlank(nativeWhere)) {
                // The native filter text goes to the store uncompiled and is ANDed with the ECQL
                // filter, so both must hold.
                FilterFactory2 ff = CommonFactoryFinder.getFilterFactory2();
                Filter filter2 = ff.nativeFilter(nativeWhere);
                filter = ff.and(filter, filter2);
            }

            Query query = new Query(metaTable.getLayerName());
            query.setFilter(filter);

            int featureCount = simpleFeatureSource.getCount(query);

            if (featureCount > 0) {
                if (featureCount > (pageIndex - 1) * pageSize) {
                    query.setStartIndex(pageSize * (pageIndex - 1));
                    query.setMaxFeatures(pageSize);
                    Optional<MetaColumn> fidField = metaTable.getColumns().stream().filter(p -> "fid".equalsIgnoreCase(p.getColumnName())).findFirst();
                    if (fidField.isPresent()) {
                        query.setSortBy(new SortBy[]{new SortByImpl(new AttributeExpressionImpl("fid"), SortOrder.DESCENDING)});
                    }
                } else {
                    throw new BusinessException("分页参数有误！");
                }

                SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);
                cn.syvatec.gtc.gis.domain.esm.FeatureCollection featureCollection = baseConverter.convertToFeatureCollection(simpleFeatureCollection);
                return new PageBean<>(pageIndex, pageSize, featureCount, Collections.singletonList(featureCollection));
            } else {
                return new PageBean<>(pageIndex, pageSize, 0, Lists.newArrayList());
            }

        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * Gathers the polygons into one MultiPolygon without any union, so overlapping inputs stay as
     * separate, overlapping parts.
     */
    @Override
    public MultiPolygon getDissoveMultiPolgon(Object geo) {
        return JTSGeometryHelper.factory.createMultiPolygon(getDissoveGeo(geo).toArray(new Polygon[0]));
    }

    /**
     * Recursively flattens a feature collection, a feature or a geometry into its polygons, in
     * input order.
     */
    private List<Polygon> getDissoveGeo(Object geo) {
        List<Polygon> ls = new ArrayList<>();

        if (geo instanceof FeatureCollection) {
            FeatureIterator fi = ((FeatureCollection) geo).features();

            while (fi.hasNext()) {
                SimpleFeature simpleFeature = (SimpleFeature) fi.next();
                ls.addAll(getDissoveGeo(simpleFeature.getDefaultGeometry()));
            }

            // Closes the iterator once every feature has been gathered.
            fi.close();
        } else if (geo instanceof org.opengis.feature.Feature) {
            SimpleFeature feature = (SimpleFeature) geo;
            ls.addAll(getDissoveGeo(feature.getDefaultGeometry()));
        } else if (geo instanceof GeometryCollection) {
            GeometryCollection geometryCollection = (GeometryCollection) geo;

            for (int i = 0; i < geometryCollection.getNumGeometries(); ++i) {
                ls.addAll(getDissoveGeo(geometryCollection.getGeometryN(i)));
            }
        } else if (geo instanceof MultiPolygon) {
            MultiPolygon multiPolygon = (MultiPolygon) geo;

            for (int i = 0; i < multiPolygon.getNumGeometries(); ++i) {
                ls.add((Polygon) multiPolygon.getGeometryN(i));
            }
        } else {
            // Any remaining geometry must be a Polygon; a point or line here makes the cast throw
            // ClassCastException.
            ls.add((Polygon) geo);
        }

        return ls;
    }


    /**
     * 查询当前表的所有要素
     *
     * @param tableId
     * @return
     */
    @Override
    public cn.syvatec.gtc.gis.domain.esm.FeatureCollection queryTableGeojson(String tableId) {
        // Returns every feature of a registered table converted by Shp2Geojson; any failure gives
        // an empty collection rather than an exception.
        try {
            Shp2Geojson shp2Geojson = new Shp2Geojson();
            MetaTable metaTable = getMetaTable(tableId);

            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures();
            return shp2Geojson.convertToFeatureCollection(simpleFeatureCollection);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return new cn.syvatec.gtc.gis.domain.esm.FeatureCollection();
        }
    }

    /**
     * 根据条件查询要素
     *
     * @param tableId
     * @param outfields
     * @param where
     * @return
     */
    @Override
    public List<Map<String, ?>> queryFeatures(String tableId, String[] outfields, String where) {
        // Filters with an ECQL where and keeps only the attributes named in outfields; each
        // feature becomes a map of attribute name to value.
        try {
            MetaTable metaTable = getMetaTable(tableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            Query query = new Query();
            query.setFilter(ECQL.toFilter(where));
            query.setPropertyNames(outfields);
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);
            BaseConverter baseConverter = new BaseConverter();
            return baseConverter.convertToListMap(simpleFeatureCollection);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("查询要素数据异常！" + ex.getMessage());
        }
    }

    /**
     * Same filter and field selection as the list-of-maps variant, but returns a converted
     * FeatureCollection.
     */
    @Override
    public cn.syvatec.gtc.gis.domain.esm.FeatureCollection queryFeatures2(String tableId, String[] outfields, String where) {
        try {
            MetaTable metaTable = getMetaTable(tableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            Query query = new Query();
            query.setFilter(ECQL.toFilter(where));
            query.setPropertyNames(outfields);
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);
            BaseConverter baseConverter = new BaseConverter();
            return baseConverter.convertToFeatureCollection(simpleFeatureCollection);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("查询要素数据异常！" + ex.getMessage());
        }
    }

    /**
     * 根据条件查询要素数量
     *
     * @param dbId
     * @param layerName
     * @param ecql
     * @return
     */
    public int featuresCount(String dbId, String layerName, String ecql) {
        // Counts the features of a layer that match an ECQL filter, using the source's count
        // without loading the features.
        try {
            DataStore dataStore = queryDataStore(dbId);
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(layerName);
            Query query = new Query();
            query.setFilter(ECQL.toFilter(ecql));
            return simpleFeatureSource.getCount(query);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("查询要素数量异常！" + ex.getMessage());
        }
    }


    /**
     * 删除字段
     *
     * @param dbId
     * @param layerName
     * @param fieldName
     * @return
     */
    public boolean deleteField(String dbId, String layerName, String fieldName) {
        return true;
    }

    /**
     * 获取geojson（src）
     *
     * @param sourceType
     * @param layerName
     * @param file
     * @return
     */
    @Override
    public cn.syvatec.gtc.gis.domain.esm.FeatureCollection getGeojson(String sourceType, String layerName, MultipartFile file) {

        // Produces a feature collection from one of three sources. "shp" unzips the upload and
        // reads the shapefile whose base name replaces layerName, for example "parcels.shp"
        // becomes "parcels". "sjcc" treats layerName as a registered table id. "geojson" treats
        // layerName as GeoJSON text. Any other sourceType returns null, and a null sourceType
        // throws, as a switch on a null String does.
        cn.syvatec.gtc.gis.domain.esm.FeatureCollection result = null;
        switch (sourceType) {
            case "shp":
                DataStoreUtil dsfrom = null;
                File folder = FileUtils.creatFolder(customConfig.getTempPath());
                try {
                    File shpFile = FileUtils.unzipShp(file, folder);
                    String filename = shpFile.getName();
                    layerName = filename.substring(0, filename.lastIndexOf("."));
                    dsfrom = DataStoreUtil.create(shpFile);
                    ((ShapefileDataStore) dsfrom.getDataStore()).setCharset(Charset.forName("gbk"));
                    FeatureCollection fc = dsfrom.getFeatureSource(layerName).getFeatures();
                    BaseConverter baseConverter = new BaseConverter();
                    result = baseConverter.convertToFeatureCollection((SimpleFeatureCollection) fc);

                } catch (Exception ex) {
                    log.error(ex.getMessage(), ex);
                    throw new BusinessException(ex.getMessage());
                } finally {
                    // The temp folder is deleted whether conversion succeeded or not; result was
                    // already built in memory.
                    FileUtils.deleteFile(folder);
                    if (dsfrom != null) {
                        dsfrom.dispose();
                    }

                }
                break;
            case "sjcc":
                result = queryFeatures1(layerName);
                break;
            case "geojson":
                BaseConverter baseConverter = new BaseConverter();
                result = baseConverter.convertToFeatureCollection(layerName);
                break;
        }
        return result;
    }

    @Override
    public cn.syvatec.gtc.gis.domain.esm.FeatureCollection getGeojsonNoShp(String sourceType, String layerName) {
        cn.syvatec.gtc.gis.domain.esm.FeatureCollection result = null;
        switch (sourceType) {
            case "sjcc":
                result = queryFeatures1(layerName);
                break;
            case "geojson":
                BaseConverter baseConverter = new BaseConverter();
                result = baseConverter.convertToFeatureCollection(layerName);
                break;
        }
        return result;
    }

    @Override
    public String createTblByFc(String dbId, String tableName, String fc, String dataSource) {
        DataStore dataStore = queryDataStore(dbId);
        String layerName = IdUtil.fastSimpleUUID();
        Transaction transaction = new DefaultTransaction();
        try {
            JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
            Object geo = jtsGeometryHelper.readUnTypeGeoJSON(fc);
            SimpleFeatureCollection simpleFeatureCollection = (SimpleFeatureCollection) geo;
            dataStore.createSchema(cloneSimpleFeatureType(simpleFeatureCollection.getSchema(), layerName));
            FeatureStore featureStore = (FeatureStore) dataStore.getFeatureSource(layerName);
            featureStore.setTransaction(transaction);
            featureStore.addFeatures(simpleFeatureCollection);
            transaction.commit();

            Map attributes = Maps.newHashMap();
            attributes.put("tableName", tableName);
            attributes.put("layerName", layerName);
            attributes.put("dataSource", dataSource);
            attributes.put("createBy", "admin");
            return registerTable(dbId, layerName, attributes);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            try {
                // Cleanup is best effort: the rollback and the schema removal ignore their own
                // errors, so the original exception is the one thrown.
                transaction.rollback();
                dataStore.removeSchema(layerName);
            } catch (Exception ignored) {
            }
            throw new BusinessException(ex.getMessage());
        } finally {
            try {
                transaction.close();
            } catch (Exception ignored) {
            }

            if (!Objects.isNull(dataStore)) {
            }
        }
    }

    @Override
    public List<String> importGeojson(String dbId, String layerName, String geojson) {
        MetaInstance metaInstance = queryMetaInstance(dbId);
        DataStore dataStore = dataStoreFactory.getDataStore(metaInstance.getParameters());
        Transaction transaction = new DefaultTransaction();
        try {
            FeatureStore featureStore = (FeatureStore) dataStore.getFeatureSource(layerName);
            featureStore.setTransaction(transaction);
            JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
            SimpleFeatureCollection simpleFeatureCollection = (SimpleFeatureCollection) jtsGeometryHelper.readUnTypeGeoJSON(geojson);
            List<FeatureId> featureIds = featureStore.addFeatures(simpleFeatureCollection);
            transaction.commit();
            return featureIds.stream().map(p -> p.getID()).collect(Collectors.toList());
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        } finally {
            try {
                transaction.close();
            } catch (Exception ex) {
                log.error(ex.getMessage());
            }

        }
    }

    //将接口结果存入数据库
    @Override
    public List<String> importResult(String instanceId, String result, Map attributes) {
        // Stores an interface result. The converted collection's type string is the FeatureType
        // JSON, which is used to create and register the table, and is parsed again to get the
        // same layer name. The original result text is then imported into that layer.
        try {
            BaseConverter baseConverter = new BaseConverter();
            cn.syvatec.gtc.gis.domain.esm.FeatureCollection featureCollection = baseConverter.convertToFeatureCollection(result);
            String fType = featureCollection.getType();
            String tbGuid = createThenRegisterTable(instanceId, fType, attributes);
            FeatureType ft = JSON.parseObject(fType, FeatureType.class);
            SimpleFeatureType simpleFeatureType = ft.buildFeatureType();
            String layerName = simpleFeatureType.getTypeName();
            return importGeojson(instanceId, layerName, result);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * 根据ID列表，更新字段值
     *
     * @param tableId
     * @param listFields
     * @return
     */
    @Override
    public boolean updateFeaturesByVersion(String tableId, List<Map> listFields) {
        // Each row map must hold "column", "oldvalue" and "rowid". For each row, the named
        // attribute of the feature with fid equal to rowid is set to oldvalue as a string; for
        // example, {column:"name", oldvalue:"A", rowid:12} runs modifyFeatures("name", "A", "fid =
        // 12"). A missing key throws from toString, and the error is rethrown. A read-only source
        // changes nothing and still returns true.
        Assert.notNull(tableId, "table id must not null!");
        try {
            MetaTable metaTable = getMetaTable(tableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());


            if (simpleFeatureSource instanceof SimpleFeatureStore) {
                SimpleFeatureStore fstore = (SimpleFeatureStore) simpleFeatureSource;
                for (Map rowdata : listFields) {
                    String name = rowdata.get("column").toString();
                    String value = rowdata.get("oldvalue").toString();
                    // rowid is inserted into the ECQL text unquoted, so numeric ids compare as
                    // numbers.
                    String ecql = "fid = " + rowdata.get("rowid").toString();
                    if (!name.isEmpty() && !ecql.isEmpty()) {
                        Filter filter = ECQL.toFilter(ecql);
                        fstore.modifyFeatures(name, value, filter);
                    }
                }
            }
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }

    }


    /**
     * 根据条件，导出shapefile
     *
     * @param tableId
     * @param where
     * @return
     */
    @Override
    public File exportToShapeFile(String tableId, String where) {
        // Writes the matching features of a table into a shapefile in the temp folder and returns
        // a zip of that folder. The first feature sets the output schema, so a result with no
        // features writes no shapefile and zips an empty folder. String values longer than 255
        // characters are cut to their first 254. Hutool writes the zip beside the folder, so the
        // folder's deletion in finally leaves the returned file in place.
        MetaTable metaTable = getMetaTable(tableId);
        DataStore dataStore = null;
        SimpleFeatureIterator oIterator = null;
        ShapefileDataStore shpDs = null;
        FeatureWriter<SimpleFeatureType, SimpleFeature> writer = null;
        File folder = FileUtils.creatFolder(customConfig.getTempPath());
        try {
            dataStore = queryDataStore(metaTable.getInstanceId());

            Query query = new Query();
            if (StringUtils.isNotEmpty(where)) {
                Filter filter = ECQL.toFilter(where);
                query.setFilter(filter);
            } else {
                query = Query.ALL;
            }

            SimpleFeatureCollection oSfc = dataStore.getFeatureSource(metaTable.getLayerName()).getFeatures(query);
            SimpleFeature oFeature = null, tFeature = null;
            oIterator = oSfc.features();
            if (oIterator.hasNext()) {
                oFeature = oIterator.next();
                // Shapefiles need one concrete geometry type, so a generic geometry binding is
                // replaced using the first feature's actual geometry.
                SimpleFeatureType tsft = ensureSimpleFeatureType(oSfc.getSchema(), oFeature);
                shpDs = (ShapefileDataStore) createShapeFileDataStore(tsft, folder);
                writer =
                        shpDs.getFeatureWriter(tsft.getTypeName(), Transaction.AUTO_COMMIT);
                tFeature = writer.next();
                for (int i = 0; i < oFeature.getFeatureType().getAttributeCount(); i++) {
                    if (oFeature.getFeatureType().getDescriptor(i).getType().getBinding().getName().equals("java.lang.String")) {
                        // String.valueOf turns a null attribute into the text "null"; a
                        // 300-character value is stored as its first 254 characters, while one of
                        // exactly 255 characters is kept whole.
                        String fieldValue = String.valueOf(oFeature.getAttribute(i));
                        tFeature.setAttribute(i, fieldValue.length() > 255 ? fieldValue.substring(0, 254) : fieldValue);
                    } else {
                        tFeature.setAttribute(i, oFeature.getAttribute(i));
                    }
                }
                while (oIterator.hasNext()) {
                    oFeature = oIterator.next();
                    tFeature = writer.next();
                    for (int i = 0; i < oFeature.getFeatureType().getAttributeCount(); i++) {
                        if (oFeature.getFeatureType().getDescriptor(i).getType().getBinding().getName().equals("java.lang.String")) {
                            String fieldValue = String.valueOf(oFeature.getAttribute(i));
                            tFeature.setAttribute(i, fieldValue.length() > 255 ? fieldValue.substring(0, 254) : fieldValue);
                        } else {
                            tFeature.setAttribute(i, oFeature.getAttribute(i));
                        }
                    }
                }
                writer.write();
                writer.close();
                // Set to null so that finally does not close the writer a second time.
                writer = null;
            }

            return ZipUtil.zip(folder);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("shapeFile文件导出失败！");
        } finally {
            if (oIterator != null) {
                oIterator.close();
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ex) {
                log.error(ex.getMessage());
            }
            if (shpDs != null) {
                shpDs.dispose();
            }
            FileUtils.deleteFile(folder);
        }
    }


    /**
     * Returns the schema unchanged when its geometry binding is already one of the six concrete
     * point, line or polygon types. Otherwise it rebuilds the type with the same name, CRS and
     * attribute order, typing the geometry attribute by the class of the given feature's default
     * geometry; for example, a generic Geometry column whose first feature is a Polygon becomes
     * Polygon.
     */
    private SimpleFeatureType ensureSimpleFeatureType(SimpleFeatureType sft, SimpleFeature feature) {
        SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
        typeBuilder.setName(sft.getTypeName());
        typeBuilder.setCRS(sft.getCoordinateReferenceSystem());
        Class geoClass = sft.getGeometryDescriptor().getType().getBinding();
        if (Point.class.isAssignableFrom(geoClass)
                || MultiPoint.class.isAssignableFrom(geoClass)
                || LineString.class.isAssignableFrom(geoClass)
                || MultiLineString.class.isAssignableFrom(geoClass)
                || Polygon.class.isAssignableFrom(geoClass)
                || MultiPolygon.class.isAssignableFrom(geoClass)) {
            return sft;
        } else {
            for (int i = 0; i < sft.getAttributeCount(); i++) {
                AttributeDescriptor attributeDescriptor = sft.getDescriptor(i);
                if (attributeDescriptor instanceof GeometryDescriptor) {
                    Object geoObj = feature.getDefaultGeometry();
                    String fieldName = attributeDescriptor.getLocalName();
                    if (geoObj instanceof Point) {
                        typeBuilder.add(fieldName, Point.class);
                    } else if (geoObj instanceof MultiPoint) {
                        typeBuilder.add(fieldName, MultiPoint.class);
                    } else if (geoObj instanceof LineString) {
                        typeBuilder.add(fieldName, LineString.class);
                    } else if (geoObj instanceof MultiLineString) {
                        typeBuilder.add(fieldName, MultiLineString.class);
                    } else if (geoObj instanceof Polygon) {
                        typeBuilder.add(fieldName, Polygon.class);
                    } else if (geoObj instanceof MultiPolygon) {
                        typeBuilder.add(fieldName, MultiPolygon.class);
                    }

                } else {
                    typeBuilder.add(attributeDescriptor.getLocalName(), attributeDescriptor.getType().getBinding());
                }
            }
            return typeBuilder.buildFeatureType();
        }
    }

    /**
     * Copies the CRS and the attribute descriptors of oType under a new type name; used to create
     * a layer with the same columns as its source collection.
     */
    private SimpleFeatureType cloneSimpleFeatureType(SimpleFeatureType oType, String layerName) {
        SimpleFeatureTypeBuilder typeBuilder = new SimpleFeatureTypeBuilder();
        typeBuilder.setName(layerName);
        typeBuilder.setCRS(oType.getCoordinateReferenceSystem());
        typeBuilder.setAttributes(oType.getAttributeDescriptors());
        return typeBuilder.buildFeatureType();
    }

    /**
     * Creates an empty .shp file named after the type in folder, opens a shapefile store on it
     * with GBK text encoding, and writes the schema so the writer can append features. Any failure
     * is logged and reported as a single shapefile-creation error.
     */
    private DataStore createShapeFileDataStore(SimpleFeatureType sft, File folder) {
        try {
            File shpFile = FileUtil.file(folder.getAbsolutePath(), sft.getTypeName().concat(".shp"));
            if (!shpFile.exists()) shpFile.createNewFile();
            Map<String, Serializable> params = new HashMap<>(16);
            params.put(ShapefileDataStoreFactory.URLP.key, shpFile.toURI().toURL());
            ShapefileDataStore ds = (ShapefileDataStore) new ShapefileDataStoreFactory().createNewDataStore(params);
            ds.setCharset(Charset.forName("gbk"));
            ds.createSchema(sft);
            return ds;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("shapefile文件创建失败！");
        }
    }

    //缓冲分析
    @Override
    public String buffer(String tableId, double distance) {
        // Replaces each feature's default geometry with its JTS buffer, in the layer's coordinate
        // units, and saves the results as a new layer. It returns that layer's name, or an empty
        // string on any failure, including a failed save.
        try {
            MetaTable metaTable = getMetaTable(tableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            DefaultFeatureCollection defaultFeatureCollection = new DefaultFeatureCollection();
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures();
            SimpleFeatureIterator simpleFeatureIterator = simpleFeatureCollection.features();
            while (simpleFeatureIterator.hasNext()) {
                SimpleFeature simpleFeature = simpleFeatureIterator.next();
                Geometry geometry = (Geometry) simpleFeature.getDefaultGeometry();
                simpleFeature.setDefaultGeometry(geometry.buffer(distance));
                defaultFeatureCollection.add(simpleFeature);
            }
            simpleFeatureIterator.close();
            return saveFeatureCollection(defaultFeatureCollection);
        } catch (Exception e) {
            return "";
        }
    }

    //相交分析
    @Override
    public String intersect(String inTable, Boolean isDatastoreIn, String overlayTable, Boolean isDatastoreOl) {
        // Each input can be a registered table id (its flag true) or GeoJSON text (flag false).
        // For every polygonal input feature, every overlay feature is tested, so n inputs and m
        // overlays cost n times m intersections. Each non-empty intersection replaces the overlay
        // feature's geometry and is merged with the input feature's attributes. A null flag fails
        // on unboxing, and, as with any error, an empty string is returned.
        try {
            JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
            SimpleFeatureCollection simpleFeatureCollectionIn = null;
            if (isDatastoreIn) {
                MetaTable metaTableIn = getMetaTable(inTable);
                DataStore dataStoreIn = queryDataStore(metaTableIn.getInstanceId());
                SimpleFeatureSource simpleFeatureSourceIn = dataStoreIn.getFeatureSource(metaTableIn.getLayerName());
                simpleFeatureCollectionIn = simpleFeatureSourceIn.getFeatures();
            } else {
                Object inputGeo = jtsGeometryHelper.readUnTypeGeoJSON(inTable);
                simpleFeatureCollectionIn = (SimpleFeatureCollection) inputGeo;
            }

            SimpleFeatureCollection simpleFeatureCollectionOl = null;
            if (isDatastoreOl) {
                MetaTable metaTableOl = getMetaTable(overlayTable);
                DataStore dataStoreOl = queryDataStore(metaTableOl.getInstanceId());
                SimpleFeatureSource simpleFeatureSourceOl = dataStoreOl.getFeatureSource(metaTableOl.getLayerName());
                simpleFeatureCollectionOl = simpleFeatureSourceOl.getFeatures();
            } else {
                simpleFeatureCollectionOl = (SimpleFeatureCollection) jtsGeometryHelper.readUnTypeGeoJSON(overlayTable);
            }

            Geometry geometryIn;
            Geometry geometryOl;
            Geometry intersection;
            DefaultFeatureCollection defaultFeatureCollection = new DefaultFeatureCollection();
            SimpleFeatureIterator simpleFeatureIteratorIn = simpleFeatureCollectionIn.features();
            while (simpleFeatureIteratorIn.hasNext()) {
                SimpleFeature simpleFeature = simpleFeatureIteratorIn.next();
                geometryIn = (Geometry) simpleFeature.getDefaultGeometry();
                if (geometryIn instanceof MultiPolygon || geometryIn instanceof Polygon) {
                    SimpleFeatureIterator simpleFeatureIteratorOl = simpleFeatureCollectionOl.features();
                    while (simpleFeatureIteratorOl.hasNext()) {
                        SimpleFeature simpleFeatureOl = simpleFeatureIteratorOl.next();
                        geometryOl = (Geometry) simpleFeatureOl.getDefaultGeometry();
                        if (geometryIn instanceof MultiPolygon || geometryIn instanceof Polygon) {
                            intersection = geometryIn.intersection(geometryOl);
                            if (!intersection.isEmpty()) {
                                simpleFeatureOl.setDefaultGeometry(intersection);
                                // The overlay feature comes first, so its attributes and the
                                // intersection geometry form the base and the input's attributes
                                // are added after.
                                defaultFeatureCollection.add(mergeFeatures(simpleFeatureOl, simpleFeature));
                            }
                        }
                    }
                    simpleFeatureIteratorOl.close();
                }
            }
            simpleFeatureIteratorIn.close();

            return saveFeatureCollection(defaultFeatureCollection);
        } catch (Exception e) {
            return "";
        }
    }

    //字段去重
    @Override
    public String repeatRemove(String tableId, String field) {
        // Keeps the first feature for each distinct value of field and saves them as a new layer;
        // null counts as one value. For example, values A, B, A, null, null keep features 1, 2 and
        // 4. Each check is a linear List.contains, so the cost grows with the square of the number
        // of distinct values.
        try {
            List list = new ArrayList<>();
            MetaTable metaTable = getMetaTable(tableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures();
            DefaultFeatureCollection defaultFeatureCollection = new DefaultFeatureCollection();
            SimpleFeatureIterator simpleFeatureIterator = simpleFeatureCollection.features();
            while (simpleFeatureIterator.hasNext()) {
                SimpleFeature simpleFeature = simpleFeatureIterator.next();
                if (!list.contains(simpleFeature.getAttribute(field))) {
                    defaultFeatureCollection.add(simpleFeature);
                    list.add(simpleFeature.getAttribute(field));
                }
            }
            simpleFeatureIterator.close();

            return saveFeatureCollection(defaultFeatureCollection);
        } catch (Exception e) {
            return "";
        }
    }

    //点合并分析
    @Override
    public String pointMerge(String pTableId, Double distance) {
        // Thins points: each point feature not yet absorbed is kept, and every feature
        // intersecting its buffer of the given distance, itself included, is marked as absorbed.
        // With A(0,0), B(0,0.5), C(0,3) and distance 1, A is kept and absorbs B, and C is kept.
        // Non-point features are never kept. Absorption relies on SimpleFeature.equals across
        // separate queries.
        try {
            List<SimpleFeature> list = new ArrayList<>();
            MetaTable metaTable = getMetaTable(pTableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            String geoFieldName = simpleFeatureSource.getSchema().getGeometryDescriptor().getLocalName();
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures();
            SimpleFeatureIterator simpleFeatureIterator = simpleFeatureCollection.features();
            DefaultFeatureCollection defaultFeatureCollection = new DefaultFeatureCollection();
            while (simpleFeatureIterator.hasNext()) {
                SimpleFeature simpleFeature = simpleFeatureIterator.next();
                // Features found within an earlier kept point's buffer are skipped, so the result
                // depends on iteration order.
                if (list.contains(simpleFeature)) continue;
                Geometry geometry = (Geometry) simpleFeature.getDefaultGeometry();
                if (geometry instanceof MultiPoint || geometry instanceof Point) {
                    defaultFeatureCollection.add(simpleFeature);
                    Geometry bufferG = geometry.buffer(distance);
                    Filter filter = ECQL.toFilter("INTERSECTS(" + geoFieldName + "," + bufferG.toText() + ")");
                    Query query = new Query();
                    query.setFilter(filter);
                    SimpleFeatureCollection simpleFeatureCollection1 = simpleFeatureSource.getFeatures(query);
                    SimpleFeatureIterator simpleFeatureIterator1 = simpleFeatureCollection1.features();
                    while (simpleFeatureIterator1.hasNext()) {
                        SimpleFeature simpleFeature1 = simpleFeatureIterator1.next();
                        if (!list.contains(simpleFeature1)) list.add(simpleFeature1);
                    }
                    simpleFeatureIterator1.close();
                }
            }
            simpleFeatureIterator.close();

            return saveFeatureCollection(defaultFeatureCollection);
        } catch (Exception e) {
            return "";
        }
    }

    //空值检查
    @Override
    public String nullCheck(String tableId, Set<String> fields) {
        // Saves as a new layer every feature in which any listed field is null, joining the checks
        // with "or". Field names go into the ECQL text unquoted, so they must be valid ECQL
        // property names.
        try {
            MetaTable metaTable = getMetaTable(tableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            String filterSQL = "";
            for (String field : fields) {
                filterSQL += " or " + field + " is null";
            }
            // 去掉开头多余的 " or"
            if (filterSQL.length() > 3) filterSQL = filterSQL.substring(3);

            Query query = new Query();
            query.setFilter(ECQL.toFilter(filterSQL));
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures(query);
            DefaultFeatureCollection defaultFeatureCollection = new DefaultFeatureCollection();
            SimpleFeatureIterator simpleFeatureIterator = simpleFeatureCollection.features();
            while (simpleFeatureIterator.hasNext()) {
                defaultFeatureCollection.add(simpleFeatureIterator.next());
            }
            simpleFeatureIterator.close();

            return saveFeatureCollection(defaultFeatureCollection);
        } catch (Exception e) {
            return "";
        }
    }

    //重复检查
    @Override
    public String repeatCheck(String tableId, String geomField) {
        // Saves every feature whose geometry intersects at least one other feature in the same
        // layer; for example, if A overlaps B and C stands alone, A and B are saved. It runs one
        // query per feature. geomField names the layer's geometry attribute, and JTS toString
        // supplies each geometry as WKT.
        try {
            MetaTable metaTable = getMetaTable(tableId);
            DataStore dataStore = queryDataStore(metaTable.getInstanceId());
            SimpleFeatureSource simpleFeatureSource = dataStore.getFeatureSource(metaTable.getLayerName());
            SimpleFeatureCollection simpleFeatureCollection = simpleFeatureSource.getFeatures();
            SimpleFeatureIterator simpleFeatureIterator = simpleFeatureCollection.features();
            DefaultFeatureCollection defaultFeatureCollection = new DefaultFeatureCollection();
            while (simpleFeatureIterator.hasNext()) {
                SimpleFeature simpleFeature = simpleFeatureIterator.next();
                Filter filter = ECQL.toFilter("INTERSECTS(" + geomField + "," + simpleFeature.getDefaultGeometry().toString() + ")");
                Query query = new Query();
                query.setFilter(filter);
                SimpleFeatureCollection simpleFeatureCollection1 = simpleFeatureSource.getFeatures(query);
                SimpleFeatureIterator simpleFeatureIterator1 = simpleFeatureCollection1.features();
                while (simpleFeatureIterator1.hasNext()) {
                    SimpleFeature simpleFeature1 = simpleFeatureIterator1.next();
                    // A feature always intersects itself, so a match is skipped when its id equals
                    // that of the feature being tested.
                    if (simpleFeature1.getID().equals(simpleFeature.getID())) continue;
                    if (!defaultFeatureCollection.contains(simpleFeature)) defaultFeatureCollection.add(simpleFeature);
                    if (!defaultFeatureCollection.contains(simpleFeature1)) defaultFeatureCollection.add(simpleFeature1);
                }
                simpleFeatureIterator1.close();
            }
            simpleFeatureIterator.close();

            return saveFeatureCollection(defaultFeatureCollection);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public MetaTable getMetaTable2(String tableId) {
        // Exposes the cached MetaTable to callers outside this class, with the same no-refresh
        // behaviour as getMetaTable.
        return getMetaTable(tableId);
    }

    /**
     * Builds a feature type named "Feature" holding every attribute of sourceSf, geometry
     * included, followed by the non-geometry attributes of targetSf. A clashing target name gets
     * the first free numeric suffix: "name" becomes "name1", or "name2" if "name1" is already
     * taken. Values are copied under these names, and the feature gets a random id. Each call
     * builds its own type.
     */
    private SimpleFeature mergeFeatures(SimpleFeature sourceSf, SimpleFeature targetSf) {
        SimpleFeatureTypeBuilder simpleFeatureTypeBuilder = new SimpleFeatureTypeBuilder();
        simpleFeatureTypeBuilder.setName("Feature");
        SimpleFeatureType sourceSft = sourceSf.getFeatureType();
        SimpleFeatureType targetSft = targetSf.getFeatureType();

        simpleFeatureTypeBuilder.addAll(sourceSft.getAttributeDescriptors());
        Map<String, String> nameMap = Maps.newHashMap();
        targetSft.getAttributeDescriptors().forEach(ad -> {
            if (ad instanceof GeometryDescriptor) {
                return;
            }

            String targetName = ad.getLocalName();
            int end = 1;
            // SimpleFeatureTypeBuilder.get returns null for an unknown name, so the loop stops at
            // the first suffix not yet used.
            while (simpleFeatureTypeBuilder.get(targetName) != null) {
                targetName = ad.getLocalName() + end;
                end++;
            }
            nameMap.put(ad.getLocalName(), targetName);
            simpleFeatureTypeBuilder.add(targetName, ad.getType().getBinding());
        });
        SimpleFeatureBuilder simpleFeatureBuilder = new SimpleFeatureBuilder(simpleFeatureTypeBuilder.buildFeatureType());
        sourceSft.getAttributeDescriptors().forEach(ad -> simpleFeatureBuilder.set(ad.getLocalName(), sourceSf.getAttribute(ad.getLocalName())));
        nameMap.forEach((k, v) -> simpleFeatureBuilder.set(v, targetSf.getAttribute(k)));

        return simpleFeatureBuilder.buildFeature(IdUtil.fastSimpleUUID());
    }

    /**
     * Creates a layer with a random 32-character name in the instance given by the configured BPM
     * id, copying the collection's schema, which DefaultFeatureCollection takes from the first
     * feature added. It then adds all features without an explicit transaction. The layer is not
     * registered in Atlas, so the returned name is a layer name, not a table id. An empty
     * collection has no schema, so the save fails and a BusinessException is thrown.
     */
    private String saveFeatureCollection(DefaultFeatureCollection defaultFeatureCollection) {
        DataStore toDs = queryDataStore(customConfig.getDatabaseConfig().getBpmId());
        String layerName = IdUtil.fastSimpleUUID();
        try {
            toDs.createSchema(cloneSimpleFeatureType(defaultFeatureCollection.getSchema(), layerName));
            SimpleFeatureSource toDsFeatureSource = toDs.getFeatureSource(layerName);
            SimpleFeatureStore simpleFeatureStore = (SimpleFeatureStore) toDsFeatureSource;
            simpleFeatureStore.addFeatures(defaultFeatureCollection);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new BusinessException(e.getMessage());
        }

        return layerName;
    }
}
