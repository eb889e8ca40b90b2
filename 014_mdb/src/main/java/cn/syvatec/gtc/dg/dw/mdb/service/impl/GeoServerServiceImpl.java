/*
 * Publishes PostGIS tables and external GeoTIFF files as GeoServer layers, and keeps a matching
 * "s_mapservice" entity in the metadata store for each published map service. It also lists,
 * restyles, enables and deletes those services. Every GeoServer reader, publisher, store and style
 * call goes through the one REST manager built in the constructor. Map-service metadata is read
 * and written through AtlasService. Publishing runs in a set order: the datastore is created if
 * missing, then the layer is published, and the metadata entity is created only after GeoServer
 * reports success. Thumbnails are made with a WMS GetMap request, written to the temp folder, then
 * uploaded to storage for a download URL.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.MetaInstance;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.MetaMapService;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.common.util.FileUtils;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.dg.dw.mdb.service.GeoServerService;
import cn.syvatec.gtc.dg.dw.mdb.support.geoserver.common.RequestHelper;
import cn.syvatec.gtc.dg.dw.mdb.support.geoserver.featuretypes.FeatureTypes;
import cn.syvatec.gtc.dg.dw.mdb.support.geoserver.layers.Layers;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import it.geosolutions.geoserver.rest.GeoServerRESTManager;
import it.geosolutions.geoserver.rest.GeoServerRESTPublisher;
import it.geosolutions.geoserver.rest.GeoServerRESTReader;
import it.geosolutions.geoserver.rest.decoder.RESTFeatureType;
import it.geosolutions.geoserver.rest.decoder.RESTLayer;
import it.geosolutions.geoserver.rest.decoder.RESTLayerList;
import it.geosolutions.geoserver.rest.encoder.GSLayerEncoder;
import it.geosolutions.geoserver.rest.encoder.GSResourceEncoder;
import it.geosolutions.geoserver.rest.encoder.datastore.GSPostGISDatastoreEncoder;
import it.geosolutions.geoserver.rest.encoder.feature.GSFeatureTypeEncoder;
import it.geosolutions.geoserver.rest.manager.GeoServerRESTStyleManager;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.atlas.model.discovery.AtlasSearchResult;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;
import org.geotools.data.postgis.PostgisNGDataStoreFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service bean; all state is the configuration, the REST manager and injected helpers, so
 * calls don't depend on each other except through GeoServer and the metadata store.
 */
@Service
public class GeoServerServiceImpl implements GeoServerService {

    private static final Logger log = LoggerFactory.getLogger(GeoServerServiceImpl.class);

    /**
     * Supplies the GeoServer base URL and credentials, the default and temp workspace names, the
     * local temp path and the default thumbnail URL.
     */
    private CustomConfig customConfig;

    /**
     * Built once from the configured base URL and credentials; every GeoServer REST call in this
     * class goes through it.
     */
    private GeoServerRESTManager manager;

    @Autowired
    private StorageClient storageClient;

    @Autowired
    private FeatureTypes featureTypes;

    @Autowired
    private Layers layers;

    @Autowired
    private RequestHelper requestHelper;
    @Autowired
    private DataStoreCore datastoreCore;

    @Autowired
    private AtlasService metaService;

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Only customConfig is used here, because field-injected beans are not yet set while the
     * constructor runs; a malformed base URL throws MalformedURLException and fails bean creation.
     */
    @Autowired
    public GeoServerServiceImpl(CustomConfig customConfig) throws MalformedURLException {
        this.customConfig = customConfig;
        this.manager = new GeoServerRESTManager(new URL(customConfig.getGsConfig().getBaseUrl()),
                customConfig.getGsConfig().getUser(), customConfig.getGsConfig().getPassword());
    }

    @Override
    public GeoServerRESTManager getManager() {
        return this.manager;
    }

    @Override
    public GeoServerRESTPublisher getPublisher() {
        // Fetched from the manager on each call rather than cached.
        return getManager().getPublisher();
    }

    /**
     * Lists feature type names of one store in the default workspace; the JSON reply is expected
     * to hold a "list" object with a "string" array, which is turned into the returned names.
     */
    @Override
    public List<String> layerNames(String storeName, FeatureTypes.list list) {
        JSONObject result = featureTypes.lstFeatureTypes(customConfig.getGsConfig().getDefaultWorkspace(), storeName, list);
        return result.getJSONObject("list").getJSONArray("string").toJavaList(String.class);
    }

