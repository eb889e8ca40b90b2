/*
 * Servlet filter, declared as a Spring bean, that prepares each request for page rendering.
 * doFilter copies the request parameters into a map and wraps the request with it. It then sets
 * template attributes on the wrapper: the static helper model, the context path, the server name,
 * the nd dictionary key list, three service URLs, the office API path, the user's region code and,
 * last, every parameter. defaultValue builds the comma-joined dictionary key lists through the
 * injected DictClient, and is called on every request.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.config;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.ghpx.ui.utils.FreemarkerUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ParameterRequestFilter implements Filter {
    @Autowired
    DictClient dictClient;
    @Value("${app.onlyofficeApiPath}")
    private String onlyofficeApiPath;


    public ParameterRequestFilter() {
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Copies the parameters into a HashMap so the wrapper and the loop below share one mutable
        // map; under the Servlet API the map from getParameterMap is unmodifiable.
        Map<String, String[]> parameterMap = new HashMap<>(request.getParameterMap());
        // From here on, request is the wrapper. It receives the attributes and is the object
        // passed down the chain.
        request = new ParameterRequestWrapper((HttpServletRequest) request, parameterMap);
        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        request.setAttribute("base", ((HttpServletRequest) request).getContextPath());
        request.setAttribute("baseIp", request.getServerName());
        request.setAttribute("nf", defaultValue("nd"));
        request.setAttribute("indexUiUrl", CommonUtil.getServiceUrl("index-ui"));
        request.setAttribute("ghpxUiUrl", CommonUtil.getServiceUrl("ghpx-ui"));
        request.setAttribute("monitorUiUrl", CommonUtil.getServiceUrl("monitor-ui"));
        request.setAttribute("onlyofficeApiPath", onlyofficeApiPath);
        //获取用户区域代码
        request.setAttribute("xzqdm",CommonUtil.getUserRegionCode());
        // Runs after the fixed attributes, so a parameter with the same name, such as base,
        // replaces that attribute. Multiple values are joined, e.g. id=1&id=2 gives "1,2".
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            String key = entry.getKey();
            String[] value = entry.getValue();
            request.setAttribute(key, StringUtils.join(value, ","));
        }
        chain.doFilter(request, response);
    }

    /**
     * Returns the dicKey values of matching dictionary entries, joined by commas. For nd it keeps
     * getDictList entries with a non-blank description, and for xzq it applies the same test to
     * getDirectDictList. For sxq or sq it keeps entries of the xzq list whose description equals
     * the key. A blank key or any other key gives an empty string.
     */
    public String defaultValue(String key) {
        String value = "";
        if (StringUtils.isNotBlank(key)) {
            List<LspDictDTO> ndAndXzqList = null;
            if (StringUtils.equals("nd", key)) {
                ndAndXzqList = dictClient.getDictList(key);
            }
            if (StringUtils.equals("xzq", key)) {
                ndAndXzqList = dictClient.getDirectDictList(key);
            }
            if (CollectionUtils.isNotEmpty(ndAndXzqList)) {
                for (LspDictDTO sxqAndSqDict : ndAndXzqList) {
                    if (StringUtils.isNotBlank(sxqAndSqDict.getDescription()))
                        value += sxqAndSqDict.getDicKey() + ",";
                }
            }
            List<LspDictDTO> sqAndSqList = null;
            if (StringUtils.equals("sxq", key) || StringUtils.equals("sq", key)) {
                sqAndSqList = dictClient.getDictList("xzq");
            }
            if (CollectionUtils.isNotEmpty(sqAndSqList)) {
                for (LspDictDTO sxqAndSqDict : sqAndSqList) {
                    if (StringUtils.equals(key, sxqAndSqDict.getDescription()))
                        value += sxqAndSqDict.getDicKey() + ",";
                }
            }
        }
        // Drops the comma left after the last appended key, e.g. "A,B," becomes "A,B"; an empty
        // value stays empty.
        value = StringUtils.removeEnd(value, ",");
        return value;
    }

    @Override
    public void destroy() {

    }

}
