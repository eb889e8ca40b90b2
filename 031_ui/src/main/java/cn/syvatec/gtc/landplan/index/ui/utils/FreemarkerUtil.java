/*
 * Holds static helpers for templates; the filter publishes freemarkerUtil under the "ctx" request
 * attribute. getEnv returns a property from Constants.env, or null when the key is blank.
 */
package cn.syvatec.gtc.landplan.index.ui.utils;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.Constants;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

public class FreemarkerUtil {

    /**
     * Built once, when the class loads, from this class's own fully qualified name.
     */
    public static final TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage("cn.syvatec.gtc.landplan.index.ui.utils.FreemarkerUtil");

    private FreemarkerUtil() {

    }

    public static String getEnv(String key) {
        if(StringUtils.isNotBlank(key)) {
            return Constants.env.getProperty(key);
        } else {
            return null;
        }
    }

}
