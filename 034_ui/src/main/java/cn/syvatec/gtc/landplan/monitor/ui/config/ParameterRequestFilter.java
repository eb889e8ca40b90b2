/*
 * Servlet filter that prepares each request for page templates. It copies the request parameters,
 * adds proid from ywbsId when only ywbsId is sent, and wraps the request together with the amended
 * map. It then fills request attributes in a fixed order: first the default year and region
 * constants, then one attribute per parameter, then fixed values such as ctx, the base URL, two
 * service URLs and the document editor path. Later setAttribute calls overwrite earlier ones, so
 * this order decides which value wins.
 */
package cn.syvatec.gtc.landplan.monitor.ui.config;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.Constants;
import cn.syvatec.gtc.landplan.monitor.ui.utils.FreemarkerUtil;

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

/**
 * description 过滤器
 */
@Configuration
public class ParameterRequestFilter implements Filter {

    @Value("${app.onlyofficeApiPath}")
    private String onlyofficeApiPath;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Copies into a new HashMap so the request's own parameter map is left untouched; the
        // value arrays are shared, not copied.
        Map<String, String[]> parameterMap = new HashMap<>(request.getParameterMap());
        // With ywbsId=42 and no proid, proid gets the same array [42]; an explicit proid is kept
        // as sent.
        if (!parameterMap.containsKey("proid") && parameterMap.containsKey("ywbsId")) {
            parameterMap.put("proid", parameterMap.get("ywbsId"));
        }

        request = new ParameterRequestWrapper(((HttpServletRequest) request), parameterMap);

        String base = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();

        request.setAttribute("nf", Constants.NF);
        request.setAttribute("xzqdm", Constants.XZQDM);
        request.setAttribute("xzqdm_sxq", Constants.XZQDM_SXQ);
        request.setAttribute("xzqdm_sq", Constants.XZQDM_SQ);

        // Every parameter is also exposed as an attribute, multiple values joined by commas
        // (a=1&a=2 gives "1,2"). A parameter may replace the defaults above (nf, xzqdm), but not
        // the fixed attributes set below, e.g. "base" or "ctx".
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            request.setAttribute(entry.getKey(), StringUtils.join(entry.getValue(), ","));
        }

        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        request.setAttribute("base", base);
        request.setAttribute("spatialPlanMapUrl", CommonUtil.getServiceUrl("spatialplan-map"));
        request.setAttribute("monitorUiUrl", CommonUtil.getServiceUrl("monitor-ui"));
        request.setAttribute("onlyofficeApiPath", onlyofficeApiPath);

        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
    }
}
