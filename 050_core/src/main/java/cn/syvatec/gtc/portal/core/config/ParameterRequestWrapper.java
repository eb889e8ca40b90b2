/*
 * Overrides every parameter lookup with the supplied map, while other request calls go to the
 * wrapped request. The four overrides all read the same map.
 */
package cn.syvatec.gtc.portal.core.config;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request whose parameters are the given map.
 */
public class ParameterRequestWrapper extends HttpServletRequestWrapper {
    private final Map<String, String[]> parameterMap;

    public ParameterRequestWrapper(HttpServletRequest request, Map<String, String[]> parameterMap) {
        super(request);
        this.parameterMap = parameterMap;
    }

    @Override
    public String getParameter(String name) {
        String[] values = parameterMap.get(name);
        // A missing name and an empty array both give null; otherwise the first value is returned.
        return values == null || values.length == 0 ? null : values[0];
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        // This is a read-only view, so later changes to the caller's map still show through.
        return Collections.unmodifiableMap(parameterMap);
    }

    @Override
    public Enumeration<String> getParameterNames() {
        return Collections.enumeration(parameterMap.keySet());
    }

    @Override
    public String[] getParameterValues(String name) {
        // Returns the stored array itself, or null for an unknown name.
        return parameterMap.get(name);
    }
}