    /**
     * Returns a two-element list: the published layer name first, then the guid of the new
     * map-service entity; throws BusinessException when GeoServer rejects the publish.
     */
    @Override
    public List<String> pulishLayerDefaultStyle(String serviceName, String tableId, String createBy, String addstyleName, Set<String> tags) {
        List<String> rtList = Lists.newArrayList();
        //步骤：获取表、获取实例信息、获取数据源、发布图层，构建地图服务元数据
        MetaTable metaTable = datastoreCore.queryMetaTable(tableId, false, false);
        // The GeoServer datastore is named after the table's instance id, so every table of one
        // instance shares one store in the default workspace.
        boolean existDatastore = manager.getReader().existsDatastore(customConfig.getGsConfig().getDefaultWorkspace(), metaTable.getInstanceId());
        if (!existDatastore) {
            MetaInstance metaInstance = datastoreCore.queryMetaInstance(metaTable.getInstanceId());
            GSPostGISDatastoreEncoder gsAbstractStoreEncoder = new GSPostGISDatastoreEncoder(metaTable.getInstanceId());
            // Connection settings are read from the instance parameters under the PostGIS
            // factory's own keys; a missing port gives 0 through getIntValue.
            gsAbstractStoreEncoder.setHost(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.HOST.key));
            gsAbstractStoreEncoder.setPort(MapUtils.getIntValue(metaInstance.getParameters(), PostgisNGDataStoreFactory.PORT.key));
            gsAbstractStoreEncoder.setDatabase(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.DATABASE.key));
            gsAbstractStoreEncoder.setSchema(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.SCHEMA.key));
            gsAbstractStoreEncoder.setUser(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.USER.key));
            gsAbstractStoreEncoder.setPassword(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.PASSWD.key));
            manager.getStoreManager().create(customConfig.getGsConfig().getDefaultWorkspace(), gsAbstractStoreEncoder);
        }

        GSFeatureTypeEncoder fte = new GSFeatureTypeEncoder();
        fte.setProjectionPolicy(GSResourceEncoder.ProjectionPolicy.REPROJECT_TO_DECLARED);
        fte.addKeyword("KEYWORD");
        // A millisecond suffix makes each publish a new layer, e.g. table layer "roads" at millis
        // 1000 becomes "roads_1000", so one table can be published many times while the native
        // name stays "roads".
        String publishedLayerName = metaTable.getLayerName().concat("_") + System.currentTimeMillis();
        fte.setTitle(publishedLayerName);
        fte.setName(publishedLayerName);
        fte.setNativeName(metaTable.getLayerName());
        // Declared and native CRS are the same fixed code, combined with the reproject-to-declared
        // policy.
        fte.setSRS("EPSG:4490");
        fte.setNativeCRS("EPSG:4490");
        // No default style is set on this layer encoder; addstyleName is only stored in the
        // metadata below.
        GSLayerEncoder layerEncoder = new GSLayerEncoder();
        boolean publishSuccess = manager.getPublisher().publishDBLayer(customConfig.getGsConfig().getDefaultWorkspace(), metaTable.getInstanceId(), fte, layerEncoder);
        // Metadata is written only after GeoServer confirms the layer, so a failed publish leaves
        // no entity behind.
        if (publishSuccess) {
            //发布地图服务
            MetaMapService metaMapService = new MetaMapService();
            metaMapService.setCreateBy(createBy);
            metaMapService.setServiceName(serviceName);
            metaMapService.setEnable(true);
            metaMapService.setLayerName(publishedLayerName);
            metaMapService.setTables(Collections.singletonList(metaTable.getId()));
            metaMapService.setThumbnail(metaTable.getId());
            metaMapService.setStyleName(addstyleName);
            metaMapService.setCreateTime(String.valueOf(System.currentTimeMillis()));
            metaMapService.setLastUpdateTime(String.valueOf(System.currentTimeMillis()));
            // Base and WMS URLs are the same WMS 1.3.0 GetCapabilities URL scoped to the default
            // workspace; WFS uses 2.0.0 and WMTS goes through the gwc path.
            metaMapService.setBaseUrl(customConfig.getGsConfig().getBaseUrl().concat(StrUtil.format("ows?REQUEST=GetCapabilities&VERSION=1.3.0&SERVICE=WMS&namespace={}", customConfig.getGsConfig().getDefaultWorkspace())));
            metaMapService.setWmsUrl(customConfig.getGsConfig().getBaseUrl().concat(StrUtil.format("ows?REQUEST=GetCapabilities&VERSION=1.3.0&SERVICE=WMS&namespace={}", customConfig.getGsConfig().getDefaultWorkspace())));
            metaMapService.setWfsUrl(customConfig.getGsConfig().getBaseUrl().concat(StrUtil.format("ows?service=wfs&version=2.0.0&request=GetCapabilities&namespace={}", customConfig.getGsConfig().getDefaultWorkspace())));
            metaMapService.setWmtsUrl(customConfig.getGsConfig().getBaseUrl().concat(StrUtil.format("gwc/service/wmts?REQUEST=GetCapabilities&namespace={}", customConfig.getGsConfig().getDefaultWorkspace())));
            // tags must not be null; when non-empty they are copied into a list and attached as
            // classifications by createMetaMapService.
            if (tags.size() > 0) {
                List<String> list = new ArrayList<String>(tags);
                metaMapService.setTags(list);
            }
            String guid = createMetaMapService(metaMapService);
            rtList.add(publishedLayerName);
            rtList.add(guid);
            return rtList;
        }
        throw new BusinessException("地图服务发布异常！");
    }

    /**
     * Publishes a table into the temp workspace for preview, using the table's layer name
     * unchanged, and returns a map of name, the four extent values and the GeoServer base URL.
     */
    @Override
    public ResultBean pulishTempLayer(String tableId, String addstyleName) {
        //获取已发布的工作空间的图层名称
        GeoServerRESTReader restReader = manager.getReader();
        // The global layer list is read before any store is created; its names carry a workspace
        // prefix, which the check below depends on.
        RESTLayerList restLayerList = restReader.getLayers();
        List<String> countNames = restLayerList.getNames();

        //从元数据空间获取表信息
        MetaTable metaTable = datastoreCore.queryMetaTable(tableId, false, false);
        // Same store creation as the default publish, but in the temp workspace.
        boolean existDatastore = manager.getReader().existsDatastore(customConfig.getGsConfig().getTempWorkspace(), metaTable.getInstanceId());
        if (!existDatastore) {
            MetaInstance metaInstance = datastoreCore.queryMetaInstance(metaTable.getInstanceId());
            GSPostGISDatastoreEncoder gsAbstractStoreEncoder = new GSPostGISDatastoreEncoder(metaTable.getInstanceId());
            gsAbstractStoreEncoder.setHost(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.HOST.key));
            gsAbstractStoreEncoder.setPort(MapUtils.getIntValue(metaInstance.getParameters(), PostgisNGDataStoreFactory.PORT.key));
            gsAbstractStoreEncoder.setDatabase(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.DATABASE.key));
            gsAbstractStoreEncoder.setSchema(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.SCHEMA.key));
            gsAbstractStoreEncoder.setUser(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.USER.key));
            gsAbstractStoreEncoder.setPassword(MapUtils.getString(metaInstance.getParameters(), PostgisNGDataStoreFactory.PASSWD.key));
            manager.getStoreManager().create(customConfig.getGsConfig().getTempWorkspace(), gsAbstractStoreEncoder);
        }

        String publishedLayerName = metaTable.getLayerName();
        //如果已经发布过则直接返回
        if (countNames.contains(customConfig.getGsConfig().getTempWorkspace() + ":" + publishedLayerName)) {
            // The lookup uses the bare name without a workspace, so GeoServer resolves which layer
            // it refers to.
            RESTLayer restLayer = restReader.getLayer(publishedLayerName);
            RESTFeatureType restFeatureType = restReader.getFeatureType(restLayer);
            Double maxX = restFeatureType.getMaxX();
            Double maxY = restFeatureType.getMaxY();
            Double minX = restFeatureType.getMinX();
            Double minY = restFeatureType.getMinY();
            Map<String, String> mapName = new HashMap<>();
            mapName.put("name", publishedLayerName);
            mapName.put("maxX", maxX.toString());
            mapName.put("maxY", maxY.toString());
            mapName.put("minX", minX.toString());
            mapName.put("minY", minY.toString());
            mapName.put("gsUrl", customConfig.getGsConfig().getBaseUrl());
            return new ResultBean(mapName);
        }

        // Unlike the default publish, the requested style becomes the layer's default style here.
        GSFeatureTypeEncoder fte = new GSFeatureTypeEncoder();
        fte.setProjectionPolicy(GSResourceEncoder.ProjectionPolicy.REPROJECT_TO_DECLARED);
        fte.addKeyword("KEYWORD");
        fte.setTitle(publishedLayerName);
        fte.setName(publishedLayerName);
        fte.setNativeName(publishedLayerName);
        fte.setSRS("EPSG:4490");
        fte.setNativeCRS("EPSG:4490");
        GSLayerEncoder layerEncoder = new GSLayerEncoder();
        layerEncoder.setDefaultStyle(addstyleName);
        boolean publishSuccess = manager.getPublisher().publishDBLayer(customConfig.getGsConfig().getTempWorkspace(), metaTable.getInstanceId(), fte, layerEncoder);
        if (publishSuccess) {
            // A fresh reader is taken so the extent is read from the layer that was just created.
            restReader = manager.getReader();
            RESTLayer restLayer = restReader.getLayer(publishedLayerName);
            RESTFeatureType restFeatureType = restReader.getFeatureType(restLayer);
            Double maxX = restFeatureType.getMaxX();
            Double maxY = restFeatureType.getMaxY();
            Double minX = restFeatureType.getMinX();
            Double minY = restFeatureType.getMinY();
            Map<String, String> mapName = new HashMap<>();
            mapName.put("name", publishedLayerName);
            mapName.put("maxX", maxX.toString());
            mapName.put("maxY", maxY.toString());
            mapName.put("minX", minX.toString());
            mapName.put("minY", minY.toString());
            mapName.put("gsUrl", customConfig.getGsConfig().getBaseUrl());
            return new ResultBean(mapName);
        }
        // Reached only when GeoServer rejects the publish.
        throw new BusinessException("地图服务预发布异常！");
    }

    /**
     * Uploads an SLD file as a GeoServer style named after the file without its extension, e.g.
     * "roads.sld" becomes "roads"; returns the string "false" if a style of that name already
     * exists.
     */
    @Override
    public String publishSLDStyle(MultipartFile file) {
        try {
            GeoServerRESTStyleManager styleManager = manager.getStyleManager();
            // The upload is written to the temp path first, because the style manager publishes
            // from a File.
            File styleFile = FileUtils.downMultipartFile(file, customConfig.getTempPath());
            String styleName = FileUtils.getMultipartFileName(file);
            // A name without a dot gives lastIndexOf -1, so substring throws and the catch below
            // reports it as a BusinessException.
            styleName = styleName.substring(0, styleName.lastIndexOf("."));
            boolean styleExist = styleManager.existsStyle(styleName);
            if (styleExist) {
                return "false";
            }
            if (styleManager.publishStyle(styleFile, styleName)) {
                return styleName;
            } else {
                throw new BusinessException("样式文件解析异常！");
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("创建图层样式失败！" + ex.getMessage());
        }
    }

    /**
     * Changes the default style of a service's layer in the default workspace and records the
     * style name in the service metadata; returns GeoServer's result.
     */
    @Override
    public boolean updateMapStyle(String serviceId, String styleName) {
        //更新发布图层默认样式，创建实例化发布图层实例对象来实现更改默认样式，并保存更改
        MetaMapService metaMapService = queryMetaMapService(serviceId);
        GSLayerEncoder layerEncoder = new GSLayerEncoder();
        layerEncoder.setDefaultStyle(styleName);
        Map styleMap = Maps.newHashMap();
        styleMap.put("styleName", styleName);
        //更新地图服务元数据实例
        updateMetaMapService(metaMapService.getId(), styleMap);
        return manager.getPublisher().configureLayer(customConfig.getGsConfig().getDefaultWorkspace(), metaMapService.getLayerName(), layerEncoder);
    }

    /**
     * Runs the tag-filtered DSL query twice: unpaged for the total count and paged, ordered by
     * createTime, for the rows of the page.
     */
    @Override
    public PageBean<MetaMapService> listMapService(int pageIndex, int pageSize, Set<String> tags) {
        List<MetaMapService> serviceList = Lists.newArrayList();
        AtlasSearchResult allResult = metaService.queryEntitiesByDSL("s_mapservice", tags);
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult = metaService.queryEntitiesByDSL("s_mapservice", tags, "createTime", pageIndex, pageSize);
        searchResult.getEntities().forEach(p -> {
            MetaMapService metaMapService = new MetaMapService();
            metaMapService.setId(p.getGuid());
            BeanUtil.fillBeanWithMap(p.getAttributes(), metaMapService, true);
            // Each row gets the requested filter tags, not the classifications stored on its
            // entity.
            metaMapService.setTags(new ArrayList<>(tags));
            serviceList.add(metaMapService);
        });
        return new PageBean<MetaMapService>(pageIndex, pageSize, allResult.getEntities().size(), serviceList);
    }


    /**
     * text must not be null; a non-empty text filters on serviceName and also selects every
     * classification whose name contains it, while an empty text adds neither filter.
     */
    @Override
    public PageBean<MetaMapService> listMapService1(String text, Map<String, Object> filterFields, Set<String> guids, boolean withthumbnail, int pageIndex, int pageSize) {
        Set<String> tags = metaService.queryClassifications();
        Set<String> tagList = new HashSet<>();
        Map<String, String> conditions = new HashMap<>();
        if (!text.isEmpty()) {
            conditions.put("serviceName", text);
            tags.forEach(p -> {
                if (p.contains(text)) {
                    tagList.add(p);
                }
            });
        }
        List<MetaMapService> serviceList = Lists.newArrayList();
        // The unpaged query gives the total and the paged query gives the rows; when either result
        // or its entity list is null an empty PageBean is returned.
        AtlasSearchResult allResult = metaService.queryEntitiesByDSL1("s_mapservice", filterFields, guids, conditions, tagList);
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult = metaService.queryEntitiesByDSL1("s_mapservice", filterFields, guids, conditions, tagList, "createTime", pageIndex, pageSize);
        if (allResult != null && searchResult != null) {
            if (searchResult.getEntities() != null && allResult.getEntities() != null) {
                searchResult.getEntities().forEach(p -> {
                    MetaMapService metaMapService = new MetaMapService();
                    metaMapService.setId(p.getGuid());
                    BeanUtil.fillBeanWithMap(p.getAttributes(), metaMapService, true);
                    if (withthumbnail) {
                        // Thumbnails are built live for each row, which issues a GetMap request
                        // and an upload; the entity must have non-null layerName and styleName
                        // attributes.
                        String thumbnailPath = createThumbnail(p.getAttributes().get("layerName").toString(), p.getAttributes().get("styleName").toString());
                        // An empty result from createThumbnail means no image was made, so the
                        // configured default thumbnail URL is shown instead.
                        if (thumbnailPath.isEmpty() || thumbnailPath == "") {
                            thumbnailPath = customConfig.getDefaultThumbnailPath().getThumbnailUiUrl();
                        }
                        metaMapService.setThumbnail(thumbnailPath);
                    }
                    if (p.getClassifications() != null) {
                        //获取地图所有标签值
                        metaMapService.setTags(p.getClassifications().stream().map(q -> q.getTypeName()).collect(Collectors.toList()));
                    }
                    serviceList.add(metaMapService);
                });

                return new PageBean<MetaMapService>(pageIndex, pageSize, allResult.getEntities().size(), serviceList);
            } else {
                return new PageBean<>();
            }
        } else {
            return new PageBean<>();
        }
    }

    /**
     * Looks up one entity by guid and wraps it as page 1 of size 1 with a total of 1.
     */
    @Override
    public PageBean<MetaMapService> getMapServiceByID(String id) {
        AtlasEntity.AtlasEntityWithExtInfo entityInfo = metaService.queryEntityByGuid(id, true, true);
        List<MetaMapService> serviceList = Lists.newArrayList();
        MetaMapService metaMapService = new MetaMapService();
        metaMapService.setId(id);
        // The guid is set from the argument, since it is not among the entity attributes copied
        // into the bean.
        BeanUtil.fillBeanWithMap(entityInfo.getEntity().getAttributes(), metaMapService, true);
        serviceList.add(metaMapService);
        return new PageBean<>(1, 1, 1, serviceList);
    }

    /**
     * Finds map services by full-text search on the table id, which matches the ids stored in the
     * tables attribute; one unpaged query gives the total and one paged query gives the rows.
     */
    @Override
    public PageBean<MetaMapService> getMapServiceByTableID(String tableId, Integer pageIndex, Integer pageSize) {
        List<MetaMapService> serviceList = Lists.newArrayList();
        AtlasEntity.AtlasEntitiesWithExtInfo allResult = metaService.queryEntitiesByText("s_mapservice", tableId);
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult = metaService.queryEntitiesByText("s_mapservice", tableId, pageIndex, pageSize);
        searchResult.getEntities().forEach(p -> {
            MetaMapService metaMapService = new MetaMapService();
            metaMapService.setId(p.getGuid());
            BeanUtil.fillBeanWithMap(p.getAttributes(), metaMapService, true);
            serviceList.add(metaMapService);
        });
        return new PageBean<>(pageIndex, pageSize, allResult.getEntities().size(), serviceList);
    }


    @Override
    public boolean setMapServiceEnabled(String serviceId, boolean enable) {
        MetaMapService metaMapService = queryMetaMapService(serviceId);
        GSLayerEncoder layerEncoder = new GSLayerEncoder();
        layerEncoder.setEnabled(enable);
        Map metaMap = Maps.newHashMap();
        metaMap.put("enable", enable);
        updateMetaMapService(metaMapService.getId(), metaMap);
        layers.enabledLayer(metaMapService.getLayerName(), enable);
        return true;
    }

    @Override
    public boolean deleteMapService(String serviceId) {
        MetaMapService metaMapService = queryMetaMapService(serviceId);
        deleteMetaMapService(serviceId);
        return manager.getPublisher().removeLayer(customConfig.getGsConfig().getDefaultWorkspace(), metaMapService.getLayerName());

    }


    @Override
    public boolean deleteMapServices(String[] serviceIds) {
        try {
            for (String serviceId : serviceIds) {
                deleteMapService(serviceId);
            }
            return true;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * Turns the bean into an attribute map for a new "s_mapservice" entity; tags are added as
     * classifications afterwards, because they need the guid that creation returns.
     */
    public String createMetaMapService(MetaMapService metaMapService) {
        Map<String, Object> attrMap = BeanUtil.beanToMap(metaMapService);
        String guid = metaService.createEntity("s_mapservice", attrMap);
        List<String> tags = metaMapService.getTags();
        if (CollectionUtils.isNotEmpty(tags)) {
            metaService.addClassification2Entity(guid, tags);
        }
        return guid;
    }

    /**
     * Rebuilds a MetaMapService from an entity's attributes, with the id taken from the argument.
     */
    public MetaMapService queryMetaMapService(String serviceId) {
        MetaMapService metaMapService = new MetaMapService();
        AtlasEntity.AtlasEntityWithExtInfo extInfo = metaService.queryEntityByGuid(serviceId, true, true);
        metaMapService.setId(serviceId);
        BeanUtil.fillBeanWithMap(extInfo.getEntity().getAttributes(), metaMapService, true);
        return metaMapService;
    }

    /**
     * Returns true whenever deleteEntity doesn't throw.
     */
    public boolean deleteMetaMapService(String serviceId) {
        metaService.deleteEntity(serviceId);
        return true;
    }

    /**
     * Passes the attribute map on with an empty tag set; returns true whenever updateEntity
     * doesn't throw.
     */
    public boolean updateMetaMapService(String serviceId, Map attrMap) {
        Set<String> tags = new HashSet<>();
        metaService.updateEntity(serviceId, attrMap, tags);
        return true;
    }

    /**
     * Renders a 375x375 PNG of a default-workspace layer with the given style, uploads it to
     * storage and returns its download URL, or "" when the layer or its feature type is missing,
     * the response isn't OK, or saving or uploading fails.
     */
    @Override
    public String createThumbnail(String layerName, String styleName) {
        CustomConfig.GsConfig gsConfig = customConfig.getGsConfig();

        // Only the part after the first colon is kept, e.g. "ws:roads" becomes "roads", because
        // the layer is looked up inside the default workspace.
        if (layerName.contains(":")) {
            int mhindex = layerName.indexOf(":");
            layerName = layerName.substring(mhindex + 1, layerName.length());
        }
        if (manager.getReader().existsLayer(gsConfig.getDefaultWorkspace(), layerName, true)) {
            RESTLayer restLayer = manager.getReader().getLayer(customConfig.getGsConfig().getDefaultWorkspace(), layerName);
            RESTFeatureType restFeatureType = manager.getReader().getFeatureType(restLayer);
            if (restFeatureType == null) {
                return "";
            }
            // The bounding box comes from the lat/lon box and is written latitude first (minY,
            // minX, maxY, maxX), the axis order WMS 1.3.0 uses for geographic coordinate systems.
            String requestUrl = StrUtil.format("{}/{}/wms?SERVICE=WMS&VERSION=1.3.0&REQUEST=GetMap&FORMAT=image/png&TRANSPARENT=true" +
                            "&LAYERS={}&STYLES={}&CRS={}&WIDTH=375&HEIGHT=375&BBOX={},{},{},{}",
                    gsConfig.getBaseUrl(),
                    gsConfig.getDefaultWorkspace(),
                    gsConfig.getDefaultWorkspace().concat(":").concat(layerName),
                    styleName,
                    restFeatureType.getCRS(),
                    restFeatureType.getLatLonBoundingBox().getMinY(),
                    restFeatureType.getLatLonBoundingBox().getMinX(),
                    restFeatureType.getLatLonBoundingBox().getMaxY(),
                    restFeatureType.getLatLonBoundingBox().getMaxX());
            // The GetMap request sits outside the try block, so errors thrown by RestTemplate
            // propagate to the caller instead of giving "".
            ResponseEntity<byte[]> responseEntity = restTemplate.getForEntity(requestUrl, byte[].class);
            if (responseEntity.getStatusCode().equals(HttpStatus.OK)) {
                File folder = FileUtils.creatFolder(customConfig.getTempPath());
                // The file is named after the layer, so a later thumbnail of the same layer
                // overwrites it.
                File pngFile = FileUtil.file(folder, layerName.concat(".png"));
                FileUtil.writeBytes(responseEntity.getBody(), pngFile);
                //如果获取到图层地图文件，上传到storage返回图片URL
                try (FileInputStream fileInputStream = new FileInputStream(pngFile)) {
                    // The PNG is read back and its name, type, bytes and size are copied into the
                    // DTO the storage client uploads.
                    MultipartFile multipartFile = new MockMultipartFile(pngFile.getName(), pngFile.getName(), ContentType.APPLICATION_OCTET_STREAM.toString(), fileInputStream);
                    MultipartDto multipartDto = new MultipartDto();
                    multipartDto.setName(multipartFile.getName());
                    multipartDto.setContentType(multipartFile.getContentType());
                    multipartDto.setData(multipartFile.getBytes());
                    multipartDto.setOriginalFilename(multipartFile.getOriginalFilename());
                    multipartDto.setSize(multipartFile.getSize());
                    StorageDto storageDto = storageClient.multipartUpload(multipartDto);
                    return storageDto.getDownUrl();
                } catch (Exception ex) {
                    // 无法为地图生成缩略图
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 全文查询
     */
    @Override
    public PageBean<MetaMapService> getMapserviceByText(String text, int pageIndex, int pageSize) {
        List<MetaMapService> serviceList = Lists.newArrayList();
        AtlasEntity.AtlasEntitiesWithExtInfo allResult = metaService.queryEntitiesByText("s_mapservice", text);
        AtlasEntity.AtlasEntitiesWithExtInfo searchResult = metaService.queryEntitiesByText("s_mapservice", text, pageIndex, pageSize);
        searchResult.getEntities().forEach(p -> {
            MetaMapService metaMapService = new MetaMapService();
            metaMapService.setId(p.getGuid());
            BeanUtil.fillBeanWithMap(p.getAttributes(), metaMapService, true);
            serviceList.add(metaMapService);
        });
        return new PageBean<>(pageIndex, pageSize, allResult.getEntities().size(), serviceList);
    }

    /**
     * Pages the GeoServer style names with a 1-based page number: page 3 with limit 10 over 25
     * styles gives indexes 20 to 25, and page 4 clamps both ends to 25 and returns an empty page.
     */
    @Override
    public PageBean listSLDStyles(Integer page, Integer limit) {
        try {
            List<Map<String, String>> listMapName = Lists.newArrayList();
            GeoServerRESTStyleManager styleManager = manager.getStyleManager();
            List<String> countList = styleManager.getStyles().getNames();
            // A page below 1 gives a negative start, so subList throws and the catch reports a
            // BusinessException.
            Integer fromIndex = (page - 1) * limit;
            Integer toIndex = fromIndex + limit;
            if (toIndex > countList.size()) {
                toIndex = countList.size();
            }
            if (fromIndex > toIndex) {
                fromIndex = toIndex;
            }
            // The names are fetched a second time for the slice, but the clamped indexes come from
            // the first fetch.
            List<String> styleNames = styleManager.getStyles().getNames().subList(fromIndex, toIndex);
            styleNames.forEach(p -> {
                Map<String, String> mapName = new HashMap<>(1);
                mapName.put("name", p);
                listMapName.add(mapName);
            });
            return new PageBean(page, limit, countList.size(), listMapName);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("获取地图样式失败！" + ex.getMessage());
        }
    }

    /**
     * Same paging as listSLDStyles, and each style also gets a thumbnail drawn on the first
     * published layer.
     */
    @Override
    public PageBean listSLDStylesWithThumbnail(Integer page, Integer limit) {
        try {
            List<Map<String, String>> listMapName = Lists.newArrayList();
            GeoServerRESTStyleManager styleManager = manager.getStyleManager();
            List<String> countList = styleManager.getStyles().getNames();
            Integer fromIndex = (page - 1) * limit;
            Integer toIndex = fromIndex + limit;
            if (toIndex > countList.size()) {
                toIndex = countList.size();
            }
            if (fromIndex > toIndex) {
                fromIndex = toIndex;
            }
            List<String> styleNames = styleManager.getStyles().getNames().subList(fromIndex, toIndex);
            long startTime = System.currentTimeMillis();
            styleNames.forEach(p -> {
                Map<String, String> mapName = new HashMap<>();
                mapName.put("name", p);
                // 用第一个已发布图层生成样式缩略图
                List<Map<String, String>> layers = listLayersWithExtent(1, 5).getData();
                if (layers.size() > 0) {
                    String pngUrl = createThumbnail(layers.get(0).get("name"), p);
                    // Styles whose thumbnail could not be made keep only their name.
                    if (!pngUrl.isEmpty()) {
                        mapName.put("thumbnail", pngUrl);
                    }
                }
                listMapName.add(mapName);
            });
            long endTime = System.currentTimeMillis();
            // Elapsed time of the thumbnail loop goes to standard output, not to the logger.
            System.out.println("依次从storage获取对应样式图片用时" + (endTime - startTime) + "ms");
            return new PageBean(page, limit, countList.size(), listMapName);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException("获取地图样式失败！" + ex.getMessage());
        }
    }

    /**
     * Removes styles in list order with purge set, and returns false at the first removal that
     * fails or throws; styles removed before that stay removed.
     */
    @Override
    public boolean delMapStyle(List<String> styleNames) {
        try {
            GeoServerRESTStyleManager styleManager = manager.getStyleManager();
            for (String styleName : styleNames) {
                boolean removeOk = styleManager.removeStyle(styleName, true);
                if (!removeOk) {
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Pages over the layers of all workspaces, with the same 1-based clamping as the style
     * listing; the total is the full layer count.
     */
    @Override
    public PageBean listLayersWithExtent(Integer page, Integer limit) {
        //获取已发布的工作空间的图层名称
        GeoServerRESTReader restReader = manager.getReader();
        RESTLayerList restLayerList = restReader.getLayers();
        List<String> countNames = restLayerList.getNames();
        Integer fromIndex = (page - 1) * limit;
        Integer toIndex = fromIndex + limit;
        if (toIndex > countNames.size()) {
            toIndex = countNames.size();
        }
        if (fromIndex > toIndex) {
            fromIndex = toIndex;
        }
        List<String> listNames = restLayerList.getNames().subList(fromIndex, toIndex);
        List<Map<String, String>> listMapName = Lists.newArrayList();
        listNames.forEach(p -> {
            // The feature type can be null, for example when no feature type can be read for the
            // layer; such entries keep only name and gsUrl, without extent keys.
            RESTLayer restLayer = restReader.getLayer(p);
            RESTFeatureType restFeatureType = restReader.getFeatureType(restLayer);
            Map<String, String> mapName = new HashMap<>();
            mapName.put("name", p);
            mapName.put("gsUrl", customConfig.getGsConfig().getBaseUrl());
            if (restFeatureType != null) {
                Double maxX = restFeatureType.getMaxX();
                Double maxY = restFeatureType.getMaxY();
                Double minX = restFeatureType.getMinX();
                Double minY = restFeatureType.getMinY();
                mapName.put("maxX", maxX.toString());
                mapName.put("maxY", maxY.toString());
                mapName.put("minX", minX.toString());
                mapName.put("minY", minY.toString());
            }
            listMapName.add(mapName);
        });
        return new PageBean(page, limit, countNames.size(), listMapName);
    }


    /**
     * Returns one layer's extent and the base URL, and throws BusinessException when either the
     * layer or its feature type can't be read.
     */
    @Override
    public ResultBean getLayerWithExtentByName(String layerName) {
        GeoServerRESTReader restReader = manager.getReader();
        RESTLayer restLayer = restReader.getLayer(layerName);
        // The null check on the layer avoids asking for the feature type of a layer that doesn't
        // exist.
        RESTFeatureType restFeatureType = restLayer == null ? null : restReader.getFeatureType(restLayer);
        if (restFeatureType == null) {
            throw new BusinessException("获取图层范围失败！" + layerName);
        }
        Double maxX = restFeatureType.getMaxX();
        Double maxY = restFeatureType.getMaxY();
        Double minX = restFeatureType.getMinX();
        Double minY = restFeatureType.getMinY();
        Map<String, String> mapName = new HashMap<>();
        mapName.put("name", layerName);
        mapName.put("maxX", maxX.toString());
        mapName.put("maxY", maxY.toString());
        mapName.put("minX", minX.toString());
        mapName.put("minY", minY.toString());
        mapName.put("gsUrl", customConfig.getGsConfig().getBaseUrl());
        return new ResultBean(mapName);
    }

    /**
     * Publishes an existing GeoTIFF path as a default-workspace layer under a fresh 32-character
     * UUID, used as both store and coverage name, forcing the given SRS with the "raster" style;
     * returns the new entity guid.
     */
    @Override
    public String publishExternalGeotiff(String serviceName, String filePath, String createBy, String srs) {
        try {
            String layerName = IdUtil.fastSimpleUUID();
            boolean publishSuccess = getManager().getPublisher()
                    .publishExternalGeoTIFF(customConfig.getGsConfig().getDefaultWorkspace(), layerName, FileUtil.file(filePath), layerName, srs, GSResourceEncoder.ProjectionPolicy.FORCE_DECLARED, "raster");
            if (publishSuccess) {
                MetaMapService metaMapService = new MetaMapService();
                metaMapService.setCreateBy(createBy);
                metaMapService.setServiceName(serviceName);
                metaMapService.setEnable(true);
                metaMapService.setLayerName(layerName);
                metaMapService.setStyleName("raster");
                metaMapService.setCreateTime(String.valueOf(System.currentTimeMillis()));
                metaMapService.setLastUpdateTime(String.valueOf(System.currentTimeMillis()));
                metaMapService.setWmsUrl(customConfig.getGsConfig().getBaseUrl().concat(StrUtil.format("ows?REQUEST=GetCapabilities&VERSION=1.3.0&SERVICE=WMS&namespace={}", customConfig.getGsConfig().getDefaultWorkspace())));
                metaMapService.setWmtsUrl(customConfig.getGsConfig().getBaseUrl().concat(StrUtil.format("gwc/service/wmts?REQUEST=GetCapabilities&namespace={}", customConfig.getGsConfig().getDefaultWorkspace())));
                // This metadata has WMS and WMTS URLs only, and no tables, thumbnail, base or WFS
                // URL.
                return createMetaMapService(metaMapService);
            } else {
                throw new BusinessException("服务发布失败,请检查路径是否正确！");
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * Builds a map with the layer JSON under "layer" and, from the resource link that layer points
     * to, the "featureType" and "coverage" objects; a key whose object is absent is stored with a
     * null value.
     */
    @Override
    public Map getServiceInfo(String serviceId) {
        Map serviceInfo = Maps.newHashMap();
        MetaMapService metaMapService = queryMetaMapService(serviceId);
        String layerInfo = layers.getLayerInfo(metaMapService.getLayerName());
        // An empty layer reply leaves the map empty; when the resource request returns nothing,
        // only the "layer" entry is added.
        if (StringUtils.isNotEmpty(layerInfo)) {
            JSONObject oLayerInfo = JSONObject.parseObject(layerInfo).getJSONObject("layer");
            String featureTypeInfoUrl = oLayerInfo.getJSONObject("resource").getString("href");
            String featureTypeInfo = requestHelper.excuteGet(featureTypeInfoUrl);
            serviceInfo.put("layer", oLayerInfo);
            if (StringUtils.isNotEmpty(featureTypeInfo)) {
                serviceInfo.put("featureType", JSONObject.parseObject(featureTypeInfo).getJSONObject("featureType"));
                serviceInfo.put("coverage", JSONObject.parseObject(featureTypeInfo).getJSONObject("coverage"));
            }
        }
        return serviceInfo;
    }
}
