/*
 * Static helper that reads a property value through CommonUtil by key.
 */
package cn.syvatec.gtc.util.utils;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

public class FreemarkerUtil {

    /**
     * Built once when the class loads, from this class's fully qualified name.
     */
    public static final TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());

    private FreemarkerUtil() {

    }

    /**
     * 环境变量转化
     *
     * @param key 环境变量key
     */
    public static String getEnv(final String key) {
        // Null, empty or whitespace-only keys skip the lookup and return null.
        if (StringUtils.isNotBlank(key)) {
            return CommonUtil.getProperty(key);
        }
        return null;
    }
}
