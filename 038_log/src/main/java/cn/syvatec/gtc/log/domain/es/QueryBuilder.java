/*
 * Builds Elasticsearch search bodies for audit log queries by driving a QueryData through paired
 * start and end calls, with each opening call closed by its matching end call in reverse order.
 * Every public method begins with start() and finishes with end(). and() sits between sibling
 * clauses, never before the first one. Most queries filter on nested binaryAnnotations key/value
 * pairs and a timestamp_millis range. The aggregation variants set size 0, so only aggregation
 * results come back.
 */
package cn.syvatec.gtc.log.domain.es;

import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * es查询生成
 */
public class QueryBuilder {
    private final static Logger log = LoggerFactory.getLogger(QueryBuilder.class);


    /**
     * 构建每天应用的访问统计情况查询
     * @param app 应用id
     * @param event 业务标识类型, 可有多个, 以逗号分隔
     * @param principal 查询己标识
     * @param begin 开始时间
     * @param end 结束时间
     * @return
     */
    public static QueryData buildDayAccessStatistics(String app, String event, String principal, Long begin, Long end) {
        QueryData query = new QueryData();
        query.start();
        query.size(0).and();
        query.queryStart().boolStart().mustStart().generalStart();
        // The event/principal filter runs inside a nested query on binaryAnnotations, so the key
        // and the value must match within the same array element.
        query.nestedStart("binaryAnnotations").and().queryStart().boolStart().mustStart();
        initLogEventPrincipal(query, event, principal);
        query.mustEnd().boolEnd().queryEnd().nestedEnd().generalEnd();
        // A leading and() is used because the nested clause already sits in the must array. When
        // neither bound is given, no range is added.
        buildLogDateRange(query, begin, end);
        query.mustEnd().boolEnd().queryEnd().and();
        // Buckets matches per day on timestamp_millis with min_doc_count 0, so empty days still
        // appear with a zero count. Within each day it moves into the nested annotations, keeps
        // only those whose value is "sr", and counts them per service name.
        query.aggsStart().customStart("list").customStart("date_histogram")
        .fieldSet("field", "timestamp_millis").and().fieldSet("interval", "day")
        .and().fieldSet("format", "yyyy-MM-dd").and().fieldSet("min_doc_count", 0)
        .customEnd().and().aggsStart().customStart("access").nestedStart("annotations").nestedEnd()
        .and().aggsStart().customStart("stats").customStart("filter").boolStart().mustStart().generalStart().
        gneralQuery(Constant.TERM, "annotations.value", "sr").generalEnd();
        // The service filter is joined to the "sr" term only when an app is given; without one,
        // every service is counted.
        if (!StringUtils.isEmpty(app)) {
            query.and();
            query.generalStart().gneralQuery(Constant.TERM, "annotations.endpoint.serviceName", app).generalEnd();
        }
        // The detail terms aggregation returns at most 2000 service names per day. The closing
        // calls must mirror the openings above exactly.
        query.mustEnd().boolEnd().customEnd().and().
          aggsStart().customStart("detail").customStart("terms")
        .fieldSet("field", "annotations.endpoint.serviceName").and().size(2000).customEnd().customEnd().aggsEnd().customEnd().aggsEnd().customEnd().aggsEnd()
        .customEnd().aggsEnd();
        query.end();
        return query;
    }
    /**
     * Appends binaryAnnotations key/value terms. With both an event and a principal, the event
     * names are matched as keys and the principal as the value: event "login" and principal "u1"
     * give a key term "login" plus a value term "u1", while "login,logout" gives a terms clause on
     * the key. With only events, the key must be "event" and the value matches the names. With
     * only a principal, the key must be "principal". With neither, only key "event" is required.
     */
    private static void initLogEventPrincipal(QueryData query, String event, String principal) {
        if (!StringUtils.isEmpty(event)) {
            Set<String> evs = StringUtils.commaDelimitedListToSet(event);
            if (!StringUtils.isEmpty(principal)) {
                if (evs.size() == 1) {
                    query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", event).generalEnd();
                } else {
                    query.generalStart().gneralQuery(Constant.TERMS, "binaryAnnotations.key", evs).generalEnd();
                }
                query.and();
                query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.value", principal).generalEnd();
            } else {
                query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", "event").generalEnd();
                query.and();
                if (evs.size() == 1) {
                    query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.value", event).generalEnd();
                } else{
                    query.generalStart().gneralQuery(Constant.TERMS,  "binaryAnnotations.value", evs).generalEnd();
                }
            }
        } else if (!StringUtils.isEmpty(principal)) {
            query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", "principal").generalEnd();
            query.and();
            query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.value", principal).generalEnd();
        } else {
            query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", "event").generalEnd();
        }
    }


