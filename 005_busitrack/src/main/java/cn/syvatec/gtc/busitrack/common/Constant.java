/*
 * Shared constants for file suffixes, charset names, and/or/not query keywords, the fid key, the
 * code-length rule, coordinate size, layer table names, and the dataSource and layerName keys.
 */
package cn.syvatec.gtc.busitrack.common;

public class Constant {
    /**
     * 后缀-zip
     */
    public static final String SUFFIX_ZIP = "zip";
    /**
     * 后缀-shp
     */
    public static final String SUFFIX_SHP = "shp";
    /**
     * 后缀-cpg
     */
    public static final String SUFFIX_CPG = "cpg";
    /**
     * 字符编码-gbk
     */
    public static final String CHARSET_GBK = "gbk";
    /**
     * 字符编码-utf-8
     */
    public static final String CHARSET_UTF8 = "utf-8";
    /**
     * 使用-and
     */
    public static final String SUFFIX_ESMUST = "and";
    /**
     * 使用-or
     */
    public static final String SUFFIX_ESSHOULD = "or";
    /**
     * 使用-not
     */
    public static final String SUFFIX_ESMUSTNOT = "not";
    /**
     * 唯一标识
     */
    public static final String FID = "fid";

    /**
     * 过滤掉常用的，一级地物类别的长度。工作区号的长度。
     */
    public static final int TYPE_LEN = 6;
    public static final String TYPE_END_STR = "00";
    /**
     * Holds two copies of TYPE_END_STR, giving "0000". Being a compile-time constant, it is
     * inlined into the classes that use it, so changing TYPE_END_STR requires those classes to be
     * recompiled.
     */
    public static final String TYPE_END_STR_MAX = TYPE_END_STR + TYPE_END_STR;
    /**
     * 坐标尺寸信息
     */
    public static final int POI_POINT_COORDINATE_SIZE = 2;

    /**
     * 详细规划图--【图斑层】
     */
    public static final String T_YS_YSJ = "T_YS_XZYJS";
    /**
     * 详细规划图--【出让宗地】
     */
    public static final String T_GHTJ_QYS = "T_GHTJ_QYS";
    /**
     * 详细规划图--【净用地】
     */
    public static final String T_GHTJ_SZGC = "T_GHTJ_SZGC";
    /**
     * 建设用地审批--【建设用地边坡】
     */
    public static final String T_JSYD_BP = "T_JSYD_BP";
    /**
     * dataSource字符串
     */
    public static final String DATASOURCE= "dataSource";
    /**
     * layerName字符串
     */
    public static final String LAYERNAME= "layerName";
}
