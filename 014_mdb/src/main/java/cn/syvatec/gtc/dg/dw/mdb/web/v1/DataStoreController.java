/*
 * Serves the /v1/datastore REST endpoints for database types, registered instances, registered
 * tables and their feature data, plus format conversion, imports, data checks and shapefile
 * export. Most handlers parse JSON text parameters with fastjson into maps, lists or typed
 * objects. They pass these to DataStoreCore and wrap the result in a ResultBean; paged lists
 * return the core's PageBean directly. Deletes and metadata updates go through AtlasService, and
 * two summary endpoints call DlgqMapper directly. The export endpoint gets a file from the core
 * and streams it through the private export helper with no-cache headers. No state is kept between
 * requests beyond the injected beans.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.KettleInsertData;
import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.KettleCreateTable;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.entity.Dlgq;
import cn.syvatec.gtc.dg.dw.mdb.entity.FeatureType;
import cn.syvatec.gtc.dg.dw.mdb.mapper.DlgqMapper;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.dg.dw.mdb.support.importer.DataStoreUtil;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.starter.gscas.annotation.AuditLog;
import cn.hutool.core.io.FileUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 数据仓储项目controller
 **/
@RestController
@RequestMapping(value = "/v1/datastore")
@Api(value = "数据仓储", tags = "数据仓储")
public class DataStoreController {
    /**
     * Used only by the shapefile export handler, to record the message of a failed export before
     * it is rethrown.
     */
    private static final Logger log = LoggerFactory.getLogger(DataStoreController.class);
    /**
     * Called directly, without the core service, by the two endpoints at the end; both double any
     * double quote in the names they pass.
     */
    @Autowired
    private DlgqMapper dlgqMapper;

    /**
     * Does the work of nearly every endpoint; the controller only turns request text into maps,
     * lists or typed objects and hands them on.
     */
    @Autowired
    private DataStoreCore dataStoreCore;

    /**
     * Handles deleting and updating entities by id, and the field-value existence check; types,
     * instances and tables are all removed through the same deleteEntity call.
     */
    @Autowired
    private AtlasService metaService;


    /**
     * Returns a fixed message with no service call, so it answers even when the stores behind the
     * core are unreachable.
     */
    @GetMapping("/index")
    public ResultBean index() {
        return new ResultBean("欢迎访问数据仓储项目！");
    }

    // region 数据库类型

    @ApiOperation("创建数据库类型")
    @PostMapping("/dbtype")
    public ResultBean createDbType(@RequestParam(name = "typeName") String typeName, @RequestParam(name = "description") String description) {
        // Both parameters are required, so Spring rejects a request missing either before this
        // body runs; the core's return value is wrapped unchanged.
        return new ResultBean(dataStoreCore.createDbType(typeName, description));
    }

    @ApiOperation("更新数据库类型描述")
    @PutMapping("/dbtype")
    public ResultBean updateDbType(@RequestParam(name = "id") String typeId, @RequestParam(name = "description") String descrition) {
        // Only the description changes here; the type name given at creation is not a parameter.
        return new ResultBean(dataStoreCore.updateDbType(typeId, descrition));
    }

    @ApiOperation("删除数据库类型")
    @DeleteMapping("/dbtype/{id}")
    public ResultBean deleteDbType(@PathVariable(name = "id") String id) {
        // The id alone decides what is removed, since types, instances and tables share this call;
        // true is returned whenever the call ends without an exception.
        metaService.deleteEntity(id);
        return new ResultBean(true);
    }


    @ApiOperation("列出数据库类型")
    @GetMapping("/dbtype/list")
    public ResultBean listDbType() {
        // Not paged, unlike the instance and table lists, which return the core's PageBean
        // directly.
        return new ResultBean(dataStoreCore.listMetaDbType());
    }
    // endregion

