/*
 * Prepares each request for template rendering. It copies the request parameters, wraps the
 * request around that copy, then sets the attributes the views read: a static-method model as ctx,
 * the context path as base, a map service URL and four UI base URLs. Each parameter is then also
 * set as an attribute unless that name is already taken. The wrapped request is what continues
 * down the chain.
 */
package cn.syvatec.gtc.landplan.portal.ui.config;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.portal.ui.utils.Constants;
import cn.syvatec.gtc.landplan.portal.ui.utils.FreemarkerUtil;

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
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ParameterRequestFilter implements Filter {
    /**
     * Each UI base URL falls back to a built-in default when its system property is absent.
     */
    @Value("${system.indexUiUrl:http://192.168.90.63:18091}")
    private String indexUiUrl;
    @Value("${system.examineUiUrl:http://192.168.90.63:18088}")
    private String examineUiUrl;
    @Value("${system.monitorUiUrl:http://192.168.90.63:18084}")
    private String monitorUiUrl;
    @Value("${system.portalUiUrl:http://192.168.90.63:18092}")
    private String portalUiUrl;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
        // The servlet parameter map is read-only, so a mutable copy is made before it is handed to
        // the wrapper.
        Map<String, String[]> parameterMap = new HashMap<>(request.getParameterMap());
        request = new ParameterRequestWrapper((HttpServletRequest) request, parameterMap);

        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        String nf = Constants.NF;
        request.setAttribute("spatialPlanMapUrl", CommonUtil.getServiceUrl("spatialplan-map"));
        request.setAttribute("base", ((HttpServletRequest) request).getContextPath());
        request.setAttribute("indexUiUrl", indexUiUrl);
        request.setAttribute("examineUiUrl", examineUiUrl);
        request.setAttribute("monitorUiUrl", monitorUiUrl);
        request.setAttribute("portalUiUrl", portalUiUrl);
        // Existing attributes win. For ?base=x&ids=1&ids=2, base keeps the context path and ids
        // becomes "1,2".
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            if (request.getAttribute(entry.getKey()) == null) {
                request.setAttribute(entry.getKey(), StringUtils.join(entry.getValue(), ","));
            }
        }

        filterChain.doFilter(request, response);
    }

    @Override
    public void destroy() {
    }
}
