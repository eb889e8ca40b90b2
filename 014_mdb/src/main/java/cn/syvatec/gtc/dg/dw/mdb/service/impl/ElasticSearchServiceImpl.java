/*
 * Runs POI searches against an Elasticsearch index and turns the hits into pages of GeoJSON-style
 * Feature objects. Each search reads the POI instance id from CustomConfig and looks that instance
 * up in Atlas through getParameters to get the index, host and port. It then takes a client from
 * ESClientFactory2 and wraps it in a SearchHelper, or a DocumentHelper for updates. Hits are
 * parsed from their source JSON into Features whose geometry type is normalised through
 * geoTypeMap, which the constructor fills before any call can use it. Paging is 1-based: the
 * offset sent is (pageIndex - 1) * pageSize.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.ElasticSearchService;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.DocumentHelper;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.ESClientFactory2;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.SearchHelper;
import cn.syvatec.gtc.gis.core.geojson.BaseConverter;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.commons.collections.MapUtils;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.RangeQueryBuilder;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.locationtech.jts.geom.Geometry;
import org.opengis.feature.simple.SimpleFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ElasticSearchServiceImpl implements ElasticSearchService {

    private static final Logger log = LoggerFactory.getLogger(ElasticSearchServiceImpl.class);

    private final CustomConfig customConfig;
    private final AtlasService atlasService;
    private final ESClientFactory2 esClientFactory2;
    private final JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
    /**
     * Maps all-lowercase and all-uppercase geometry type names to their GeoJSON spelling; it is a
     * raw map, so it is read through MapUtils.
     */
    private Map geoTypeMap = Maps.newHashMap();


    public ElasticSearchServiceImpl(AtlasService atlasService, CustomConfig customConfig, ESClientFactory2 esClientFactory2) {
        this.atlasService = atlasService;
        this.customConfig = customConfig;
        this.esClientFactory2 = esClientFactory2;
        // Filled here so that convertToGeometryType works from the first search onward.
        initGeoTypeMap(this.geoTypeMap);
    }

    @Override
    public PageBean<Feature> searchByName(String attr, int pageIndex, int pageSize) {
        String instanceId = customConfig.getPoiSearch().getInstanceId();
        String fieldName = customConfig.getPoiSearch().getNameField();
        return this.searchByAttr(instanceId, fieldName, attr, pageIndex, pageSize);
    }

    @Override
    public PageBean<Feature> searchByType(int typeId, int pageIndex, int pageSize) {
        String instanceId = customConfig.getPoiSearch().getInstanceId();
        String filedName = customConfig.getPoiSearch().getTypeField();
        String typeIdStr = String.valueOf(typeId);
        // Only six-digit codes pass: 110200 and 110201 are accepted, while 1102 throws before
        // Atlas or Elasticsearch is contacted.
        if (typeIdStr.length() != 6) {
            throw new RuntimeException("请输入正确的分类代码！");
        }
        RangeQueryBuilder rangeQueryBuilder = new RangeQueryBuilder(filedName);
        // A code ending in 00 stands for a whole group, so 110200 becomes the range 110200 to
        // 110299 through lt(typeId + 100); any other code, such as 110201, is matched exactly by
        // using gte and lte on the same value.
        if (typeIdStr.endsWith("00")) {
            rangeQueryBuilder.gte(typeId);
            rangeQueryBuilder.lt(typeId + 100);
        } else {
            rangeQueryBuilder.gte(typeId);
            rangeQueryBuilder.lte(typeId);
        }
        Map parameters = this.getParameters(instanceId);
        String index = MapUtils.getString(parameters, "index");
        RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(parameters, "host"), MapUtils.getInteger(parameters, "port"));
        SearchHelper searchHelper = new SearchHelper(client);
        // Offset example: pageIndex 3 with pageSize 10 asks for hits 20 to 29.
        SearchHits searchHits = searchHelper.boolQueryByType(index, "FeatureCollection", rangeQueryBuilder, (pageIndex - 1) * pageSize, pageSize);
        // The hit total is narrowed from long to int, so a count above Integer.MAX_VALUE would not
        // survive the conversion.
        return new PageBean<Feature>(pageIndex, pageSize, Long.valueOf(searchHits.totalHits).intValue(), this.resultHandleWithInfoFeature(searchHits));
    }

    @Override
    public PageBean<Feature> searchByAddName(String addName, int pageIndex, int pageSize) {
        String instanceId = customConfig.getPoiSearch().getInstanceId();
        String fieldName = customConfig.getPoiSearch().getAddNameField();
        return this.searchByAttr(instanceId, fieldName, addName, pageIndex, pageSize);
    }

    /**
     * 对属性值进行分词检索
     *
     * @param instanceId
     * @param fieldName
     * @param fieldValue
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Override
    public PageBean<Feature> searchByAttr(String instanceId, String fieldName, String fieldValue, int pageIndex, int pageSize) {
        // The Atlas entity's parameters attribute must hold the keys index, host and port; every
        // search and updateFeature read these same three keys.
        Map parameters = this.getParameters(instanceId);
        String index = MapUtils.getString(parameters, "index");
        RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(parameters, "host"), MapUtils.getInteger(parameters, "port"));
        SearchHelper searchHelper = new SearchHelper(client);
        SearchHits searchHits = searchHelper.matchQuery(index, "FeatureCollection", fieldName, fieldValue, (pageIndex - 1) * pageSize, pageSize);
        return new PageBean<Feature>(pageIndex, pageSize, Long.valueOf(searchHits.totalHits).intValue(), this.resultHandleWithInfoFeature(searchHits));
    }

    @Override
    public PageBean<Feature> searchByPointBuffer(double[] point, double distance, int pageIndex, int pageSize) {
        // Anything other than exactly two coordinates is rejected before any lookup is made.
        if (point.length != 2) {
            throw new RuntimeException("坐标格式有误！");
        }
        String instanceId = customConfig.getPoiSearch().getInstanceId();
        Map parameters = this.getParameters(instanceId);
        String index = MapUtils.getString(parameters, "index");
        RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(parameters, "host"), MapUtils.getInteger(parameters, "port"));
        SearchHelper searchHelper = new SearchHelper(client);
        // The second coordinate is passed before the first, the field is fixed to geometry, and
        // distance is handed on unchanged.
        SearchHits searchHits = searchHelper.geoIdentify(index, "FeatureCollection", "geometry", point[1], point[0], distance, false, (pageIndex - 1) * pageSize, pageSize);
        return new PageBean<Feature>(pageIndex, pageSize, Long.valueOf(searchHits.totalHits).intValue(), this.resultHandleWithInfoFeature(searchHits));
    }

    @Override
    public boolean updateFeature(String id, String feature) {
        String instanceId = customConfig.getPoiSearch().getInstanceId();
        Map parameters = this.getParameters(instanceId);
        String index = MapUtils.getString(parameters, "index");
        RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(parameters, "host"), MapUtils.getInteger(parameters, "port"));
        DocumentHelper documentHelper = new DocumentHelper(client);
        // Exceptions from updateDoc are logged by message only and become a false return, so a
        // thrown error and a false result look the same to callers.
        try {
            return documentHelper.updateDoc(index, id, feature);
        } catch (Exception ex) {
            log.error(ex.getMessage());
        }
        return false;
    }

    @Override
    public Map getParameters(String id) {
        // Fetches the entity with both boolean flags set to true and returns its parameters
        // attribute; MapUtils.getMap yields null if that attribute is absent or is not a map.
        AtlasEntity.AtlasEntityWithExtInfo extInfo = this.atlasService.queryEntityByGuid(id, true, true);
        Map attributes = extInfo.getEntity().getAttributes();
        return MapUtils.getMap(attributes, "parameters");
    }

    private FeatureCollection resultHandle(SearchHits searchHits) {
        FeatureCollection featureCollection = new FeatureCollection();
        featureCollection.setFeatures(this.resultHandleFeature(searchHits));
        return featureCollection;
    }

    /**
     * Unlike resultHandleWithInfoFeature, this gives each feature a fresh random UUID instead of
     * the hit id and adds no score or index.
     */
    private List<Feature> resultHandleFeature(SearchHits searchHits) {
        List<Feature> featureList = Lists.newArrayList();
        searchHits.forEach(h -> {
            Feature feature = JSON.parseObject(h.getSourceAsString(), Feature.class);
            feature.getGeometry().setType(convertToGeometryType(feature.getGeometry().getType()));
            feature.setId(IdUtil.fastSimpleUUID());
            featureList.add(feature);
        });
        return featureList;
    }

    private FeatureCollection convertToExtent(FeatureCollection featureCollection) {
        List<Feature> ofeatures = featureCollection.getFeatures();
        List<Feature> tfeatures = Lists.newArrayList();
        ofeatures.forEach(f -> {
            tfeatures.add(this.convertToExtent(f));
        });
        featureCollection.setFeatures(tfeatures);
        return featureCollection;
    }

    /**
     * Round-trips through a SimpleFeature so that the default geometry can be replaced by its JTS
     * envelope, the bounding rectangle of the shape.
     */
    private Feature convertToExtent(Feature feature) {
        BaseConverter baseConverter = new BaseConverter();
        SimpleFeature simpleFeature = baseConverter.convertToSimpleFeature(feature, null);
        Geometry defaultGeometry = (Geometry) simpleFeature.getDefaultGeometry();
        simpleFeature.setDefaultGeometry(defaultGeometry.getEnvelope());
        return baseConverter.convertToFeature(simpleFeature);
    }

    private void initGeoTypeMap(Map geoTypeMap) {
        geoTypeMap.put("point", "Point");
        geoTypeMap.put("POINT", "Point");
        geoTypeMap.put("multipoint", "MultiPoint");
        geoTypeMap.put("MULTIPOINT", "MultiPoint");
        geoTypeMap.put("linestring", "LineString");
        geoTypeMap.put("LINESTRING", "LineString");
        geoTypeMap.put("multilinestring", "MultiLineString");
        geoTypeMap.put("MULTILINESTRING", "MultiLineString");
        geoTypeMap.put("polygon", "Polygon");
        geoTypeMap.put("POLYGON", "Polygon");
        geoTypeMap.put("multipolygon", "MultiPolygon");
        geoTypeMap.put("MULTIPOLYGON", "MultiPolygon");
    }

    @Override
    public String convertToGeometryType(String oType) {
        // Unknown names fall back to the input itself: POINT gives Point, while Point or a
        // mixed-case name such as MultiPoint is returned unchanged.
        return MapUtils.getString(this.geoTypeMap, oType, oType);
    }

    private FeatureCollection resultHandleWithInfo(SearchHits searchHits, int score) {
        FeatureCollection featureCollection = new FeatureCollection();
        featureCollection.setFeatures(this.resultHandleWithInfoFeature(searchHits, score));
        return featureCollection;
    }

    /**
     * A score above zero replaces every hit's own score with that value; the one-argument
     * overloads pass -1, so the Elasticsearch score is kept. Each source must carry a geometry and
     * a properties map, because both are dereferenced.
     */
    private List<Feature> resultHandleWithInfoFeature(SearchHits searchHits, int score) {
        List<Feature> featureList = Lists.newArrayList();
        for (SearchHit hit : searchHits) {
            Feature feature = JSON.parseObject(hit.getSourceAsString(), Feature.class);
            feature.getGeometry().setType(convertToGeometryType(feature.getGeometry().getType()));
            Map properties = feature.getProperties();
            properties.put("__score", score > 0 ? (float) score : hit.getScore());
            properties.put("__index", hit.getIndex());
            feature.setProperties(properties);
            // The Elasticsearch document id becomes the feature id, and __index records which
            // index the hit came from.
            feature.setId(hit.getId());
            featureList.add(feature);
        }
        return featureList;
    }

    private List<Feature> resultHandleWithInfoFeature(SearchHits searchHits) {
        return this.resultHandleWithInfoFeature(searchHits, -1);
    }

    private FeatureCollection resultHandleWithInfo(SearchHits searchHits) {
        return this.resultHandleWithInfo(searchHits, -1);
    }


}