    // region 数据库实例
    @ApiOperation("注册数据库实例")
    @PostMapping("/instance")
    public ResultBean registerInstance(@RequestParam(name = "dbTypeId") String dbTypeId,
                                       @RequestParam(name = "instanceName") String instanceName,
                                       @RequestParam(name = "description") String description,
                                       @RequestParam(name = "parameters") String parameters) {
        // parameters must be JSON object text such as {"k":"v"}, parsed by fastjson into a raw
        // Map; text that is not a JSON object makes the parse throw, so nothing reaches the core.
        return new ResultBean(dataStoreCore.createInstance(dbTypeId, instanceName, description, JSON.parseObject(parameters, Map.class)));
    }

    @ApiOperation("更新数据库实例描述")
    @PutMapping("/instance")
    public ResultBean updateRegisteredInstance(@RequestParam(name = "instanceId") String instanceId,
                                               @RequestParam(name = "decription") String description) {

        // Calls the updateInstance overload that takes a description string; the endpoint below
        // calls the one that takes a parameter map.
        return new ResultBean(dataStoreCore.updateInstance(instanceId, description));
    }

    @ApiOperation("更新数据库实例信息")
    @PutMapping("/updateinstance")
    public ResultBean updateRegisteredInstance1(@RequestParam(name = "instanceId") String instanceId,
                                                @RequestParam(name = "parameters") String parameters) {
        // Passing a Map makes Java pick the parameter-map overload of updateInstance rather than
        // the description overload used above.
        return new ResultBean(dataStoreCore.updateInstance(instanceId, JSON.parseObject(parameters, Map.class)));
    }


    @ApiOperation("注销数据库实例")
    @DeleteMapping("/instance/{id}")
    public ResultBean unRegisterInstance(@PathVariable(name = "id") String id) {
        metaService.deleteEntity(id);
        return new ResultBean(true);
    }

    @ApiOperation("列出数据库实例")
    @GetMapping("/instance/list")
    public PageBean listRegisteredInstance(@RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                                           @RequestParam(name = "pageSize", defaultValue = "20") int pageSize,
                                           @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {
        // pageIndex defaults to 1 and pageSize to 20; Spring splits comma-separated tags text into
        // the set, and an absent tags parameter binds from the empty default text.
        return dataStoreCore.listMetaInstance(pageIndex, pageSize, tags);
    }

    @ApiOperation("获取实例详情")
    @GetMapping("/instance/{id}")
    public ResultBean<MetaInstance> queryInstanceById(@PathVariable(name = "id") String id) {
        return new ResultBean(dataStoreCore.queryMetaInstance(id));
    }

    @ApiOperation("列出实例中图层名称")
    @GetMapping("/layer/list")
    public ResultBean listLayerName(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "skipNoGeom", defaultValue = "true") boolean skipNoGeom) throws Exception {
        // skipNoGeom defaults to true; the method declares throws Exception, so a failure while
        // reading layers goes to Spring's exception handling instead of being caught here.
        return new ResultBean(dataStoreCore.listLayerName(instanceId, skipNoGeom));
    }


    // endregion

    // region 数据表

