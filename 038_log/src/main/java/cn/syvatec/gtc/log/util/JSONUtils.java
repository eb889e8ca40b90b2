/*
 * Turns Elasticsearch response strings, parsed with fastjson, into the log module's DTOs and
 * Spring Data pages. The aggregation builders walk fixed paths under aggregations (list,
 * access/stats/detail, max) and copy bucket keys and doc_count values. A missing node there makes
 * the chained lookups throw. The hit builders read hits.total and hits.hits. They either map each
 * hit through EsRecord2, EsRecordBuilder and initLogRecords into AuditLogDto, or take each hit's
 * _source as a plain map. Only the hit builders guard against an empty response string.
 */
package cn.syvatec.gtc.log.util;

import cn.syvatec.gtc.log.builder.EsRecordBuilder;
import cn.syvatec.gtc.log.domain.es.EsRecord;
import cn.syvatec.gtc.log.domain.es.EsRecord2;
import cn.syvatec.gtc.sso.domain.dto.AccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.AuditLogDto;
import cn.syvatec.gtc.sso.domain.dto.DataValue;
import cn.syvatec.gtc.sso.domain.dto.LogStatisticResDto;
import cn.syvatec.gtc.sso.domain.dto.MaxAccessStatsDto;
import cn.syvatec.gtc.sso.domain.dto.TimeAccessStatsDto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.util.StringUtils;

public class JSONUtils {

    /**
     *
     * @param rs elasticsearch查询结果
     * @return 每多少间隔的统计
     */
    public static List<TimeAccessStatsDto> buildDayAccessStatsDto(String rs) {
        // A linked list keeps the time buckets in the order the response returns them.
        List<TimeAccessStatsDto> list = Lists.newLinkedList();
        JSONObject jsonObject = JSON.parseObject(rs);
        JSONObject aggs = jsonObject.getJSONObject("aggregations");
        JSONObject agglist = aggs.getJSONObject("list");
        JSONArray buckets = (JSONArray) agglist.get("buckets");
        for(int i=0;i<buckets.size();i++){
            JSONObject bucket = (JSONObject) buckets.get(i);
            TimeAccessStatsDto dto = new TimeAccessStatsDto();
            // key_as_string is the bucket's formatted time label, stored as is.
            dto.setTime(bucket.get("key_as_string").toString());
            JSONObject access = bucket.getJSONObject("access");
            JSONObject stats = access.getJSONObject("stats");
            // The total comes from the nested stats doc_count. The per-key counts come from its
            // detail buckets. For example, buckets login/3 and logout/2 give details {login=3,
            // logout=2}.
            int count = Integer.parseInt(stats.get("doc_count").toString());
            JSONObject detail = stats.getJSONObject("detail");
            JSONArray array = (JSONArray) detail.get("buckets");
            // LinkedHashMap keeps the bucket order inside each time slot. If a bucket key repeats,
            // the later count overwrites the earlier one.
            Map<String, Integer> details = new LinkedHashMap<>();
            for (int j=0;j<array.size();j++){
                JSONObject o = (JSONObject) array.get(j);
                details.put(o.get("key").toString(),Integer.valueOf(o.get("doc_count").toString()));
            }
            dto.setTotal(count);
            dto.setDetails(details);
            list.add(dto);
        }
        return list;
    }

    /**
     *
     * @param rs elasticsearch查询结果
     * @return 固定时间内的统计
     */
    public static AccessStatsDto buildAccessStatsDto(String rs) {
        AccessStatsDto dto = new AccessStatsDto();
        // A HashMap is used here, so the order of the detail buckets is not kept in the result.
        Map<String, Integer> details = new HashMap<>();
        JSONObject jsonObject = JSON.parseObject(rs);
        JSONObject aggs = jsonObject.getJSONObject("aggregations");
        JSONObject access = aggs.getJSONObject("access");
        JSONObject stats = access.getJSONObject("stats");
        int count = Integer.parseInt(stats.get("doc_count").toString());
        JSONObject detail = stats.getJSONObject("detail");
        JSONArray array = (JSONArray) detail.get("buckets");
        for (int i=0;i<array.size();i++){
            JSONObject o = (JSONObject) array.get(i);
            details.put(o.get("key").toString(),Integer.valueOf(o.get("doc_count").toString()));
        }
        dto.setTotal(count);
        dto.setDetails(details);
        return dto;
    }

    /**
     *
     * @param rs elasticsearch查询结果
     * @return 根据ID获取日志详情
     */
    public static AuditLogDto buildResponse(String rs) {
        List<AuditLogDto> records = Lists.newLinkedList();
        // A null or empty response yields null rather than an empty DTO.
        if(StringUtils.isEmpty(rs)){
            return null;
        }
        JSONObject jsonObject = JSON.parseObject(rs);
        JSONObject hits = jsonObject.getJSONObject("hits");

        Long.valueOf(hits.get("total").toString());
        JSONArray array = (JSONArray) hits.get("hits");
        // Each hit is bound to EsRecord2 by field name, then converted to EsRecord before
        // annotation processing.
        List<EsRecord2> record2List = array.toJavaList(EsRecord2.class);
        List<EsRecord> list = EsRecordBuilder.buildList(record2List);
        initLogRecords(records, list);
        // Only the first converted record is returned. A response with no hits yields null.
        if(records.size()>0){
            return records.get(0);
        }
        return null;
    }

