package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.MetaDbType;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.MetaTableDTO;
import cn.syvatec.gtc.dg.dw.mdb.entity.FeatureType;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.geotools.data.simple.SimpleFeatureCollection;
import org.locationtech.jts.geom.MultiPolygon;
import org.springframework.web.multipart.MultipartFile;

public interface DataStoreCore {

    /**
     * 创建实例类型
     * @param name
     * @param description
     * @return
     */
    MetaDbType createDbType(final String name, final String description);

    MetaDbType updateDbType(final String id, final String description);

    MetaInstance updateInstance(final String id, final String descripiton);

    /**
     * 修改实例
     * @param id
     * @param options
     * @return
     */
    MetaInstance updateInstance(final String id, final Map options);

    /**
     * 实列类型库
     * @return
     */
    List<MetaDbType> listMetaDbType();

    /**
     * 创建数据库
     * @param dbTypeId
     * @param instanceName
     * @param description
     * @param parameters
     * @return
     */
    MetaInstance createInstance(final String dbTypeId, final String instanceName, final String description, final Map parameters);

    /**
     * 实例列表
     * @return
     */
    List<MetaInstance> listMetaInstance();

    /**
     * 实例列表
     * @return
     */
    PageBean<MetaInstance> listMetaInstance(int pageIndex, int pageSize, Set<String> tags);

    /**
     * 创建表，并同时注册到管理元数据
     * @param instanceId
     * @param featureType
     * @param attributes
     */
    String createThenRegisterTable(final String instanceId, final String featureType, final Map attributes);

    /**
     *
     * @param instanceId
     * @param createBy
     * @param tableName
     * @param fields
     * @param attributes
     * @return
     */
    String createThenRegisterTable(final String instanceId,final String createBy, final String tableName,
                                          final List<Map<String, String>> fields, Map attributes);

    String registerTable(final String instanceId, final String layerName, final Map attributes);

    String createCustomizedFeatureType(final String instanceId, final FeatureType featureType);

    /**
     * 创建数据表
     * @param instanceId
     * @param featureType
     * @return
     */
    boolean createKettleFeatureType(final String instanceId, final FeatureType featureType);
    /**
     *
     * @param dbId
     * @param layerName
     * @param file
     */
    String importShapeFile(final String dbId, final String layerName, final MultipartFile file);

    /**
     * 列出图层名称
     * @param instanceId
     * @param skipNoGeom
     * @return
     */
    String[] listLayerName(final String instanceId, final boolean skipNoGeom) throws Exception;

    /**
     * 列图层信息
     * @return
     */
    PageBean<MetaTable> listMetaTable(int pageIndex, int pageSize, Set<String> tags);

    PageBean<MetaTable> listMetaTable1(String text, Map<String, Object> filterFields, Set<String> guids, int pageIndex, int pageSize, boolean returnAll);
    /**
     * 获取图层信息
     * @param tableId
     * @return
     */
    MetaTable queryMetaTable(final String tableId, boolean minExtInfo, boolean ignoreRelationships);

    MetaTableDTO queryMetaTableDTO(String tableId);

    MetaInstance queryMetaInstance(String instanceId);

    PageBean<FeatureCollection> queryFeatures(final String tableId, int pageIndex, int pageSize, boolean returenAll);

    FeatureCollection queryFeatures(final String tableId, final String geojson);
    SimpleFeatureCollection queryFeatures2(final String tableId, final String geojson);
    MultiPolygon getDissoveMultiPolgon(Object geometry);

    PageBean<FeatureCollection> queryFeatures(final String tableId, final String geometry, final String where, final String nativeWhere, int pageIndex, int pageSize);
    FeatureCollection queryTableGeojson(final String tableId);
    /**
     * 分页获取数据
     * @param instanceId
     * @param tableName
     * @return
     */
    List<Feature> queryFeaturesByName(final String instanceId, final String tableName);

    /**
     * 流方式读取表数据
     * @param instanceId
     * @param tableName
     * @return
     */
    SimpleFeatureCollection queryFeaturesByName1(String instanceId, final String tableName);

    /**
     * 指定条件分组求和
     * @param tableId
     * @param outfields
     * @param where
     * @return
     */
    FeatureCollection queryFeatures2(final String tableId, final String[] outfields, final String where);

    /**
     * 指定条件分组求和
     * @param tableId
     * @param outfields
     * @param where
     * @return
     */
    List<Map<String, ?>> queryFeatures(final String tableId, final String[] outfields, final String where);

    FeatureCollection getGeojson(final String sourceType, final String layerName, final MultipartFile file);
    FeatureCollection getGeojsonNoShp(final String sourceType, final String layerName);

    /**
     *
     * @param dbId
     * @param layerName
     * @param geojson
     * @return
     */
    List<String> importGeojson(final String dbId, final String layerName, final String geojson);

    String createTblByFc(String dbId, String tableName, String fc, String dataSource);

    /**
     * 本地 Geojson
     * @param instanceId
     * @param result
     * @param attributes
     * @return
     */
    List<String> importResult(final String instanceId, final String result, final Map attributes);
    /**
     * 往表中插入数据
     * @param tableId
     * @param attributeslist
     * @return
     */
    boolean insert(final String tableId, final List<Map> attributeslist);
    boolean insert(final String instanceId, final String layerName, final List<Map> attributeslist);
    boolean kettleInsert(final String instanceId, final String layerName, final List<Map> attributeslist);
    /**
     * 删除数据
     * @param tableId
     * @param where
     * @return
     */
    boolean delete(final String tableId, final String where);
    /**
     *  更新数据
     * @param tableId
     * @param where
     * @param attributes
     * @return
     */
    boolean update(final String tableId, final String where, final Map attributes);

    /**
     * 多版本插入数据
     * @param tableId
     * @param listFields
     * @return
     */
    boolean updateFeaturesByVersion(final String tableId, final List<Map> listFields);

    /**
     *
     * @param tableId
     * @param where
     * @return
     */
    File exportToShapeFile(String tableId, String where);

    /**
     *
     * @param tableId
     * @param distance
     * @return
     */
    String buffer(final String tableId, final double distance);

    String intersect(final String inTable, final Boolean isDatastoreIn, final String overlayTable, final Boolean isDatastoreOl);

    String repeatRemove(final String tableId, String field);

    String pointMerge(final String pTableId, final Double distance);

    String nullCheck(final String tableId, final Set<String> fields);

    String repeatCheck(final String tableId, String geomField);

    MetaTable getMetaTable2(String tableId);
}
