/*
 * Shared date pattern and short string keys, such as total, errors, status and items, for looking
 * up fields in parsed maps.
 */
package cn.syvatec.gtc.workflow.statistics.elasticsearch.constant;

public class NormalConstant {

    private NormalConstant() {

    }

    /**
     * Uses the 24-hour HH field and includes seconds.
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String STR_TOTAL = "total";
    public static final String STR_COUNT = "count";
    public static final String STR_ERROR = "error";
    public static final String STR_ERRORS = "errors";
    public static final String STR_STATUS = "status";
    public static final String STR_ITEMS = "items";

    public static final String STR_KEY = "key";

    public static final String STR_VALUE = "value";
}
