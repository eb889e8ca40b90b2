/*
 * REST endpoints under /v1/gs that manage GeoServer map services: workspaces, PostGIS stores,
 * layers, SLD styles, thumbnails and service listings. Most handlers pass their request parameters
 * to GeoServerService and wrap the result in a ResultBean, or return its PageBean or ResultBean as
 * is. The workspace, store and raw-table layer calls go directly to the publisher or store manager
 * that the service exposes, and the feature-name lookup opens a GeoTools DataStore here. Several
 * handlers also load an Atlas entity by guid through AtlasService and pass its attributes, with an
 * operation label, to DataAccessService as an access-log record. The order of action and logging
 * differs per handler, and changing it changes what gets logged when a call fails.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataAccessService;
import cn.syvatec.gtc.dg.dw.mdb.service.GeoServerService;
import cn.syvatec.gtc.dg.dw.mdb.support.geoserver.featuretypes.FeatureTypes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import it.geosolutions.geoserver.rest.encoder.GSAbstractStoreEncoder;
import it.geosolutions.geoserver.rest.encoder.GSLayerEncoder;
import it.geosolutions.geoserver.rest.encoder.datastore.GSPostGISDatastoreEncoder;
import it.geosolutions.geoserver.rest.encoder.feature.GSFeatureTypeEncoder;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.atlas.model.instance.AtlasEntity;
import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 发布geoserver服务
 */
@RestController
@RequestMapping("/v1/gs")
@Api(value = "地图服务操作", tags = "地图服务操作")
public class GeoServerController {

    private final static Logger log = LoggerFactory.getLogger(GeoServerController.class);

    /**
     * Supplies both the low-level GeoServer REST publisher and manager and the higher-level
     * publish, list and delete operations used below.
     */
    @Autowired
    private GeoServerService geoServerService;

    /**
     * Used to read Atlas entities by guid for the access logs and to write updated service
     * attributes.
     */
    @Autowired
    private AtlasService metaService;

    /**
     * Only read for the default workspace, which every datastore created by createDataStore goes
     * into.
     */
    @Autowired
    private CustomConfig customConfig;

    /**
     * Receives the table and service access-log records built by the two private helpers at the
     * end of the class.
     */
    @Autowired
    private DataAccessService  dataAccessService;


    @ApiOperation(value = "创建工作区")
    @PostMapping(value = "/create/workspace")
    public ResultBean createWorkspace(@RequestParam(value = "workspace") String workspace) {
        // The workspace name goes to the publisher unchanged, and its return value is wrapped as
        // the result.
        return new ResultBean(geoServerService.getPublisher().createWorkspace(workspace));
    }


    @ApiOperation(value = "创建数据仓库连接")
    @PostMapping(value = "/create/datastore")
    public ResultBean createDataStore(@RequestParam(value = "datastore") String storeName,
                                      @RequestParam(value = "parameters") String parameters) {
        // parameters is a JSON object string, for example
        // {"type":"PostGIS","host":"h","port":1,"database":"d","schema":"s","user":"u","password":"p"};
        // its type field picks the store encoder.
        JSONObject parametersJobj = JSON.parseObject(parameters);
        // getString returns null when the type key is missing, and switching on a null String
        // throws NullPointerException before any case is tested.
        switch (parametersJobj.getString("type")) {
            case "PostGIS":
                GSAbstractStoreEncoder datastoreEncoder;
                // The variable has the abstract encoder type so it can be handed to the store
                // manager, which is why each PostGIS setter below needs a cast.
                datastoreEncoder = new GSPostGISDatastoreEncoder(storeName);
                ((GSPostGISDatastoreEncoder) datastoreEncoder).setHost(parametersJobj.getString("host"));
                ((GSPostGISDatastoreEncoder) datastoreEncoder).setPort(parametersJobj.getInteger("port"));
                ((GSPostGISDatastoreEncoder) datastoreEncoder).setDatabase(parametersJobj.getString("database"));
                ((GSPostGISDatastoreEncoder) datastoreEncoder).setSchema(parametersJobj.getString("schema"));
                ((GSPostGISDatastoreEncoder) datastoreEncoder).setUser(parametersJobj.getString("user"));
                ((GSPostGISDatastoreEncoder) datastoreEncoder).setPassword(parametersJobj.getString("password"));
                // The store is always created in the configured default workspace; storeName only
                // names the store, and the caller cannot choose the workspace here.
                return new ResultBean(geoServerService.getManager().getStoreManager().create(customConfig.getGsConfig().getDefaultWorkspace(), datastoreEncoder));
            default:
                // Any type other than the exact string PostGIS, including a different letter case,
                // is rejected here.
                throw new BusinessException("not yet support this dataStore type ");
        }
    }

