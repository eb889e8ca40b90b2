package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.KettleInsertData;
import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 数据管理-空间数据库相关远程调用-服务接口及参数说明
 */
@FeignClient(value = "mdb-app", configuration = {DataStoreClient.MultipartSupportConfig.class})
@RequestMapping("/mdb/v1/datastore")
public interface DataStoreClient {
    /*******************************数据库类型注册相关*******************************/
    /**
     * 创建数据库类型
     *
     * @param typeName    数据库类型名称(oracle,postgres,mysql等)
     * @param description 数据库类型描述
     * @return 数据库类型创建结果
     */
    @PostMapping(value = "/dbtype")
    ResultBean createDbType(@RequestParam(name = "typeName") String typeName, @RequestParam(name = "description") String description);

    /**
     * 更新数据库类型
     *
     * @param id          数据库类型Id
     * @param description 描述
     * @return 更新结果
     */
    @PutMapping(value = "/dbtype")
    ResultBean updateDbType(@RequestParam(name = "id") String id, @RequestParam(name = "description") String description);

    /**
     * 删除数据库类型
     *
     * @param id 数据库类型id
     * @return 删除结果
     */
    @DeleteMapping(value = "/dbtype/{id}")
    ResultBean deleteDbType(@PathVariable(name = "id") String id);

    /**
     * 返回所有已注册的数据库类型:GeoServer提供的数据库类型及Mdb当前存在的数据库类型信息
     *
     * @return 返回所有已注册的数据库类型
     */
    @GetMapping(value = "/dbtype/list")
    ResultBean ListDbType();


    /*******************************数据库实例注册相关*******************************/
    /**
     * 注册数据库实例
     *
     * @param dbTypeId     数据库类型id
     * @param instanceName 数据库实例名称
     * @param description  描述
     * @param parameters   实例化参数
     * @return 注册结果
     */
    @PostMapping(value = "/instance")
    ResultBean registerInstance(@RequestParam(name = "dbTypeId") String dbTypeId, @RequestParam(name = "instanceName") String instanceName, @RequestParam(name = "description") String description, @RequestParam(name = "parameters") String parameters);

