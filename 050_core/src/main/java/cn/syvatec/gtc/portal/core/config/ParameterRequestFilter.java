/*
 * Copies each incoming request's parameters into an editable map, filling a missing "proid" from
 * "ywbsId", and wraps the request with that map. It then sets shared page attributes: the
 * Freemarker helper, the context path and several service URLs. Each parameter not already present
 * as an attribute is also copied in as a comma-joined string. The wrapped request, not the
 * original, is passed down the chain.
 */
package cn.syvatec.gtc.portal.core.config;

import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.utils.FreemarkerUtil;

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
 * 拦截request
 */
@Configuration
public class ParameterRequestFilter implements Filter {

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The servlet parameter map cannot be modified, so it is copied into a HashMap before
        // "proid" is added.
        Map<String, String[]> params = new HashMap<>(request.getParameterMap());
        // 未传proid时使用ywbsId作为proid
        if (!params.containsKey("proid") && params.containsKey("ywbsId")) {
            // For example, "?ywbsId=7" with no proid gives both keys the same value array {"7"}.
            params.put("proid", params.get("ywbsId"));
        }
        request = new ParameterRequestWrapper((HttpServletRequest) request, params);
        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        request.setAttribute("base", ((HttpServletRequest) request).getContextPath());
        request.setAttribute("storageUrl", CommonUtil.getServiceUrl("storage-app"));
        request.setAttribute("bpmUiUrl", CommonUtil.getAppUrl("app.bpm-ui-app", "bpm-ui-app"));
        request.setAttribute("formCenterUrl", CommonUtil.getServiceUrl("form-app"));
        request.setAttribute("OAUrl", CommonUtil.getServiceUrl("gtis-oa"));
        // The fixed attributes set above win over same-named parameters, so a parameter called
        // "base" never replaces the context path.
        for (Map.Entry<String, String[]> paramEntry : params.entrySet()) {
            if (request.getAttribute(paramEntry.getKey()) != null) {
                continue;
            }
            // Multi-valued parameters are flattened, for example "a=1&a=2" becomes the attribute
            // "1,2".
            request.setAttribute(paramEntry.getKey(), StringUtils.join(paramEntry.getValue(), ","));
        }
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {

    }

}
