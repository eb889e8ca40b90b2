/*
 * Serves map images for the ag_wms capability type. It loads the resource's capability and reads
 * the components array from its JSON info. For each component it builds a WMS GetMap URL from that
 * component's capability URL merged with the caller's parameters. The requests run concurrently on
 * the shared executor, and the returned images are overlaid into one FileBean by the base class.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.service.intf.AgWmsCapableService;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @describe: WMS服务
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class AgWmsCapableServiceImpl extends BaseServiceImpl implements AgWmsCapableService {
    /**
     * wms服务默认版本
     */
    private static final String DEFAULT_WMS_VERSION = "1.1.0";
    /**
     * wms协议中不允许覆盖的参数
     */
    private static final List<String> KEYS_NOT_BE_CHANGED = Arrays.asList("service", "layers", "styles");

    @Override
    public FileBean getImageByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params) {
        // Any other capability type returns null without touching the repository.
        if (!CapableType.ag_wms.equals(capableType)) {
            return null;
        }
        Capable capable = capableService.getCapable(resourceId, capableType);
        Map capableInfo = JSON.parseObject(capable.getInfo());
        List<Map> capableIds = (List<Map>) capableInfo.get("components");
        if (CollectionUtils.isEmpty(capableIds)) {
            return null;
        }
        String capableId = "";
        List<Future> futureList = new ArrayList<>();
        for (Map map : capableIds) {
            capableId = MapUtils.getString(map, CAPABLE_ID);
            capable = capableService.getCapable(capableId);
            RestCallable task = new RestCallable(combineUrl(capable.getUrl(), params));
            futureList.add(executorService.submit(task));
        }
        return aggregateImage(getFutureResult(futureList));
    }

    /**
     * 由url和参数组合成新的url
     *
     * @param url
     * @param params
     * @return
     */
    private String combineUrl(String url, Map<String, String> params) {
        String targetUrl = UrlUtil.getUrlPath(url);
        Map<String, String> targetParams = UrlUtil.getUrlParams(url);
        Map<String, String> newParams = new HashMap<>(16);
        for (Map.Entry<String, String> entry : targetParams.entrySet()) {
            // Only keys are lower-cased; values keep their case. This lets "LAYERS" in the URL and
            // "layers" from the caller collide as the same key.
            newParams.put(entry.getKey().toLowerCase(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey().toLowerCase();
            String value = entry.getValue();
            // A protected key is kept from the URL only if the URL actually had it; otherwise the
            // caller's value is used.
            if (newParams.containsKey(key) && KEYS_NOT_BE_CHANGED.contains(key)) {
                continue;
            }
            newParams.put(key, value);
        }
        // These three puts come after the caller loop, so caller values for transparent, request
        // or version never survive.
        newParams.put(IMG_TRANSPARENT, "true");
        //查询的图为地图
        newParams.put("request", "GetMap");
        newParams.put("version", DEFAULT_WMS_VERSION);
        // newParams is a HashMap, so the order of parameters in the query string does not follow
        // insertion order.
        return targetUrl + "?" + UrlUtil.mapToQueryString(newParams);
    }
}