    /**
     * 更新指定数据库实例的描述
     *
     * @param instanceId  数据库实例id
     * @param description 描述信息
     * @return 更新结果
     */
    @PutMapping(value = "/instance")
    ResultBean updateRegisteredInstance(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "decription") String description);

    /**
     * 更新数据库实例信息
     *
     * @param instanceId 数据库实例id
     * @param parameters 数据库实例化参数
     * @return result
     */
    @PutMapping(value = "/updateinstance")
    ResultBean updateRegisteredInstance1(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "parameters") String parameters);

    /**
     * 注销注册的数据库实例
     *
     * @param id 数据库实例id
     * @return 注销结果
     */
    @DeleteMapping(value = "/instance/{id}")
    ResultBean unRegisterInstance(@PathVariable(name = "id") String id);

    /**
     * 分页列出已注册的数据库实例(仅包含系统支持的数据库实例：pgDisk，pgRaster，wfsLayer，wmsLayer)
     *
     * @param pageIndex 页码
     * @param pageSize  每页记录数
     * @param tags      数据标签
     * @return 已注册的数据库写例列表
     */
    @GetMapping(value = "/instance/list")
    PageBean listRegisteredInstance(@RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                                    @RequestParam(name = "pageSize", defaultValue = "20") int pageSize,
                                    @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags);

    /**
     * 根据数据库实例id查询详细信息
     *
     * @param id 实例id
     * @return 数据库实例详细信息
     */
    @GetMapping(value = "/instance/{id}")
    ResultBean<MetaInstance> queryInstanceById(@PathVariable(name = "id") String id);


    /*******************************数据库实例中图层相关（针对WFS返回的图层）*******************************/

    /**
     * 返回指定数据库实例对应数据库中的所有表或视图名称(jdbc方式)，或者指定要素服务器上所有图层名称(wfs方式)
     *
     * @param instanceId 数据库实例id
     * @param skipNoGeom 是否跳过没有空间字段的表(适用于pgDisk)
     * @return 图层名称列表
     */
    @GetMapping(value = "/layer/list")
    ResultBean listLayerName(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "skipNoGeom", defaultValue = "true") boolean skipNoGeom);

    /**
     * 分页列出已注册的图层（仅包含系统支持数据库类型对应跟居的详细信息：pgDisk，pgRaster，wfsLayer，wmsLayer）
     *
     * @param pageIndex 页码
     * @param pageSize  每页的记录数
     * @param tags      数据标签Ids
     * @return 返回已注册的表或图层详细信息列表
     */
    @GetMapping(value = "/table/list")
    PageBean listRegisteredTable(@RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                                 @RequestParam(name = "pageSize", defaultValue = "20") int pageSize,
                                 @RequestParam(name = "tags") Set<String> tags);

    /**
     * 分页列出已注册的图层
     *
     * @param pageIndex  页码，从1开始；当pageIndex为0时，表明检索所有满足条件的记录；此时pageSize参数无效
     * @param pageSize   每页记录数
     * @param text       模糊检索文本，如果未给出表示检索所有满足条件的记录
     * @param guids      模糊检索的元数据图层过滤指标
     * @param filterfield       模糊检索的过滤字段
     * @param returnAll  是否需要返回所有记录
     * @return 符合条件的元数据表分页记录
     */
    @PostMapping(value = "/table/list1")
    PageBean listRegisteredTable1(@RequestParam(name = "text", required = false) String text,
                                  @RequestParam(name = "filterfield", required = false) String filterfield,
                                  @RequestParam(name = "guids") Set<String> guids,
                                  @RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                                  @RequestParam(name = "pageSize", defaultValue = "20") int pageSize,
                                  @RequestParam(name = "returnAll", defaultValue = "false") Boolean returnAll);

    /**
     * 获取指定注册的表或图层的详细信息
     *
     * @param tableId 已注册的表或图层Id
     * @return 表或图层Id信息
     */
    @GetMapping(value = "/table/{tableId}")
    ResultBean RegisteredTable(@PathVariable(name = "tableId") String tableId);

    /**
     * 导入 CreateThenRegisterTable 一步完成注册和创建
     *
     * @param instanceId  数据库实例ID
     * @param featureType Maintable的JSON格式
     * @param attributes  MetaTable相关属性的JSON格式
     * @return 创建和注册结果
     */
    @PostMapping(value = "/table/createThenRegister")
    ResultBean createThenRegisterTable(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "featureType") String featureType, @RequestParam(name = "attributes") String attributes);

    /**
     * 注册跟居到元数据表中
     *
     * @param instanceId 数据库实例id
     * @param layerName  图层名称或表名称
     * @param attributes 指定要添加的属性信息(json格式)，包含的字段类型：是否开放服务，服务名称，图层名称，是否缩放可用，展示语言，空间geo服务类型，几何列，主键id，唯一键Id，数据查看器类型，关键字
     * @return 注册表或图层结果
     */
    @PostMapping(value = "/table/layer")
    ResultBean registerTable(@RequestParam(name = "instanceId") String instanceId,
                             @RequestParam(name = "layerName") String layerName,
                             @RequestParam(name = "attributes", defaultValue = "{}", required = false) String attributes);

    /**
     * 取消注册已注册的表或图层
     *
     * @param id 已注册表或图层id
     * @return 取消结果
     */
    @DeleteMapping(value = "/table/{id}")
    ResultBean unRegisterTable(@PathVariable(name = "id") String id);

    /**
     * 更新注册的表或图层相关属性
     *
     * @param id         已注册的表或图层
     * @param attributes 指定需要更新的视图属性(json格式)
     * @return 更新结果
     */
    @PutMapping(value = "/table/{id}")
    ResultBean updateRegisterTable(@PathVariable(name = "id") String id, @RequestParam(name = "attributes") String attributes);

    /**
     * @param id         模型Id
     * @param attributes 指定需要更新的数据(json格式)
     * @param tags       需要添加的标签,如果不传，表示无需改变之前的标签
     * @return
     */
    @PutMapping(value = "/table1/{id}")
    ResultBean updateRegisterTable1(@PathVariable(name = "id") String id,
                                    @RequestParam(name = "attributes") String attributes,
                                    @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags);

    /**
     * 更新注册的表或图层字段相关信息
     *
     * @param id         已注册的表或图层字段Id
     * @param attributes 指定需要更新的数据(json格式)
     * @return 更新结果
     */
    @PutMapping(value = "/table/column/{id}")
    ResultBean updateRegisterTableColumn(@PathVariable(name = "id") String id, @RequestParam(name = "attributes") String attributes);


    /**
     * @param id         列Id
     * @param attributes 指定需要更新的数据(json格式)
     * @param tags       需要添加的标签,如果不传，表示无需改变之前的标签
     * @return 更新结果
     */
    @PutMapping(value = "/table/column2/{id}")
    ResultBean updateRegisterTableColumn1(@PathVariable(name = "id") String id,
                                          @RequestParam(name = "attributes") String attributes,
                                          @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags);

    /**
     * 创建FeatureType对象同时自动注册表格结果
     *
     * @param featureType featureType json对象
     * @param instanceId  数据库实例instanceId
     * @return 创建和注册结果
     */
    @PostMapping(value = "/featuretype/customized")
    ResultBean createCustomizedFeatureType(@RequestParam(name = "featureType") String featureType, @RequestParam(name = "instanceId") String instanceId);


    /**
     * 通过shp文件来创建featureType
     *
     * @param name ftName 用户自己输入的结果
     * @param dbId 对应的上传文件的数据库的instenceID
     * @return 创建和注册featureType成功
     */
    @PostMapping(value = "/featuretype/shp", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ResultBean createFeatureType(@RequestParam(name = "name") String name, @RequestParam(name = "dbId") String dbId, @RequestPart(name = "file") MultipartFile file);

    /**
     * 查询指定实例和表的要素列表. (如果当前用户登陆，则只查询当前用户更新过的记录)
     *
     * @param instanceId 数据库实例instanceId
     * @param tableId    表或视图Id
     * @param pageIndex  页码
     * @param pageSize   每页的记录数
     * @param returnAll  是否需要返回所有记录
     * @return 符合条件的要素列表
     */
    @GetMapping(value = "/features")
    PageBean queryFeatures(@RequestParam(name = "instanceId", required = false) String instanceId,
                           @RequestParam(name = "tableId") String tableId,
                           @RequestParam(name = "pageIndex", defaultValue = "1", required = false) int pageIndex,
                           @RequestParam(name = "pageSize", defaultValue = "100", required = false) int pageSize,
                           @RequestParam(name = "returnAll", defaultValue = "false") Boolean returnAll);

    /**
     * 查询地图展示用图形所需要的指定字段
     * @param tableId 表格
     * @param outFields 需要获取字段名称
     * @param where 条件
     * @return
     */
    @GetMapping(value = "/features/map")
    ResultBean queryFeatures(@RequestParam(name = "tableId") String tableId,
                             @RequestParam(name = "outFields", required = false) String[] outFields,
                             @RequestParam(name = "where") String where);

    /**
     * 查询满足指定条件的要素列表
     *
     * @param parameters 要素查询条件对象(MapFeatureQueryFilter)
     * @return 符合条件的要素列表
     */
    @PostMapping(value = "/access")
    ResultBean getDataAccess(@RequestParam(name = "parameters") String parameters);

    /**
     * 元数据表分页模糊检索
     *
     * @param text     模糊检索的指标
     * @param pageSize 分页大小，默认20
     * @param pageIndex 第几页，默认为1
     * @return 符合条件的元数据表分页记录
     */
    @GetMapping(value = "/table/{text}")
    PageBean getMetatableByText(@PathVariable(name = "text") String text,
                                                 @RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                                 @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize);

    /**
     * 判断要素名称是否存在
     * @param typeName
     * @param fieldName
     * @param fieldValue
     * @return
     */
    @GetMapping(value = "/table/isexist")
    ResultBean getDataAccess(@RequestParam(name = "typeName") String typeName,
                               @RequestParam(name = "fieldName") String fieldName,
                               @RequestParam(name = "fieldValue") String fieldValue);

    /**
     * 导出几何图形为geojson
     *
     * @param sourceType 表格类型，shp，excel
     * @param layerName  proxy，通过proxy访问
     * @param file       文件
     * @return
     */
    @PostMapping(value = "/togeojson", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ResultBean getGeojson(@RequestParam(name = "sourceType") String sourceType,
                          @RequestParam(name = "layerName") String layerName,
                          @RequestPart(name = "file", required = false) MultipartFile file);

    /**
     * 封装导出geojson接口，无shp文件
     * @param sourceType
     * @param layerName
     * @return
     */
    @PostMapping(value = "/togeojsonNoShp")
    ResultBean getGeojsonNoShp(@RequestParam(name = "sourceType") String sourceType,
                          @RequestParam(name = "layerName") String layerName);

    /**
     * 导入geojson文件
     *
     * @param dbId      实例Id
     * @param layerName geoserver发布
     * @return
     */
    @PostMapping(value = "/importgeojson")
    ResultBean importGeojson(@RequestParam(name = "dbId") String dbId,
                             @RequestParam(name = "layerName") String layerName,
                             @RequestParam(name = "geojson") String geojson);

    /**
     * 导入 CreateThenRegisterTableByFeatureCollection 一步完成注册和创建
     * 此接口不添加图层信息
     *
     * @param instanceId        数据库实例ID
     * @param tableName         表格名称
     * @param dataSource        表格来源
     * @param featureCollection featureCollection对象
     * @return 创建和注册结果
     */
    @PostMapping(value = "/table/featureCollection")
    ResultBean createTableByFeatureCollection(@RequestParam(name = "instanceId") String instanceId,
                                              @RequestParam(name = "tableName") String tableName,
                                              @RequestParam(name = "dataSource", required = false, defaultValue = "数据导入") String dataSource,
                                              @RequestParam(name = "featureCollection") String featureCollection);

    /**
     * 导入 CreateThenRegisterTableByFeatureCollection 一步完成注册和创建2
     * 此接口不添加图层信息
     *
     * @param featureCollection
     * @return
     */
    @PostMapping(value = "/table/featureCollection2")
    ResultBean createTableByFeatureCollection2(@RequestBody Map featureCollection);

    /**
     * 导入missMatchFeatureInfo对象
     *
     * @param instanceId 数据库实例ID
     * @param result     missMatchFeatureInfo对象
     * @param targetVer1 版本号
     * @return
     */
    @PostMapping(value = "/importresult")
    ResultBean importResult(@RequestParam(name = "instanceId") String instanceId,
                            @RequestParam(name = "result") String result,
                            @RequestParam(name = "attributes") String targetVer1);


    /**
     * 导入 CreateThenRegisterTableByUser 一步完成注册创建 不添加图层信息
     *
     * @param instanceId
     * @param createBy
     * @param tableName
     * @param table
     * @return
     */
    @PostMapping(value = "/table/createThenRegisterByuser")
    ResultBean createThenRegisterTableByuser(@RequestParam(name = "instanceId") String instanceId,
                                             @RequestParam(name = "createBy") String createBy,
                                             @RequestParam(name = "tableName") String tableName,
                                             @RequestParam(name = "attributes") String table);

    /**
     * kettle注册用户
     *
     * @param instanceId
     * @return
     */
    @PostMapping(value = "/table/kettle")
    ResultBean<Boolean> createTable(@RequestParam(name = "instanceId") String instanceId,
                                    @RequestParam(name = "featureType") String featureType
    );

    /**
     * Kettle插入数据到用户表
     *
     * @param data
     * @return
     */
    @PostMapping(value = "/table/kettle/insert")
    ResultBean<Boolean> kettleInsert(@RequestBody KettleInsertData data);


    /**
     * 使用kettle插入数据到用户表
     *
     * @param tableId
     * @param listAttributes
     * @return
     */
    @PostMapping(value = "/table/insert")
    ResultBean<Boolean> insert(@RequestParam(name = "tableId") String tableId,
                               @RequestParam(name = "listAttributes") String listAttributes
    );

    /**
     * 根据版本结果
     *
     * @param tableId
     * @param listAttributes
     * @return
     */
    @PutMapping(value = "/table/recover")
    ResultBean<Boolean> updateFeaturesByVersion(@RequestParam(name = "tableId") String tableId,
                                                @RequestParam(name = "listMapField") String listAttributes
    );

    /**
     * 获取表格GeoJson
     *
     * @param tableId
     * @return
     */
    @PostMapping(value = "/table/geojson")
    ResultBean queryTableGeojson(@RequestParam(name = "tableId") String tableId);

    // Feign configuration for this client only, bound through the configuration attribute of
    // @FeignClient. Spring Cloud builds the client's encoder, decoder and contract in a child
    // context named after the client. That is why the same method name, feignFormEncoder, can
    // exist in another client's configuration without a bean name clash. A class declared inside
    // an interface is implicitly public and static, so Spring can instantiate it. If this package
    // falls under the application's component scan, the bean also lands in the main context and
    // applies to every Feign client.
    @Configuration
    class MultipartSupportConfig {
        @Bean
        Encoder feignFormEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
            // Needed by getGeojson, which declares multipart/form-data and sends the file as a
            // request part. The file part is optional, so the call may carry only sourceType and
            // layerName. createFeatureType also sends its MultipartFile as a request part under
            // multipart/form-data. For bodies that are not form data, this encoder
            // hands the work to its delegate, Spring's encoder, which writes them as JSON; being
            // configured under the service name, it serves every mdb-app client.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }
    }

}
