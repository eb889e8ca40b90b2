/*
 * Servlet filter that copies the request parameters into a mutable map and adds proid from ywbsId
 * when proid is absent. It wraps the request so that later code sees that map, then puts the
 * template helper, the context path, three service URLs from CommonUtil.getServiceUrl and every
 * parameter into request attributes before passing the request on.
 */
package cn.syvatec.gtc.util.config;

import cn.syvatec.gtc.util.utils.CommonUtil;
import cn.syvatec.gtc.util.utils.FreemarkerUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Configuration;

/**
 * 通用参数设置
 * 
 */
@Configuration
public class ParameterRequestFilter implements Filter {

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The servlet parameter map is immutable, so it is copied before being changed.
        Map<String, String[]> parameterMap = new HashMap<String, String[]>(request.getParameterMap());
        // An explicit proid always wins over ywbsId.
        if (!parameterMap.containsKey("proid") && parameterMap.containsKey("ywbsId")) {
            parameterMap.put("proid", parameterMap.get("ywbsId"));
        }
        request = new ParameterRequestWrapper((HttpServletRequest) request, parameterMap);
        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        request.setAttribute("base", ((HttpServletRequest) request).getContextPath());
        // Resolved on every request; the value can be null when the service is neither registered
        // nor configured.
        request.setAttribute("storageUrl", CommonUtil.getServiceUrl("storage-app"));
        request.setAttribute("bpmUiUrl", CommonUtil.getServiceUrl("bpm-ui-app"));
        request.setAttribute("formCenterUrl", CommonUtil.getServiceUrl("form-app"));
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            // Multi-valued parameters become one comma-joined string, for example a=["1","2"]
            // becomes "1,2".
            request.setAttribute(entry.getKey(), StringUtils.join(entry.getValue(), ","));
        }
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {

    }
}
