/*
 * Servlet filter that, on every request, copies the incoming parameters into a wrapped request and
 * exposes them, together with default values, as request attributes for page templates. It fills
 * in proid from ywbsId when proid is missing and stores the current user's region code. It also
 * reads year and district defaults from a dictionary list that is fetched through the dictionary
 * client and cached in this filter instance, and getDictStrByKey picks values out of that list.
 * Attributes are set in a fixed order, so request parameters override the defaults but not the
 * context attributes set last.
 */
package cn.syvatec.gtc.landplan.monitor.ui.config;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.ui.utils.FreemarkerUtil;

import java.io.IOException;
import java.util.ArrayList;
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

/**
 * 统一将request中的参数放到ParameterRequestWrapper的map中，方便页面统一用${param.参数名}取参数
 *
 */
@Configuration
public class ParameterRequestFilter implements Filter {

    /**
     * Exposed unchanged to templates as the onlyofficeApiPath attribute.
     */
    @Value("${app.onlyofficeApiPath}")
    private String onlyofficeApiPath;

    /**
     * Shared by all requests handled by this single filter instance and fetched again on any
     * request that finds it empty, so an empty dictionary reply causes a fetch on every request.
     */
    private List<LspDictDTO> lspDictDTOList = new ArrayList<>();

    @Autowired
    DictClient dictClient;


    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The servlet parameter map cannot be modified, so it is copied before proid can be added.
        Map<String, String[]> parameterMap = new HashMap<>(request.getParameterMap());
        //未传proid时用ywbsId代替
        if (!parameterMap.containsKey("proid") && parameterMap.containsKey("ywbsId")) {
            // proid receives the same String[] as ywbsId, so both keys share one array.
            parameterMap.put("proid", parameterMap.get("ywbsId"));
        }

        // Code further down the chain receives this wrapper, built from the copied map, instead of
        // the original request.
        request = new ParameterRequestWrapper((HttpServletRequest) request, parameterMap);
        String base = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + ((HttpServletRequest) request).getContextPath();
        //获取当前用户行政区代码
        request.setAttribute("xzqdm", CommonUtil.getUserRegionCode());

        if (CollectionUtils.isEmpty(lspDictDTOList)) {
            lspDictDTOList = dictClient.getDefalutListByDicKey();
        }
        // Set before the parameter loop, so a request parameter named nf, xzqdm_sxq or xzqdm_sq
        // replaces these defaults.
        request.setAttribute("nf", getDictStrByKey(lspDictDTOList, "nd"));
        request.setAttribute("xzqdm_sxq", getDictStrByKey(lspDictDTOList, "sxq"));
        request.setAttribute("xzqdm_sq", getDictStrByKey(lspDictDTOList, "sq"));

        // Runs after the defaults above, so a parameter named like one of them (xzqdm, nf)
        // replaces it, but not the fixed attributes set below (ctx, base, ...). Repeated values
        // are comma-joined, e.g. a=1&a=2 gives "1,2".
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            request.setAttribute(entry.getKey(), StringUtils.join(entry.getValue(), ","));
        }
        // Gives templates access to FreemarkerUtil's static methods through the name ctx.
        request.setAttribute("ctx", FreemarkerUtil.freemarkerUtil);
        // Holds only the context path, unlike the local base variable, which also carries the
        // scheme, host and port.
        request.setAttribute("base", ((HttpServletRequest) request).getContextPath());

        request.setAttribute("spatialPlanMapUrl", CommonUtil.getServiceUrl("spatialplan-map"));
        request.setAttribute("monitorUiUrl", base);
        request.setAttribute("onlyofficeApiPath", onlyofficeApiPath);
        request.setAttribute("baseIp", request.getServerName());
        // The wrapper, not the original request, is passed on, so later filters and views see the
        // added parameters and attributes.
        chain.doFilter(request, response);
    }

    @Override
    public void destroy() {
    }

    /**
     * For "nd" or "xzq", returns the dicKey of the first entry whose parentId equals the key. For
     * "sxq" or "sq", it comma-joins the dicKeys of all entries whose description equals the key,
     * e.g. two matches "3201" and "3202" give "3201,3202". Any other key, or a null or empty list,
     * yields "". A blank result prints a notice to standard output and is still returned.
     */
    public String getDictStrByKey(List<LspDictDTO> lspDictDTOList, String key) {
        String resultStr = "";
        if (CollectionUtils.isNotEmpty(lspDictDTOList)) {
            for (LspDictDTO lspDictDTO : lspDictDTOList) {
                if ((StringUtils.equals("nd", key) || StringUtils.equals("xzq", key)) && StringUtils.equals(key, lspDictDTO.getParentId())) {
                    return lspDictDTO.getDicKey();
                } else if ((StringUtils.equals("sxq", key) || StringUtils.equals("sq", key)) && StringUtils.equals(key, lspDictDTO.getDescription())) {
                    resultStr += lspDictDTO.getDicKey() + ",";
                }
            }
            // Removes the comma left after the last joined value.
            resultStr = StringUtils.removeEnd(resultStr, ",");
        }

        if (StringUtils.isBlank(resultStr)) {
            System.out.println("请在字典项中配置对应的年份、行政区的默认值，及可能需要的市辖区或者市区！");
        }
        return resultStr;
    }

}
