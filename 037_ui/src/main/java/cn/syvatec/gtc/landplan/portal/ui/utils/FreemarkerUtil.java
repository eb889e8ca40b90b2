/*
 * Exposes this class's static methods to FreeMarker templates through one shared hash model, so
 * templates can look up environment properties by key.
 */
package cn.syvatec.gtc.landplan.portal.ui.utils;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

public class FreemarkerUtil {
    public static final TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());

    private FreemarkerUtil() {
    }

    public static String getEnv(String key) {
        // A null or blank key returns null without querying the environment.
        if (StringUtils.isNotBlank(key)) {
            return cn.syvatec.gtc.landplan.common.utils.Constants.env.getProperty(key);
        }
        return null;
    }
}
