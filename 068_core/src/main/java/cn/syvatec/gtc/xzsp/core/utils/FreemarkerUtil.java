/*
 * Exposes a configuration lookup by key through CommonUtil.getProperty, alongside a Freemarker
 * TemplateHashModel built from this class's name.
 */
package cn.syvatec.gtc.xzsp.core.utils;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

/**
 * @description Freemarker工具类
 */
public class FreemarkerUtil {

    public static final TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());

    private FreemarkerUtil() {
    }

    public static String getEnv(String key) {
        // Null, empty or whitespace-only keys skip the lookup and yield null.
        if (StringUtils.isNotBlank(key))
            return CommonUtil.getProperty(key);
        return null;
    }
}
