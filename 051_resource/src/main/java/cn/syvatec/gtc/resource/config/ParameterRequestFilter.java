/*
 * Servlet filter that prepares every request before it reaches later handlers. It copies the
 * incoming parameters and lets ywbsId stand in for a missing proid. It then wraps the request and
 * stores attributes: the server base address, the user's region code, default year and zone lists
 * taken from the remote dictionary service, and each parameter as a comma-joined string. Each
 * request makes three defaultValue calls, so it waits on several dictionary lookups.
 */
package cn.syvatec.gtc.resource.config;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.portal.core.config.ParameterRequestWrapper;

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
import org.springframework.context.annotation.Configuration;

@Configuration
public class ParameterRequestFilter  implements Filter{

    @Autowired
    DictClient dictClient;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    /**
     * 默认值处理方法
     */
    public String defaultValue ( String key ) {
        String value = "";
        if ( StringUtils.isNotBlank( key ) ){
            //年度数据查询（直接数据查询）
            List< LspDictDTO > ndAndXzqList = null;
            if (StringUtils.equals("nd", key)) {
                ndAndXzqList = dictClient.getDictList(key);
            }
            if (StringUtils.equals("xzq", key)) {
                ndAndXzqList = dictClient.getDirectDictList(key);
            }
            if ( CollectionUtils.isNotEmpty( ndAndXzqList ) ) {
                for ( LspDictDTO sxqAndSqDict : ndAndXzqList ) {
                    if ( StringUtils.isNotBlank( sxqAndSqDict.getDescription() ) ) {
                        value = value + sxqAndSqDict.getDicKey() + ",";
                    }
                }
            }
            //实施区下的所有镇（直接数据查询）
            List< LspDictDTO > sqAndSqList = null;
            if ( StringUtils.equals( "sxq", key ) || StringUtils.equals( "sq", key ) ) {
                sqAndSqList = dictClient.getDictList( "xzq" );
            }
            if ( CollectionUtils.isNotEmpty( sqAndSqList ) ) {
                for ( LspDictDTO sxqAndSqDict : sqAndSqList ) {
                    if ( StringUtils.equals( key, sxqAndSqDict.getDescription() ) ) {
                        value = value + sxqAndSqDict.getDicKey() + ",";
                    }
                }
            }
        }
        // Drops the single trailing comma left by the loops above, so "2020,2021," becomes
        // "2020,2021".
        value  = StringUtils.removeEnd(value,",");
        return value;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // A modifiable copy of the parameter map is needed, because the servlet request's own
        // parameter map cannot be changed.
        Map< String, String[] > parameterMap = new HashMap<>(request.getParameterMap());
        // A request that carries only ywbsId gets the same values under proid. A proid that is
        // already present is never overwritten.
        if (!parameterMap.containsKey("proid")&&parameterMap.containsKey("ywbsId")) {
            parameterMap.put("proid",parameterMap.get("ywbsId"));
        }
        request = new ParameterRequestWrapper((HttpServletRequest) request,parameterMap);
        String base = request.getScheme() + "://" +
                request.getServerName() + ":" +
                request.getServerPort();
        request.setAttribute("base",base);
        //用户行政区
        request.setAttribute("xzqdm", CommonUtil.getUserRegionCode());
        request.setAttribute("nf", defaultValue("nd"));
        //实施区
        request.setAttribute("xzqdm_sxq", defaultValue("sxq"));
        request.setAttribute("xzqdm_sq", defaultValue("sq"));
        // This loop runs after the defaults are set, so a request parameter with the same name,
        // such as nf, replaces the default attribute. Repeated values are joined, e.g. a=1&a=2
        // stores "1,2".
        for (Map.Entry< String, String[] > entry : parameterMap.entrySet()) {
            request.setAttribute(entry.getKey(), StringUtils.join(entry.getValue(), ","));
        }
        // The wrapped request is passed on, not the original, so later handlers receive the edited
        // parameter map.
        chain.doFilter ( request , response );
    }

    @Override
    public void destroy() {

    }
}
