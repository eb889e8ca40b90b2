/*
 * Serves HTTP endpoints under /v1/es that check Elasticsearch connections, inspect index mappings,
 * add and delete documents, and run text, geo and combined searches. Most endpoints take an
 * instance id and pass it to getParameters, which returns the "host", "port" and "index" values
 * held on a metadata entity. The endpoint then gets a RestHighLevelClient from esClientFactory2
 * and wraps it in IndicesHelper, DocumentHelper or SearchHelper. Search hits are parsed into
 * Feature objects by resultHandle or resultHandleWithInfo and returned in a FeatureCollection
 * inside a PageBean or ResultBean, with the offset computed as (pageIndex - 1) * pageSize. The
 * keyword, type, address, buffer and update endpoints hand the whole request to
 * ElasticSearchService. Most failures are logged and rethrown as BusinessException with a fixed
 * message, while multiMatchNameByAttr and checkRestClient answer with an empty map or false.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.common.util.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.ElasticSearchService;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.DocumentHelper;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.ESClientFactory2;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.EsClientFactory;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.IndicesHelper;
import cn.syvatec.gtc.dg.dw.mdb.support.elastic.SearchHelper;
import cn.syvatec.gtc.gis.core.geojson.BaseConverter;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.action.index.IndexResponse;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.opengis.feature.simple.SimpleFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each instance-based handler repeats the same lookup-and-connect steps inline, so a change to how
 * host, port or index are read must be made in every handler.
 */
@Api(value = "ES搜索", tags = "ES搜索")
@RestController
@RequestMapping(value = "/v1/es")
public class ElasticSearchController {
    private static final Logger log = LoggerFactory.getLogger(ElasticSearchController.class);
    /**
     * Source of the connection settings for an instance id, used only by getParameters.
     */
    @Autowired
    private AtlasService atlasService;
    /**
     * es连接管理
     */
    @Autowired
    private ESClientFactory2 esClientFactory2;
    /**
     * Serves the delegated poi endpoints and also supplies convertToGeometryType, which both
     * result converters call once per hit.
     */
    @Autowired
    private ElasticSearchService searchService;

    /**
     * Connects to the given host and port and reports whether the named index exists. Connection
     * or lookup errors, including an unreachable host, surface as BusinessException rather than as
     * a false result.
     */
    @ApiOperation("注册ES数据信息")
    @PostMapping(value = "/instance")
    public ResultBean<Boolean> registerEsIndex(@RequestParam(name = "host") String host, @RequestParam(name = "port") int port, @RequestParam(name = "index") String index) {
        try {
            RestHighLevelClient client = esClientFactory2.getClient(host, port);
            IndicesHelper indicesHelper = new IndicesHelper(client);
            boolean exist = indicesHelper.existIndex(index);
            if (exist) {
                return new ResultBean<>(true);
            } else return new ResultBean<>(false);
        } catch (Exception ex) {
            // Only the message is logged, not the stack trace, and the caller sees just the fixed
            // text of the BusinessException.
            log.error(ex.getMessage());
            throw new BusinessException("注册es信息异常，请检查参数！");
        }
    }

