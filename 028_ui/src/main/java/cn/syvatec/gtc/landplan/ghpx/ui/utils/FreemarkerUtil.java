/*
 * Static helpers for FreeMarker templates: ParameterRequestFilter stores freemarkerUtil as the ctx
 * attribute, and getEnv reads properties from the core Constants.env.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.utils;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

public class FreemarkerUtil {

    public static final TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());

    /**
     * 静态工具类私有化构造器
     */
    private FreemarkerUtil() {
    }

    /**
     * A blank or null key returns null without reading the environment.
     */
    public static String getEnv(String key) {
        if (StringUtils.isNotBlank(key)) {
            return cn.syvatec.gtc.landplan.core.utils.Constants.env.getProperty(key);
        }

        return null;
    }
}
