/*
 * Constants for talking to Elasticsearch over HTTP. They cover the Basic authentication header
 * parts, the default scheme and paging, request paths and parameters, response field names, and
 * the action-plus-source line pair of bulk index requests.
 */
package cn.syvatec.gtc.workflow.manage.elasticsearch.constant;

/**
 * @description ES相关常量
 */
public class EsConstant {
    /**
     * 安全认证请求头名
     */
    public static final String HEADER_AUTH_NAME = "Authorization";

    /**
     * 安全认证请求头值格式
     */
    public static final String HEADER_AUTH_VALUE_FORMAT = "%s:%s";

    /**
     * Starts the Authorization value under the HTTP Basic scheme; the credentials built with
     * HEADER_AUTH_VALUE_FORMAT follow it.
     */
    public static final String HEADER_AUTH_VALUE_PREFIX = "Basic ";

    /**
     * 默认请求方式
     */
    public static final String DEFAULT_SCHEME = "http";

    /**
     * 页码默认值
     */
    public static final int DEFAULT_CURRENT_PAGE = 0;

    /**
     * 每页数量默认值
     */
    public static final int DEFAULT_PAGE_SIZE = 10;


    /**
     * es查询页码参数
     */
    public static final String ES_QUERY_FROM = "from";

    /**
     * es查询数据结果
     */
    public static final String ES_RESPONSE_SOURCE = "_source";

    /**
     * 判断数据是否存在
     */
    public static final String ES_RESPONSE_FOUND = "found";

    /**
     * Response field that holds the matched documents of a search.
     */
    public static final String ES_RESPONSE_HITS = "hits";

    /**
     * 查询请求路径
     */
    public static final String ES_REQUEST_SEARCH = "/_search";

    /**
     * Query string appended to a write path so that Elasticsearch refreshes the index and the
     * change shows up in later searches at once.
     */
    public static final String ES_REFRESH = "?refresh";

    /**
     * 默认版本下的类型
     */
    public static final String DEFAULT_TYPE = "doc";

    /**
     * 数据未找到的http状态码
     */
    public static final int NOT_FOUND = 404;

    /**
     * 批量新增类型格式
     */
    public static final String BULK_FORMAT = "{\"index\":{\"_index\":\"%s\",\"_type\":\"%s\",\"_id\":\"%s\"}}\n%s\n";

    /**
     * Holds only static constants; the private constructor stops instances.
     */
    private EsConstant() {
        // 私有构造函数
    }
}
