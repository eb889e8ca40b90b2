/*
 * Groups the constants used for Elasticsearch requests and responses: authorization header parts,
 * paging defaults, response field names, URL suffixes and a bulk-line template.
 */
package cn.syvatec.gtc.workflow.utils.constant;

public class EsConstant {

    private EsConstant() {
    }

    public static final String HEADER_AUTH_NAME = "Authorization";

    /**
     * ElasticsearchConfig fills this with user and password, then Base64-encodes the result.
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

    public static final String ES_TOTAL = "total";

    public static final int NOT_FOUND = 404;

    /**
     * Format arguments in order are index, type, id and JSON source. Together they give an action
     * line and a document line, each ending in a newline, as the bulk API requires.
     */
    public static final String BULK_FORMAT = "{\"index\":{\"_index\":\"%s\",\"_type\":\"%s\",\"_id\":\"%s\"}}\n%s\n";

    public static final String ES_ERROR_INDEX_NAME = "error-sync";
}
