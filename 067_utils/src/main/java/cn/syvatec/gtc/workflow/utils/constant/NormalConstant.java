/*
 * Holds shared string keys such as total, count, errors, status and items, plus the date pattern
 * that StatisticsBaseConfig writes inline.
 */
package cn.syvatec.gtc.workflow.utils.constant;

public class NormalConstant {

    private NormalConstant() {
    }

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String STR_TOTAL = "total";

    public static final String STR_COUNT = "count";


    public static final String STR_ERROR = "error";


    public static final String STR_ERRORS = "errors";


    public static final String STR_STATUS = "status";


    public static final String STR_ITEMS = "items";

    public static final String STR_VALUE = "value";
}
