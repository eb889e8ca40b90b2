/*
 * Subclass of the portal core request wrapper that adds no behaviour, giving the same type under
 * this package.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.config;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数可改的 request（与 portal.core 的 ParameterRequestWrapper 相同）
 */
public class ParameterRequestWrapper extends cn.syvatec.gtc.portal.core.config.ParameterRequestWrapper {

    /**
     * The only constructor hands the request and the parameter map to the parent unchanged.
     */
    public ParameterRequestWrapper(HttpServletRequest request, Map<String, String[]> parameterMap) {
        super(request, parameterMap);
    }
}
