/*
 * Shared constants for building Elasticsearch requests and reading their JSON replies: the parts
 * of a Basic auth header, paging defaults, endpoint suffixes, response field names and a
 * bulk-index line format.
 */
package cn.syvatec.gtc.workflow.statistics.elasticsearch.constant;

/**
 * ES所需常量
 */
public class EsConstant {

    private EsConstant() {

    }

    public static final String HEADER_AUTH_NAME = "Authorization";
    /**
     * Holds two values joined by a colon, the user:password form that Basic authentication encodes
     * before HEADER_AUTH_VALUE_PREFIX is added.
     */
    public static final String HEADER_AUTH_VALUE_FORMAT = "%s:%s";
    public static final String HEADER_AUTH_VALUE_PREFIX = "Basic ";
    public static final String DEFAULT_SCHEME = "http";
    public static final int DEFAULT_CURRENT_PAGE = 0;
    public static final int DEFAULT_PAGE_SIZE = 10;

    public static final String ES_QUERY_FROM = "from";

    public static final String ES_RESPONSE_SOURCE = "_source";
    public static final String ES_RESPONSE_FOUND = "found";
    public static final String ES_RESPONSE_HITS = "hits";

    public static final String ES_REQUEST_SEARCH = "/_search";
    public static final String ES_REFRESH = "?refresh";
    public static final String DEFAULT_TYPE = "doc";

    public static final int NOT_FOUND = 404;

    public static final String AGGREGATIONS = "aggregations";

    public static final String DOC_COUNT = "doc_count";

    public static final String BUCKETS = "buckets";

    /**
     * Yields one bulk action line naming the index, type and id, then the document body, each
     * ending in a newline as the bulk API requires.
     */
    public static final String BULK_FORMAT = "{\"index\":{\"_index\":\"%s\",\"_type\":\"%s\",\"_id\":\"%s\"}}\n%s\n";
}
