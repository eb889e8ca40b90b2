package cn.syvatec.gtc.log.service.impl;

import cn.syvatec.gtc.log.builder.NestedInfoBuilder;
import cn.syvatec.gtc.log.domain.es.Constant;
import cn.syvatec.gtc.log.domain.es.HttpMethod;
import cn.syvatec.gtc.log.domain.es.QueryBuilder;
import cn.syvatec.gtc.log.domain.es.QueryData;
import cn.syvatec.gtc.log.domain.es.RangeInfo;
import cn.syvatec.gtc.log.domain.es.SortInfo;
import cn.syvatec.gtc.log.domain.es.SourceInfo;
import cn.syvatec.gtc.log.exception.QueryException;
import cn.syvatec.gtc.log.service.LogMsgService;
import cn.syvatec.gtc.log.template.DslTemplate;
import cn.syvatec.gtc.log.util.CalendarUtil;
import cn.syvatec.gtc.log.util.JSONUtils;
import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.MaxAccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;
import cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.nio.entity.NStringEntity;
import org.apache.http.util.EntityUtils;
import org.elasticsearch.client.Response;
import org.elasticsearch.client.RestClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class LogMsgServiceImpl implements LogMsgService {

    private static final Logger log = LoggerFactory.getLogger(LogMsgServiceImpl.class);


    /**
     * Low-level client used for every request here; the paths passed to it are relative to the
     * hosts it was built with.
     */
    @Autowired
    private RestClient restClient;

    @Autowired
    private DslTemplate dslTemplate;


    @Override
    public Page<AuditLogDto> listAuditLogs(Pageable pageable, String event, String principal, Long begin, Long end) {
        // Raises the result window first, so deep page offsets do not exceed the Elasticsearch
        // default limit of 10000 hits.
        initResWindow();
        List<QueryLogCondition> conditions = Lists.newArrayList();

        // A raw Map is used because the template inputs mix strings, Pageable and builder objects.
        Map queryMap = Maps.newHashMap();

        addCommonCondition("principal", principal, conditions, "equal");


        // With no event filter, the map carries existKey=event for the template instead of an
        // event condition.
        if(StringUtils.isEmpty(event)){
            queryMap.put("existKey","event");
        }else {
            addEventCondition(event, conditions);
        }
        queryMap.put("pageable",pageable);
        queryMap.put("nestedInfo",NestedInfoBuilder.build(conditions,"tags"));
        queryMap.put("sortInfo",new SortInfo("timestamp_millis","desc"));
        // If only one bound is given, string concatenation turns the other into the text "null",
        // e.g. begin=1000, end=null gives "1000" and "null".
        if(begin!=null||end!=null){
            queryMap.put("rangeInfo",new RangeInfo("timestamp_millis",begin+"",end+""));
        }
        String queryString = dslTemplate.generateDsl("getLogList", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            // Searches every index matching zipkin:span-*, with no query parameters or extra
            // headers.
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildPageResponse(pageable, rs);
        } catch (IOException e) {
            log.warn("listAuditLogs", e);
        }
        // Reached only after an IOException. It returns an empty page with total 0, so callers get
        // a page rather than null or an exception.
        return new PageImpl<>(Collections.emptyList(), pageable, 0);
    }

    /**
     * Null or empty values add nothing, so a filter the caller left out produces no clause. The
     * setters chain, so each one returns the condition itself.
     */
    private void addCommonCondition(String key, String value, List<QueryLogCondition> conditions, String type) {
        if(!StringUtils.isEmpty(value)){
            QueryLogCondition condition = new QueryLogCondition();
            condition.setKey(key).setValue(value).setType(type);
            conditions.add(condition);
        }
    }

    /**
     * A single event is matched exactly; a comma separated list is matched as a list.
     */
    private void addEventCondition(String event, List<QueryLogCondition> conditions) {
        // The condition is added even when event is empty, but every caller in this class calls
        // this only with a non-empty event.
        QueryLogCondition eventCondition = new QueryLogCondition();
        if(!StringUtils.isEmpty(event)){
            Set<String> evs = StringUtils.commaDelimitedListToSet(event);
            // "a" gives an equal match on "a". "a,b" gives a set of two, stored through
            // Set.toString as "[a, b]" with type list_equal. "a,a" collapses to one element, so it
            // takes the equal branch with the raw string "a,a".
            if(evs.size()==1){
                eventCondition.setKey("event").setValue(event).setType("equal");
            }else {
                eventCondition.setKey("event").setValue(evs.toString()).setType("list_equal");
            }
        }
        conditions.add(eventCondition);
    }


    @Override
    public Page<AuditLogDto> listAuditLogs(Pageable pageable, String index) {
        initResWindow();
        QueryData query = QueryBuilder.buildConditionLogListQuery(pageable, null, null, null, null);
        HttpEntity entity = new NStringEntity(query.toString(), ContentType.APPLICATION_JSON);
        try {
            // index must be non-null: concat on null throws NullPointerException, and the catch
            // below does not handle it.
            Response response = restClient.performRequest(HttpMethod.POST.getName(), index.concat("/_search"), Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildPageResponse(pageable, rs);
        } catch (IOException e) {
            log.warn("listAuditLogs", e);
        }
        return new PageImpl<>(Collections.emptyList(), pageable, 0);
    }

    @Override
    public Page<AuditLogDto> listLogs(Pageable pageable, String event, String principal, String classify, Long begin, Long end, List<QueryLogCondition> conditions) {
        initResWindow();
        // A null list is replaced, so the adds below cannot fail; an empty list is replaced too,
        // which leaves the caller's list untouched.
        if(CollectionUtils.isEmpty(conditions)){
            conditions = Lists.newArrayList();
        }

        Map queryMap = Maps.newHashMap();

        addCommonCondition("principal", principal, conditions, "equal");
        addCommonCondition("logClassify", classify, conditions, "equal");

        if(StringUtils.isEmpty(event)){
            queryMap.put("existKey","event");
        }else {
            addEventCondition(event, conditions);
        }
        queryMap.put("pageable",pageable);
        queryMap.put("nestedInfo",NestedInfoBuilder.build(conditions,"tags"));
        queryMap.put("sortInfo",new SortInfo("timestamp_millis","desc"));
        if(begin!=null||end!=null){
            queryMap.put("rangeInfo",new RangeInfo("timestamp_millis",begin+"",end+""));
        }
        String queryString = dslTemplate.generateDsl("getLogList", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildPageResponse(pageable, rs);
        } catch (IOException e) {
            log.warn("listLogs", e);
        }
        return new PageImpl<>(Collections.emptyList(), pageable, 0);
    }

    @Override
    public AuditLogDto getAuditLogDetail(String id){
        List<SourceInfo> sourceInfoList = Lists.newArrayList();
        SourceInfo sourceInfo = new SourceInfo("id", id,"term");
        sourceInfoList.add(sourceInfo);
        Map queryMap = Maps.newHashMap();
        queryMap.put("existKey","event");
        queryMap.put("sourceInfoList",sourceInfoList);
        String queryString = dslTemplate.generateDsl("getLogList", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildResponse(rs);
        } catch (IOException e) {
            log.warn("getAuditLogDetail", e);
        }
        // Reached only after an IOException. Unlike the list methods, it throws QueryException,
        // whose message asks the user to check the query syntax.
        throw new QueryException("查询异常，请检查语法是否正确！");
    }

    @Override
    public AccessStatsDto statisticLog(String statisticKey,Long begin, Long end,List<QueryLogCondition> conditions) {
        initResWindow();

        Map queryMap = Maps.newHashMap();
        queryMap.put("nestedInfo",NestedInfoBuilder.build(conditions, "tags"));
        if(begin!=null||end!=null){
            queryMap.put("rangeInfo",new RangeInfo("timestamp_millis",begin+"",end+""));
        }
        queryMap.put("statisticKey",statisticKey);
        queryMap.put("path","tags");

        String queryString = dslTemplate.generateDsl("logStatistic", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildAccessStatsDto(rs);
        } catch (IOException e) {
            log.warn("statisticLog", e);
        }
        throw new QueryException("查询异常，请检查语法是否正确！");
    }

    @Override
    public AccessStatsDto accessStatistics(String event, String principal, Long begin, Long end) {
        initResWindow();
        List<QueryLogCondition> conditions = Lists.newArrayList();

        Map queryMap = Maps.newHashMap();

        addCommonCondition("principal", principal, conditions, "equal");


        if(StringUtils.isEmpty(event)){
            queryMap.put("existKey","event");
        }else {
            addEventCondition(event, conditions);
        }

        queryMap.put("nestedInfo",NestedInfoBuilder.build(conditions,"tags"));
        queryMap.put("sortInfo",new SortInfo("timestamp_millis","desc"));
        if(begin!=null||end!=null){
            queryMap.put("rangeInfo",new RangeInfo("timestamp_millis",begin+"",end+""));
        }
        String queryString = dslTemplate.generateDsl("totalAccessStatistic", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildAccessStatsDto(rs);
        } catch (IOException e) {
            log.warn("accessStatistics", e);
        }
        throw new QueryException("查询异常，请检查语法是否正确！");
    }

    @Override
    public List<TimeAccessStatsDto> dayAccessStatistics(String app, String event, String principal, Long begin, Long end) {
        initResWindow();
        List<QueryLogCondition> conditions = Lists.newArrayList();

        Map queryMap = Maps.newHashMap();

        addCommonCondition("principal", principal, conditions, "equal");


        if(StringUtils.isEmpty(event)){
            queryMap.put("existKey","event");
        }else {
            addEventCondition(event, conditions);
        }
        queryMap.put("nestedInfo",NestedInfoBuilder.build(conditions,"tags"));
        queryMap.put("sortInfo",new SortInfo("timestamp_millis","desc"));
        queryMap.put("serviceName",app);
        if(begin!=null||end!=null){
            queryMap.put("rangeInfo",new RangeInfo("timestamp_millis",begin+"",end+""));
        }
        String queryString = dslTemplate.generateDsl("appAccessStatistic", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildDayAccessStatsDto(rs);
        } catch (IOException e) {
            log.warn("dayAccessStatistics", e);
        }
        throw new QueryException("查询异常，请检查语法是否正确！");
    }

    @Override
    public MaxAccessStatsDto maxAccessStatistics(String app, String url, Long begin, Long end) {
        List<QueryLogCondition> conditions = Lists.newArrayList();

        Map queryMap = Maps.newHashMap();

        // The url is the span name, as in QueryBuilder.buildMaxAccessStatistics; tags hold no url.
        if (!StringUtils.isEmpty(url)) {
            queryMap.put("sourceInfoList", Collections.singletonList(new SourceInfo("name", url, "term")));
        }

        queryMap.put("nestedInfo",NestedInfoBuilder.build(conditions,"tags"));
        queryMap.put("sortInfo",new SortInfo("timestamp_millis","desc"));
        queryMap.put("serviceName",app);
        if(begin!=null||end!=null){
            queryMap.put("rangeInfo",new RangeInfo("timestamp_millis",begin+"",end+""));
        }
        String queryString = dslTemplate.generateDsl("MaxAccessStatistic", queryMap);
        HttpEntity entity = new NStringEntity(queryString, ContentType.APPLICATION_JSON);
        try {
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            String rs = EntityUtils.toString(response.getEntity());
            return JSONUtils.buildMaxAccessStatsDto(rs);
        } catch (IOException e) {
            log.warn("maxAccessStatistics", e);
        }
        throw new QueryException("查询异常，请检查语法是否正确！");
    }

    @Override
    public String generalQuery(String query) throws IOException {
        HttpEntity entity = new NStringEntity(query, ContentType.APPLICATION_JSON);
            Response response = restClient.performRequest(HttpMethod.POST.getName(), "/zipkin:span-*/_search", Collections.<String, String>emptyMap(), entity, new Header[0]);
            return EntityUtils.toString(response.getEntity());
    }

    @Override
    public void deleteIndex(String index) {
        if(!isIndexName(index)){
            log.warn("deleteIndex: invalid index name {}", index);
            return;
        }
        HttpEntity entity = new NStringEntity("{}", ContentType.APPLICATION_JSON);
        try {
            restClient.performRequest(HttpMethod.DELETE.name(), index, Collections.<String, String>emptyMap(), entity, new Header[0]);
        } catch (Exception e) {
            log.error("deleteIndex", e);
        }

    }

    /**
     * Checks that the value names exactly one concrete Elasticsearch index.
     */
    private static boolean isIndexName(String index) {
        if(StringUtils.isEmpty(index)){
            return false;
        }
        String name = index.startsWith("/") ? index.substring(1) : index;
        if(name.isEmpty() || name.startsWith("_") || name.startsWith("-") || name.startsWith("+")
                || ".".equals(name) || "..".equals(name)){
            return false;
        }
        for(char c : name.toCharArray()){
            if("\\/*?\"<>| ,#".indexOf(c) >= 0){
                return false;
            }
        }
        return true;
    }

    /**
     * Raises max_result_window on the current index once per index change.
     */
    @Override
    public void initResWindow(){
        // CalendarUtil supplies the current index name, which is compared with the name stored
        // after the last successful PUT.
        String index = CalendarUtil.getNowIndex();
        if(!Constant.NOW_INDEX.equals(index)){
            // Sets index.max_result_window to 40000000 for that index.
            HttpEntity search = new NStringEntity("{\n" +
                    "\t\"index\": {\n" +
                    "\t\t\"max_result_window\": 40000000\n" +
                    "\t}\n" +
                    "}", ContentType.APPLICATION_JSON);
            try {
                Response response = restClient.performRequest(HttpMethod.PUT.getName(), index+"/_settings", Collections.<String, String>emptyMap(), search, new Header[0]);
                // Only a 200 records the index. The low-level client raises ResponseException, an
                // IOException, for error statuses, which the catch logs, so NOW_INDEX stays
                // unchanged and the next call retries. Two callers that read the old value at once
                // may both send the PUT, and each sets the same value.
                if(response.getStatusLine().getStatusCode() == HttpStatus.OK.value()){
                    Constant.NOW_INDEX=index;
                }
            } catch (IOException e) {
                log.error("initResWindow",e);
            }
        }
    }
}