    @ApiOperation(value = "列出仓储下表")
    @GetMapping(value = "/list/layerName")
    public ResultBean listLayerName(@RequestParam(value = "storeName") String storeName) {
        // The FeatureTypes.list.all constant is passed through unchanged, and the service uses it
        // when it collects the names for the given store.
        return new ResultBean(geoServerService.layerNames(storeName, FeatureTypes.list.all));
    }


    /**
     * 发布数据库中已有表 （裸表），注意仓储的存在
     */
    @ApiOperation(value = "发布图层")
    @PostMapping(value = "/publish/layer")
    public ResultBean publishDBLayer(@RequestParam(value = "workspace") String workspace,
                                     @RequestParam(value = "datastore") String datastore,
                                     @RequestParam(value = "layerName") String layerName) {
        GSFeatureTypeEncoder gsFeatureTypeEncoder = new GSFeatureTypeEncoder();
        // Name and title are both set to the table name, so the published feature type is named
        // exactly after the existing table.
        gsFeatureTypeEncoder.setTitle(layerName);
        gsFeatureTypeEncoder.setName(layerName);
        // An empty layer encoder sends no layer settings, so GeoServer applies its own defaults to
        // the new layer.
        GSLayerEncoder layerEncoder = new GSLayerEncoder();
        return new ResultBean(geoServerService.getPublisher().publishDBLayer(workspace, datastore, gsFeatureTypeEncoder, layerEncoder));
    }

    @GetMapping(value = "/featureNames")
    public ResultBean getFeatureNames(@RequestParam Map parameters) throws Exception {
        // Every query parameter of the request becomes a GeoTools connection parameter, and
        // DataStoreFinder picks whichever factory accepts that set.
        DataStore dataStore = DataStoreFinder.getDataStore(parameters);
        try {
            return new ResultBean(dataStore.getNames());
        } finally {
            if (dataStore != null) {
                dataStore.dispose();
            }
        }
    }


