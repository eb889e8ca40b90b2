/*
 * Servlet filter that rewrites request parameters and sets request attributes before each request
 * reaches the controllers and templates. It copies the parameters, fills "proid" from "ywbsId"
 * when only the latter is sent, and wraps the request with the new map. It then sets shared
 * attributes and one attribute per parameter, and passes the wrapped request down the chain.
 */
package cn.syvatec.gtc.landplan.index.ui.config;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.config.ParameterRequestWrapper;
import cn.syvatec.gtc.landplan.index.ui.utils.FreemarkerUtil;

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
 * @description 此类用于处理proid参数
 */
@Configuration
public class ParameterRequestFilter implements Filter {

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Copied into a new HashMap so it can be changed; the request's own map is not edited.
        Map<String, String[]> parameterMap = new HashMap<>(request.getParameterMap());
        // Example: a request with ywbsId=7 also gets proid=7; if proid is already sent, it is kept
        // as is.
        if(!parameterMap.containsKey("proid")&&parameterMap.containsKey("ywbsId")){
            parameterMap.put("proid",parameterMap.get("ywbsId"));
        }
        request = new ParameterRequestWrapper((HttpServletRequest) request, parameterMap);
        // The fixed attributes are set before the parameter loop, so a parameter named ctx, base
        // or one of the URL keys cannot replace them.
        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        request.setAttribute("base", ((HttpServletRequest)request).getContextPath());
        request.setAttribute("examineUiUrl", CommonUtil.getServiceUrl("examine-ui"));
        request.setAttribute("monitorUiUrl", CommonUtil.getServiceUrl("GH-MONITOR-UI"));
        request.setAttribute("approvalUrl", CommonUtil.getServiceUrl("landuse-approval"));
        request.setAttribute("bpmUiUrl", CommonUtil.getServiceUrl("bpm-ui-app"));
        for(Map.Entry<String,String[]> entry : parameterMap.entrySet()){
            if(request.getAttribute(entry.getKey()) == null){
                // Multi-valued parameters are joined with commas, so a=1&a=2 becomes attribute a =
                // "1,2"; an attribute that is already present is left alone.
                request.setAttribute(entry.getKey(),StringUtils.join(entry.getValue(), ","));
            }
        }
// The wrapped request is passed on, so later code sees the added proid.
chain.doFilter(request,response);
    }

    @Override
    public void destroy() {

    }


}
