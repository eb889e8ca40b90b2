package cn.syvatec.gtc.formcenter.utils;

/**
 * 表单相关常量类
 */
public class FormConstants {
    /**
     * 资源分类业务类型名称
     */
    public final static String CATEGORY_RESOURCE_TYPE_NAME = "form";
    /**
     * 第三方表单
     */
    public final static String FORM_TYPE_THIRD = "1";
    /**
     * 自定义表单
     */
    public final static String FORM_TYPE_SELF = "0";

    /**
     * 表单contextpath名称
     */
    public final static String FORM_CONTEXT_PATH = "form-center";

    /**
     * 拼接变量开始
     */
    public final static String THIRD_PATH_SPLIC_BEGIN = "${";
    /**
     * 拼接变量结束
     */
    public final static String THIRD_PATH_SPLIC_END = "}";
}