    @ApiOperation("列出已注册数据表")
    @GetMapping("/table/list")
    public PageBean listRegisteredTable(@RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                                        @RequestParam(name = "pageSize", defaultValue = "20") int pageSize,
                                        @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {
        // Same paging and tag defaults as the instance list.
        return dataStoreCore.listMetaTable(pageIndex, pageSize, tags);
    }

    @ApiOperation("根据条件列出已注册数据表")
    @PostMapping("/table/list1")
    public PageBean listRegisteredTable1(@RequestParam(name = "text") String text,
                                         @RequestParam(name = "filterfield", required = false) String filterfield,
                                         @RequestParam(name = "guids", required = false) Set<String> guids,
                                         @RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                                         @RequestParam(name = "pageSize", defaultValue = "20") int pageSize,
                                         @RequestParam(name = "returnAll", defaultValue = "false") Boolean returnAll) {
        // filterfield is optional JSON; fastjson's parse returns an Object that is cast to Map, so
        // text whose top level is an array or scalar throws ClassCastException here. returnAll
        // defaults to false and is passed on with the page numbers.
        return dataStoreCore.listMetaTable1(text, (Map) JSON.parse(filterfield), guids, pageIndex, pageSize, returnAll);
    }

    @ApiOperation("获取数据表详细信息")
    @GetMapping("/table/{tableId}")
    public ResultBean registeredTable(@PathVariable(name = "tableId") String tableId) {
        return new ResultBean(dataStoreCore.queryMetaTableDTO(tableId));
    }

    @ApiOperation(value = "注册表", notes = "新建数据类型，并注册")
    @PostMapping("/table/createThenRegister")
    public ResultBean createThenRegisterTable(@RequestParam(name = "instanceId") String instanceId,
                                              @RequestParam(name = "featureType") String featureType,
                                              @RequestParam(name = "attributes", defaultValue = "{}", required = false) String attributes) {
        // attributes defaults to the text {}, so leaving it out parses to an empty map instead of
        // failing.
        return new ResultBean(dataStoreCore.createThenRegisterTable(instanceId,
                featureType,
                JSON.parseObject(attributes, Map.class)));
    }
    @ApiOperation(value = "用户新建表", notes = "新建数据类型，并注册")
    @PostMapping("/table/createThenRegisterByuser")
    public ResultBean createThenRegisterTableByuser(@RequestParam(name = "instanceId") String instanceId,
                                              @RequestParam(name = "createBy") String createBy,
                                              @RequestParam(name = "tableName") String tableName,
                                              @RequestParam(name = "attributes") String fields) {
        // The attributes parameter is parsed as a raw List of field definitions; a new empty map
        // fills the attribute argument, and the returned entity id is wrapped in the result.
        String entityId  = dataStoreCore.createThenRegisterTable(instanceId, createBy,tableName, JSON.parseObject(fields, List.class), Maps.newHashMap());
        return new ResultBean(entityId);
    }

    @ApiOperation(value = "注册表", notes = "根据已注册实例中要素表，注册")
    @PostMapping("/table/layer")
    public ResultBean registerTable(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "layerName") String layerName, @RequestParam(name = "attributes", defaultValue = "{}", required = false) String attributes) {
        // attributes has the same {} default as the create endpoint, so an omitted value becomes
        // an empty map.
        return new ResultBean(dataStoreCore.registerTable(instanceId, layerName, JSON.parseObject(attributes, Map.class)));
    }

    @ApiOperation("取消注册表信息")
    @DeleteMapping("/table/{id}")
    public ResultBean unRegisterTable(@PathVariable(name = "id") String id) {
        metaService.deleteEntity(id);
        return new ResultBean(true);
    }

    @ApiOperation("更新注册表信息")
    @PutMapping("/table/{id}")
    public ResultBean updateRegisterTable(@PathVariable(name = "id") String tableId,
                                          @RequestParam(name = "attributes") String attributes) {
        // attributes must be JSON object text and is applied to the entity through the metadata
        // service; unlike the /table1 variant, no tags are passed.
        metaService.updateEntity(tableId, JSON.parseObject(attributes, Map.class));
        return new ResultBean(true);
    }

