/*
 * Shared constants for file suffixes, charset names, search clause words and the padding of type
 * codes.
 */
package cn.syvatec.gtc.dg.dw.mdb.common;

public class Constant {
    public static final String SUFFIX_ZIP = "zip";
    public static final String SUFFIX_SHP = "shp";
    public static final String SUFFIX_CPG = "cpg";
    public static final String CHARSET_GBK = "gbk";
    public static final String CHARSET_UTF8 = "utf-8";

    /**
     * Despite the SUFFIX prefix, these hold the plain words and, or and not.
     */
    public static final String SUFFIX_ESMUST = "and";
    public static final String SUFFIX_ESSHOULD = "or";
    public static final String SUFFIX_ESMUSTNOT = "not";

    public static final String FID = "fid";
    /**
     * Six characters give three two-digit levels, so cutting the four-character tail leaves the
     * two-character top level and cutting the two-character tail leaves four characters.
     */
    public static final int TYPE_LEN = 6;
    /**
     * 00表示精确查询、大类，01到99次级、次次级别
     */
    public static final String TYPE_END_STR = "00";
    /**
     * 0000表示精确查询、大类，01到99次级、次次级别
     */
    public static final String TYPE_END_STR_MAX = "0000";

    /*
     *poi实体类点坐标个数
     */
    public static final int POI_POINT_COORDINATE_SIZE = 2;
}
