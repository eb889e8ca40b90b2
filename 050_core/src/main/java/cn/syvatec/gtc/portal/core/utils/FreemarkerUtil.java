/*
 * Gives property lookup by key and a FreeMarker hash model built from this class's name.
 */
package cn.syvatec.gtc.portal.core.utils;

import freemarker.template.TemplateHashModel;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能：freemarker工具包 <br/>
 */
public class FreemarkerUtil {
	public static final TemplateHashModel freemarkerUtil = CommonUtil.useStaticPackage(FreemarkerUtil.class.getName());

	/*私有构造*/
	private FreemarkerUtil() {
	}

	public static String getEnv(String type) {
		// Null, empty or whitespace-only keys skip the lookup and return null.
		if (StringUtils.isNotBlank(type)) {
			return CommonUtil.getProperty(type);
		}
		return null;
	}
}
