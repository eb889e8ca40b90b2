/*
 * String keys and a date pattern shared as constants; the class cannot be instantiated.
 */
package cn.syvatec.gtc.workflow.manage.elasticsearch.constant;

/**
 * @description 常量
 */
public class NormalConstant {
    private NormalConstant() {
        //私有构造方法
    }

    /**
     * Pattern text for date formatters, giving values of year-month-day followed by 24-hour time
     * to the second.
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    public static final String STR_TOTAL = "total";

    public static final String STR_COUNT = "count";

    public static final String STR_ERROR = "error";

    public static final String STR_ERRORS = "errors";

    public static final String STR_STATUS = "status";

    public static final String STR_ITEMS = "items";

    public static final String STR_VALUE = "value";
}
