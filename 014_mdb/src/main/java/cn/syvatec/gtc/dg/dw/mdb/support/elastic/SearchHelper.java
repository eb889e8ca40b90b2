/*
 * Builds Elasticsearch queries (match-all, term, prefix, ids, match, multi-match, geo polygon, geo
 * distance, geo shape and bool queries with range or query_string clauses) and runs them against
 * one index and mapping type through a RestHighLevelClient. Most public methods fill a
 * SearchSourceBuilder with a query, an optional post_filter and sort, and from/size, then pass it
 * to the private search method. That method sends the request and returns the hits, or empty hits
 * when the status is not OK or the call throws. searchAll, boolQuery and boolQueryAll call the
 * client directly instead, so their IOExceptions reach the caller. JTS geometries are read with x
 * as longitude and y as latitude.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.elastic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.common.geo.GeoPoint;
import org.elasticsearch.common.geo.ShapeRelation;
import org.elasticsearch.common.geo.builders.CircleBuilder;
import org.elasticsearch.common.geo.builders.ShapeBuilder;
import org.elasticsearch.common.geo.builders.ShapeBuilders;
import org.elasticsearch.common.unit.DistanceUnit;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.GeoShapeQueryBuilder;
import org.elasticsearch.index.query.MatchQueryBuilder;
import org.elasticsearch.index.query.MultiMatchQueryBuilder;
import org.elasticsearch.index.query.Operator;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.query.QueryStringQueryBuilder;
import org.elasticsearch.index.query.RangeQueryBuilder;
import org.elasticsearch.index.query.TermsQueryBuilder;
import org.elasticsearch.rest.RestStatus;
import org.elasticsearch.search.SearchHits;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.GeoDistanceSortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchHelper {

    private static final Logger log = LoggerFactory.getLogger(SearchHelper.class);
    /**
     * Set once by the constructor and used by every query; no method replaces or closes it.
     */
    private RestHighLevelClient restHighLevelClient;
    private static final String COMMA = ",";

    public SearchHelper(RestHighLevelClient client) {
        restHighLevelClient = client;
    }


    /**
     * 默认返回 10 条数据
     *
     * @param indexName
     * @return
     * @throws IOException
     */
    public SearchHits searchAll(String indexName) throws IOException {

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        searchSourceBuilder.query(QueryBuilders.matchAllQuery());

        SearchRequest searchRequest = new SearchRequest(indexName);
        searchRequest.source(searchSourceBuilder);

        // This goes straight to the client rather than through search(): no mapping type is set,
        // no size is given, and a failed request throws instead of returning empty hits.
        SearchResponse searchResponse = restHighLevelClient.search(searchRequest);
        SearchHits hits = searchResponse.getHits();

        return hits;
    }

    /**
     * @param from 从第几条数据即偏移量
     * @param size 每一页几条数据
     * @return
     */
    public SearchHits searchAllByPage(String indexName, String type, int from, int size) {

        // from is a zero-based hit offset. For example, from=20 and size=10 return hits 21 to 30
        // in the index's default order.
        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        searchSourceBuilder.query(QueryBuilders.matchAllQuery())
                .from(from)
                .size(size);


        return search(indexName, type, searchSourceBuilder);

    }

    public SearchHits termQuery(String indexName, String type, String key, String value) {

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        // A term query is not analyzed, so value must equal the indexed term exactly, including
        // case.
        QueryBuilder termQueryBuild = QueryBuilders.termQuery(key, value);
        searchSourceBuilder.query(termQueryBuild);

        return search(indexName, type, searchSourceBuilder);
    }

    public SearchHits booleanTermQuery(String indexName, String type, String[] keys, String value, int from, int size) {

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();
        // Each key becomes a should clause and there is no must clause, so a document matching the
        // value in any one key is a hit. An empty keys array leaves a bool query with no clauses,
        // which matches every document.
        for (String key : keys) {
            boolQueryBuilder.should(QueryBuilders.termQuery(key, value));
        }

        searchSourceBuilder.query(boolQueryBuilder)
                .from(from)
                .size(size);

        return search(indexName, type, searchSourceBuilder);
    }

    /**
     * 等同于sql的 fileName like "123%"
     *
     * @param index
     * @param type
     * @param field
     * @param prefix
     * @return
     */
    public SearchHits prefixQuery(String index, String type, String field, String prefix, int from, int size) {


        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        // The prefix is not analyzed. For keyword fields this acts like SQL LIKE 'prefix%' on the
        // raw value.
        QueryBuilder prefixQueryBuilder = QueryBuilders.prefixQuery(field, prefix);

        searchSourceBuilder.query(prefixQueryBuilder)
                .from(from)
                .size(size);

        return search(index, type, searchSourceBuilder);

    }

    public SearchHits idQuery(String indexName, String type, String[] ids) throws IOException {

        // Matches documents whose _id equals any of the given ids. No size is set, so at most the
        // default page of hits comes back even when more ids are passed.
        TermsQueryBuilder termsQueryBuilder = QueryBuilders.termsQuery("_id", ids);
        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        searchSourceBuilder.query(termsQueryBuilder);

        SearchRequest searchRequest = new SearchRequest(indexName);
        searchRequest.source(searchSourceBuilder);

        return search(indexName, type, searchSourceBuilder);
    }

    public SearchHits matchQuery(String indexName, String type, String fieldName, String value, int from, int size) {
        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        // The value is analyzed into terms, and at least 80% of them must match, rounded down.
        // With 5 terms, 4 must match. With 3 terms, 80% gives 2.4, so 2 must match.
        MatchQueryBuilder matchQueryBuilder = QueryBuilders
                .matchQuery(fieldName, value)
                .minimumShouldMatch("80%");

        searchSourceBuilder.query(matchQueryBuilder)
                .from(from)
                .size(size);
        SearchRequest searchRequest = new SearchRequest(indexName);
        searchRequest.source(searchSourceBuilder);

        return search(indexName, type, searchSourceBuilder);
    }

    public SearchHits multiMatchQuery(String index, String type, String attr, int from, int size, String... fields) {

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        MultiMatchQueryBuilder matchQueryBuilder = QueryBuilders.multiMatchQuery(attr)
                .minimumShouldMatch("80%");

        // A field may carry a boost after '^'. "title^2" becomes field "title" with boost 2.0.
        // "title^" splits to a single token, so index 1 throws, and a non-numeric boost makes
        // Float.valueOf throw. Both exceptions happen before search() and reach the caller.
        for (String field : fields) {

            if (field.contains("^")) {
                String[] fieldBoostCfg = StringUtils.split(field, "^");
                matchQueryBuilder.field(fieldBoostCfg[0], Float.valueOf(fieldBoostCfg[1]));
            } else {
                matchQueryBuilder.field(field);
            }
        }
        searchSourceBuilder.query(matchQueryBuilder);
        searchSourceBuilder.from(from);
        searchSourceBuilder.size(size);

        return search(index, type, searchSourceBuilder);

    }


    public SearchHits geoPolygonSearch(String index, String type, String fieldName, Polygon polygon, int from, int size) throws IOException {
        SearchSourceBuilder srb = new SearchSourceBuilder();

        List<GeoPoint> geoPointArrayList = new ArrayList<>();
        // GeoPoint takes latitude first, so JTS y (latitude) and x (longitude) are swapped here.
        // The ring's closing coordinate repeats the first one and is passed on as given.
        for (Coordinate coordinate : polygon.getCoordinates()) {
            GeoPoint geoPoint = new GeoPoint(coordinate.y, coordinate.x);
            geoPointArrayList.add(geoPoint);
        }

        QueryBuilder qb = QueryBuilders.geoPolygonQuery(fieldName, geoPointArrayList);
        srb.query(qb);
        srb.from(from);
        srb.size(size);

        return search(index, type, srb);

    }


    public SearchHits geoDistanceSearch(String index, String type, String fieldName, Point point, String distance, int from, int size) {

        SearchSourceBuilder srb =new SearchSourceBuilder();
        // distance is an Elasticsearch distance string with its unit, such as "500m" or "5km".
        // point() takes latitude then longitude.
        QueryBuilder dqb = QueryBuilders.geoDistanceQuery(fieldName).distance(distance).point(point.getY(),point.getX());
        srb.query(dqb);

        // Hits are ordered nearest first, and each hit's sort value is its distance in kilometres.
        // Relevance does not decide the order.
        GeoDistanceSortBuilder sort = SortBuilders.geoDistanceSort(fieldName,new GeoPoint( point.getY(),point.getX())).order(SortOrder.ASC).unit(DistanceUnit.KILOMETERS);
        srb.sort(sort);
        srb.from(from);
        srb.size(size);

        return search(index, type, srb);
    }

    /**
     * lon 点的横坐标即经度
     * lat 点的纵坐标即纬度
     * distance 只能传入以 米 为单位的数字
     *
     * @param fieldName
     * @param lon
     * @param lat
     * @param distance = 500 代表以 米 为单位
     * @return
     */
    public SearchHits geoIdentify(String index, String type, String fieldName, double lon, double lat, double distance, String typeIdFieldName, Integer typeId, boolean returnall, int from, int size) {

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();

        // Unlike GeoPoint, the circle center takes longitude first. The radius is always read as
        // metres, so distance=500 means a 500 m circle.
        CircleBuilder circleBuilder = ShapeBuilders.newCircleBuilder();
        circleBuilder.center(lon, lat);
        circleBuilder.radius(distance, DistanceUnit.METERS);

        GeoShapeQueryBuilder shapeQueryBuilder = new GeoShapeQueryBuilder(fieldName, circleBuilder);

        // INTERSECTS accepts any indexed shape that touches or overlaps the circle, not only
        // shapes fully inside it.
        shapeQueryBuilder.relation(ShapeRelation.INTERSECTS);
        boolQueryBuilder.must(shapeQueryBuilder);
        //对识别的兴趣点分类进行了 must 范围的筛选 比如 把类型为 10xxxx 识别在半径为 1000米范围内的查询成功了，
        //gte 1000xx ， lt 1010xx   or ++ gte 100000， lt 101000 ,其他大类查找也是以此类推
        if (!Objects.isNull(typeId)) {
            // Category checks work on the decimal text of typeId. A value such as 12345 has 5
            // characters and throws before any request is sent.
            String typeIdStr = String.valueOf(typeId);
            //兴趣点识别不属于6位或者其他分类的属性名字缺失抛出异常
            if (typeIdStr.length() != 6 || StringUtils.isEmpty(typeIdFieldName)) {
                throw new RuntimeException("请输入正确的兴趣点分类参数！");
            }
            RangeQueryBuilder rangeQueryBuilder = new RangeQueryBuilder(typeIdFieldName);


            //大类（后四位为 0）先于中类（后两位为 0）判断
            if (typeIdStr.endsWith("0000")) {
                rangeQueryBuilder.gte(typeId);
                rangeQueryBuilder.lt(typeId + 10000);
            } else if (typeIdStr.endsWith("00")) {
                rangeQueryBuilder.gte(typeId);
                rangeQueryBuilder.lt(typeId + 100);
            } else {
                rangeQueryBuilder.gte(typeId);
                rangeQueryBuilder.lte(typeId);
            }

            // The range is a must clause, so a hit needs both the shape intersection and the
            // category range.
            boolQueryBuilder.must(rangeQueryBuilder);

        }

        searchSourceBuilder.query(boolQueryBuilder);
        //返回全部时先查询总数，再以总数作为返回条数
        if (!returnall) {
            searchSourceBuilder.from(from).size(size);
        } else {
            // This first call only supplies the total hit count. Its hits, fetched at the default
            // page size, are dropped, and the caller's size is ignored on this path.
            SearchHits searchHits = search(index, type, searchSourceBuilder);
            // The long total is narrowed to int. If the count call failed, search() gave empty
            // hits, the total is 0 and the second call returns nothing. from is kept, so hits
            // before the offset are still skipped. from + size may not pass the index result
            // window (index.max_result_window, 10000 by default), so the page stops there.
            int totalCount = (int) searchHits.getTotalHits();

            // Example: with a total of 25000 and from=100, size is min(25000, 9900) = 9900. With
            // from=12000, max(0, -1000 ... ) gives 10000 - 12000 = -2000, clamped to 0, so size is
            // 0.
            searchSourceBuilder.from(from).size(Math.min(totalCount, Math.max(0, 10000 - from)));
        }

        return search(index, type, searchSourceBuilder);
    }


    public SearchHits geoIdentify(String index, String type, String fieldName, double lon, double lat, double distance, boolean returnall, int from, int size) {
        // Passes null for typeId, so no category range is added and typeIdFieldName is never
        // checked.
        return geoIdentify(index, type, fieldName, lon, lat, distance, null, null, returnall, from, size);
    }

    public SearchHits multiMatchThenGeoFileter(String index, String type, String geoFieldName, Geometry geometry, String distance, int from, int size, String attr, String... fields) {
        SearchSourceBuilder srb = new SearchSourceBuilder();

        //多字段查询
        QueryBuilder queryBuilder = QueryBuilders.multiMatchQuery(attr, fields)
                .minimumShouldMatch("90%");

        // The text query alone decides scoring. The geo condition below is added as a post_filter,
        // so it only removes hits after scoring.
        srb.query(queryBuilder);

        QueryBuilder geoQueryBuilder;

        // A Point becomes a distance filter around (y, x) and a Polygon becomes a polygon filter.
        // Any other geometry type, such as a LineString, throws before a request is made.
        if (geometry instanceof Point) {
            Point point = (Point) geometry;
            geoQueryBuilder = QueryBuilders.geoDistanceQuery(geoFieldName).distance(distance).point(point.getY(), point.getX());
        } else if (geometry instanceof Polygon) {
            geoQueryBuilder = QueryBuilders.geoPolygonQuery(geoFieldName, buildGeoPoints((Polygon) geometry));
        } else {
            throw new RuntimeException("暂时不支持该要素类型");
        }

        srb.postFilter(geoQueryBuilder);

        return search(index, type, srb);

    }

    /**
     * Uses the given mapping type. A non-OK status or any exception gives SearchHits.empty(), so
     * an empty result can mean either no matches or a failed request; the error log is the only
     * trace of the failure.
     */
    private SearchHits search(String index, String type, SearchSourceBuilder builder) {

        try {
            SearchRequest searchRequest = new SearchRequest(index);
            searchRequest.types(type).source(builder);
            SearchResponse searchResponse = restHighLevelClient.search(searchRequest);

            if (searchResponse.status() == RestStatus.OK) {
                return searchResponse.getHits();
            } else {
                return SearchHits.empty();
            }
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            return SearchHits.empty();
        }
    }


    /**
     * Same lat/lon swap as geoPolygonSearch. The list keeps the polygon's coordinate order.
     */
    public List<GeoPoint> buildGeoPoints(Polygon polygon) {
        List<GeoPoint> geoPointArrayList = new ArrayList<>();
        for (Coordinate coordinate : polygon.getCoordinates()) {
            GeoPoint geoPoint = new GeoPoint(coordinate.y, coordinate.x);
            geoPointArrayList.add(geoPoint);
        }
        return geoPointArrayList;
    }


    public SearchHits boolQuery(String indexName, String typeName, Map<String, Object> filterfields,
                                String queryType, String fieldName, Map<String, Object> coordidate,
                                int from, int size) throws IOException {

        QueryBuilder dqb = null;
        // fieldName must not be null. An empty name means no geo filter is built.
        if (!fieldName.isEmpty()) {
            Coordinate topleft;
            Coordinate bottomRight;
            // The envelope corners are read from the map keys minx, maxy, maxx and miny.
            // MapUtils.getDoubleValue gives 0.0 for a missing or unparsable key, so a missing
            // corner sits at 0.
            topleft = new Coordinate(MapUtils.getDoubleValue(coordidate, "minx"), MapUtils.getDoubleValue(coordidate, "maxy"));
            bottomRight = new Coordinate(MapUtils.getDoubleValue(coordidate, "maxx"), MapUtils.getDoubleValue(coordidate, "miny"));

            ShapeBuilder shapeBuilder = ShapeBuilders.newEnvelope(topleft, bottomRight);
            dqb = QueryBuilders.geoIntersectionQuery(fieldName, shapeBuilder);
        }
        BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();


        // Each value must be a List of strings. Element 0 is either a range or a query string, and
        // element 1 is a float boost. A missing element 1 or a non-numeric boost throws.
        filterfields.keySet().forEach(key -> {
            List<String> listValues = (List<String>) filterfields.get(key);
            // A range has the form "gte<low>;lte<high>", with the gte part first. For
            // "gte100;lte200", substring(3) yields "100" and "200". Both are passed as strings,
            // and Elasticsearch parses them by the field's type.
            if (listValues.get(0).contains("gte") && listValues.get(0).contains("lte")) {//查询范围
                String[] rg = listValues.get(0).split(";");
                String gte = rg[0].substring(3, rg[0].length());
                String lte = rg[1].substring(3, rg[1].length());
                RangeQueryBuilder queryBuilder = QueryBuilders.rangeQuery(key.toString());
                queryBuilder.gte(gte);
                queryBuilder.lte(lte);
                queryBuilder.boost(Float.parseFloat(listValues.get(1)));
                // queryType must be exactly "and", "or" or "not", case-sensitive. Any other value
                // adds no clause, and if no clause is added at all, the empty bool query matches
                // every document.
                if (queryType.equals("and")) {
                    boolQueryBuilder.must(queryBuilder);
                } else if (queryType.equals("or")) {
                    boolQueryBuilder.should(queryBuilder);
                } else if (queryType.equals("not")) {
                    boolQueryBuilder.mustNot(queryBuilder);
                }
            } else {
                // Element 0 is parsed with Lucene query-string syntax, limited to this one field.
                QueryStringQueryBuilder queryBuilder = QueryBuilders.queryStringQuery(listValues.get(0));
                queryBuilder.field(key.toString());
                queryBuilder.boost(Float.parseFloat(listValues.get(1)));
                if (queryType.equals("and")) {
                    boolQueryBuilder.must(queryBuilder);
                } else if (queryType.equals("or")) {
                    boolQueryBuilder.should(queryBuilder);
                } else if (queryType.equals("not")) {
                    boolQueryBuilder.mustNot(queryBuilder);
                }
            }
        });

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        searchSourceBuilder.query(boolQueryBuilder)
                .from(from)
                .size(size);
        // This check uses the same condition as the one that built dqb, so a null filter is never
        // set.
        if (!fieldName.isEmpty()) {
            searchSourceBuilder.postFilter(dqb);
        }
        SearchRequest searchRequest = new SearchRequest(indexName);
        searchRequest.types(typeName).source(searchSourceBuilder);
        // The client is called directly here: the response status is not checked, and an
        // IOException reaches the caller.
        SearchResponse searchResponse = restHighLevelClient.search(searchRequest);
        return searchResponse.getHits();
    }

    public SearchHits boolQueryByType(String indexName, String typeName, RangeQueryBuilder rangeQueryBuilder,
                                      int from, int size) {
        SearchSourceBuilder srb = new SearchSourceBuilder();
        // The caller builds the range query; this method only adds paging and runs it through
        // search().
        srb.query(rangeQueryBuilder).from(from).size(size);
        return search(indexName, typeName, srb);
    }

    public SearchHits boolQueryAll(String indexName, String typeName,
                                   Map<String, Object> filterfields, String queryType) throws IOException {

        BoolQueryBuilder boolQueryBuilder = QueryBuilders.boolQuery();

        // Values here are single objects read through toString(), with no boost. For example,
        // "gte1;lte9" becomes a range from "1" to "9". Unmatched queryType values add no clause,
        // the same as in boolQuery.
        filterfields.keySet().forEach(key -> {
            if (filterfields.get(key).toString().contains("gte") && filterfields.get(key).toString().contains("lte")) {//查询范围
                String[] rg = filterfields.get(key).toString().split(";");
                String gte = rg[0].substring(3, rg[0].length());
                String lte = rg[1].substring(3, rg[1].length());
                RangeQueryBuilder queryBuilder = QueryBuilders.rangeQuery(key);
                queryBuilder.gte(gte);
                queryBuilder.lte(lte);
                if (queryType.equals("and")) {
                    boolQueryBuilder.must(queryBuilder);
                } else if (queryType.equals("or")) {
                    boolQueryBuilder.should(queryBuilder);
                } else if (queryType.equals("not")) {
                    boolQueryBuilder.mustNot(queryBuilder);
                }
            } else {
                QueryStringQueryBuilder queryBuilder = QueryBuilders.queryStringQuery(filterfields.get(key).toString());
                queryBuilder.field(key);
                if (queryType.equals("and")) {
                    boolQueryBuilder.must(queryBuilder);
                } else if (queryType.equals("or")) {
                    boolQueryBuilder.should(queryBuilder);
                } else if (queryType.equals("not")) {
                    boolQueryBuilder.mustNot(queryBuilder);
                }
            }
        });


        // No from or size is set, so only the default page of hits is returned despite the method
        // name.
        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
        searchSourceBuilder.query(boolQueryBuilder);
        SearchRequest searchRequest = new SearchRequest(indexName);
        searchRequest.types(typeName).source(searchSourceBuilder);

        SearchResponse searchResponse = restHighLevelClient.search(searchRequest);
        SearchHits hits = searchResponse.getHits();

        return hits;
    }

    public SearchHits multimatchQuery(String index, String type, String attr,
                                      String fieldName, Point point, String distance,
                                      int from, int size, String... fields) {

        QueryBuilder dqb = null;
        GeoDistanceSortBuilder sort = null;

        // fieldName must not be null. When it is empty, point and distance are not read and no geo
        // filter or sort is applied.
        if (!fieldName.isEmpty()) {
            dqb = QueryBuilders.geoDistanceQuery(fieldName).distance(distance).point(point.getY(), point.getX());
            sort = SortBuilders.geoDistanceSort(fieldName, new GeoPoint(point.getY(), point.getX())).order(SortOrder.ASC).unit(DistanceUnit.KILOMETERS);
        }

        // BEST_FIELDS scores each document by its best-matching single field. With OR and 80%, at
        // least 4 of 5 analyzed terms must match in that field.
        MultiMatchQueryBuilder matchQueryBuilder = QueryBuilders.multiMatchQuery(attr, fields)
                .minimumShouldMatch("80%").operator(Operator.OR).type(MultiMatchQueryBuilder.Type.BEST_FIELDS);

        SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();

        if (!fieldName.isEmpty()) {
            // The distance condition is a post_filter, so it does not affect scoring, but the
            // distance sort replaces relevance as the hit order.
            searchSourceBuilder.query(matchQueryBuilder).postFilter(dqb).sort(sort)
                    .from(from).size(size);
        } else {
            searchSourceBuilder.query(matchQueryBuilder).from(from).size(size);
        }

        return search(index, type, searchSourceBuilder);
    }

}
