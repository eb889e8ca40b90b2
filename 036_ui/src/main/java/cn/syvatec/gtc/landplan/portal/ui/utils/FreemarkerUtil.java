/*
 * Exposes environment configuration lookups to templates through a static helper model.
 */
package cn.syvatec.gtc.landplan.portal.ui.utils;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.Constants;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

public class FreemarkerUtil {

    /**
     * Built once, when the class loads, from this class's name; the request filter stores it in
     * each request as the attribute ctx.
     */
    public final static TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());

    private FreemarkerUtil() {
    }

    /**
     * 获取环境配置属性值
     */
    public static String getEnv(String key) {
        if (StringUtils.isNotBlank(key)) {
            // Blank keys return null without consulting Constants.env.
            return Constants.env.getProperty(key);
        }else {
            return null;
        }
    }
}