    @ApiOperation(value = "图层发布，默认样式")
    @PostMapping(value = "/layer/publish")
    public ResultBean pulishLayerDefaultStyle(@RequestParam(name = "tableId") String tableId,
                                              @RequestParam(name = "serviceName") String serviceName,
                                              @RequestParam(name = "createBy") String createBy,
                                              @RequestParam(name = "addstyleName", required = false, defaultValue = "generic") String addstyleName,
                                              @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {
        // Publishing runs first, so the access log is written only if the service call returns
        // without throwing.
        List<String> result = geoServerService.pulishLayerDefaultStyle(serviceName, tableId, createBy, addstyleName, tags);
        //记录服务日志
        AtlasEntity.AtlasEntityWithExtInfo searchResult = metaService.queryEntityByGuid(tableId, true, true);
        addDataStoreAccessLog(searchResult.getEntity(), "发布");
        return new ResultBean(result);
    }

    @ApiOperation(value = "geotiff发布")
    @PostMapping(value = "/geotiff/publish")
    public ResultBean publishCoverage(@RequestParam(name = "serviceName") String serviceName,
                                      @RequestParam(name = "filePath") String filePath,
                                      @RequestParam(name = "createBy", defaultValue = "admin") String createBy,
                                      @RequestParam(name = "srs") String srs,
                                      @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {

        // The createBy value defaults to admin when the request leaves it out.
        return new ResultBean(geoServerService.publishExternalGeotiff(serviceName, filePath, createBy, srs));
    }

    @ApiOperation(value = "图层预发布", hidden = false)
    @PostMapping(value = "/layer/temppublish")
    public ResultBean pulishTempLayer(@RequestParam(name = "tableId") String tableId,
                                      @RequestParam(name = "addstyleName", required = false, defaultValue = "generic") String addstyleName) {
        // The service builds the ResultBean itself, so it is returned without wrapping.
        return geoServerService.pulishTempLayer(tableId, addstyleName);
    }


    @ApiOperation(value = "列出已发布服务")
    @GetMapping(value = "/mapservice/list")
    public PageBean listMetaMapService(@RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                       @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize,
                                       @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {
        // Paging starts at index 1 with 20 entries per page unless the request sets other values.
        return geoServerService.listMapService(pageIndex, pageSize, tags);
    }

    @ApiOperation(value = "根据条件列出已发布服务")
    @GetMapping(value = "/mapservice/list1")
    public PageBean listMetaMapService1(@RequestParam(name = "text") String text,
                                        @RequestParam(name = "filterfield", required = false) String filterFields,
                                        @RequestParam(name = "guids", required = false) Set<String> guids,
                                        @RequestParam(name = "withthumbnail", required = false, defaultValue = "false") boolean withthumbnail,
                                        @RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                        @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize) {
        // filterfield is parsed as JSON text and cast to a Map, so it must be a JSON object; a
        // JSON array would fail the cast with ClassCastException.
        return geoServerService.listMapService1(text, (Map) JSON.parse(filterFields), guids, withthumbnail, pageIndex, pageSize);
    }

    @ApiOperation(value = "根据guid获取已发布服务")
    @GetMapping(value = "/mapservice/{id}")
    public PageBean getMapServiceByID(@PathVariable(name = "id") String id) {
        //记录服务日志
        AtlasEntity.AtlasEntityWithExtInfo searchResult = metaService.queryEntityByGuid(id, true, true);
        // The view is logged before the service is read, so a lookup that later fails still leaves
        // a log entry.
        addServiceAccessLog(searchResult.getEntity(), "查看");
        return geoServerService.getMapServiceByID(id);
    }

    @ApiOperation(value = "根据tableid获取已发布服务")
    @GetMapping(value = "/mapservice1/{tableId}")
    public PageBean getMapServiceByTableID(@PathVariable(name = "tableId") String tableId) {
        // Always returns only the first page of at most 10 services for the table.
        return geoServerService.getMapServiceByTableID(tableId, 1, 10);
    }


    @ApiOperation(value = "发布样式")
    @PostMapping(value = "/style/publish")
    public ResultBean publishSLDStyle(@RequestParam(name = "file") MultipartFile file) {
        // The uploaded multipart file is handed over whole, and the service decides the style name
        // and body from it.
        return new ResultBean(geoServerService.publishSLDStyle(file));
    }


    @ApiOperation(value = "绑定发布图层默认样式")
    @PutMapping(value = "/layer/style")
    public ResultBean updateMapStyle(@RequestParam(name = "serviceId")String serviceId,
                                     @RequestParam(name = "styleName")String styleName){
        // Binds the named style as the default for the service's layer.
        return new ResultBean(geoServerService.updateMapStyle(serviceId, styleName));
    }


    @ApiOperation(value = "开启关闭地图服务")
    @PostMapping(value = "/layer/enable")
    public ResultBean setMapServiceEnabled(@RequestParam(name = "serviceId")String serviceId,
                                           @RequestParam(name = "enable") boolean enable){
        //记录服务日志
        AtlasEntity.AtlasEntityWithExtInfo searchResult = metaService.queryEntityByGuid(serviceId, true, true);
        // The label follows the flag, 开启 for true and 关闭 for false, and it is logged before the
        // state actually changes.
        addServiceAccessLog(searchResult.getEntity(), enable?"开启":"关闭");
        return new ResultBean(geoServerService.setMapServiceEnabled(serviceId, enable));
    }


    @ApiOperation(value = "删除地图服务")
    @PostMapping(value = "/layer/delete")
    public ResultBean deleteMapService(@RequestParam(name = "serviceId")String serviceId){
        //记录服务日志
        AtlasEntity.AtlasEntityWithExtInfo searchResult = metaService.queryEntityByGuid(serviceId, true, true);
        // The entity is read and logged before the delete call, so its layer and service names are
        // taken while the service still exists.
        addServiceAccessLog(searchResult.getEntity(), "删除");
        return new ResultBean(geoServerService.deleteMapService(serviceId));
    }

    @ApiOperation(value = "批量删除地图服务")
    @PostMapping(value = "/layers/delete")
    public ResultBean deleteMapServices(@RequestParam(name = "serviceIds")String[] serviceIds){
        // Unlike the single delete, this batch path writes no access log for the removed services.
        return new ResultBean(geoServerService.deleteMapServices(serviceIds));
    }


    @ApiOperation(value = "生成缩略图")
    @PostMapping(value = "/layer/thumbnail")
    public ResultBean createThumbnail(@RequestParam(name = "layerName")String layerName,
                                      @RequestParam(name = "styleName")String styleName){
          // Passes the layer and style names through, and the service renders the thumbnail.
          return new ResultBean(geoServerService.createThumbnail(layerName, styleName));
    }


    @ApiOperation("更新服务信息")
    @PutMapping(value = "/layer/{id}")
    public ResultBean updateMapservice(@PathVariable(name = "id") String serviceId,
                                       @RequestParam(name = "attributes") String attributes) {
        // attributes is a JSON object string, parsed into a Map; the entity is re-read after the
        // update, so the log records the values as they stand afterwards.
        metaService.updateEntity(serviceId, JSON.parseObject(attributes, Map.class));
        //记录服务日志
        AtlasEntity.AtlasEntityWithExtInfo searchResult = metaService.queryEntityByGuid(serviceId, true, true);
        addServiceAccessLog(searchResult.getEntity(), "更新");
        return new ResultBean(true);
    }

    @ApiOperation("更新服务信息")
    @PutMapping(value = "/layer2/{id}")
    public ResultBean updateMapservice(@PathVariable(name = "id") String serviceId,
                                       @RequestParam(name = "attributes") String attributes,
                                       @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags) {
        // Same as the handler above, except that tags is also passed to the update.
        metaService.updateEntity(serviceId, JSON.parseObject(attributes, Map.class), tags);
        //记录服务日志
        AtlasEntity.AtlasEntityWithExtInfo searchResult = metaService.queryEntityByGuid(serviceId, true, true);
        addServiceAccessLog(searchResult.getEntity(), "更新");
        return new ResultBean(true);
    }

    @ApiOperation("根据输入文本查询服务信息")
    @GetMapping(value = "/layer/{text}")
    public PageBean getMapserviceByText(@PathVariable(name = "text") String text,
                                        @RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                        @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize) {
        // The search text comes from the path, so a text containing a slash will not match this
        // mapping.
        return geoServerService.getMapserviceByText(text, pageIndex, pageSize);
    }

    @ApiOperation("获取地图样式")
    @GetMapping(value = "/publishedstyle")
    public PageBean listSLDStyles(@RequestParam(name = "page", required = false, defaultValue = "1") Integer page, @RequestParam(name = "limit", required = false, defaultValue = "10") Integer limit) {
        // Pages start at 1 with 10 entries per page by default.
        return geoServerService.listSLDStyles(page, limit);
    }

    @ApiOperation("获取地图样式")
    @PostMapping(value = "/stylewiththumbnail")
    public PageBean listSLDStylesWithThumbnail(@RequestParam(name = "page", required = false, defaultValue = "1") Integer page, @RequestParam(name = "limit", required = false, defaultValue = "10") Integer limit) {
        // Same paging as the plain list, but this variant is mapped to POST and asks the service
        // for thumbnails as well.
        return geoServerService.listSLDStylesWithThumbnail(page, limit);
    }


    @ApiOperation("删除地图样式")
    @PostMapping(value = "/delmapstyle")
    public ResultBean delMapStyle(@RequestParam(name = "styleNames") List<String> styleNames) {
        // All named styles go to the service in one call, and its return value is wrapped as the
        // result.
        return new ResultBean(geoServerService.delMapStyle(styleNames));
    }



    @ApiOperation("获取geoserver图层及对应范围")
    @GetMapping(value = "/publishedlayers")
    public PageBean listLayersWithExtent(@RequestParam(name = "page", required = false, defaultValue = "1") Integer page, @RequestParam(name = "limit", required = false, defaultValue = "10") Integer limit) {
        // Lists published layers with their extents, using the same 1 and 10 paging defaults.
        return geoServerService.listLayersWithExtent(page, limit);
    }

    @ApiOperation("根据名称获取图层及对应范围")
    @GetMapping(value = "/layerinfo")
    public ResultBean getLayerWithExtentByName(@RequestParam(name = "layerName") String layerName) {
        // The service returns a ResultBean, which is passed back directly.
        return geoServerService.getLayerWithExtentByName(layerName);
    }

    @ApiOperation("获取地图服务详细信息")
    @GetMapping(value = "/service/info")
    public ResultBean getLayerInfo(@RequestParam(name = "serviceId") String serviceId) {
        // Looks up the service by guid and wraps the details the service returns.
        return new ResultBean(geoServerService.getServiceInfo(serviceId));
    }

    // 记录仓储访问日志
    private void addDataStoreAccessLog(AtlasEntity entity, String operateType) {
        // The entity must carry tableName, dataType and dataSource attributes; calling toString on
        // one that is absent throws NullPointerException, after the publish itself has already
        // succeeded.
        String tableId = entity.getGuid();
        String tableName = entity.getAttribute("tableName").toString();
        String dataType = entity.getAttribute("dataType").toString();
        String dataSource = entity.getAttribute("dataSource").toString();
        // The log time is the current moment in epoch milliseconds, taken in this process.
        long createTime = new Date().getTime();
        // The logged user is the entity's creator as Atlas recorded it, not any user named in the
        // request.
        String createBy = entity.getCreatedBy();
        dataAccessService.logStoreAccess(tableId, tableName, dataType, dataSource, createTime, operateType, createBy);
    }

    // 记录服务访问日志
    private void addServiceAccessLog(AtlasEntity entity, String operateType) {
        String serviceId = entity.getGuid();
        // The service entity must carry layerName and serviceName attributes, or toString throws
        // before anything is logged.
        String layerName = entity.getAttribute("layerName").toString();
        String serviceName = entity.getAttribute("serviceName").toString();
        // Every service log from this controller uses this fixed type label, whichever endpoint
        // calls it.
        String serviceType = "二维服务";
        long createTime = new Date().getTime();
        // Like the store log, the user comes from the entity's creator, not from the caller of the
        // endpoint.
        String createBy = entity.getCreatedBy();
        dataAccessService.logServiceAccess(serviceId, layerName, serviceName, serviceType, createTime, operateType, createBy);
    }

}