    /**
     * 构建日志统计查询
     * @param statisticKey 统计字段
     * @param begin 开始时间
     * @param end 结束时间
     * @param conditions 更多查询条件
     * @return
     */

    public static QueryData buildStatisticsLog(String statisticKey, Long begin, Long end, List<QueryLogCondition> conditions) {
        QueryData query = new QueryData();
        query.start();
        query.size(0).and();
        query.queryStart().boolStart().mustStart();
        // The range comes first in the must array, hence isAnd is false. The conditions need a
        // leading and() only when a range was written, which is exactly when begin or end is
        // non-null.
        buildLogDateRange(query, begin, end, false);
        buildLogQueryByCondition(query, conditions, null != begin || null != end);
        query.mustEnd().boolEnd().queryEnd().and();
        // Moves into the nested binaryAnnotations, filters to entries whose key equals
        // statisticKey, and counts their values in up to 5000 terms buckets. For statisticKey
        // "event", this gives one count per event value.
        query.aggsStart().customStart("access").nestedStart("binaryAnnotations")
        .nestedEnd().and().aggsStart().customStart("stats")
        .customStart("filter").customStart("term").fieldSet("binaryAnnotations.key", statisticKey).customEnd()
        .customEnd().and().
          aggsStart().customStart("detail").customStart("terms")
                .fieldSet("field", "binaryAnnotations.value").and().size(5000).customEnd()
                .customEnd().aggsEnd().customEnd().aggsEnd().customEnd().aggsEnd();
        query.end();
        return query;
    }
    /**
     * 构建访问统计查询
     * @param event 业务标识类型, 可有多个, 以逗号分隔
     * @param principal 查询己标识
     * @param begin 开始时间
     * @param end 结束时间
     * @return
     */
    public static QueryData buildAccessStatistics(String event, String principal, Long begin, Long end) {
        QueryData query = new QueryData();
        query.start();
        query.size(0).and();
        query.queryStart().boolStart().mustStart().generalStart();
        query.nestedStart("binaryAnnotations").and().queryStart().boolStart().mustStart();
        initLogEventPrincipal(query, event, principal);
        query.mustEnd().boolEnd().queryEnd().nestedEnd().generalEnd();
        buildLogDateRange(query, begin, end);
        query.mustEnd().boolEnd().queryEnd().and();
        // Applies the same filter as the daily variant but without the date histogram, giving one
        // overall count of "sr" annotations per service name for up to 2000 services.
        query.aggsStart().customStart("access").nestedStart("annotations").nestedEnd()
                .and().aggsStart().customStart("stats").customStart("filter")
                .customStart("term").fieldSet("annotations.value", "sr").customEnd().customEnd().and()
                .aggsStart().customStart("detail").customStart("terms")
                .fieldSet("field", "annotations.endpoint.serviceName").and().size(2000).customEnd().customEnd().aggsEnd()
                .customEnd().aggsEnd().customEnd().aggsEnd();
        query.end();
        return query;
    }
    /**
     * 构建根据Id获取日志的查询
     * @param id
     * @return
     */
    public static QueryData buildIdQuery(String id) {
        QueryData query = new QueryData();
        query.start();
        query.queryStart().boolStart().mustStart();
        // Besides the id term, the document must have a binaryAnnotations entry with key "event",
        // so a record with the right id but no event tag is not returned.
        query.generalStart().nestedStart("binaryAnnotations").and().queryStart().boolStart().mustStart();
        query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", "event").generalEnd();
        query.mustEnd().boolEnd().queryEnd().nestedEnd().generalEnd().and().generalStart().gneralQuery(Constant.TERM, "id", id).generalEnd();
        query.mustEnd().boolEnd().queryEnd();
        query.end();
        return query;
    }
    /**
     * 构建自定义查询条件日志列表查询
     * @param pageable 分页查询
     * @param event 业务标识类型, 可有多个, 以逗号分隔
     * @param begin 开始时间
     * @param end 结束时间
     * @param conditions 自定义条件
     * @return
     */
    public static QueryData buildConditionLogListQuery(Pageable pageable, String event, Long begin, Long end, List<QueryLogCondition> conditions) {
        QueryData query = new QueryData();
        query.start().page(pageable);
        query.queryStart().boolStart().mustStart();
        query.generalStart().nestedStart("binaryAnnotations").and().queryStart().boolStart().mustStart();
        // Mirrors the events-only branch of initLogEventPrincipal: the key must be "event", with a
        // term clause for one name or a terms clause for several.
        if (!StringUtils.isEmpty(event)) {
            Set<String> evs = StringUtils.commaDelimitedListToSet(event);
            query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", "event").generalEnd();
            query.and();
            if (evs.size() == 1) {
                query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.value", event).generalEnd();
            } else {
                query.generalStart().gneralQuery(Constant.TERMS,"binaryAnnotations.value",evs).generalEnd();
            }
        } else {
            query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", "event").generalEnd();
        }
        query.mustEnd().boolEnd().queryEnd().nestedEnd().generalEnd();
        // isAnd is true because the nested event clause always precedes these conditions. Each
        // condition becomes its own nested clause, so different conditions may match different
        // elements.
        buildLogQueryByCondition(query, conditions, true);
        buildLogDateRange(query, begin, end);
        // Hits are sorted newest first by timestamp_millis.
        query.mustEnd().boolEnd().queryEnd().and().sortStart()
        .desc("timestamp_millis").sortEnd();
        query.end();
        return query;
    }
    private static void buildLogDateRange(QueryData query, Long begin, Long end) {
        buildLogDateRange(query, begin, end, true);
    }
    /**
     * Appends a timestamp_millis range only when at least one bound is set, writing the bounds as
     * decimal strings. Begin 1000 with end 2000 gives between. Begin 1000 alone gives gte 1000,
     * and end 2000 alone gives lte 2000. isAnd must be false only when nothing precedes it in the
     * enclosing array.
     */
    private static void buildLogDateRange(QueryData query, Long begin, Long end, boolean isAnd) {
        if (null != begin || null != end) {
            if (isAnd) {
                query.and();
            }
            query.rangeStart();
            if (begin != null && end != null) {
                query.between("timestamp_millis", "" + begin, "" + end);
            } else if (begin != null) {
                query.gte("timestamp_millis", "" + begin);
            } else{
                query.lte("timestamp_millis", "" + end);
            }
            query.rangeEnd();
        }
    }
    /**
     * Turns each supported condition into a nested clause requiring the condition's key and either
     * an equal value or a containing value ("abc" becomes "*abc*"). Unsupported conditions are
     * skipped rather than thrown. After the first clause is written, isAnd becomes true so that
     * later clauses are separated.
     */
    private static void buildLogQueryByCondition(QueryData query, List<QueryLogCondition> conditions, boolean isAnd) {
        if (!CollectionUtils.isEmpty(conditions)) {
            for (QueryLogCondition condition : conditions) {
                if (checkCondition(condition)) {
                    if (isAnd) {
                        query.and();
                    }
                    isAnd = true;
                    query.generalStart().nestedStart("binaryAnnotations").and().queryStart().boolStart().mustStart() ;
                    if (Constant.EQUAL_QUERY.equals(condition.getType())) {
                        query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", condition.getKey()).generalEnd();
                        query.and();
                        query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.value", condition.getValue()).generalEnd();
                    } else {
                        query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", condition.getKey()).generalEnd();
                        query.and();
                        query.generalStart().gneralQuery(Constant.WILDCARD, "binaryAnnotations.value", "*".concat(condition.getValue()).concat("*")).generalEnd();
                    }
                    query.mustEnd().boolEnd().queryEnd().nestedEnd().generalEnd();
                }
            }
        }
    }
    /**
     * Accepts only equal or like conditions with a non-empty key and value. Spring's isEmpty
     * counts only null and zero-length strings as empty, so a whitespace-only key passes. A
     * rejected condition is logged at error level and returns false.
     */
    private static boolean checkCondition(QueryLogCondition condition) {
        if (!(Constant.EQUAL_QUERY.equals(condition.getType()) || Constant.LIKE_QUERY.equals(condition.getType())) ||
                StringUtils.isEmpty(condition.getKey()) || StringUtils.isEmpty(condition.getValue())) {
            log.error("not support query: " + condition.toString());
            return false;
        }
        return true;
    }
    /**
     * 构建根据某些字段模糊匹配查询
     * @param pageable 分页查询
     * @param value 查询值
     * @param keys 查询字段
     * @return
     */
    public static QueryData buildMultiMatchQuery(Pageable pageable, String value, Collection<String> keys) {
        QueryData query = new QueryData();
        query.start().page(pageable);
        // A should array lets a hit match through any one of the keys.
        query.queryStart().boolStart().shouldStart();
        boolean isAnd = false;
        // The value is wrapped once for all keys. A null value makes concat throw
        // NullPointerException.
        String wildcard = "*".concat(value).concat("*");
        for (String key : keys) {
            if (isAnd) {
                query.and();
            }
            // Each key is searched on its .keyword sub-field, so "name" becomes "name.keyword". An
            // empty keys collection leaves the should array empty.
            query.generalStart().boolStart().mustStart().generalStart().gneralQuery("wildcard",
                    key.concat(".keyword"), wildcard).generalEnd();
            query.mustEnd().boolEnd().generalEnd();

            isAnd = true;
        }
        query.shouldEnd().boolEnd().queryEnd().end();
        return query;
    }
    /** 构建某一段时间内每分钟最大访问量统计查询
     * @param app 需要查询的应用
     * @param url 应用对应的URL
     * @param begin 开始时间
     * @param end 结束时间
     * @return
     */
    public static QueryData buildMaxAccessStatistics(String app, String url, Long begin, Long end) {
        QueryData query = new QueryData();
        query.start();
        query.size(0).and();
        query.queryStart().boolStart().mustStart();
        // A hit must have an "event" binaryAnnotations entry, an "sr" annotation for the app, a
        // name equal to url, and a timestamp_millis between begin and end.
        query.generalStart().nestedStart("binaryAnnotations").and()
                .queryStart().boolStart().mustStart();
        query.generalStart().gneralQuery(Constant.TERM, "binaryAnnotations.key", "event").generalEnd();
        query.mustEnd().boolEnd().queryEnd().nestedEnd().generalEnd();
        query.and().generalStart().nestedStart("annotations").and()
                .queryStart().boolStart().mustStart();
        query.generalStart().gneralQuery(Constant.TERM, "annotations.value", "sr").generalEnd().and()
                .generalStart().gneralQuery(Constant.TERM, "annotations.endpoint.serviceName", app).generalEnd();
        query.mustEnd().boolEnd().queryEnd().nestedEnd().generalEnd();
        // Unlike buildLogDateRange, both bounds are written unconditionally, so begin and end must
        // be non-null.
        query.and().generalStart().gneralQuery(Constant.TERM, "name", url)
                .generalEnd().and().rangeStart().between( "timestamp_millis", "" + begin, "" + end).rangeEnd();
        query.mustEnd().boolEnd().queryEnd().and();
        // Buckets matches per minute and keeps empty minutes. The sibling max_bucket aggregation
        // then reads the counts through "list>_count" to report the busiest minute.
        query.aggsStart().customStart("list").customStart("date_histogram")
                .fieldSet("field", "timestamp_millis").and().fieldSet("interval", "minute")
                .and().fieldSet("format", "yyyy-MM-dd HH:mm").and().fieldSet("min_doc_count", 0)
                .customEnd().customEnd().and().customStart("max").gneralQuery("max_bucket", "buckets_path"
                , "list>_count").customEnd().aggsEnd();
        query.end();
        return query;
    }
}