    /**
     * Lists the mapping type names of the instance's index. The mappings JSON is walked as index,
     * then "mappings", then its keys, so a response like
     * {"poi":{"mappings":{"FeatureCollection":{...}}}} yields the set {"FeatureCollection"}. An
     * index name that does not match the top-level key gives a null object, and the resulting
     * exception becomes BusinessException.
     */
    @ApiOperation("获取索引中定义的类型")
    @GetMapping(value = "/instance/{id}/tables")
    public ResultBean<Set<String>> querytTypesById(@PathVariable(name = "id") String id) {
        // If the entity has no "parameters" attribute this map is null, and the MapUtils getters
        // below then return null for each key.
        Map params = getParameters(id);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            IndicesHelper indicesHelper = new IndicesHelper(client);
            String mappings = indicesHelper.getIndexMappings(indexs);
            return new ResultBean<>(JSON.parseObject(mappings).getJSONObject(indexs).getJSONObject("mappings").keySet());
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("获取es信息异常，请检查参数！");
        }
    }

    /**
     * Returns the mapping of one type, found at index, then "mappings", then typeName. An unknown
     * typeName makes getJSONObject return null, so the ResultBean wraps null instead of the call
     * failing.
     */
    @ApiOperation("获取类型参数")
    @GetMapping(value = "/instance/{instanceid}/type/{typeName}")
    public ResultBean<Map> queryMapping(@PathVariable(name = "instanceid") String instanceid, @PathVariable(name = "typeName") String typeName) {
        Map params = getParameters(instanceid);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            IndicesHelper indicesHelper = new IndicesHelper(client);
            String mappings = indicesHelper.getIndexMappings(indexs);
            return new ResultBean<>(JSONObject.parseObject(mappings).getJSONObject(indexs).getJSONObject("mappings").getJSONObject(typeName));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("获取es类型信息异常");
        }
    }

    /**
     * Stores the data string in the instance's index under typeName. A single JSON object is
     * indexed with createDoc and counts as success only when Elasticsearch answers 201 Created. A
     * JSON array goes through bulkProcess, whose boolean is returned as is. Any other JSON value,
     * such as a bare number, is refused with a BusinessException. Unparseable text makes
     * JSON.parse throw, which ends in the "添加数据异常" BusinessException.
     */
    @ApiOperation("添加数据")
    @PostMapping(value = "/documents")
    public ResultBean<Boolean> insertDocuments(@RequestParam(name = "instanceId") String id, @RequestParam(name = "typeName") String typeName, @RequestParam(name = "data") String data) {
        Map params = getParameters(id);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            DocumentHelper documentHelper = new DocumentHelper(client);
            // The string is parsed only to choose a branch; the helpers receive the original
            // string, not the parsed value.
            Object object = JSON.parse(data);
            if (object instanceof JSONObject) {
                IndexResponse indexResponse = documentHelper.createDoc(indexs, typeName, data);
                return new ResultBean<>(indexResponse.status().getStatus() == 201);
            } else if (object instanceof JSONArray) {
                return new ResultBean<>(documentHelper.bulkProcess(indexs, typeName, data));
            } else throw new BusinessException("现仅支持json格式文档插入！");
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("添加数据异常,请检查数据");
        }
    }

    /**
     * Deletes one document by id from the instance's index and type and returns the boolean that
     * deleteDoc reports.
     */
    @ApiOperation("删除数据")
    @DeleteMapping(value = "/documents")
    public ResultBean<Boolean> deleteDocuments(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName") String typeName, @RequestParam(name = "docID") String docID) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            DocumentHelper documentHelper = new DocumentHelper(client);
            boolean indexResponse = documentHelper.deleteDoc(indexs, typeName, docID);
            return new ResultBean<>(indexResponse);

        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("删除数据异常,请检查数据");
        }
    }


    /**
     * Finds features within a distance of a GeoJSON point on the "geometry.coordinates" field. The
     * geometry must parse to a Point; a polygon or any other shape fails the cast and is reported
     * as the generic search failure. The distance reaches the helper as a string such as "500".
     * Paging example: pageIndex 3 with pageSize 20 gives offset 40 and size 20.
     */
    @ApiOperation("poi周边搜索")
    @GetMapping(value = "/search/poi/distance")
    public PageBean<FeatureCollection> queryByPoint(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "geometry") String geometry, @RequestParam(name = "distance") int distance, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.geoDistanceSearch(indexs, typeName, "geometry.coordinates", (Point) jtsGeometryHelper.readGeoJSON(geometry), String.valueOf(distance), (pageIndex - 1) * pageSize, pageSize);
            // totalHits is a long and is narrowed to int for PageBean. The page holds exactly one
            // FeatureCollection built by resultHandle, so hit ids and scores are not added to the
            // features.
            return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandle(searchHits)));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }

    }

    /**
     * Point-click lookup around lon/lat within distance. It searches the "geometry" field rather
     * than the "geometry.coordinates" field used by the poi geo searches. typeIdFieldName and
     * typeId are optional and are passed through together with returnAll. Results go through
     * resultHandleWithInfo, so each feature carries its hit id, score and index name.
     */
    @ApiOperation("点选搜索")
    @GetMapping(value = "/search/identify")
    public PageBean<FeatureCollection> geoIdentify(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "lon") double lon, @RequestParam(name = "lat") double lat, @RequestParam(name = "distance") double distance, @RequestParam(name = "typeIdFieldName", required = false) String typeIdFieldName, @RequestParam(name = "typeId", required = false) Integer typeId, @RequestParam(name = "returnAll", defaultValue = "false") Boolean returnAll, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.geoIdentify(indexs, typeName, "geometry", lon, lat, distance, typeIdFieldName, typeId, returnAll, (pageIndex - 1) * pageSize, pageSize);
            return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandleWithInfo(searchHits)));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }

    }


    /**
     * Follows the same flow as queryByPoint, but the GeoJSON must parse to a Polygon, and the
     * polygon search on "geometry.coordinates" takes no distance.
     */
    @ApiOperation("poi多边形搜索")
    @GetMapping(value = "/search/poi/polygon")
    public PageBean<FeatureCollection> queryByPolygon(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "geometry") String geometry, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.geoPolygonSearch(indexs, typeName, "geometry.coordinates", (Polygon) jtsGeometryHelper.readGeoJSON(geometry), (pageIndex - 1) * pageSize, pageSize);
            return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandle(searchHits)));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }
    }

    /**
     * Full-text search of attr against the single field "properties.ADDNAME"; as in the other
     * searches, typeName defaults to "FeatureCollection".
     */
    @ApiOperation("poi属性检索")
    @GetMapping(value = "/search/poi/attr")
    public PageBean<FeatureCollection> queryByAttr(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "attr") String attr, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.multiMatchQuery(indexs, typeName, attr, (pageIndex - 1) * pageSize, pageSize, "properties.ADDNAME");
            return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandle(searchHits)));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }

    }

    /**
     * Works like queryByAttr but searches property fields chosen by the caller.
     */
    @ApiOperation("属性检索")
    @GetMapping(value = "/search/attr")
    public PageBean<FeatureCollection> queryByAttr1(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "attr") String attr, @RequestParam(name = "fields") Set<String> fields, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            int i = 0;
            String[] fieldArray = new String[fields.size()];
            // Each field name is upper-cased and prefixed, so fields=name,addname becomes
            // "properties.NAME" and "properties.ADDNAME". The array order follows the Set's
            // iteration order, and an empty set gives an empty array.
            for (String str : fields) {
                fieldArray[i] = "properties." + str.toUpperCase();
                i++;
            }
            SearchHits searchHits = searchHelper.multiMatchQuery(indexs, typeName, attr, (pageIndex - 1) * pageSize, pageSize, fieldArray);
            return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandle(searchHits)));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }

    }

    /**
     * Combines attribute filters with an optional geo part. filterfields is a JSON object parsed
     * into a map and is passed to boolQuery together with queryType, which defaults to "and". When
     * pointsmap is a non-empty string, its parsed map is paired with the "geometry" field.
     * Otherwise fieldName stays "" and the parsed map goes along as it is.
     */
    @ApiOperation("bool查询")
    @GetMapping(value = "/search/bool")
    public PageBean<FeatureCollection> boolQueryByAttr(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "filterfields") String filterfields, @RequestParam(name = "queryType", required = false, defaultValue = "and") String queryType, @RequestParam(name = "pointsmap", required = false) String pointsmap, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            Map<String, Object> fdJson = JSON.parseObject(filterfields, Map.class);
            String fieldName = "";
            Map<String, Object> pointsMap = JSON.parseObject(pointsmap, Map.class);
            if (pointsmap != null && !pointsmap.isEmpty()) {
                fieldName = "geometry";
            }
            SearchHits searchHits = searchHelper.boolQuery(indexs, typeName, fdJson, queryType, fieldName, pointsMap, (pageIndex - 1) * pageSize, pageSize);
            return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandleWithInfo(searchHits)));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }
    }

    /**
     * Runs the same kind of bool filter without paging or geometry and returns each hit's raw
     * source as a map. There is no Feature conversion, no geometry type mapping, and no id or
     * score. boolQueryAll decides how many hits come back.
     */
    @ApiOperation("bool查询全部")
    @GetMapping(value = "/search/boolall")
    public ResultBean boolQueryAll(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "filterfields") String filterfields, @RequestParam(name = "queryType", required = false, defaultValue = "and") String queryType) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            Map<String, Object> fdJson = JSON.parseObject(filterfields, Map.class);
            SearchHits searchHits = searchHelper.boolQueryAll(indexs, typeName, fdJson, queryType);
            List<Map<String, String>> dataList = Lists.newArrayList();
            for (SearchHit hit : searchHits) {
                // Generics are erased at runtime, so the Map<String, String> type is not enforced
                // and nested objects and numbers from the source pass through unchanged.
                Map<String, String> dataMap = JSON.parseObject(hit.getSourceAsString(), Map.class);
                dataList.add(dataMap);
            }
            return new ResultBean<>(dataList);
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }
    }

    /**
     * Multi-field text search, optionally limited by distance from a GeoJSON point. An empty
     * geometry, the default, sends a null point and empty strings for the geo field and the
     * distance. Otherwise the point is searched on "geometry.coordinates" within distance, which
     * defaults to 1. Both branches return resultHandleWithInfo output.
     */
    @ApiOperation("多字段检索")
    @GetMapping(value = "/search/multimatch")
    public PageBean<FeatureCollection> multimatchByAttr(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "attr") String attr, @RequestParam(name = "fields") String[] fields, @RequestParam(name = "geometry", required = false, defaultValue = "") String geometry, @RequestParam(name = "distance", required = false, defaultValue = "1") int distance, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits;
            if (geometry.isEmpty()) {
                Point point = null;
                searchHits = searchHelper.multimatchQuery(indexs, typeName, attr, "", point, "", (pageIndex - 1) * pageSize, pageSize, fields);
                return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandleWithInfo(searchHits)));

            } else {
                searchHits = searchHelper.multimatchQuery(indexs, typeName, attr, "geometry.coordinates", (Point) jtsGeometryHelper.readGeoJSON(geometry), String.valueOf(distance), (pageIndex - 1) * pageSize, pageSize, fields);
                return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandleWithInfo(searchHits)));
            }

        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }

    }

    /**
     * Merges two searches into one page. The optional instance named by dlgqInstanceId is queried
     * with booleanTermQuery over dlgqFields, and the poi instance is queried with multiMatchQuery
     * over poiFields. Results from the first instance come first, and poi hits fill the rest of
     * the page once the first instance runs out. The reported total is the sum of both totalHits
     * values. This handler has no catch block, so errors reach the caller as thrown.
     */
    @ApiOperation("智能检索")
    @GetMapping(value = "/search/smarter")
    public PageBean<FeatureCollection> smarterSearch(@RequestParam(name = "dlgqInstanceId", required = false) String dlgqInstanceId, @RequestParam(name = "dlgqFields", required = false) String[] dlgqFields, @RequestParam(name = "poiInstanceId") String poiInstanceId, @RequestParam(name = "poiFields") String[] poiFields, @RequestParam(name = "searchValue") String searchValue, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        boolean searchDlgq = false;
        SearchHits dlgqHits = null;
        SearchHits poiHits;
        FeatureCollection dlgqFc = new FeatureCollection();
        // This block is skipped when dlgqInstanceId is null or empty, which leaves searchDlgq
        // false and dlgqFc an empty collection.
        if (StringUtils.isNotEmpty(dlgqInstanceId)) {
            searchDlgq = true;
            Map dlgqParameters = getParameters(dlgqInstanceId);
            String dlgqIndexs = MapUtils.getString(dlgqParameters, "index");
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(dlgqParameters, "host"), MapUtils.getInteger(dlgqParameters, "port"));
            EsClientFactory dlgqClient = EsClientFactory.build(dlgqParameters);
            // The finally block closes dlgqClient once the search and conversion are done, even
            // when either of them throws.
            try {
                SearchHelper dlgqSearch = new SearchHelper(client);
                dlgqHits = dlgqSearch.booleanTermQuery(dlgqIndexs, "FeatureCollection", dlgqFields, searchValue, (pageIndex - 1) * pageSize, pageSize);
                // Features from this instance get a fixed score of 100 in "__score" and
                // "score_new" instead of their hit score.
                dlgqFc = resultHandleWithInfo(dlgqHits, 100);
            } finally {
                dlgqClient.close();
            }
        }
        Map poiParameters = getParameters(poiInstanceId);
        String poiIndexs = MapUtils.getString(poiParameters, "index");
        RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(poiParameters, "host"), MapUtils.getInteger(poiParameters, "port"));
        SearchHelper poiSearch = new SearchHelper(client);
        // This first poi query uses the same offset as the page. Its totalHits is used when the
        // first instance fills the whole page, and its hits are used directly when there is no
        // first instance.
        poiHits = poiSearch.multiMatchQuery(poiIndexs, "FeatureCollection", searchValue, (pageIndex - 1) * pageSize, pageSize, poiFields);
        if (searchDlgq) {
            // The whole page comes from the first instance when its hits reach past the end of
            // this page. For example, a total of 50 with pageIndex 2 and pageSize 20 gives 50 >
            // 40. This branch rebuilds the features with their real hit scores, not the fixed 100
            // stored in dlgqFc.
            if (dlgqHits.totalHits > pageSize * pageIndex)
                return new PageBean<>(pageIndex, pageSize, new Long(dlgqHits.totalHits + poiHits.totalHits).intValue(), Collections.singletonList(resultHandleWithInfo(dlgqHits)));
            else {
                // dlgqSize counts the first-instance hits that land on this page. With a total of
                // 30, pageIndex 2 and pageSize 20 it is 10, so poi is re-queried from offset 0 for
                // 10 hits. With a total of 15 it is -5, so poi starts at offset 5, because poi
                // hits 0 to 4 already filled page 1. A total of exactly 40 gives 20 and a poi size
                // of 0.
                int dlgqSize = new Long(dlgqHits.totalHits - (pageIndex - 1) * pageSize).intValue();
                poiHits = poiSearch.multiMatchQuery(poiIndexs, "FeatureCollection", searchValue, dlgqSize > 0 ? 0 : -dlgqSize, dlgqSize > 0 ? pageSize - dlgqSize : pageSize, poiFields);
                FeatureCollection poiFc = resultHandleWithInfo(poiHits);
                // Appending keeps the order within the page: first-instance features, then poi
                // features.
                dlgqFc.getFeatures().addAll(poiFc.getFeatures());
                return new PageBean<>(pageIndex, pageSize, new Long(dlgqHits.totalHits + poiHits.totalHits).intValue(), Collections.singletonList(dlgqFc));
            }
        } else {
            FeatureCollection poiFc = resultHandleWithInfo(poiHits);
            return new PageBean<>(pageIndex, pageSize, new Long(poiHits.totalHits).intValue(), Collections.singletonList(poiFc));
        }
    }

    /**
     * Name lookup that returns at most size entries. The map has "code" 0, "type" "success" and
     * "content", a list of {elemid, name} objects taken from the ELEMID and NAME properties.
     * Features without NAME are skipped and not replaced, so with size 3 and one nameless hit only
     * two entries come back. Any exception is logged with its stack trace and answered with an
     * empty map, not a BusinessException.
     */
    @ApiOperation("多字段检索名称")
    @GetMapping(value = "/search/multiMatchName")
    public Map multiMatchNameByAttr(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "attr") String attr, @RequestParam(name = "fields") String[] fields, @RequestParam(name = "size", required = false, defaultValue = "3") int size) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            Point point = null;
            // The search starts at offset 0 and uses the requested size, with no geo part.
            SearchHits searchHits = searchHelper.multimatchQuery(indexs, typeName, attr, "", point, "", 0, size, fields);
            Map result = new HashMap();
            result.put("code", 0);
            result.put("type", "success");
            result.put("content", new ArrayList<>());
            // singletonList(...).get(0) returns the same FeatureCollection, so this is simply its
            // feature list.
            List<Feature> searchContent = Collections.singletonList(resultHandleWithInfo(searchHits)).get(0).getFeatures();
            searchContent.forEach(new Consumer<Feature>() {
                @Override
                public void accept(Feature p) {
                    // This check keeps content at or below size even if the search returned more
                    // hits.
                    if (((List) result.get("content")).size() < size) {
                        // Converting with JSONObject.toJSON gives map access to the properties. A
                        // feature whose properties are null makes the next line throw, which ends
                        // in the empty-map answer.
                        JSONObject jsonp = (JSONObject) JSONObject.toJSON(p);
                        if (((JSONObject) jsonp.get("properties")).get("NAME") != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("elemid", ((JSONObject) jsonp.get("properties")).get("ELEMID"));
                            jsonObject.put("name", ((JSONObject) jsonp.get("properties")).get("NAME"));
                            ((List) result.get("content")).add(jsonObject);

                        }
                    }
                }
            });
            return result;
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return new HashMap();
        }

    }

    /**
     * Text search of attr on "properties.NAME" combined with a geometry filter on
     * "geometry.coordinates" through multiMatchThenGeoFileter. Unlike queryByPoint, the parsed
     * geometry is passed without a cast, so any GeoJSON shape reaches the helper.
     */
    @ApiOperation("根据属性地理位置联合查询")
    @GetMapping(value = "/search/poi/attr/filter/geo")
    public PageBean<FeatureCollection> queryByAttrFilterByGeo(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "attr") String attr, @RequestParam(name = "geometry") String geometry, @RequestParam(name = "distance", required = false, defaultValue = "500") int distance, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.multiMatchThenGeoFileter(indexs, typeName, "geometry.coordinates", jtsGeometryHelper.readGeoJSON(geometry), attr, (pageIndex - 1) * pageSize, pageSize, "properties.NAME");
            return new PageBean<>(pageIndex, pageSize, new Long(searchHits.totalHits).intValue(), Collections.singletonList(resultHandle(searchHits)));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }

    }

    /**
     * Exact-value search on fieldName with no paging, so termQuery decides how many hits return.
     * When returnExtent is true, each feature's geometry is replaced by its bounding envelope
     * before the result is returned.
     */
    @ApiOperation("精确搜索")
    @PostMapping(value = "/search/term")
    public ResultBean termSearch(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "fieldName") String fieldName, @RequestParam(name = "fieldValue") String fieldValue, @RequestParam(name = "returnExtent", required = false, defaultValue = "false") boolean returnExtent) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.termQuery(indexs, typeName, fieldName, fieldValue);
            return new ResultBean<>(returnExtent ? convertToExtent(resultHandle(searchHits)) : resultHandle(searchHits));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }
    }

    /**
     * Pages through every document of the type, 120 per page by default; pageIndex 2 reads from
     * offset 120. returnExtent works as in termSearch.
     */
    @ApiOperation("分页搜索")
    @PostMapping(value = "/search/all/page")
    public ResultBean allSearch(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", defaultValue = "120") int pageSize, @RequestParam(name = "returnExtent", required = false, defaultValue = "false") boolean returnExtent) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.searchAllByPage(indexs, typeName, (pageIndex - 1) * pageSize, pageSize);
            return new ResultBean<>(returnExtent ? convertToExtent(resultHandle(searchHits)) : resultHandle(searchHits));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }
    }

    /**
     * Overload of allSearch bound to /search/prefix that matches documents whose field starts with
     * prefix. It uses the same paging defaults and returnExtent handling as the previous handler,
     * and Spring tells the two apart by path.
     */
    @ApiOperation("前缀搜索")
    @PostMapping(value = "/search/prefix")
    public ResultBean allSearch(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", defaultValue = "FeatureCollection") String typeName, @RequestParam(name = "field") String field, @RequestParam(name = "prefix") String prefix, @RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", defaultValue = "120") int pageSize, @RequestParam(name = "returnExtent", required = false, defaultValue = "false") boolean returnExtent) {
        Map params = getParameters(instanceId);
        String indexs = MapUtils.getString(params, "index");
        try {
            RestHighLevelClient client = esClientFactory2.getClient(MapUtils.getString(params, "host"), MapUtils.getInteger(params, "port"));
            SearchHelper searchHelper = new SearchHelper(client);
            SearchHits searchHits = searchHelper.prefixQuery(indexs, typeName, field, prefix, (pageIndex - 1) * pageSize, pageSize);
            return new ResultBean<>(returnExtent ? convertToExtent(resultHandle(searchHits)) : resultHandle(searchHits));
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException("搜索失败，请检查输入参数！");
        }
    }


    /**
     * No instance id is taken here; ElasticSearchService decides where and how to search.
     */
    @ApiOperation("地名地址关键词检索")
    @GetMapping(value = "/search/poi/keyword")
    public PageBean<Feature> searchByName(@RequestParam(name = "keyword") String keyword, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        return searchService.searchByName(keyword, pageIndex, pageSize);
    }

    /**
     * Delegates entirely to ElasticSearchService, using the numeric typeId.
     */
    @ApiOperation("地名地址分类检索")
    @GetMapping(value = "/search/poi/type")
    public PageBean<Feature> searchByType(@RequestParam(name = "typeId") int typeId, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        return searchService.searchByType(typeId, pageIndex, pageSize);
    }

    /**
     * Delegates entirely to ElasticSearchService, using the address text.
     */
    @ApiOperation("地名地址地址检索")
    @GetMapping(value = "/search/poi/address")
    public PageBean<Feature> searchByAddName(@RequestParam(name = "addName") String addName, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        return searchService.searchByAddName(addName, pageIndex, pageSize);
    }

    /**
     * point is bound into a double[] from the request parameter, and distance defaults to 1000;
     * the search itself runs in ElasticSearchService.
     */
    @ApiOperation("地名地址缓冲区检索")
    @GetMapping(value = "/search/poi/point/buffer")
    public PageBean<Feature> searchByPointBuffer(@RequestParam(name = "point") double[] point, @RequestParam(name = "distance", required = false, defaultValue = "1000") double distance, @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize) {
        return searchService.searchByPointBuffer(point, distance, pageIndex, pageSize);
    }

    /**
     * The service is given id first and the feature text second, and its boolean result is wrapped
     * unchanged.
     */
    @ApiOperation("地名地址更新")
    @PutMapping(value = "/search/poi")
    public ResultBean<Boolean> updateFeature(@RequestParam(name = "feature") String feature, @RequestParam(name = "id") String id) {
        return new ResultBean<>(searchService.updateFeature(id, feature));
    }

    /**
     * Checks any host and port without reference to an instance. A GET on "/" that answers with
     * status 400 or higher returns false with the reason phrase. Any exception, including a
     * refused connection, returns false without a message. try-with-resources closes the factory
     * on every path.
     */
    @ApiOperation("检查搜索状态")
    @GetMapping(value = "/check")
    public ResultBean<Boolean> checkRestClient(@RequestParam(name = "host") String host, @RequestParam(name = "port") int port) {
        try(EsClientFactory esClientFactory = EsClientFactory.build(host, port)) {
            Response response = esClientFactory.getRestClient().performRequest("GET", "/");

            int status = response.getStatusLine().getStatusCode();

            if (status >= 400) {
                String reason = response.getStatusLine().getReasonPhrase();
                return new ResultBean<>(false, reason);
            } else {
                return new ResultBean<>(true);
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return new ResultBean<>(false);
        }
    }


    /**
     * Converts each hit's source JSON into a Feature and rewrites its geometry type through
     * convertToGeometryType. Hit ids, scores and index names are not copied. Each source must
     * contain a geometry, since getGeometry() is dereferenced directly.
     */
    FeatureCollection resultHandle(SearchHits searchHits) {
        FeatureCollection featureCollection = new FeatureCollection();
        List<Feature> featureList = Lists.newArrayList();
        searchHits.forEach(h -> {
            Feature feature = JSON.parseObject(h.getSourceAsString(), Feature.class);
            feature.getGeometry().setType(convertToGeometryType(feature.getGeometry().getType()));
            featureList.add(feature);
        });
        featureCollection.setFeatures(featureList);
        return featureCollection;
    }

    /**
     * Builds a new list of envelope features, stores it in the same collection object and returns
     * that object.
     */
    FeatureCollection convertToExtent(FeatureCollection featureCollection) {
        List<Feature> ofeatures = featureCollection.getFeatures();
        List<Feature> tfeatures = Lists.newArrayList();
        ofeatures.forEach(f -> tfeatures.add(convertToExtent(f)));
        featureCollection.setFeatures(tfeatures);
        return featureCollection;
    }

    /**
     * Goes through a SimpleFeature so JTS can compute the envelope. getEnvelope gives the bounding
     * rectangle as a Polygon, or a Point for a point geometry, so point features keep their point
     * shape.
     */
    Feature convertToExtent(Feature feature) {
        BaseConverter baseConverter = new BaseConverter();
        SimpleFeature simpleFeature = baseConverter.convertToSimpleFeature(feature, null);
        Geometry defaultGeometry = (Geometry) simpleFeature.getDefaultGeometry();
        simpleFeature.setDefaultGeometry(defaultGeometry.getEnvelope());
        return baseConverter.convertToFeature(simpleFeature);
    }

    /**
     * Forwards the stored type name to ElasticSearchService.
     */
    public String convertToGeometryType(String oType) {
       return searchService.convertToGeometryType(oType);
    }

    /**
     * Builds features as resultHandle does, then records per-hit details. "__score" and
     * "score_new" hold the same value: the override score when score > 0, otherwise the hit's own
     * score. "__index" holds the index the hit came from, and the feature id becomes the hit id.
     * For example, a score of 100 writes 100.0 in both keys, while -1 keeps a hit score such as
     * 3.7. Properties must not be null, because put is called on them directly.
     */
    FeatureCollection resultHandleWithInfo(SearchHits searchHits, int score) {
        FeatureCollection featureCollection = new FeatureCollection();
        List<Feature> featureList = Lists.newArrayList();
        for (SearchHit hit: searchHits) {
            Feature  feature= JSON.parseObject(hit.getSourceAsString(),Feature.class);
            feature.getGeometry().setType(convertToGeometryType(feature.getGeometry().getType()));
            Map properties = feature.getProperties();
            properties.put("score_new", score > 0 ? (float) score : hit.getScore());
            properties.put("__score", score > 0 ? (float) score : hit.getScore());
            properties.put("__index", hit.getIndex());
            feature.setProperties(properties);
            feature.setId(hit.getId());
            featureList.add(feature);
        }
        featureCollection.setFeatures(featureList);
        return featureCollection;
    }

    /**
     * Passes -1 so that no override applies and the real hit scores are kept.
     */
    FeatureCollection resultHandleWithInfo(SearchHits searchHits) {
        return resultHandleWithInfo(searchHits, -1);
    }

    /**
     * Resolves an instance id to its connection map by reading the Atlas entity with that guid and
     * returning its "parameters" attribute. Callers read "host", "port" and "index" from the map.
     * A missing "parameters" attribute gives null.
     */
    public Map getParameters(String id) {
        AtlasEntity.AtlasEntityWithExtInfo extInfo = atlasService.queryEntityByGuid(id, true, true);
        Map attributes = extInfo.getEntity().getAttributes();
        return MapUtils.getMap(attributes, "parameters");
    }
}
