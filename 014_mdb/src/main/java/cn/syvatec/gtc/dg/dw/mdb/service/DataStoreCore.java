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
     * @param name
     * @param dbType
     * @param description
     * @param options
     * @return
     */
    MetaInstance createInstance(final String name, final String dbType, final String description, final Map options);

    /**
     * 实例列表
     * @return
     */
    List<MetaInstance> listMetaInstance();

    /**
     * 实例列表
     * @return
     */
    PageBean<MetaInstance> listMetaInstance(int pageNum, int pageSize, Set<String> filters);

    /**
     * 创建表，并同时注册到管理元数据
     * @param metaTable
     * @param dbType
     * @param options
     */
    String createThenRegisterTable(final String metaTable, final String dbType, final Map options);

    /**
     *
     * @param instName
     * @param instComment
     * @param instCatalog
     * @param columns
     * @param options
     * @return
     */
    String createThenRegisterTable(final String instName,final String instComment, final String instCatalog,
                                          final List<Map<String, String>> columns, Map options);

    String registerTable(final String table, final String dbName, final Map options);

    String createCustomizedFeatureType(final String name, final FeatureType featureType);

    /**
     * 创建数据表
     * @param name
     * @param featureType
     * @return
     */
    boolean createKettleFeatureType(final String name, final FeatureType featureType);
    /**
     *
     * @param featureType
     * @param dbType
     * @param file
     */
    String importShapeFile(final String featureType, final String dbType, final MultipartFile file);

    /**
     * 列出图层名称
     * @param tableName
     * @param isandview
     * @return
     */
    String[] listLayerName(final String tableName, final boolean isandview) throws Exception;

    /**
     * 列图层信息
     * @return
     */
    PageBean<MetaTable> listMetaTable(int pageNum, int pageSize, Set<String> filters);

    PageBean<MetaTable> listMetaTable1(String type, Map<String, Object> properties, Set<String> filters, int pageNum, int pageSize, boolean isCount);
    /**
     * 获取图层信息
     * @param tableName
     * @return
     */
    MetaTable queryMetaTable(final String tableName, boolean queryExtraInfo, boolean withProperties);

    MetaTableDTO queryMetaTableDTO(String tableName);

    MetaInstance queryMetaInstance(String instanceId);

    PageBean<FeatureCollection> queryFeatures(final String tableName, int pageNum, int pageSize, boolean isLatestVersion);

    FeatureCollection queryFeatures(final String tableName, final String dbtype);
    SimpleFeatureCollection queryFeatures2(final String tableName, final String dbType);
    MultiPolygon getDissoveMultiPolgon(Object geometry);

    PageBean<FeatureCollection> queryFeatures(final String type, final String sortBy, final String keywords, final String typeFilter, int pageNum, int pageSize);
    FeatureCollection queryTableGeojson(final String tableName);
    /**
     * 分页获取数据
     * @param tblName
     * @param columnName
     * @return
     */
    List<Feature> queryFeaturesByName(final String tblName, final String columnName);

    /**
     * 流方式读取表数据
     * @param tblName
     * @param columnName
     * @return
     */
    SimpleFeatureCollection queryFeaturesByName1(String tblName, final String columnName);

    /**
     * 指定条件分组求和
     * @param tblName
     * @param columnNames
     * @param aggFunc
     * @return
     */
    FeatureCollection queryFeatures2(final String tblName, final String[] columnNames, final String aggFunc);

    /**
     * 指定条件分组求和
     * @param tblName
     * @param columnNames
     * @param sort
     * @return
     */
    List<Map<String, ?>> queryFeatures(final String tblName, final String[] columnNames, final String sort);

    FeatureCollection getGeojson(final String type, final String dbtype, final MultipartFile file);
    FeatureCollection getGeojsonNoShp(final String type, final String dbtype);

    /**
     *
     * @param tblName
     * @param dbType
     * @param file_bytes
     * @return
     */
    List<String> importGeojson(final String tblName, final String dbType, final String file_bytes);

    String createTblByFc(String tblName, String dbType, String instance_desc, String fcContent);

    /**
     * 本地 Geojson
     * @param instName
     * @param dbType
     * @param params
     * @return
     */
    List<String> importResult(final String instName, final String dbType, final Map params);
    /**
     * 往表中插入数据
     * @param tableName
     * @param datas
     * @return
     */
    boolean insert(final String tableName, final List<Map> datas);
    boolean insert(final String type, final String dbType, final List<Map> features);
    boolean kettleInsert(final String type, final String dbType, final List<Map> features);
    /**
     * 删除数据
     * @param tableName
     * @param whereExpr
     * @return
     */
    boolean delete(final String tableName, final String whereExpr);
    /**
     *  更新数据
     * @param tableName
     * @param objectId
     * @param data
     * @return
     */
    boolean update(final String tableName, final String objectId, final Map data);

    /**
     * 多版本插入数据
     * @param tableName
     * @param datas
     * @return
     */
    boolean updateFeaturesByVersion(final String tableName, final List<Map> datas);

    /**
     *
     * @param tblName
     * @param dbType
     * @return
     */
    File exportToShapeFile(String tblName, String dbType);

    /**
     *
     * @param type
     * @param distance
     * @return
     */
    String buffer(final String type, final double distance);

    String intersect(final String aType, final Boolean aTypeDissolve, final String lType, final Boolean lTypeDissolve);

    String repeatRemove(final String instName, String fieldName);

    String pointMerge(final String instName, final Double distance);

    String nullCheck(final String instName, final Set<String> fieldNames);

    String repeatCheck(final String instName, String fieldName);

    MetaTable getMetaTable2(String tableName);
}
