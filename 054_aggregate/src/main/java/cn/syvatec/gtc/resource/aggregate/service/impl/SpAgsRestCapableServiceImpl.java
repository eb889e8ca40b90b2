/*
 * Produces an image for a sp_ags_rest capability by sending two requests at the same time through
 * executorService: one to a source service with the caller's query, and one to a region service
 * whose parameters go through prepareSplit. Both results are then handed, in that order, to
 * splitImage. getImageByResourceCapable reads the source capability and region settings from the
 * capable's JSON info, while getImageByUrl takes the source URL directly and picks the region
 * service from splitConfig by spatial reference and region level. The caller's params map is
 * changed in place, so the order of removals and query-string building decides what each request
 * receives.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.Constant;
import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.config.SplitConfig;
import cn.syvatec.gtc.resource.aggregate.service.intf.SpAgsRestCapableService;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;
import cn.syvatec.gtc.resource.utils.UUIDGenerator;
import cn.syvatec.gtc.resource.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.apache.commons.collections.MapUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "spAgsRestCapableServiceImpl")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class SpAgsRestCapableServiceImpl extends BaseSplitServiceImpl implements SpAgsRestCapableService {

    /**
     * Keyed by service URL; values are the maps built by getInfoFromRestUrl. Only successful
     * lookups are stored, so a failed URL is fetched again on the next call.
     */
    private Map<String, Object> cacheMap = new ConcurrentHashMap<>();

    @Override
    public FileBean getImageByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params) {

        // Any other capability type yields null instead of an image.
        if (!CapableType.sp_ags_rest.equals(capableType)) {
            return null;
        }

        Capable capable = capableService.getCapable(resourceId, capableType);

        // The info JSON carries the dynamic flag and the src and dest sections read below.
        Map map = JSON.parseObject(capable.getInfo());

        // A missing dynamic key counts as false.
        boolean dynamic = MapUtils.getBooleanValue(map, "dynamic", false);

        String regionCode = "";

        if (dynamic) {
            // In dynamic mode the region comes from the request, and the key is removed so it is
            // not forwarded in the source query string built below.
            regionCode = MapUtils.getString(params, "regionCode");

            params.remove("regionCode");
        }

        Map src = (Map) map.get("src");

        Map dest = (Map) map.get("dest");

        List<Future> futureList = new ArrayList<>();

        // Built before layers, layerDefs and transparent are removed further down, so the source
        // request still carries them.
        String queryString = UrlUtil.mapToQueryString(params);

        // src.capableId names another capable whose URL is the base of the source request: its
        // URL, then uri, then the query string.
        String capableId = MapUtils.getString(src, "capableId");

        capable = capableService.getCapable(capableId);

        RestCallable callable = new RestCallable(capable.getUrl() + uri + "?" + queryString);

        // Submitted first so that its result comes first in the list given to getFutureResult.
        futureList.add(executorService.submit(callable));

        String url = MapUtils.getString(dest, "url");

        String layer = MapUtils.getString(dest, "layer", "");

        String field = MapUtils.getString(dest, "field", "");

        String type = MapUtils.getString(dest, "type", "");

        if (!dynamic) {

            // In static mode the region code is fixed by dest.value, defaulting to an empty
            // string.
            regionCode = MapUtils.getString(dest, "value", "");
        }

        // The source's layer selection and transparency are dropped before the same map is reused
        // as the region request's parameters.
        params.remove("layers");
        params.remove("layerDefs");
        params.remove("transparent");
        params = prepareSplit(params, layer, field, regionCode, type);

        // The region request goes to dest.url plus uri, with its parameters passed through
        // setParams rather than appended as a query string.
        callable = new RestCallable(url + uri).setParams(params);

        futureList.add(executorService.submit(callable));

        return splitImage(getFutureResult(futureList));
    }

    @Override
    public String getCacheByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params){

        FileBean fileBean = getImageByResourceCapable(resourceId, capableType, uri, params);

        // The file name is a fresh UUID plus the lower-cased file type name, so a PNG type gives a
        // name ending in .png.
        String fileName = UUIDGenerator.generate()+"."+fileBean.getFileType().name().toLowerCase();

        return savePic(fileBean.getContent(), fileName);

    }

    @Override
    public FileBean getImageByUrl(String url, String uri, Map<String, String> params) {

        String regionCode = MapUtils.getString(params, "regionCode");

        params.remove("regionCode");

        // The last path segment counts as a layer id only when it is all digits: for a URL ending
        // in /service/3 the id is 3, the URL is cut back to end at /service, and layers becomes
        // show:3 unless the caller already set layers.
        String layerid = url.substring(url.lastIndexOf("/") + 1, url.length());

        if (layerid.matches("^\\d+$")) {

            url = url.substring(0, url.lastIndexOf("/"));

            if (params.containsKey("layers")) {

                String layerValue = MapUtils.getString(params, "layers");

                // A caller request to hide this same layer is replaced by show:999 rather than
                // passed on.
                if ("hide".equals(layerValue.split(":")[0]) && layerValue.split(":")[1].equals(layerid)) {

                    params.put("layers", "show:" + "999");
                }

            } else {
                params.put("layers", "show:" + layerid);
            }
        }

        String regionType = "";

        // Six-character codes are CITY when they end in 00 and AREA otherwise, so 330100 is CITY
        // and 330106 is AREA; nine-character codes are tested with Utils.judgeRegionLevel for
        // CITY, then AREA, falling back to TOWNSHIP; any other length leaves the type empty.
        if (regionCode.length() == 6) {

            regionType = regionCode.endsWith("00") ? "CITY" : "AREA";

        } else if (regionCode.length() == 9) {

            if (Utils.judgeRegionLevel(Constant.CITY, regionCode)) {

                regionType = "CITY";

            } else if (Utils.judgeRegionLevel(Constant.AREA, regionCode)) {

                regionType = "AREA";

            } else {

                regionType = "TOWNSHIP";
            }
        }

        List<Future> futureList = new ArrayList<>();

        // This query string includes the layers value set above, since those keys are removed only
        // afterwards.
        String queryString = UrlUtil.mapToQueryString(params);

        RestCallable callable = new RestCallable(url + uri + "?" + queryString);

        futureList.add(executorService.submit(callable));

        params.remove("layers");
        params.remove("layerDefs");
        params.remove("transparent");

        // The caller's imageSR selects the splitConfig entry, which is then indexed by region
        // type; when either lookup finds nothing, no region request is sent and splitImage
        // receives only the source result.
        String wkid = MapUtils.getString(params, "imageSR");

        if (splitConfig.getConfig().containsKey(wkid)) {

            SplitConfig.SplitRegion splitRegion = (SplitConfig.SplitRegion) ((Map) splitConfig.getConfig().get(wkid)).get(regionType);

            if (Utils.isNotNull(splitRegion)) {

                params = prepareSplit(params, splitRegion.getLayer(), splitRegion.getField(), regionCode, splitRegion.getType());

                callable = new RestCallable(splitRegion.getUrl() + uri).setParams(params);

                futureList.add(executorService.submit(callable));
            }
        }

        return splitImage(getFutureResult(futureList));
    }

    public Map<String, Object> getInfoFromRestUrl(String url) {

        Map<String, Object> map = null;

        // Check and put are separate steps, so concurrent first calls for one URL may each fetch
        // it; the later put replaces the earlier map.
        if (!cacheMap.containsKey(url)) {

            map = new HashMap<>(16);

            try {

                HttpHeaders headers = new HttpHeaders();

                headers.setContentType(MediaType.APPLICATION_JSON);

                HttpEntity entity = new HttpEntity(headers);

                // The service description is requested with f=json, and only spatialReference.wkid
                // is kept, stored as a string.
                ResponseEntity<String> responseEntity = restTemplate.postForEntity(url + "?f=json", entity, String.class);

                if (responseEntity.getStatusCode() == HttpStatus.OK) {

                    String res = responseEntity.getBody();

                    ObjectMapper objectMapper = new ObjectMapper();

                    Map<String, Object> result = objectMapper.readValue(res, Map.class);

                    String wkid = String.valueOf(((LinkedHashMap) result.get("spatialReference")).get("wkid"));

                    map.put("wkid", wkid);

                    cacheMap.put(url, map);

                } else {

                    // A non-OK status and any exception, including a description without
                    // spatialReference, both return null without caching.
                    return null;
                }

            } catch (Exception e) {

                return null;
            }

        } else {

            map = (Map) cacheMap.get(url);
        }

        return map;
    }
}
