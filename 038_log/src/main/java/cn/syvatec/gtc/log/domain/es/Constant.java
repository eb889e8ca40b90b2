/*
 * Shared constants for log querying. They cover the condition type names accepted from callers,
 * the Elasticsearch query kinds those names map to, endpoint paths, and JSON DSL fragments with
 * ${name} placeholders that are concatenated into a search body. Opening fragments carry no
 * closing bracket, so each must be matched with ARRAY_END or OBJECT_END in nesting order.
 */
package cn.syvatec.gtc.log.domain.es;

/**
 * 公共常量
 */
public class Constant {
    /**
     * Not final, so it can be reassigned at runtime, and every reader of this class sees the new
     * value.
     */
    public static String NOW_INDEX = "";//当前索引
    public static final String LIKE_QUERY="like";
    public static final String EQUAL_QUERY="equal";
    public static final String ENTPOINT="/zipkin:span-*/_search";
    public static final String ZIPKIN_FUZZY="/zipkin-*";
    public static final String SEARCH="/_search";
    public static final String QUERY_SIZE="\"size\": ${size}";
    public static final String QUERY_FROM="\"from\": ${from}";
    /**
     * The value placeholder sits inside quotes, so this fragment suits single string values such
     * as a term or a wildcard pattern.
     */
    public static final String GENERAL_QUERY="\"${type}\": {\"${key}\": \"${value}\"}";//type类型透传,key 对应field value 对应查询的值
    /**
     * The value placeholder is unquoted, so whatever is substituted must already be valid JSON,
     * for example a bracketed list of quoted strings.
     */
    public static final String GENERAL_ARRAY_QUERY="\"${type}\": {\"${key}\": ${value}}";//terms查询时可以透传dsl 字符串（\"k1v1\",\"k2v2\"）
    public static final String QUERY_START="\"query\": {";
    public static final String BOOL_START="\"bool\": {";
    public static final String MUST_ARRAY_START="\"must\": [";
    public static final String SHOULD_ARRAY_START="\"should\": [";
    /**
     * Opens an object, so the range body must be followed by OBJECT_END.
     */
    public static final String RANGE_START="{\"range\":";
    public static final String RANGE_GTE="{\"${key}\": {\"gte\": \"${begin}\"}}";//key:对应查询的字段，begin:记录范围最小起始开始时间
    public static final String RANGE_LTE="{\"${key}\": {\"lte\": \"${end}\"}}";//key:对应查询的字段，end:记录范围最大结束时间
    public static final String RANGE_BETWEEN="{\"${key}\": {\"gte\": \"${begin}\",\"lte\": \"${end}\"}}";//key:对应查询的字段；begin:记录范围最小起始开始时间，end:记录范围最大结束时间
    public static final String ARRAY_END="]";
    public static final String OBJECT_END="}";
    public static final String NESTED_START="\"nested\": {\"path\": \"${path}\"";//path:nested 查询的字段
    public static final String SORT_START="\"sort\": [ ";
    public static final String DESC_SORT="{ \"${key}\":   { \"order\": \"desc\" }}";
    public static final String ASC_SORT="{ \"${key}\":   { \"order\": \"asc\" }}";
    public static final String AGGS_START="\"aggs\": {";//聚合
    public static final String CUSTOM_START="\"${key}\": {";
    public static final String GENERAL_FIELD="\"${key}\": \"${value}\"";
    public static final String SIZE_FIELD="\"${key}\": ${value}";
    public static final String SEARCH_INDEX="/${index}/_search";//index 为加的索引后缀
    public static final String ES_REFRESH="?refresh";
    public static final String TYPE="doc";
    public static final String LIST_EQUAL_QUERY="list_equal";
    public static final String EXIST_KEY_QUERY="exist_key";
    public static final String TERM="term";//单个精准查询 term: { "binaryAnnotations.key": "event" }
    public static final String TERMS="terms";//多个精准查询  terms: { "state": [ "2"]}
    public static final String ZIPKIN_TAG="tags";
    public static final String WILDCARD="wildcard";//wildcard:模糊查询
    /**
     * Settings body that sets the index setting max_result_window to 40000000.
     */
    public static final String WINDOW_COUNT="{\n" +
            "\t\"index\": {\n" +
            "\t\t\"max_result_window\": 40000000\n" +
            "\t}\n" +
            "}";
}
