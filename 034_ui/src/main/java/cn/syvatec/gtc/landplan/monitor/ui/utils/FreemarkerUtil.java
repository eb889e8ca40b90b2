/*
 * Holds static helpers for FreeMarker templates; the hash model built from this class name is
 * published as a constant, which the request filter stores under the attribute ctx.
 */
package cn.syvatec.gtc.landplan.monitor.ui.utils;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.Constants;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

/**
 * description freeMarker方法工具类
 */
public class FreemarkerUtil {
    //模版变量
    public final static TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());

    private FreemarkerUtil() {
    }

    /**
     * 获取环境变量
     *
     * @return
     */
    public static String getEnv(String key) {
        // A null or blank key returns null without reading the environment.
        if (StringUtils.isNotBlank(key)) {
            return Constants.env.getProperty(key);
        }

        return null;
    }
}