    /**
     *
     * @param pageable 分页参数
     * @param rs elasticsearch查询结果
     * @return 日志列表
     */
    public static Page<AuditLogDto> buildPageResponse(Pageable pageable,String rs) {
        List<AuditLogDto> records = Lists.newLinkedList();
        if(StringUtils.isEmpty(rs)){
            // An empty response gives an empty page that reports zero total elements.
            return new PageImpl(records,pageable,0L);
        }
        JSONObject jsonObject = JSON.parseObject(rs);
        JSONObject hits = jsonObject.getJSONObject("hits");
        // hits.total becomes the page's total element count, while the content holds only the hits
        // returned. For example, a total of 57 with 10 hits gives a 10-item page that reports 57
        // elements.
        Long count = Long.valueOf(hits.get("total").toString());

        JSONArray array = (JSONArray) hits.get("hits");
        List<EsRecord2> record2List = array.toJavaList(EsRecord2.class);
        List<EsRecord> list = EsRecordBuilder.buildList(record2List);
        initLogRecords(records, list);
        return new PageImpl(records,pageable,count);
    }

    /**
     *
     * @param pageable 分页参数
     * @param rs elasticsearch查询结果
     * @return 日志列表
     */
    public static Page<Map<String,Object>> buildMultiPage(Pageable pageable, String rs) {
        List<Map<String,Object>> records = Lists.newLinkedList();
        if(StringUtils.isEmpty(rs)){
            return new PageImpl(records,pageable,0L);
        }
        JSONObject jsonObject = JSON.parseObject(rs);
        JSONObject hits = jsonObject.getJSONObject("hits");
        Long count = Long.valueOf(hits.get("total").toString());

        JSONArray array = (JSONArray) hits.get("hits");
        // Each hit's _source object goes into the page as a raw map, with no DTO mapping.
        initCustomRecords(records, array);
        return new PageImpl(records,pageable,count);
    }

    private static void initCustomRecords(List<Map<String,Object>> record, JSONArray array) {
        // A missing or empty hits array leaves the list unchanged, so the page has no content but
        // keeps the count read above.
        if(null==array||array.isEmpty()){
            return;
        }
        for(int i=0;i<array.size();i++){
            JSONObject hit=array.getJSONObject(i);
            JSONObject jsonObject = hit.getJSONObject("_source");
            Map<String, Object> map=jsonObject.getInnerMap();
            record.add(map);
        }
    }

    /**
     * 根据查询结果组装日志详情
     *
     * @param records 记录
     * @param list    elasticsearch查询结果
     */
    private static void initLogRecords(List<AuditLogDto> records, List<EsRecord> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        // Each source AuditLogDto is changed in place. Its principal and event fields are filled
        // from the binary annotations with those keys. Annotations principal=u1 and event=login
        // set principal u1 and event login. If a key repeats, the last value wins.
        list.stream().forEach((item) -> {
            AuditLogDto record = item.get_source();
            List<DataValue> dataValues = record.getBinaryAnnotations();
            if(null!=dataValues){
                dataValues.stream().forEach((k) -> {
                    if("principal".equals(k.getKey())){
                        record.setPrincipal(k.getValue());
                    }
                    if("event".equals(k.getKey())){
                        record.setEvent(k.getValue());
                    }
                });
            }
            records.add(record);
        });
    }

    /**
     *
     * @param rs elasticsearch查询结果
     * @return 天内的最大统计
     */
    public static MaxAccessStatsDto buildMaxAccessStatsDto(String rs) {
        MaxAccessStatsDto dto = new MaxAccessStatsDto();
        JSONObject jsonObject = JSON.parseObject(rs);
        JSONObject aggs = jsonObject.getJSONObject("aggregations");
        JSONObject max = aggs.getJSONObject("max");
        // getIntValue reads the maximum as an int. The keys array lists the bucket keys that reach
        // it. For example, value 42 with keys ["10:00"] gives count 42 and timeList ["10:00"].
        int count = max.getIntValue("value");
        JSONArray array = (JSONArray) max.get("keys");
        List<String> list = new ArrayList<>();
        for (int i=0;i<array.size();i++){
            list.add(array.getString(i));
        }
        dto.setCount(count);
        dto.setTimeList(list);
        return dto;
    }

    public static Map<String, Object> buildCustomRecord(String rs) {
        JSONObject jsonObject = JSON.parseObject(rs);
        Map<String, Object> data= jsonObject.getInnerMap();
        // Only a response whose found flag is Boolean true returns its _source map; found=false
        // yields null. A response without found throws here, because equals is called on a null
        // value.
        if(data.get("found").equals(true)){
            JSONObject map = jsonObject.getJSONObject("_source");
            return map.getInnerMap();
        }
        return null;
    }

    /**
     *
     * @param rs elasticsearch查询结果
     * @return 各取值的记录数，按记录数从多到少
     */
    public static List<LogStatisticResDto> buildLogStatistic(String rs) {
        List<LogStatisticResDto> list = new ArrayList<>();
        // This walks the same aggregations/access/stats/detail path as buildAccessStatsDto. A
        // missing level throws a NullPointerException.
        JSONObject stats = JSON.parseObject(rs).getJSONObject("aggregations").getJSONObject("access").getJSONObject("stats");
        JSONArray array = stats.getJSONObject("detail").getJSONArray("buckets");
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            LogStatisticResDto dto = new LogStatisticResDto();
            dto.setKey(o.getString("key"));
            // The results follow the bucket order of the response, with one DTO per bucket. No
            // sorting is done here.
            dto.setCount(o.getIntValue("doc_count"));
            list.add(dto);
        }
        return list;
    }
}
