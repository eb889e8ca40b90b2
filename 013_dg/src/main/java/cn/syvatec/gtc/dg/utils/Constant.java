/*
 * Holds shared string constants: a query key and two table names, two heat-data type codes, the
 * name of the CORS response header, and four service type labels. The private constructor prevents
 * instances.
 */
package cn.syvatec.gtc.dg.utils;

/**
 * 常量
 *
 */
public final class Constant {
    /**
     * 无参构造方法
     */
    private Constant() {
    }

    public static final String ES_QUERY_KEY = "XZQDM";
    public static final String ES_QUERY_TBL_PNT = "xzq_point";
    public static final String ES_QUERY_TBL_C = "xzq_c";
    public static final String HEAT_DATA_TYPE_GYYD = "gyyd";
    public static final String HEAT_DATA_TYPE_JSYD = "jsyd";

    public static final String ACCESS_CONTROL_ALLOW_ORIGN = "Access-Control-Allow-Origin";

    /**
     * Each value here equals the name of its own constant.
     */
    public static final String AGS_REST_TYPE = "AGS_REST";
    public static final String AGS_TILE_TYPE = "AGS_TILE";
    public static final String AGS_FEATURE_TYPE = "AGS_FEATURE";
    public static final String AGS_VECTOR_TILE_TYPE = "AGS_VECTOR_TILE";
}