    @ApiOperation("更新注册表信息")
    @PutMapping("/table1/{id}")
    public ResultBean updateRegisterTable1(@PathVariable(name = "id") String tableId,
                                           @RequestParam(name = "attributes") String attributes,
                                           @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {
        // Same update as above plus a tag set; an absent tags parameter binds from the empty
        // default.
        metaService.updateEntity(tableId, JSON.parseObject(attributes, Map.class), tags);
        return new ResultBean(true);
    }

    @ApiOperation("更新表中字段信息")
    @PutMapping("/table/column/{id}")
    public ResultBean updateRegisterTableColumn(@PathVariable(name = "id") String id,
                                                @RequestParam(name = "attributes") String attributes) {
        // Columns are addressed by their own entity id, so this uses the same update call as a
        // table; only the URL differs.
        metaService.updateEntity(id, JSON.parseObject(attributes, Map.class));
        return new ResultBean(true);
    }

    @ApiOperation("更新表中字段信息")
    @PutMapping("/table/column2/{id}")
    public ResultBean updateRegisterTableColumn1(@PathVariable(name = "id") String id,
                                                 @RequestParam(name = "attributes") String attributes,
                                                 @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {
        // Tagged variant of the column update, matching /table1 for tables.
        metaService.updateEntity(id, JSON.parseObject(attributes, Map.class),tags);
        return new ResultBean(true);
    }
    // endregion

    // region 要素、数据类型

    @ApiOperation("创建自定义要素类型")
    @PostMapping("/featuretype/customized")
    public ResultBean createCustomizedFeatureType(@RequestParam(name = "featureType") String featureType,
                                                  @RequestParam(name = "instanceId") String instanceId) {
        // fastjson maps the featureType text onto a FeatureType by matching JSON keys to its
        // properties; the instance id is passed to the core separately.
        FeatureType ft = JSON.parseObject(featureType, FeatureType.class);
        return new ResultBean(dataStoreCore.createCustomizedFeatureType(instanceId, ft));
    }

    @ApiOperation("shapeFile数据导入")
    @PostMapping("/featuretype/shp")
    public ResultBean createFeatureType(@RequestParam(name = "name") String name, @RequestParam(name = "dbId") String dbId, @RequestParam(name = "file") MultipartFile file) {
        // The multipart upload goes to the core as is, together with the target dbId and name.
        return new ResultBean(dataStoreCore.importShapeFile(dbId, name, file));
    }


    @ApiOperation("获取要素数据")
    @GetMapping("/features")
    @AuditLog(event = "mdb-data-access", names = {"instanceId", "tableId"})
    public PageBean queryFeatures(@RequestParam(name = "instanceId", required = false) String instanceId,
                                  @RequestParam(name = "tableId") String tableId,
                                  @RequestParam(name = "pageIndex", defaultValue = "1", required = false) int pageIndex,
                                  @RequestParam(name = "pageSize", defaultValue = "100", required = false) int pageSize,
                                  @RequestParam(name = "returnAll", defaultValue = "false") Boolean returnAll) {
        // instanceId is optional and is not passed to the core; only the audit annotation lists
        // it, so tableId alone selects the data. The page size defaults to 100 here, not 20.
        return dataStoreCore.queryFeatures(tableId, pageIndex, pageSize, returnAll);
    }

    @ApiOperation("通过表名获取要素数据")
    @GetMapping("/featuresbyname")
    public List<Feature> queryFeaturesByName(@RequestParam(name = "instanceId") String instanceId,
                                             @RequestParam(name = "tableName") String tableName) {
        // Returns the feature list bare, without a ResultBean wrapper, unlike most endpoints.
        return dataStoreCore.queryFeaturesByName(instanceId, tableName);
    }

    @ApiOperation(value = "获取表数据", notes = "返回Map对象")
    @GetMapping("/features/map")
    @AuditLog(event = "mdb-data-access", names = "tableId")
    public ResultBean queryFeatures(@RequestParam(name = "tableId") String tableId,
                                    @RequestParam(name = "outFields", required = false) String[] outFields,
                                    @RequestParam(name = "where") String where) {
        // An empty array is turned into null, so the core gets one form for "no field list"
        // whether the parameter was absent or sent empty.
        if (outFields == null || outFields.length == 0) {
            outFields = null;
        }
        // Three handlers share the name queryFeatures; Java tells them apart by their parameter
        // lists and Spring by their paths.
        return new ResultBean(dataStoreCore.queryFeatures(tableId, outFields, where));
    }

    @ApiOperation(value = "获取表数据", notes = "返回featurecollection")
    @GetMapping("/features/fc")
    public ResultBean queryFeatures2(@RequestParam(name = "tableId") String tableId,
                                     @RequestParam(name = "outFields", required = false) String[] outFields,
                                     @RequestParam(name = "where") String where) {
        // Same normalization as the map variant; only the core method called differs.
        if (outFields == null || outFields.length == 0) {
            outFields = null;
        }
        return new ResultBean(dataStoreCore.queryFeatures2(tableId, outFields, where));
    }

    @ApiOperation(value = "获取相交的空间数据", notes = "返回FeatureCollection")
    @PostMapping("/features/geojson")
    @AuditLog(event = "mdb-data-access", names = "tableId")
    public ResultBean queryFeatures(@RequestParam(name = "tableId") String tableId,
                                    @RequestParam(name = "geojson") String geojson) {
        // The geojson text reaches the core unparsed.
        return new ResultBean(dataStoreCore.queryFeatures(tableId, geojson));
    }

    @ApiOperation(value = "获取数据仓储geojson", notes = "返回FeatureCollection")
    @PostMapping("/table/geojson")
    @AuditLog(event = "mdb-data-access", names = "tableId")
    public ResultBean queryTableGeojson(@RequestParam(name = "tableId") String tableId) {
        // Sent as POST with only a table id, so no filter or field list reaches the core.
        return new ResultBean(dataStoreCore.queryTableGeojson(tableId));
    }

    // endregion

    // region 辅助方法

    @ApiOperation("测试连接参数有效性")
    @PostMapping("/access")
    public ResultBean getDataAccess(@RequestParam(name = "parameters") String parameters) {
        // Calls the static utility directly with the parsed connection map instead of going
        // through the core; the result is wrapped as returned.
        return new ResultBean(DataStoreUtil.getDataAccess(JSON.parseObject(parameters, Map.class)));
    }

    @ApiOperation("判断实体指定字段值项是否存在")
    @GetMapping("/table/isexist")
    public ResultBean getDataAccess(@RequestParam(name = "typeName") String typeName, @RequestParam(name = "fieldName") String fieldName, @RequestParam(name = "fieldValue") String fieldValue) {
        // Shares its Java name with the connection test above but is a separate GET endpoint; all
        // three values are required.
        return new ResultBean(metaService.isEntityFieldvalueExist(typeName, fieldName, fieldValue));
    }

    @ApiOperation("多类型转geojson")
    @PostMapping("/togeojson")
    public ResultBean getGeojson(@RequestParam(name = "sourceType") String sourceType,
                                 @RequestParam(name = "layerName") String layerName,
                                 @RequestParam(name = "file", required = false) MultipartFile file) {
        // file is optional, so a null MultipartFile reaches the core when no upload is sent.
        return new ResultBean(dataStoreCore.getGeojson(sourceType, layerName, file));
    }

    @ApiOperation("多类型转geojson")
    @PostMapping("/togeojsonNoShp")
    public ResultBean getGeojsonNoShp(@RequestParam(name = "sourceType") String sourceType,
                                      @RequestParam(name = "layerName") String layerName) {
        // Same conversion without an upload; only the source type and layer name reach the core.
        return new ResultBean(dataStoreCore.getGeojsonNoShp(sourceType, layerName));
    }

    @ApiOperation("根据fc新建表，导入数据")
    @PostMapping("/table/featureCollection")
    public ResultBean createTableByFeatureCollection(@RequestParam(name = "instanceId") String instanceId,
                                                     @RequestParam(name = "tableName") String tableName,
                                                     @RequestParam(name = "dataSource", required = false, defaultValue = "数据导入") String dataSource,
                                                     @RequestParam(name = "featureCollection") String featureCollection) {
        // dataSource falls back to the fixed import label when omitted; the featureCollection text
        // is passed unparsed.
        return new ResultBean(dataStoreCore.createTblByFc(instanceId, tableName, featureCollection, dataSource));
    }
    @ApiOperation("根据fc新建表，导入数据")
    @PostMapping("/table/featureCollection2")
    public ResultBean createTableByFeatureCollection2(@RequestBody Map params) {
        // Reads the same values from a JSON body; MapUtils returns null for a missing key, so an
        // absent instanceId or featureCollection reaches the core as null instead of being
        // rejected.
        String instanceId = MapUtils.getString(params,"instanceId");
        // The table name comes from the layerName key, not tableName.
        String tableName = MapUtils.getString(params,"layerName");
        String featureCollection = MapUtils.getString(params,"featureCollection");
        // Uses the same default label as the form-parameter endpoint when the key is absent.
        String dataSource = MapUtils.getString(params,"dataSource","数据导入");
        return new ResultBean(dataStoreCore.createTblByFc(instanceId, tableName, featureCollection, dataSource));
    }

    @ApiOperation("向目标库中导入FeatureCollection数据,已有图层")
    @PostMapping("/importgeojson")
    public ResultBean importGeojson(@RequestParam(name = "dbId") String dbId,
                                    @RequestParam(name = "layerName") String layerName,
                                    @RequestParam(name = "geojson") String geojson) {
        // The geojson text goes to the core unparsed, along with the instance dbId and the name of
        // the layer it already holds.
        return new ResultBean(dataStoreCore.importGeojson(dbId, layerName, geojson));
    }

    @ApiOperation("将分析结果导入数据仓储")
    @PostMapping("/importresult")

    public ResultBean importResult(@RequestParam(name = "instanceId") String instanceId,
                                   @RequestParam(name = "result") String result,
                                   @RequestParam(name = "attributes") String attributes) {
        // The one-argument parseObject returns a JSONObject, which is passed in place of a plain
        // Map.
        return new ResultBean(dataStoreCore.importResult(instanceId, result, JSON.parseObject(attributes)));
    }
    @ApiOperation("kettle新建表")
    @PostMapping("/table/kettle")
    public ResultBean<Boolean> createTable(@RequestBody KettleCreateTable kettleTable) {
        // Spring binds the JSON body to KettleCreateTable; only its instance id and feature type
        // are read.
        return new ResultBean(dataStoreCore.createKettleFeatureType(kettleTable.getInstanceId(),kettleTable.getFeatureType()));
    }
    @ApiOperation("kettle插入数据")
    @PostMapping("/table/kettle/insert")
    public ResultBean<Boolean> kettleInsert(@RequestBody KettleInsertData kettleInsertData) {
        // The body is bound to KettleInsertData; its instance id, layer name and attribute list
        // are passed in that order.
        return new ResultBean(dataStoreCore.kettleInsert(kettleInsertData.getInstanceId(),kettleInsertData.getLayerName(),kettleInsertData.getListAttributes()));
    }
    @ApiOperation("插入数据")
    @PostMapping("/table/data")
    public ResultBean<Boolean> insert(@RequestParam(name = "tableId") String tableId,@RequestParam(name = "listAttributes") String attributes) {
        // listAttributes must be JSON array text, and each element becomes one Map, so
        // [{"a":1},{"a":2}] gives a list of two maps.
        List<Map> listAttributes = JSONArray.parseArray(attributes,Map.class);
        return new ResultBean(dataStoreCore.insert(tableId,listAttributes));
    }
    @ApiOperation("根据条件删除表数据")
    @DeleteMapping("/table/data")
    public ResultBean<Boolean> delete(@RequestParam(name = "tableId") String tableId,@RequestParam(name = "where") String where) {
        // The where text is passed to the core as received.
        return new ResultBean(dataStoreCore.delete(tableId,where));

    }
    @ApiOperation("根据条件更新表数据")
    @PutMapping("/table/data")
    public ResultBean<Boolean> update(@RequestParam(name = "tableId") String tableId,@RequestParam(name = "where") String where,
                                      @RequestParam(name = "attributes") String attributes) {
        // The parsed map holds the new values, and where picks the rows they apply to.
        Map attributeMap = JSON.parseObject(attributes, Map.class);
        return new ResultBean(dataStoreCore.update(tableId,where,attributeMap));

    }
    @ApiOperation("版本管理更新表数据")
    @PutMapping("/table/recover")
    public ResultBean<Boolean> updateFeaturesByVersion(@RequestParam(name = "tableId") String tableId,@RequestParam(name = "listMapField") String listMapField) {
        // Parsed like the insert list: one Map per array element.
        List<Map> listFields = JSON.parseArray(listMapField, Map.class);
        return new ResultBean(dataStoreCore.updateFeaturesByVersion(tableId,listFields));

    }

    @ApiOperation("表中数据打包为shp包")
    @GetMapping("/export/shp")
    public ResponseEntity<FileSystemResource> exportToShp(@RequestParam(name = "tableId") String tableId,
                                                          @RequestParam(name = "where", required = false) String where) {
        File shpFile = null;
        try {
            // where is optional and may be null when passed to the core.
            shpFile = dataStoreCore.exportToShapeFile(tableId, where);
            return export(shpFile);
        } catch (Exception e) {
            // Any exception here, including one raised while building the response, is logged by
            // its message and rethrown as a BusinessException built from that message alone.
            log.error(e.getMessage());
            throw new BusinessException(e.getMessage());
        }
    }

    @ApiOperation("去重并保存至新表")
    @PostMapping("/deal/repeat")
    public ResultBean repeatRemove(@RequestParam(name = "tableId") String tableId,
                                   @RequestParam(name = "field") String field) {
        return new ResultBean(dataStoreCore.repeatRemove(tableId, field));
    }

    @ApiOperation("合并点要素")
    @PostMapping("/deal/merge")
    public ResultBean pointMerge(@RequestParam(name = "pTableId") String pTableId,
                                 @RequestParam(name = "distance") Double distance) {
        // distance is a required boxed Double, so a missing or non-numeric value is rejected
        // before the core is called.
        return new ResultBean(dataStoreCore.pointMerge(pTableId, distance));
    }

    @ApiOperation("要素重复检查")
    @PostMapping("/check/repeat")
    public ResultBean repeatCheck(@RequestParam(name = "pTableId") String pTableId) {
        // The column name geom is fixed here, so callers cannot choose the column the check uses.
        return new ResultBean(dataStoreCore.repeatCheck(pTableId, "geom"));
    }

    @ApiOperation("空值检查")
    @PostMapping("/check/null")
    public ResultBean nullCheck(@RequestParam(name = "pTableId") String pTableId,
                                @RequestParam(name = "fields") Set<String> fields) {
        // Spring splits comma-separated fields text into the set, so "a,b" gives a set of two
        // names.
        return new ResultBean(dataStoreCore.nullCheck(pTableId, fields));
    }

    @ApiOperation("地理国情地类比对结果分类汇总")
    @GetMapping("/dlgq")
    public ResultBean findDlgqAreaGroup(@RequestParam(name = "tableName") String tableName,
                                        @RequestParam(name = "groupField") String groupField,
                                        @RequestParam(name = "whereExpr") String whereExpr) {
        // The names stand between double quotes in the statement, so a quote in them is doubled.
        List<Dlgq> list = dlgqMapper.findAreaGroupByCc(tableName.replace("\"", "\"\""), groupField.replace("\"", "\"\""), whereExpr);
        // The mapper's list is wrapped as returned, even when it is empty.
        return new ResultBean(list);
    }

    @ApiOperation("地理国情地类比对年度类型变化字段处理")
    @PostMapping("/deal/ccchange")
    public ResultBean dealCcChange(@RequestParam(name = "tableName") String tableName) {
        // The name stands between double quotes in the statement, so a quote in it is doubled.
        return new ResultBean(dlgqMapper.dealCcchange(tableName.replace("\"", "\"\"")));
    }

    // endregion

    private ResponseEntity<FileSystemResource> export(File file) {
        // A null file makes this return null instead of a ResponseEntity.
        if (file == null) {
            return null;
        }

        HttpHeaders headers = new HttpHeaders();
        headers.add("Cache-Control", "no-cache, no-store, must-revalidate");
        // FileUtil.getName keeps only the last path element, so the client sees the file's own
        // name and no server path.
        headers.add("Content-Disposition", "attachment; filename=" + FileUtil.getName(file));
        headers.add("Pragma", "no-cache");
        headers.add("Expires", "0");
        headers.add("Last-Modified", new Date().toString());
        // The current time in milliseconds gives each response a new ETag, so two downloads never
        // share one.
        headers.add("ETag", String.valueOf(System.currentTimeMillis()));

        // The length comes from the file's size on disk and the body streams from the file itself;
        // the octet-stream type marks it as a binary download.
        return ResponseEntity
                .ok()
                .headers(headers)
                .contentLength(file.length())
                .contentType(MediaType.parseMediaType("application/octet-stream"))
                .body(new FileSystemResource(file));
    }


}
