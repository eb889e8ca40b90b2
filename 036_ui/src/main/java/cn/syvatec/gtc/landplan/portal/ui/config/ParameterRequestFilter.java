/*
 * Servlet filter that prepares each request for template rendering. It wraps the request with a
 * copy of its parameter map. It then stores a template helper, the context path, the server name
 * and the root URLs of six front-end modules as request attributes, and finally copies each
 * request parameter into an attribute. Module URLs are resolved again on every request: serviceUrl
 * reads the Spring Environment from SpringConfig, and processUrlInNginx rewrites the host to the
 * configured nginx address when nginx.enabled is true. Attributes set before the parameter loop
 * take precedence over parameters of the same name.
 */
package cn.syvatec.gtc.landplan.portal.ui.config;

import cn.syvatec.gtc.landplan.core.config.common.SpringConfig;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.config.ParameterRequestWrapper;
import cn.syvatec.gtc.landplan.portal.ui.utils.FreemarkerUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class ParameterRequestFilter implements Filter {
    private static final Logger log = LoggerFactory.getLogger(ParameterRequestFilter.class);
    /**
     * Defaults to false when nginx.enabled is not configured, and in that case service URLs are
     * returned unchanged.
     */
    @Value("${nginx.enabled:false}")
    private boolean nginxEnabled;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The parameters are copied into a HashMap so the wrapper gets its own mutable map, since
        // the Servlet API returns the container's parameter map as unmodifiable.
        Map<String, String[]> parameterMap = new HashMap<String, String[]>(request.getParameterMap());
        request = new ParameterRequestWrapper((HttpServletRequest) request, parameterMap);
        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        request.setAttribute("base", ((HttpServletRequest) request).getContextPath());
        request.setAttribute("baseIp", request.getServerName());
        //获取相关模块前端页面的根地址
        request.setAttribute("indexUiUrl",serviceUrl("index-ui"));
        request.setAttribute("examineUiUrl",serviceUrl("examine-ui"));
        request.setAttribute("monitorUiUrl",serviceUrl("gh-monitor-ui"));
        request.setAttribute("portalUiUrl",serviceUrl("portal-ui"));
        request.setAttribute("ghpxUiUrl",serviceUrl("ghpx-ui"));
        request.setAttribute("spatialPlanMapUrl",serviceUrl("spatialplan-map"));

        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            // Skipping keys that are already attributes keeps the values set above, so a query
            // parameter named ctx or base cannot replace them.
            if (request.getAttribute(entry.getKey()) != null) {
                continue;
            }
            // Multiple values are joined with commas; for example, ?id=3&id=7 sets the attribute
            // id to "3,7".
            request.setAttribute(entry.getKey(), StringUtils.join(entry.getValue(), ","));
        }
        chain.doFilter(request, response);
    }

    /**
     * Looks up app.services.<servName> and falls back to servName itself when that property is
     * blank. A blank servName skips the lookup, leaves pathUrl empty, and so yields an empty
     * string.
     */
    public String serviceUrl(String servName) {
        Environment env = SpringConfig.getBean(Environment.class);
        String pathUrl = "";
        if (StringUtils.isNotBlank(servName)) {
            String propStr = env.getProperty("app.services." + servName);
            if (StringUtils.isBlank(propStr)) {
                propStr = servName;
            }
            pathUrl = CommonUtil.getServiceUrl(propStr);
        }
        if (StringUtils.isBlank(pathUrl)) {
            System.out.println("请检查对应yml文件中的配置内容是否正确，并对应->("+servName+")");
        } else {
            System.out.println(servName+":"+pathUrl);
        }
        return processUrlInNginx(pathUrl);
    }

    private String processUrlInNginx(String applicationUrl) {
        if (StringUtils.isBlank(applicationUrl)) {
            log.error("【processUrlInNginx】【applicationUrl 为空异常】");
            return "";
        }
        // Read before the branch even though only the nginx branch uses it; a missing property
        // gives null.
        String nginxIp = getProperty("nginx.ip");
        if (nginxEnabled) {
            // A loopback nginx address is replaced with this machine's address as reported by
            // InetAddress.
            if (StringUtils.equals("127.0.0.1", nginxIp)) {
                nginxIp = getHostIp();
            }
            return replaceDomainAndPort(nginxIp, null, applicationUrl);
        } else {
            return applicationUrl;
        }
    }

    /**
     * Returns null for a blank key or when no Environment bean is obtained.
     */
    private String getProperty(String key) {
        if (StringUtils.isNotBlank(key)) {
            Environment env = SpringConfig.getBean(Environment.class);
            if (env != null) {
                return env.getProperty(key);
            }
        }
        return null;
    }

    private String getHostIp() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            log.error("获取本机ip失败{}", e.getMessage());
            // On failure the result is loopback, so the rewritten URL then points at 127.0.0.1.
            return "127.0.0.1";
        }
    }

    /**
     * Rebuilds the URL from the scheme, "//", the domain, an optional ":port", and the path
     * segments after the first slash. A URL that contains no "//" yields an empty string.
     */
    private String replaceDomainAndPort(String domain, String port, String url) {
        String[] splitTemp;
        String[] urlTemp2;
        String url_bak = "";
        if (url.indexOf("//") != -1) {
            splitTemp = url.split("//");
            url_bak = splitTemp[0] + "//";
            if (StringUtils.isBlank(domain)) {
                domain = splitTemp[1].split(":")[0];
            }
            if (StringUtils.isNotBlank(port)) {
                url_bak += domain + ":" + port;
            } else {
                url_bak += domain;
            }
            if (splitTemp.length >= 1 && splitTemp[1].indexOf("/") != -1) {
                urlTemp2 = splitTemp[1].split("/");
                if (urlTemp2.length > 1) {
                    // Starts at 1 to skip the host:port segment. String.split drops trailing empty
                    // strings, so a trailing slash is lost; for example, a path of /a/ becomes /a.
                    for (int i = 1; i < urlTemp2.length; i++) {
                        url_bak += ("/" + urlTemp2[i]);
                    }
                }
            }
        }
        return url_bak;
    }

    @Override
    public void destroy() {
    }
}
