/*
 * Static helpers for FreeMarker templates, exposed through the freemarkerUtil hash model. getEnv
 * reads a property from the shared environment in Constants and returns null for a blank key.
 */
package cn.syvatec.gtc.landplan.monitor.ui.utils;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.Constants;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

public class FreemarkerUtil {

    private FreemarkerUtil(){}

    public static final TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());


    public static String getEnv(String key) {
        if(StringUtils.isNotBlank(key)) {
            return Constants.env.getProperty(key);
        } else {
            return null;
        }
    }

}
